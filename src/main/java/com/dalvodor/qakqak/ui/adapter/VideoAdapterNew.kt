/*
 * Video list adapter that inflates one ItemVideoLayoutBinding per view holder and keeps that
 * binding on the holder; binding reads the row's bean from the base items list by position.
 */
package com.dalvodor.qakqak.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvodor.qakqak.databinding.ItemVideoLayoutBinding
import com.dalvodor.qakqak.model.bean.VideoIndexBean

class VideoAdapterNew : BaseVideoAdapter<VideoAdapterNew.VideoViewHolder, VideoIndexBean>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoViewHolder {
        // attachToParent is false because RecyclerView adds the view itself, and attaching it here
        // would make that add fail.
        val binding =
            ItemVideoLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val bean = items[position]
    }

    /**
     * ViewHolder 内部类
     */
    inner class VideoViewHolder(val binding: ItemVideoLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
