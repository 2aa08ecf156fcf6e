/*
 * Wraps the BookApi Retrofit service in one shared repository, and its public methods turn each
 * raw NetResult response into what the caller needs through an RxJava map step. Results come back
 * in three shapes: a Boolean that is true only when the response code equals 501000, the unwrapped
 * data object, or a bean built here to carry an error flag. checkResultCode is the shared code
 * check. Besides returning the success flag, it shows a toast for a few known error codes, so
 * methods that use it can show messages while methods that compare the code directly stay silent.
 * Some methods also write results into AppConfig, UserSession or PrefsManager as a side effect of
 * the map step.
 */
package com.dalvodor.qakqak.model.remote;

import android.text.TextUtils;

import app.util.AesUtils;
import app.util.Analytics;
import app.util.AppConfig;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.AdStatusBean;
import com.dalvodor.qakqak.model.bean.BindBean;
import com.dalvodor.qakqak.model.bean.BindQuery;
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.BuyInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;
import com.dalvodor.qakqak.model.bean.CheckTokenBean;
import com.dalvodor.qakqak.model.bean.ConfigBean;
import com.dalvodor.qakqak.model.bean.FinishTaskBean;
import com.dalvodor.qakqak.model.bean.GroupUserBuyInfo;
import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.model.bean.HomeBookListBean;
import com.dalvodor.qakqak.model.bean.HomeModelBean;
import com.dalvodor.qakqak.model.bean.HomePageBean;
import com.dalvodor.qakqak.model.bean.HomeVideoListBean;
import com.dalvodor.qakqak.model.bean.InteractionVideoBuyInfo;
import com.dalvodor.qakqak.model.bean.InteractionVideoInfo;
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.OrderBean;
import com.dalvodor.qakqak.model.bean.PayInfoBean;
import com.dalvodor.qakqak.model.bean.PayResultBean;
import com.dalvodor.qakqak.model.bean.ReportUserInfoBean;
import com.dalvodor.qakqak.model.bean.ShareUnlockStatusBean;
import com.dalvodor.qakqak.model.bean.TaskInfoBean;
import com.dalvodor.qakqak.model.bean.UpdateInfoBean;
import com.dalvodor.qakqak.model.bean.UserAdvCountBean;
import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.bean.UserInitPageType;
import com.dalvodor.qakqak.model.bean.VideoIndexBean;
import com.dalvodor.qakqak.model.bean.VideoInfoBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;
import com.dalvodor.qakqak.model.bean.VideoUnlockSeries;
import com.dalvodor.qakqak.model.bean.queryBean.AdUnlockByStageParam;
import com.dalvodor.qakqak.model.bean.queryBean.AdUnlockParam;
import com.dalvodor.qakqak.model.bean.queryBean.BuyAllSubsetParam;
import com.dalvodor.qakqak.model.bean.queryBean.CompleteTaskParam;
import com.dalvodor.qakqak.model.bean.queryBean.CreateOrderParam;
import com.dalvodor.qakqak.model.bean.queryBean.GroupUserBuySubsetParam;
import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;
import com.dalvodor.qakqak.model.bean.queryBean.LoginUnlockParam;
import com.dalvodor.qakqak.model.bean.queryBean.MergeQuery;
import com.dalvodor.qakqak.model.bean.queryBean.ReportLightFeatureParam;
import com.dalvodor.qakqak.model.bean.queryBean.ReportUmengTokenParam;
import com.dalvodor.qakqak.model.bean.queryBean.ReportUserBasicInfoParam;
import com.dalvodor.qakqak.model.bean.queryBean.ReportUserClickQuery;
import com.dalvodor.qakqak.model.bean.queryBean.SaveHistoryQuery;

import io.reactivex.Flowable;

import java.util.List;

import app.util.PrefsManager;
import com.blankj.utilcode.util.TimeUtils;

import retrofit2.Retrofit;

public class RemoteRepository {

