/*
 * Callbacks for the history requests: a HistoryRecordBean, a list of HistoryVideoBean.History
 * entries, or a network error carrying no details.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;

import java.util.List;

import base.BaseView;

public interface BookHistoryView extends BaseView {
    void onRecordsLoaded(HistoryRecordBean history);

    void onVideoHistoryLoaded(List<HistoryVideoBean.History> historyVideos);

    void showNetworkError();
}
