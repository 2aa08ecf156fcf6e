/*
 * Binds task rows for a multi-type quick adapter. Each task row gets a title, a score, an optional
 * tip and an action button. The button's label, color, background and enabled flag are first set
 * from completeState and then overridden for some task types.
 */
package com.dalvodor.qakqak.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.model.bean.TaskBean
import com.dalvodor.qakqak.model.bean.TaskType
import com.blankj.utilcode.util.ColorUtils

class TaskAdapter(data: List<TaskBean>?) : BaseMultiItemQuickAdapter<TaskBean, BaseViewHolder>(
    data
) {

    /**
     * View type 0 maps to the header layout and 1 to the task layout; each TaskBean's item type
     * picks one.
     */
    init {
        addItemType(0, R.layout.item_task_head)
        addItemType(1, R.layout.item_task)
    }

    /**
     * Only type 1 rows are bound; header rows keep their layout as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: TaskBean?) {
        when (helper.itemViewType) {
            1 -> {
                bindTask(helper, item)
            }

        }
    }

    fun bindTask(holder: BaseViewHolder, task: TaskBean?) {
        if (task == null) {
            return
        }
        // The title starts with U+202B, the Unicode right-to-left embedding mark; with name N and
        // progress 3 it reads N(3), with empty progress just N.
        if (TextUtils.isEmpty(task.unLockProgress)) {
            holder.setText(R.id.tv_title, "\u202B${task.uyghurName}")
        } else {
            holder.setText(
                R.id.tv_title,
                "\u202B${task.uyghurName}(${task.unLockProgress})"
            )
        }

        holder.setText(R.id.tv_score, "+${task.giveScore}")
        holder.setGone(R.id.tv_tips, !task.tipsStr.isNullOrEmpty())
        holder.setText(R.id.tv_tips, task.tipsStr)
        // Button taps go to the adapter's item-child click listener, not to the row click.
        holder.addOnClickListener(R.id.btn_complete)

        // Every branch sets text, color, background and enabled state, so a recycled row never
        // keeps the button look of its previous task.
        if (task.completeState == 0) {
            holder.setText(R.id.btn_complete, "ئورۇنلاش")
            holder.setTextColor(R.id.btn_complete, ColorUtils.getColor(R.color.color_task_btn_text1))
            holder.setBackgroundRes(
                R.id.btn_complete,
                R.drawable.selector_btn_task_deal_it
            )
            holder.setEnabled(R.id.btn_complete, true)
        } else if (task.completeState == 1) {
            holder.setText(R.id.btn_complete, "\u0626\u06D0\u0644\u0649\u0634")
            holder.setTextColor(R.id.btn_complete, ColorUtils.getColor(R.color.white))
            holder.setBackgroundRes(
                R.id.btn_complete,
                R.drawable.selector_btn_task_deal_it_success
            )
            holder.setEnabled(R.id.btn_complete, true)
        } else {
            holder.setText(R.id.btn_complete, "تاماملاندى")
            holder.setTextColor(R.id.btn_complete, ColorUtils.getColor(R.color.color_task_btn_text2))
            holder.setBackgroundRes(
                R.id.btn_complete,
                R.drawable.bg_greyish_white_corner_10
            )
            holder.setEnabled(R.id.btn_complete, false)
        }

        // This runs after the state block, so type-specific settings replace what that block set.
        when (task.taskType) {
            TaskType.PUNCTUALITY_TASK -> {
                holder.setImageResource(R.id.img_task_tip, R.drawable.task_sign)
                // For this type only state 1 stays clickable; states 0 and 2 show the state-1
                // label but grey and disabled.
                if (task.completeState != 1) {
                    holder.setText(R.id.btn_complete, "\u0626\u06D0\u0644\u0649\u0634")
                    holder.setTextColor(R.id.btn_complete, ColorUtils.getColor(R.color.color_task_btn_text2))
                    holder.setBackgroundRes(
                        R.id.btn_complete,
                        R.drawable.bg_greyish_white_corner_10
                    )
                    holder.setEnabled(R.id.btn_complete, false)
                }
            }

            TaskType.READ_TASK -> {
                holder.setImageResource(R.id.img_task_tip, R.drawable.task_read)
            }

            TaskType.SHARE_TASK -> {
                holder.setImageResource(R.id.img_task_tip, R.drawable.task_share)
                // Only the label changes here; the enabled state-0 colors and background remain.
                if (task.completeState == 0) {
                    holder.setText(R.id.btn_complete, "ھەمبەھىرلەش")
                }
            }

            TaskType.WATCH_VIDEO_TASK -> {
                holder.setImageResource(R.id.img_task_tip, R.drawable.task_video)
                holder.setText(R.id.tv_score, "+${task.giveScore}")
            }

            TaskType.WATCH_MINI_VIDEO_TASK -> {
                holder.setImageResource(R.id.img_task_tip, R.drawable.task_mini_video)
            }

            else -> {}
        }

    }
}