    private static final String TAG = "RemoteRepository";
    /**
     * Created lazily by getInstance and then reused, so all callers share one mBookApi.
     */
    private static RemoteRepository sInstance;

    /**
     * Field initializers run in declaration order, so mRetrofit must be set before mBookApi below
     * reads it; swapping these two lines would make create run on a null Retrofit.
     */
    private Retrofit mRetrofit = RemoteHelper.getInstance().getRetrofit();

    /**
     * Retrofit builds this proxy from the BookApi interface, and each public method here calls one
     * of its endpoints.
     */
    private BookApi mBookApi = mRetrofit.create(BookApi.class);

    /**
     * Private, so instances come only from getInstance.
     */
    private RemoteRepository() {

    }

    public static RemoteRepository getInstance() {

        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance. The lock is taken on
        // RemoteHelper.class, not on this class.
        if (sInstance == null)
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        return sInstance;
    }

    /**
     * 公用处理网络结果返回码
     */
    private <T> boolean checkResultCode(NetResult<T> res) {
        LogUtils.error(TAG, res.getCode());
        boolean result = false;
        // Only 501000 yields true. Codes 201600 and 401201 show messages from string resources and
        // 401204 shows a fixed message; all three still return false. Any other code returns false
        // with no toast. For example, code 401204 toasts and returns false, while 501000 returns
        // true without a toast. Both the code and the result are logged at error level.
        switch (res.getCode()) {
            case 201600:
                //错误的验证码
                ToastUtils.showCustomToast(StringUtils.getStringById(R.string.error_verify_code));
                break;

            case 401201:
                //错误的用户
                ToastUtils.showCustomToast(StringUtils.getStringById(R.string.error_login));
                break;
            case 401204:
                ToastUtils.showCustomToast("سېتىۋېلىش مەغلۇب بولدى");
                break;

            case 501000:
                result = true;
                break;
        }
        LogUtils.error(TAG, result);
        return result;
    }

    /**
     * 解锁 - 首登解锁
     */
    public Flowable<Boolean> loginLock(LoginUnlockParam loginUnlockParam) {
        // Calls the loginUnloak endpoint. The Boolean comes from checkResultCode, so a known error
        // code also shows a toast.
        return mBookApi.loginUnloak(loginUnlockParam)
                .map(loginUnlock -> checkResultCode(loginUnlock));
    }

    /**
     * Staged ad unlock. It is true only for 501000 and has the same toast behaviour as the other
     * checkResultCode callers.
     */
    public Flowable<Boolean> adUnlockNew(AdUnlockByStageParam adUnlockByStageParam) {
        return mBookApi.adUnlockNew(adUnlockByStageParam)
                .map(adUnlock -> checkResultCode(adUnlock));
    }

    /**
     * 解锁 - 广告看完(不限制)
     */
    public Flowable<Boolean> adUnlockNotLimit(AdUnlockParam adUnlockParam) {
        return mBookApi.adUnlockNotLimit(adUnlockParam)
                .map(adUnlock -> checkResultCode(adUnlock));
    }

    /**
     * 解锁 - 分享
     */
    public Flowable<Boolean> shareUnlock(AdUnlockParam adUnlockParam) {
        return mBookApi.shareUnlock(adUnlockParam)
                .map(adUnlock -> checkResultCode(adUnlock));
    }

    /**
     * 解锁 - 广告看完
     */
    public Flowable<Boolean> adUnlock(AdUnlockParam adUnlockParam) {
        return mBookApi.adUnlock(adUnlockParam)
                .map(adUnlock -> checkResultCode(adUnlock));
    }

    /**
     * 解锁 - 购买某个视频的某集
     */
    public Flowable<Boolean> buyVideoWithCoin(int videoId, boolean paid, boolean groupUser, int payType) {
        // paid is sent as 1 when true and as 2 when false; for example, paid=false puts 2 into the
        // param.
        GroupUserBuySubsetParam param = new GroupUserBuySubsetParam(videoId, paid ? 1 : 2, payType);
        return mBookApi.buyVideoWithCoin(param)
                .map(unlock -> {
                    // The code is compared directly instead of through checkResultCode, so a
                    // failed purchase returns false without any toast.
                    if (unlock.getCode() != 501000) {
                        return false;
                    } else {
                        return true;
                    }
                });
    }

