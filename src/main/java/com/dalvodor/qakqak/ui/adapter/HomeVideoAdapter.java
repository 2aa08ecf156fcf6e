/*
 * Binds home feed videos to item_home_video rows, each with a VideoController that receives the
 * name, the episode label, the thumbnail and a PlayerListener wired back to the owning
 * HomeVideoFragment. The adapter holds the fragment only through a WeakReference. The listener
 * resets the fragment's play timer when playback starts and reports watch duration on pause. After
 * completion or a skip, it asks the fragment to play a video after a 200 ms delay.
 */
package com.dalvodor.qakqak.ui.adapter;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.util.StringUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HomeVideoListBean;
import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.fragment.HomeVideoFragment;

import java.lang.ref.WeakReference;

import playback.PlayerListener;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoListBean.HomeVideo, BaseViewHolder> {

    public WeakReference<HomeVideoFragment> fragmentRef;

    public HomeVideoAdapter(HomeVideoFragment fragment) {
        super(R.layout.item_home_video);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeVideoListBean.HomeVideo item) {
        VideoController videoController = holder.getView(R.id.video_controller);
        videoController.setVideoName(item.getUyghurName());
        // The episode string resource is used as a format pattern, with the serial number as its
        // argument.
        videoController.setCurrentSerise(String.format(mContext.getString(R.string.episode), item.getSerialNumber()));
        videoController.setThumb(item.getFullImg());
        // A new listener is created on each bind, so its callbacks use the controller of the row
        // that was just bound.
        videoController.setPlayListener(new PlayerListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onPlayStart() {
                fragmentRef.get().resetPlayTimer();
            }

            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onPlayPause() {//暂停
                fragmentRef.get().reportWatchDuration();
            }

            @Override
            public void onBufferingEnd() {
            }

            // Rewinds to 0 and pauses, shows the toast at once, and calls playVideo(true) 200 ms
            // later.
            @Override
            public void onPlayComplete() {
                videoController.setCurrent(0);
                videoController.pause();
                // new Handler() uses the looper of the calling thread; the switch runs 200 ms
                // later rather than inside this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().playVideo(true);
                    }
                }, 200);
                ToastUtils.showCustomToast(StringUtils.getStringById(R.string.after_watching_finished));
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onPlayError() {
            }

            // Unlike completion, a skip neither rewinds nor shows a toast, and it passes false to
            // playVideo.
            @Override
            public void onSkip() {
                videoController.pause();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef.get().playVideo(false);
                    }
                }, 200);
            }

        });
        videoController.hideFullScreenBtn();
    }

}
