/*
 * Binds one home-feed item into the detail-card layout, branching on contentType. A value of 1
 * fills the poster, title and an episode-count line from the tiny image and name fields. Any other
 * value uses the cover image, novel name, chapter count and author. Each text picks a plain field
 * or its uyghur-prefixed variant by reading AppConfig.showGuide at bind time. A click on the card
 * passes contentType, the bean and typeKey to ItemNavigator, and up to two labels from labelList
 * are shown.
 */
package app.home.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import home.HomeItem
import home.ItemNavigator
import app.util.AppConfig
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.model.bean.HomePageBean
import com.dalvodor.qakqak.widget.view.PosterView

class DetailCardProvider(val homePage: HomePageBean?) : BaseItemProvider<HomeItem, BaseViewHolder>() {
    override fun layout() = R.layout.item_detail_card

    /**
     * A null item or bean does not throw here: images fall back to an empty string and counts to
     * 0.
     */
    override fun convert(helper: BaseViewHolder, item: HomeItem?, position: Int) {
        val posterView = helper.getView<PosterView>(R.id.v_detail)
        val modelBean = item?.model?.modelBean
        if (item?.model?.contentType == 1) {
            posterView.loadPoster(modelBean?.tinyImg ?: "")
            posterView.setCornerIcon(modelBean?.cornerImg ?: "")
            // Missing counts default to 0, so a null bean compares 0 >= 0 and gets the ended
            // wording. For example, renewSubsets 12 and subsets 20 give the update wording, while
            // 20 and 20 give the ended wording with 20.
            val seriesStr = if ((modelBean?.renewSubsets ?: 0) >= (modelBean?.subsets ?: 0)) {
                // 已更新全部剧集：显示总集数
                String.format(mContext.resources.getString(R.string.item_detail_series_ended), modelBean?.subsets ?: 0)
            } else {
                // 未更新完：显示更新集数与总集数，顺序随语言而定
                String.format(
                    mContext.getString(R.string.item_detail_series_update), if (AppConfig.showGuide)
                        " ${modelBean?.renewSubsets ?: 0} / ${modelBean?.subsets ?: 0}"
                    else
                        " ${modelBean?.subsets ?: 0} / ${modelBean?.renewSubsets ?: 0}"
                )
            }
            // With showGuide true the example above formats " 12 / 20", and otherwise " 20 / 12".
            helper.setText(R.id.tv_item_detail_seriesStr, seriesStr)
            helper.setText(
                R.id.tv_item_detail_title,
                if (AppConfig.showGuide)
                    modelBean?.name
                else
                    modelBean?.uyghurName
            )
            // The author row is hidden explicitly because a recycled view may still show it from
            // an earlier bind in the other branch.
            val tvDetailAuthor = helper.getView<View>(R.id.tv_item_detail_author)
            tvDetailAuthor.visibility = View.GONE
        } else {
            posterView.loadPoster(modelBean?.coverImg ?: "")
            posterView.setCornerIcon(modelBean?.cornerImg ?: "")
            helper.setText(
                R.id.tv_item_detail_title,
                if (AppConfig.showGuide)
                    modelBean?.novelName
                else
                    modelBean?.uyghurNovelName
            )
            // Only renewStatus 1 selects the ended wording; every other value, including null,
            // selects the update wording with a space before the count.
            val seriesStr = if (modelBean?.renewStatus == 1) {
                String.format(mContext.resources.getString(R.string.item_detail_novel_ended), modelBean?.totalChapterNum)
            } else {
                String.format(
                    mContext.getString(R.string.item_detail_novel_update),
                    " ${modelBean?.totalChapterNum ?: 0}"
                )
            }
            helper.setText(R.id.tv_item_detail_seriesStr, seriesStr)

            // 存在作者名显示作者名行，否则不显示
            if (!modelBean?.author.isNullOrEmpty())
                helper.setVisible(R.id.tv_item_detail_author, true)
            else
                helper.setGone(R.id.tv_item_detail_author, false)
            // The text is set in both cases; when the author is null or empty the row is hidden,
            // so the value is not shown.
            helper.setText(R.id.tv_item_detail_author, modelBean?.author)
        }

        // A new listener is set on every bind, capturing this item and bean, so a recycled card
        // opens its current item. A null contentType makes the click do nothing, and a missing
        // typeKey is sent as an empty string.
        helper.getView<ViewGroup>(R.id.cl_item_detail_card).setOnClickListener {
            item?.model?.contentType?.let { contentType ->
                ItemNavigator.navigate(mContext, contentType, modelBean, item?.model?.typeKey ?: "")
            }
        }

        val tvLabel1 = helper.getView<TextView>(R.id.tv_item_detail_label_1)
        val tvLabel2 = helper.getView<TextView>(R.id.tv_item_detail_label_2)
        val modelLabels = modelBean?.labelList
        // Two or more labels fill both views from entries 0 and 1. Exactly one fills only the
        // first view. A null or empty list hides both views.
        if ((modelLabels != null) && modelLabels.isNotEmpty()) {
            if (modelLabels.size >= 2) {
                tvLabel1.visibility = View.VISIBLE
                tvLabel2.visibility = View.VISIBLE
                tvLabel1.text = if (AppConfig.showGuide) modelLabels[0].name else modelLabels[0].uyghurName
                tvLabel2.text = if (AppConfig.showGuide) modelLabels[1].name else modelLabels[1].uyghurName
            } else if (modelLabels.size >= 1) {
                tvLabel1.visibility = View.VISIBLE
                tvLabel2.visibility = View.GONE
                modelLabels[0]?.let {
                    tvLabel1.text = if (AppConfig.showGuide)
                        it.name
                    else
                        it.uyghurName
                }
            } else {
                tvLabel1.visibility = View.GONE
                tvLabel2.visibility = View.GONE
            }
        } else {
            tvLabel1.visibility = View.GONE
            tvLabel2.visibility = View.GONE
        }
    }

    /**
     * Clicks are handled by the listener set in convert, so this is a no-op. Long click returns
     * false, leaving the event unconsumed.
     */
    override fun onClick(helper: BaseViewHolder, item: HomeItem?, position: Int) {
    }

    override fun onLongClick(helper: BaseViewHolder, item: HomeItem?, position: Int): Boolean {
        return false
    }

    /**
     * The adapter picks this provider for items of view type 4, which must stay distinct from
     * other providers such as PosterCardProvider's 3.
     */
    override fun viewType() = 4

    companion object
}
