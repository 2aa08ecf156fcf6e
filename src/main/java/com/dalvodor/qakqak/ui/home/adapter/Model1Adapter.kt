/*
 * Fills each item_model_1 row from a ModelBean. AppConfig.showGuide sets the title alignment and
 * picks which name field is shown. displayType 1 uses tinyImg, a 16sp title and the name fields,
 * and always shows the hot value. Any other value uses coverImg, a 14sp title and the novel-name
 * fields, and shows the hot value only when showHotValue is set.
 */
package com.dalvodor.qakqak.ui.home.adapter

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.model.bean.HomeModelBean.ModelBean
import com.dalvodor.qakqak.widget.view.PosterView
import app.util.AppConfig

class Model1Adapter(
    private val displayType: Int,
    private val showHotValue: Boolean,
    private val showSubtitle: Boolean,
    private val showBadge: Boolean) :
    BaseQuickAdapter<ModelBean, BaseViewHolder>(R.layout.item_model_1) {

    override fun convert(helper: BaseViewHolder, item: ModelBean?) {
        // A null item returns before any view is touched, so the recycled row keeps what it showed
        // last.
        if (item == null) return

        val posterView = helper.getView<PosterView>(R.id.pv_book)
        // The index label is hidden on every bound row.
        helper.setVisible(R.id.tv_show_index, false)

        /**
         * 标题头重置
         */
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        // When showGuide is true the title is start-aligned and uses name or novelName; when false
        // it is end-aligned and uses the uyghur fields.
        if (AppConfig.showGuide) {
            tvTitle.gravity = Gravity.START
        } else {
            tvTitle.gravity = Gravity.END
        }
        when (displayType) {
            1 -> {
                tvTitle.textSize = 16.0f
                posterView.loadPoster(item.tinyImg ?: "")
                posterView.setCornerIcon(item.cornerImg ?: "")
                // A null hotValue becomes 0, and the flag is true only when hotType is exactly 2.
                posterView.updateEmpty(item.hotValue ?: 0, item.hotType == 2)
                helper.setText(R.id.tv_name,  if (AppConfig.showGuide)item.name else item.uyghurName)
            }

            else -> {
                tvTitle.textSize = 14.0f
                posterView.loadPoster(item.coverImg ?: "")
                posterView.setCornerIcon(item.cornerImg ?: "")
                helper.setText(R.id.tv_name, if (AppConfig.showGuide) item.novelName else item.uyghurNovelName)
                // When showHotValue is false, hideHotAndSeries clears the hot display so a
                // recycled row does not keep an earlier value.
                if (showHotValue){
                    if (displayType == 2) {
                        posterView.updateEmpty(item.hotValue ?: 0, item.hotType == 2)
                    } else {
                        posterView.updateEmpty(item.hotValue ?: 0, item.hotType == 2)
                    }
                }else{
                    posterView.hideHotAndSeries()
                }
            }
        }
    }
}
