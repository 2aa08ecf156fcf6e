/*
 * Poster tile that inflates LayoutPosterCommonBinding into itself at construction, then lets
 * callers load a cover image and switch overlay states by toggling the visibility of iconImage,
 * titleText, badgeImage and avatarImage. The state methods are independent and each overwrites the
 * visibility it touches, so the last call wins. Episode text comes from string resources formatted
 * with the counts passed in.
 */
package com.dalvodor.qakqak.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util.AppConfig
import app.util.ImageUtils
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.LayoutPosterCommonBinding

public class PosterView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned in init, so every public method can use it once construction finishes.
     */
    lateinit var binding: LayoutPosterCommonBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        // Passing true attaches the inflated layout as a child of this LinearLayout.
        binding = LayoutPosterCommonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setNovelSerise(chapterCount: Int) {
        binding.iconImage.visibility = GONE
        binding.titleText.visibility = VISIBLE
        binding.badgeImage.visibility = GONE
        binding.titleText.text =
            String.format(context.resources.getString(R.string.ignore_localize_update_ep), chapterCount)
    }

    public fun setCornerIcon(imgUrl: String) {
        // An empty URL returns early and leaves the avatar's visibility unchanged.
        if (imgUrl.isEmpty()) return
        binding.avatarImage.visibility = VISIBLE
        ImageUtils.showImageFitWidth(binding.avatarImage, imgUrl)
    }

    /**
     * Does nothing with either argument.
     */
    public fun updateEmpty(searchBookType: Int, isNewSearch: Boolean) {}

    public fun setPostImg(url: String) {
        loadPoster(url)
    }

    fun loadPoster(imgUrl: String, ratio: Float? = 0f) {
        // An empty URL shows the placeholder drawable and leaves coverImage visibility and aspect
        // ratio as they were.
        if (imgUrl.isEmpty()) {
            ImageUtils.showResourceImage(R.drawable.shape_bg_select_cover, binding.coverImage)
            return
        }
        binding.coverImage.visibility = VISIBLE
        ImageUtils.showImage(imgUrl, binding.coverImage)

        // A zero ratio keeps the poster's default aspect ratio
        if (ratio == 0f) return
        // A null ratio gets here, because null is not 0f, and is applied as 0f; a ratio of 1.5f is
        // applied as 1.5f.
        binding.coverImage.setAspectRatio(ratio ?: 0f)
    }

    /**
     * badgeImage is not touched, so a badge shown earlier stays visible.
     */
    public fun hideHotAndSeries() {
        binding.iconImage.visibility = GONE
        binding.titleText.visibility = GONE
    }

    /**
     * @param current 当前集
     * @param count 更新到集数
     */
    public fun showSeriesCount(current: Int, count: Int) {
        binding.iconImage.visibility = GONE
        binding.titleText.visibility = VISIBLE
        binding.badgeImage.visibility = GONE
        // Reaching or passing the total counts as finished: current 12 with count 12 formats
        // finish_ep with 12.
        if (current >= count) {
            binding.titleText.text = String.format(context.resources.getString(R.string.finish_ep), count)
        } else {
            binding.titleText.text = String.format(context.getString(R.string.update_to_ep),
                StringBuilder().also {
                    // The flag sets the order: current 3 and count 10 give " 3 / 10" when it is
                    // true and " 10 / 3" when it is false.
                    if (AppConfig.showGuide) {
                        it.append(" ").append(current).append(" / ").append(count)
                    } else {
                        it.append(" ").append(count).append(" / ").append(current)
                    }
                }.toString())
        }
    }

    /**
     * 简介视频状态为 听
     */
    public fun showListenIcon() {
        binding.iconImage.visibility = GONE
        binding.titleText.visibility = GONE
        binding.badgeImage.visibility = VISIBLE
    }

}