    /**
     * 点击事件上报
     */
    public Flowable<Boolean> reportUserClick(ReportUserClickQuery reportUserClickQuery) {
        return mBookApi.reportUserClick(reportUserClickQuery)
                .map(unlock -> {
                    // Uses the same direct comparison as the purchase above: true only for 501000,
                    // and nothing is shown on failure.
                    if (unlock.getCode() != 501000) {
                        return false;
                    } else {
                        return true;
                    }
                });
    }

    /**
     * 解锁 - 集限时免费
     */
    public Flowable<Boolean> getLimitsOfVideo(int videoId) {
        return mBookApi.getLimitsOfVideo(videoId)
                .map(unlock -> {
                    // Only the response code is read and the data part is ignored; 501000 gives
                    // true.
                    return unlock.getCode() == 501000;
                });
    }

    /**
     * 讲限时免费
     */
    public Flowable<Boolean> getLimitsOfBook(int bookId) {
        return mBookApi.getLimitsOfBook(bookId)
                .map(unlock -> {
                    return unlock.getCode() == 501000;
                });
    }

    /**
     * 解锁-完整剧
     */
    public Flowable<Boolean> buyAllSubsetPayMoney(int videoId, int buySubsetPayMoneyParam) {

        // The second argument is passed unchanged into BuyAllSubsetParam together with the video
        // id.
        BuyAllSubsetParam buyAllSubsetParam = new BuyAllSubsetParam(videoId, buySubsetPayMoneyParam);
        return mBookApi.buyAllSubsetPayMoney(buyAllSubsetParam)
                .map(unlock -> {
                    return checkResultCode(unlock);
                });
    }

    /**
     * 互动短剧购买
     */
    public Flowable<Boolean> buyInteractionVideo(int videoId, boolean paid, int payType) {

        // Uses the same payment encoding as buyVideoWithCoin: paid true becomes 1 and false
        // becomes 2.
        GroupUserBuySubsetParam param = new GroupUserBuySubsetParam(videoId, paid ? 1 : 2, payType);

        return mBookApi.buyInteractionVideo(param)
                .map(result -> {
                    if (result.getCode() != 501000) {
                        return false;
                    } else {
                        return true;
                    }
                });

    }


    /**
     * 解锁 - 购买完整剧
     */
    public Flowable<Boolean> buyAllVideoSerise(int videoId, int paysetCount) {
        return mBookApi.buyAllVideoSerise(videoId, paysetCount)
                .map(result -> {
                    // Unlike checkResultCode, any code other than 501000 here toasts the server's
                    // own message from getMsg.
                    if (result.getCode() != 501000) {
                        ToastUtils.showCustomToast(result.getMsg());
                        return false;
                    } else {
                        return true;
                    }
                });
    }

    /**
     * 解锁 - 如果是会员(购买一集)
     */
    public Flowable<Boolean> buyOneVideoSerise(int videoId, int paysetId, int payType) {
        // Per-episode purchase. A failure toasts the server message, just as buyAllVideoSerise
        // does.
        return mBookApi.buyOneVideoSerise(videoId, paysetId, payType)
                .map(result -> {
                    if (result.getCode() != 501000) {
                        ToastUtils.showCustomToast(result.getMsg());
                        return false;
                    } else {
                        return true;
                    }
                });
    }

    /**
     * 获取视频详情
     */
    public Flowable<VideoInfoBean> getVideoInfo(int videoId) {
        // The platform string "android" is always sent, and the map returns only the data payload.
        // With RxJava 2, a null payload makes map emit an error instead of a value; the same holds
        // for every method here that returns getData.
        return mBookApi.getVideoInfo(videoId, "android")
                .map(result -> {
                    return result.getData();
                });
    }

