/*
 * Diff callback for videos: rows match by id and count as unchanged while id and videoUrl both
 * match, so edits to other fields trigger no rebind.
 */
package com.dalvodor.qakqak.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dalvodor.qakqak.model.bean.VideoIndexBean

class VideoDiff : DiffUtil.ItemCallback<VideoIndexBean>() {
    override fun areItemsTheSame(oldItem: VideoIndexBean, newItem: VideoIndexBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VideoIndexBean, newItem: VideoIndexBean): Boolean {
        return oldItem.id == newItem.id && oldItem.videoUrl == newItem.videoUrl
    }
}
