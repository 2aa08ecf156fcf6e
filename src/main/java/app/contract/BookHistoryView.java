package app.contract;

import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;

import java.util.List;

import base.BaseView;

public interface BookHistoryView extends BaseView {
    void showHistoryRecord(HistoryRecordBean history);

    /**
     * Takes the inner History items, not the whole HistoryVideoBean.
     */
    void showHistoryVideos(List<HistoryVideoBean.History> historyVideos);

    void onHistoryEmpty();
}
