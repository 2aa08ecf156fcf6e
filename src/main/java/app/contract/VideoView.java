package app.contract;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.bean.VideoIndexBean;
import com.dalvodor.qakqak.model.bean.VideoInfoBean;

import java.util.List;

import base.BaseView;

public interface VideoView extends BaseView {
    void showVideoInfo(VideoInfoBean videoInfo);

    void showVideoIndex(List<VideoIndexBean> videoIndex);

    void showVideoUserInfo(UserInfoBean userInfo);

    /**
     * Favorite and liked states are set one boolean at a time, independent of each other.
     */
    void setVideoFavorite(boolean isFavorite);

    void setVideoLiked(boolean isLiked);
}