    /**
     * 获取视频集合
     */
    public Flowable<List<VideoIndexBean>> getVideoIndexInfo(int type) {
        // type is passed through, and the list is returned as the server sends it.
        return mBookApi.getVideoIndexInfo(type, "android")
                .map(result -> {
                    return result.getData();
                });
    }

    /**
     * 获取书籍内容
     */
    public Flowable<BookContentBean> getBookContentInfo(int chapterId) {
        // The content language follows AppConfig.isUyghurContent: "uyghur" when true, "zh" otherwise.
        return mBookApi.getBookContentInfo(AppConfig.isUyghurContent ? "uyghur" : "zh", chapterId)
                .map(bookContent -> {
                    return bookContent.getData();
                });
    }

    public Flowable<BookChapterInfoBean> getBookChapterInfo(int bookId) {
        // The order "asc" and the numbers 1 and 20000 are fixed here, so callers choose only the
        // book.
        return mBookApi.getBookChapterInfo(bookId, "asc", 1, 20000)
                .map(bookChapterInfo -> {
                    return bookChapterInfo.getData();
                });
    }

    /**
     * Returns the book detail payload without its NetResult wrapper.
     */
    public Flowable<BookInfoBean> getBookDetailInfo(int bookId) {
        return mBookApi.getBookDetailInfo(bookId)
                .map(bookInfo -> {
                    return bookInfo.getData();
                });
    }

    /**
     * Reads from the pre-buy info endpoint and returns its data typed as VideoUnlockSeries.
     */
    public Flowable<VideoUnlockSeries> getVideoUnlockSeries(int videoId, int paysetId) {
        return mBookApi.getPreBuySubsetBuyInfo(videoId, paysetId)
                .map(res -> res.getData());
    }

    public Flowable<VideoPrice> getVideoPrice(int videoId, int subsetId, int buyMode) {
        // The current user id is read from UserSession at call time and added to the request, so
        // callers pass only the video, subset and buy mode.
        return mBookApi.getVideoPrice(videoId, subsetId, buyMode, UserSession.Companion.getInstance().getUserId())
                .map(videoPriceResult -> {
                    return videoPriceResult.getData();
                });
    }

    /**
     * 获取支付信息
     */
    public Flowable<BuyInfoBean> getBuyInfo(int videoId, int paysetCount) {
        // Takes the same video id and count pair as buyAllVideoSerise, but only reads the info
        // instead of buying.
        return mBookApi.getBuyInfo(videoId, paysetCount)
                .map(buyInfoBeanNetResult -> buyInfoBeanNetResult.getData());
    }

    /**
     * 获取精选书籍
     */
    public Flowable<HomeBookListBean> getHomeBookList(int offset, int row) {
        // offset and row go straight to the server, so paging state lives with the caller.
        return mBookApi.getHomeBookList(offset, row)
                .map(homeBookListBeanResult -> homeBookListBeanResult.getData());
    }

    /**
     * 获取用户非会员免费视频簇
     */
    public Flowable<GroupUserBuyInfo> getGroupUserBuyInfo(int offset, int row, int type) {
        // type and the paging values are forwarded unchanged.
        return mBookApi.getGroupUserBuyInfo(offset, row, type)
                .map(buyInfo -> buyInfo.getData());
    }


    /**
     * 支付查看
     */
    public Flowable<PayResultBean> getPayResult(String orderNumber) {
        // Queries by the order number string and returns the data part.
        return mBookApi.getPayResult(orderNumber)
                .map(payResultBeanNetResult -> payResultBeanNetResult.getData());
    }

    /**
     * 获取首页数据
     */
    public Flowable<List<HomePageBean>> getHomePageData() {
        return mBookApi.getHomePageData().map(homePageBeans -> {
            // Unwraps two levels: first the NetResult data, then the list inside it.
            return homePageBeans.getData().getListData();
        });
    }

