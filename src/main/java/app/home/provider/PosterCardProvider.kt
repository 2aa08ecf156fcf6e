/*
 * Binds one home-feed item into the poster-card layout. contentType 1 uses name fields with the
 * full or tiny image, and every other type uses the cover image and novel name. isFirst changes
 * the ratio passed to loadPoster. showVideoNum 1 adds an overlay: an episode count for type 1, a
 * chapter count for type 2 and a listen icon otherwise. Up to two labels are shown; the second is
 * watched by EllipsisVisibilityListener, and a click on the card goes to ItemNavigator.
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
import com.dalvodor.qakqak.widget.view.ObservableEllipsizingTextView
import com.dalvodor.qakqak.widget.view.PosterView

class PosterCardProvider(val homePage: HomePageBean?) : BaseItemProvider<HomeItem, BaseViewHolder>() {
    override fun layout() = R.layout.item_poster_card

    override fun convert(helper: BaseViewHolder, item: HomeItem?, position: Int) {
        val posterView = helper.getView<PosterView>(R.id.v_poster)
        val modelBean = item?.model?.modelBean
        if (item?.model?.contentType == 1) {
            // 首部内容使用全图，其余使用小图
            if (item?.model?.isFirst == true) {
                // Only an explicit true counts as first; false or null takes the tiny image with
                // 3/4f.
                posterView.loadPoster(modelBean?.fullImg ?: "", 0.55737704f)
            } else {
                posterView.loadPoster(modelBean?.tinyImg ?: "", 3 / 4f)
            }
            posterView.setCornerIcon(modelBean?.cornerImg ?: "")
            // Missing counts are passed as 0, matching the defaults used by DetailCardProvider.
            if (item?.model?.showVideoNum == 1) {
                posterView.showSeriesCount(
                    modelBean?.renewSubsets ?: 0,
                    modelBean?.subsets ?: 0
                )
            }
            helper.setText(
                R.id.tv_item_poster_title,
                if (AppConfig.showGuide) {
                    modelBean?.name
                } else {
                    modelBean?.uyghurName
                }
            )
        } else {
            // The cover image is used in both cases; isFirst only changes the ratio argument.
            if (item?.model?.isFirst == true) {
                posterView.loadPoster(modelBean?.coverImg ?: "", 0.55737704f)
            } else {
                posterView.loadPoster(modelBean?.coverImg ?: "", 3 / 4f)
            }
            posterView.setCornerIcon(modelBean?.cornerImg ?: "")
            helper.setText(
                R.id.tv_item_poster_title,
                if (AppConfig.showGuide) {
                    modelBean?.novelName
                } else {
                    modelBean?.uyghurNovelName
                }
            )
            if (item?.model?.showVideoNum == 1) {
                // Type 2 shows totalChapterNum, or 0 when it is missing. Any other non-1 type
                // shows the listen icon instead.
                if (item?.model?.contentType == 2) {
                    posterView.setNovelSerise(modelBean?.totalChapterNum ?: 0)
                } else {
                    posterView.showListenIcon()
                }
            }
        }

        // The listener is replaced on each bind so it captures this item. A null contentType makes
        // the click do nothing.
        helper.getView<ViewGroup>(R.id.cl_item_poster_layout).setOnClickListener {
            item?.model?.contentType?.let { contentType ->
                ItemNavigator.navigate(mContext, contentType, modelBean, item?.model?.typeKey ?: "")
            }
        }

        val modelLabels = modelBean?.labelList
        val mTvLabel1 = helper.getView<TextView>(R.id.tv_poster_label_1)
        val mTvLabel2 = helper.getView<ObservableEllipsizingTextView>(R.id.tv_poster_label_2)
        // Label 1 becomes visible for any non-empty list, but its text is set only when entry 0 is
        // non-null.
        if ((modelLabels != null) && modelLabels.isNotEmpty()) {
            mTvLabel1.visibility = View.VISIBLE
            modelLabels[0]?.let {
                mTvLabel1.text = if (AppConfig.showGuide)
                    it.name
                else
                    it.uyghurName
            }
            // Label 2 needs a second non-null entry; a one-entry list hides it.
            if (modelLabels.size > 1 && modelLabels[1] != null) {
                mTvLabel2.visibility = View.VISIBLE
                mTvLabel2.text = if (AppConfig.showGuide)
                    modelLabels[1]?.name
                else
                    modelLabels[1]?.uyghurName

                // A fresh listener bound to this view is attached on each bind. It may hide label
                // 2 again after it was made visible above.
                mTvLabel2.setOnEllipsisStateChangedListener(EllipsisVisibilityListener(mTvLabel2))
            } else {
                mTvLabel2.visibility = View.GONE
            }
        } else {
            mTvLabel1.visibility = View.GONE
            mTvLabel2.visibility = View.GONE
        }
    }

    /**
     * Clicks are handled by the card listener set in convert, so this does nothing. Long click
     * returns false.
     */
    override fun onClick(helper: BaseViewHolder, item: HomeItem?, position: Int) {
    }

    override fun onLongClick(helper: BaseViewHolder, item: HomeItem?, position: Int): Boolean {
        return false
    }

    /**
     * The adapter selects this provider for view type 3.
     */
    override fun viewType() = 3

    /**
     * Each instance holds the one label it updates. A false report sets VISIBLE again, so
     * visibility follows the latest ellipsis state rather than only ever hiding.
     */
    class EllipsisVisibilityListener(private val label2: ObservableEllipsizingTextView) :
        ObservableEllipsizingTextView.EllipsisStateListener {
        override fun onEllipsisStateChanged(ellipsized: Boolean) {
            // 检测到文本被省略时隐藏 label2
            label2.visibility = if (ellipsized) View.GONE else View.VISIBLE
        }
    }

    companion object
}
