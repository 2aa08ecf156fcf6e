package app.contract;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.bean.VideoIndexBean;
import com.dalvodor.qakqak.model.bean.VideoInfoBean;

import java.util.List;

import base.BaseView;

public interface VideoView extends BaseView {
    void showVideoInfo(VideoInfoBean videoInfo);

    void showVideoIndexes(List<VideoIndexBean> videoIndex);

    void onUserInfo(UserInfoBean userInfo);

    void showNetError();

    /**
     * The episode play check: true when it may play, false to show the unlock mask.
     */
    void onSeriesDialogChanged(boolean playable);

    /**
     * The coin buy's answer.
     */
    void onLimitsChecked(boolean bought);
}