    /**
     * 获取首页模块数据
     */
    public Flowable<List<HomeModelBean>> getHomeModelData(String typeKey) {
        // typeKey selects which home module is fetched; the list is unwrapped in the same way as
        // in getHomePageData.
        return mBookApi.getHomeModelData(typeKey).map(homeModelBeans -> homeModelBeans.getData().getListData());
    }

    /**
     * 获取首页标签模块数据
     */
    public Flowable<HomeModelBean.TemplateSixListBean> getLabelTemplateInfo(int id) {
        return mBookApi.getLabelTemplateInfo(id).map(result -> result.getData());
    }

    /**
     * 获取任务奖励广告信息
     */
    public Flowable<AdInfoBean> getTaskRewardAdInfo() {
        // The ad getters in this group differ only by the config key passed to getAdInfo; this one
        // asks for the task video ad config.
        return mBookApi.getAdInfo("user_task_watch_mini_video_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }

    /**
     * 获取弹窗广告信息
     */
    public Flowable<AdInfoBean> getTaskDialogAdInfo() {
        return mBookApi.getAdInfo("user_task_read_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }

    /**
     * 获取开屏广告信息
     */
    public Flowable<AdInfoBean> getSplashAdInfo() {
        return mBookApi.getAdInfo("app_open_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }

    /***
     * 获取解锁广告
     * @return ad info
     */

    public Flowable<AdInfoBean> getUnlockAdInfo() {
        // Uses its own getUnlockAd endpoint instead of getAdInfo with a key.
        return mBookApi.getUnlockAd()
                .map(AdInfoBean -> AdInfoBean.getData());
    }


    /**
     * 获取唤醒广告信息
     */
    public Flowable<AdInfoBean> getAwakenAdInfo() {
        return mBookApi.getAdInfo("app_wake_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }

    /**
     * 获取短剧最高推荐表位形式的信息
     */
    public Flowable<AdInfoBean> getHomeVideoDialogAdInfo() {
        return mBookApi.getAdInfo("app_screen_table_plaque_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }

    /**
     * 导入最高推荐表位形式的信息
     */
    public Flowable<AdInfoBean> getHomeDialogAdInfo() {
        return mBookApi.getAdInfo("app_home_table_plaque_ad_config")
                .map(AdInfoBean -> AdInfoBean.getData());
    }


    /**
     * 获取历史记录列表
     */
    public Flowable<HistoryRecordBean> getHistoryList() {
        // The fixed arguments 1 and 2000 are always sent; callers cannot change them.
        return mBookApi.getHistoryList(1, 2000)
                .map(historyBeanNetResult -> historyBeanNetResult.getData());
    }

    /**
     * 获取视频历史记录列表
     */
    public Flowable<List<HistoryVideoBean.History>> getVideoHistoryList() {
        // Returns only the history list nested inside the data.
        return mBookApi.getVideoHistoryList().map(result -> result.getData().getHistory());
    }

    /**
     * 保存历史记录
     */
    public Flowable<Object> saveHistory(SaveHistoryQuery saveHistoryQuery) {
        // The map returns the response unchanged, so callers get the whole NetResult typed as
        // Object and must check the code themselves.
        return mBookApi.saveHistory(saveHistoryQuery)
                .map(result -> result);
    }

    /**
     * 创建订单
     */
    public Flowable<OrderBean> createOrder(CreateOrderParam order) {
        return mBookApi.createOrder(order)
                .map(orderBeanNetResult -> {
                    // Called only for its toasts. Its Boolean is ignored, so non-success codes
                    // still reach the steps below.
                    checkResultCode(orderBeanNetResult);
                    OrderBean orderBean = orderBeanNetResult.getData();
                    // Code 401205 marks the order as signed. With null data, a placeholder
                    // OrderBean is built with an empty first value, two nulls and signed true;
                    // otherwise the server's bean is flagged. Any other code returns the data as
                    // it is.
                    if (orderBeanNetResult.getCode() == 401205) {
                        if (orderBean == null) {
                            orderBean = new OrderBean("", null, null, true);
                        } else {
                            orderBean.setSigned(true);
                        }
                    }
                    return orderBean;
                });
    }

    /**
     * 获取系统配置
     */
    public Flowable<ConfigBean> getAllConfig() {
        // Returns the config payload without its wrapper.
        return mBookApi.getAllConfig()
                .map(configBeanNetResult -> configBeanNetResult.getData());
    }

    /**
     * 获取初始化的页面
     */
    public Flowable<UserInitPageType> getInitPageInfo() {
        // Returns the init page data without its wrapper.
        return mBookApi.getInitPageInfo()
                .map(userInitPageTypeNetResult -> userInitPageTypeNetResult.getData());
    }


    /**
     * Returns the UserAdvCountBean data from the getGroupUserInfo endpoint.
     */
    public Flowable<UserAdvCountBean> getGroupUserInfo() {
        return mBookApi.getGroupUserInfo()
                .map(userAdvCountBeanNetResult -> userAdvCountBeanNetResult.getData());
    }

    /**
     * Returns the IP check data without its wrapper.
     */
    public Flowable<CheckIpBean> gerCheckIpInfo() {
        return mBookApi.getCheckIpInfo()
                .map(result -> result.getData());
    }

    /**
     * 获取支付信息
     */
    public Flowable<PayInfoBean> findPayInfo(String orderNum) {
        // Returns the payment info for orderNum.
        return mBookApi.findPayInfo(orderNum)
                .map(payInfoBeanNetResult -> payInfoBeanNetResult.getData());
    }

    public Flowable<HomeVideoListBean> getHomeVideoList(int offset, int row) {
        return mBookApi.getHomeVideoList(offset, row)
                .map(result -> {
                    return result.getData();
                });
    }

    public Flowable<Object> reportLightFeature(int type, List<Integer> ids) {
        // Wraps type and the id list in one param object and passes the returned data on as
        // Object.
        return mBookApi.reportLightFeature(new ReportLightFeatureParam(type, ids)).map(data -> data.getData());
    }

    /**
     * 上传umtoken
     */
    public Flowable<Boolean> reportUmToken(String umToken) {
        // Success is judged by checkResultCode, so only 501000 returns true.
        return mBookApi.reportUmToken(new ReportUmengTokenParam(umToken)).map(result -> checkResultCode(result));
    }

    public Flowable<HistoryVideoBean.History> getHomeHistory() {
        // Returns a single history entry from the data field.
        return mBookApi.getHomeHistory().map(result -> result.getData());
    }

    public Flowable<Boolean> reportUserBasicInfo(int type) {
        // The device id is read from AppConfig.imei at call time; the caller chooses only the
        // type.
        return mBookApi.reportUserBasicInfo(new ReportUserBasicInfoParam(AppConfig.imei, type)).map(result -> checkResultCode(result));
    }

    /**
     * 视频和阅读使用上报时间上报
     */
    public Flowable<Boolean> reportVideoTime(int type, int videoTime, int bookTime, int videoRealTime) {
        // Shares its endpoint with reportUserBasicInfo, but uses the constructor that also carries
        // the three time values.
        return mBookApi.reportUserBasicInfo(new ReportUserBasicInfoParam(AppConfig.imei, type
                , videoTime, bookTime, videoRealTime)).map(result -> checkResultCode(result));
    }

    public Flowable<InteractionVideoBuyInfo> getInteractionVideoBuyInfo(int videoID, int setID) {
        // Returns the buy info data for the given video and set.
        return mBookApi.getInteractionVideoBuyInfo(videoID, setID).map(result -> result.getData());
    }

    public Flowable<InteractionVideoSeriseBean> getInteractionVideoSeriseInfo(int seriseId) {
        // Returns the series data for seriseId.
        return mBookApi.getInteractionVideoSeriseInfo(seriseId).map(data -> data.getData());
    }

    public Flowable<InteractionVideoInfo> getInteractionVideoInfo(int videoId) {
        // Returns the interaction video data for videoId.
        return mBookApi.getInteractionVideoInfo(videoId).map(data -> data.getData());
    }

    private String getUserLabelZh(String userLabel) {
        // Maps a label key to its Chinese group name. Null, empty and unknown keys all fall back
        // to "其他"; for example, "novel" gives "小说人群".
        if (TextUtils.isEmpty(userLabel)) return "其他";
        switch (userLabel) {
            case "video":
                return "短剧人群";
            case "novel":
                return "小说人群";
            case "audio":
                return "听书人群";
        }
        return "其他";
    }

    private String getPlatformZh(String userLabel) {
        // Applies the same fallback rule to the two listed platform keys; anything else, including
        // null, gives "其他".
        if (TextUtils.isEmpty(userLabel)) return "其他";
        switch (userLabel) {
            case "tiktok":
                return "抖音";
            case "kuaishou":
                return "快手";
        }
        return "其他";
    }

    public Flowable<Boolean> reportUserInfo(boolean fromStart) {
        // A missing preference counts as true, so the first report sends type 1. Once a report
        // succeeds the key is set to false, and later reports send 2. Failed reports leave it
        // true, so the next attempt sends 1 again.
        int reportType = PrefsManager.getInstance().getBoolean(AppConfig.spFirstReportKey, true) ? 1 : 2;
        return mBookApi.reportUserInfo(reportType).map(result -> {
            // A null response or a missing code counts as failure, and the start event is still
            // reported when fromStart is set.
            if (result == null || result.getCode() == null) {
                if (fromStart)
                    Analytics.reportAppStart(reportType == 1);
                return false;
            }
            if (result.getCode() == 501000) {
                if (result.getData() != null) {
                    // isAutoUpdate becomes true when the platform string is neither null nor
                    // empty. cachedToken and cachedNotice get the Chinese labels from the two
                    // helpers above; for example, an empty label gives "其他".
                    AppConfig.isAutoUpdate = !TextUtils.isEmpty(result.getData().getPlatform());
                    AppConfig.cachedToken = getPlatformZh(result.getData().getPlatform());
                    AppConfig.cachedNotice = getUserLabelZh(result.getData().getUserLabel());
                }
                // Cleared only on success, which is what switches later calls to type 2.
                PrefsManager.getInstance().put(AppConfig.spFirstReportKey, false);
                if (fromStart)
                    Analytics.reportAppStart(reportType == 1);
                return true;
            }
            // Each of the three paths reports the app start when fromStart is true, passing
            // whether this was a type 1 report.
            if (fromStart)
                Analytics.reportAppStart(reportType == 1);
            return false;
        });
    }

    public Flowable<Object> getVerify(String phone) {
        // The response is passed through unchanged as Object.
        return mBookApi.getVerifyCode(phone).map(data -> data);
    }

    public Flowable<BindBean> doBind(BindQuery query) {
        return mBookApi.doBind(query)
                .map(result -> {
                    // Codes 401206 and 201600 are turned into new BindBeans with one flag set, and
                    // no server data is used. checkResultCode is not called here, so nothing is
                    // toasted. Any other code returns the data, whether or not the bind succeeded.
                    if (result.getCode() == 401206) {
                        //已绑定其他
                        BindBean bindBean = new BindBean();
                        bindBean.setOtherBind(true);
                        return bindBean;
                    } else if (result.getCode() == 201600) {
                        BindBean bindBean = new BindBean();
                        bindBean.setErrorVerifyCode(true);
                        return bindBean;
                    }
                    return result.getData();
                });
    }

    public Flowable<LoginBean> doMerge(MergeQuery query) {
        // Returns only the data; the code is not checked here.
        return mBookApi.doMerge(query).map(NetResult::getData);
    }


    public Flowable<LoginBean> doLogin(LoginQuery query) {
        return mBookApi.doLogin(query)
                .map(loginBeanNetResult -> {
                    // On success the VIP flag is set and the server's LoginBean is returned. On
                    // failure a LoginBean carrying only the code is returned, after
                    // checkResultCode has shown any matching toast.
                    if (checkResultCode(loginBeanNetResult)) {
                        try {
                            // isLoggedInFlag becomes true when the remaining VIP days are above
                            // zero. If any call in the chain throws, the exception is caught and
                            // the flag keeps its previous value.
                            AppConfig.isLoggedInFlag = loginBeanNetResult.getData().getUserInfo().getVipRemainingDay() > 0;
                        } catch (Exception e) {

                        }
                        return loginBeanNetResult.getData();
                    } else {
                        return new LoginBean(loginBeanNetResult.getCode());
                    }
                });
    }

    public Flowable<Object> exitLogin() {
        // Passes the response through unchanged as Object.
        return mBookApi.exitLogin().map(result -> result);
    }

    public Flowable<TaskInfoBean> getTaskList() {
        // Returns the task list data without its wrapper.
        return mBookApi.getTaskList().map(result -> result.getData());
    }


    /**
     * 获取分享解锁状态
     */
    public Flowable<ShareUnlockStatusBean> getShareUnlockStatus() {
        return mBookApi.getShareUnlockStatus().map(result -> result.getData());
    }

    public Flowable<FinishTaskBean> finishTask(String taskId) {
        // The signed text is taskId:day:oaid, for example "7:<yyyy-MM-dd>:<oaid>". The day is
        // taken from the current time plus AppConfig.networkTimeOffset, so a non-zero offset can move
        // it to another day. The server checks the sign against taskId, so the format must match
        // on both sides.
        String jsonData = taskId + ":" + TimeUtils.millis2String(TimeUtils.getNowMills() + AppConfig.networkTimeOffset, "yyyy-MM-dd") + ":" + AppConfig.oaid;
        // The text is encrypted with the AesUtils default key, and the result is sent as the sign
        // next to the plain taskId.
        String sign = AesUtils.encryptWithDefaultKey(jsonData);
        CompleteTaskParam completeTaskParam = new CompleteTaskParam(sign, taskId);
        return mBookApi.finishTask(completeTaskParam).map(result -> result.getData());
    }

    /**
     * 获取转换
     */
    public Flowable<AdStatusBean> getAdStatus() {
        // Returns the ad status data without its wrapper.
        return mBookApi.getAdStatus().map(result -> result.getData());
    }

    /**
     * 检查token更新
     */
    public Flowable<CheckTokenBean> checkTokenUpdate(int designType) {
        // designType is forwarded unchanged, and the data is returned.
        return mBookApi.checkTokenUpdate(designType).map(result -> result.getData());
    }

    /**
     * 获取版本更新
     */
    public Flowable<UpdateInfoBean> getUpdateInfo() {
        // Returns the update info data without its wrapper.
        return mBookApi.getUpdateInfo().map(result -> result.getData());
    }


    /**
     * 获取用户信息
     */
    public Flowable<UserInfoBean> getUserInfo() {
        return mBookApi.getUserInfo().map(result -> {
            // On success the user info is stored in UserSession before the login flag is derived
            // from it, so session reads made after this emission see the new data.
            if (checkResultCode(result)) {
                UserSession.Companion.getInstance().saveUserInfo(result.getData());
                AppConfig.isLoggedInFlag = result.getData().getVipRemainingDay() > 0;
                return result.getData();
            } else {
                // On failure an empty UserInfoBean is returned, so the stream still emits a value.
                // Code 401 also marks the token as expired, while codes such as 401201 only toast
                // through checkResultCode and leave the flag unset.
                UserInfoBean u = new UserInfoBean();
                if (result.getCode() == 401) {
                    u.setTokenExpire(true);
                }
                return u;
            }
        });
    }

}
