/*
 * Declares the server endpoints as a Retrofit interface: each method becomes a GET whose arguments
 * go into the URL through @Query names, or a POST that sends one parameter object as the request
 * body through @Body. Nearly every result is wrapped in NetResult, the home page lists use
 * NetResultListData instead, and getVerifyCode returns a bare Object. With the RxJava adapter, a
 * request is sent when the returned Flowable is subscribed, and a fresh request goes out for each
 * subscription. The wire names come from the annotations, not from the Java parameter names, so
 * callers must keep argument order in step with the declarations.
 */
package com.dalvodor.qakqak.model.remote;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Every call returns Flowable wrapping the decoded result, and paths are absolute
 * from the base URL. Most endpoints live under /qakqakapi, but the account merge and token check
 * calls use /tograkapi.
 */
public interface BookApi {


	// 获取初始化数据
	@GET("/qakqakapi/adMatch/getUserInitPageType")
	Flowable<NetResult<UserInitPageType>> getInitPageInfo();


	//获取用户信息
	@POST("/qakqakapi/user/getUser")
	Flowable<NetResult<UserInfoBean>> getUserInfo();

	// 上报用户数据
	@POST("/qakqakapi/adMatch/reportUserBasicInfo")
	Flowable<NetResult<Object>> reportUserBasicInfo(@Body ReportUserBasicInfoParam param);

	// 上报umengToken
	@POST("/qakqakapi/adMatch/reportUmengToken")
	Flowable<NetResult<Object>> reportUmToken(@Body ReportUmengTokenParam param);
	// 获取短信验证码
	@GET("/qakqakapi/user/sendSms")
	Flowable<Object> getVerifyCode(@Query("phoneNum") String phoneNum);

	//获取首页视频列表数据
	@GET("/qakqakapi/screen/getList")
	Flowable<NetResult<HomeVideoListBean>> getHomeVideoList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
	//获取首页小说列表数据
	@GET("/qakqakapi/novel/getIndexList")
	Flowable<NetResult<HomeBookListBean>> getHomeBookList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
	//获取首页视频播放记录
	@GET("/qakqakapi/user/getHomeHistory")
	Flowable<NetResult<HistoryVideoBean.History>> getHomeHistory();
	//获取视频播放记录
	@GET("/qakqakapi/user/getVideoHistoryList")
	Flowable<NetResult<HistoryVideoBean>> getVideoHistoryList();

	//获取首页分栏数据
	@GET("/qakqakapi/home/getHomeSubfieldPage")
	Flowable<NetResultListData<List<HomePageBean>>> getHomePageData();

	//获取首页-父类型列表
	@GET("/qakqakapi/home/getHomePageInfo")
	Flowable<NetResultListData<List<HomeModelBean>>> getHomeModelData(@Query("pageKey") String pageKey);

	//获取首页-子类型列表
	@GET("/qakqakapi/home/getLabelTemplateInfo")
	Flowable<NetResult<HomeModelBean.TemplateSixListBean>> getLabelTemplateInfo(@Query("id") int id);

	// 点击上报
	@POST("/qakqakapi/adMatch/reportUserClick")
	Flowable<NetResult<Object>> reportUserClick(@Body ReportUserClickQuery param);

	//获取视频详情数据
	@GET("/qakqakapi/playlet/videoDet")
	Flowable<NetResult<VideoInfoBean>> getVideoInfo(@Query("id") int videoId, @Query("system") String system);

	//获取视频目录数据
	@GET("/qakqakapi/playlet/chapterList2")
	Flowable<NetResult<List<VideoIndexBean>>> getVideoIndexInfo(@Query("id") int videoId, @Query("system") String system);

	/**
	 * The int arguments are primitives, so all four are always sent and none can be left out; for
	 * example, getVideoPrice(12, 3, 1, 0) requests
	 * getResourceSubsetPrice?resourceSeriesId=12&resourceSubsetId=3&type=1&userId=0, and the
	 * server sees userId=0 as a real value.
	 */
	@GET("/qakqakapi/resources/getResourceSubsetPrice")
	Flowable<NetResult<VideoPrice>> getVideoPrice(@Query("resourceSeriesId") int resourceSeriesId,
												  @Query("resourceSubsetId") int resourceSubsetId,
												  @Query("type") int type,
												  @Query("userId") int userId);

	/**
	 * Takes the same series id and type as getBuyInfo but queries the groupUserRule path and is
	 * decoded into VideoUnlockSeries, so the two results are not interchangeable.
	 */
	@GET("/qakqakapi/groupUserRule/getPreBuySubsetBuyInfo")
	Flowable<NetResult<VideoUnlockSeries>>getPreBuySubsetBuyInfo(@Query("resourceSeriesId") int resourceSeriesId, @Query("type") int type);
	//判断视频是否可以播放
	@GET("/qakqakapi/playlet/start")
	Flowable<NetResult<Object>> getLimitsOfVideo(@Query("id") int videoId);

	//获取视频购买信息
	@GET("/qakqakapi/resources/getResourceBuyInfo")
	Flowable<NetResult<BuyInfoBean>> getBuyInfo(@Query("resourceSeriesId") int resourceSeriesId,
												@Query("type") int type);

	/**
	 * Works at the level of a single subset: besides the series id and type, it needs the subset
	 * id, and all three ints are always written to the query string.
	 */
	@GET("/qakqakapi/groupUserRule/getGroupUserBuyInfo")
	Flowable<NetResult<GroupUserBuyInfo>> getGroupUserBuyInfo(
			@Query("resourceSeriesId") int resourceSeriesId,
			@Query("resourceSubsetId") int resourceSubsetId,
			@Query("type") int type
	);
	// 获取creditCoin数据
	@GET("/qakqakapi/groupUserRule/getGroupUserInfo")
	Flowable<NetResult<UserAdvCountBean>> getGroupUserInfo();
	// 解锁剧目
	@POST("/qakqakapi/billingRule/adUnlock")
	Flowable<NetResult<Object>> adUnlock(@Body AdUnlockParam adUnlockParam);

	// 解锁剧目, 无次数限制
	@POST("/qakqakapi/billingRule/adUnlockNotLimit")
	Flowable<NetResult<Object>> adUnlockNotLimit(@Body AdUnlockParam adUnlockParam);

	// 视频购买
	@GET("/qakqakapi/resources/buyAllSubset")
	Flowable<NetResult<Object>> buyAllVideoSerise(@Query("resourceSeriesId") int resourceSeriesId,
												  @Query("type") int type);

	// 新版ct购买
	@POST("/qakqakapi/groupUserRule/buySubset")
	Flowable<NetResult<Object>> buyVideoWithCoin(@Body GroupUserBuySubsetParam param);

	// 新版ct购买(支持Men币进行兑换)
	@POST("/qakqakapi/resources/buyAllSubsetPayMoney")
	Flowable<NetResult<Object>> buyAllSubsetPayMoney(@Body BuyAllSubsetParam param);

	// 购买一集短剧
	@GET("/qakqakapi/resources/buySubset")
	Flowable<NetResult<Object>> buyOneVideoSerise(@Query("seriesId") int seriesId,
												  @Query("subsetId") int subsetId,
												  @Query("type") int type);
	/*------------ 分割线 ---------------*/

	// 请求小说目录数据
	@GET("/qakqakapi/novel/getNovelTableList")
	Flowable<NetResult<BookChapterInfoBean>> getBookChapterInfo(@Query("novelId") int novelId,
																@Query("order") String order, 
																@Query("pageNo") int curPage,
																@Query("pageSize") int pageSize);
	
	// 请求小说详细数据
	@GET("/qakqakapi/novel/getNovelInfo")
	Flowable<NetResult<BookInfoBean>> getBookDetailInfo(@Query("novelId") int novelId);
	
	// 请求小说内容数据
	@GET("/qakqakapi/novel/getNovelChapterInfo")
	Flowable<NetResult<BookContentBean>> getBookContentInfo(@Query("languageType") String languageType,
															@Query("novelChapterId") int chapterId);
	
	// 判断小说是否可以播放
	@GET("/qakqakapi/novel/start")
	Flowable<NetResult<Object>> getLimitsOfBook(@Query("novelChapterId") int chapterId);
	
	// 保存小说播放历史
	@POST("/qakqakapi/novel/reportHistory")
	Flowable<NetResult<Object>> saveHistory(@Body SaveHistoryQuery param);

	/**
	 * The Java parameter is spelled PageSize, but the annotation sends it as pageSize;
	 * getHistoryList(1, 20) requests getHistoryList?pageNo=1&pageSize=20, and renaming the Java
	 * parameters changes nothing on the wire.
	 */
	@GET("/qakqakapi/novel/getHistoryList")
	Flowable<NetResult<HistoryRecordBean>> getHistoryList(@Query("pageNo") int curPage,
														  @Query("pageSize") int PageSize);

	/**
	 * The Java parameters are named resourceSeriesId and resourceSubsetId, but they go out as
	 * gameInteractVideoId and gameInteractChapterId, so callers must pass the interactive video
	 * and chapter ids in that order.
	 */
	@GET("/qakqakapi/gameInteractVideo/getBuyInfo")
	Flowable<NetResult<InteractionVideoBuyInfo>> getInteractionVideoBuyInfo(
			@Query("gameInteractVideoId") int resourceSeriesId,
			@Query("gameInteractChapterId") int resourceSubsetId
	);

	/**
	 * Fetches a single question by its id, decoded into InteractionVideoInfo; the id is a
	 * primitive int, so it is always present in the query.
	 */
	@GET("/qakqakapi/gameInteractVideo/getQuestionInfo")
	Flowable<NetResult<InteractionVideoInfo>> getInteractionVideoInfo(
			@Query("gameInteractQuestionId") int gameInteractQuestionId
	);
	/**
	 * Posts the same GroupUserBuySubsetParam body type as buyVideoWithCoin, only to the
	 * gameInteractVideo path, so any change to that class changes the body of both purchase calls.
	 */
	@POST("/qakqakapi/gameInteractVideo/buySubset")
	Flowable<NetResult<Object>> buyInteractionVideo(
			@Body GroupUserBuySubsetParam param
	);
	// 上报点亮
	@POST("/qakqakapi/gameInteractVideo/reportLightFeature")
	Flowable<NetResult<Object>> reportLightFeature(@Body ReportLightFeatureParam param);

	// 互动播放时请求特征数据
	@GET("/qakqakapi/gameInteractVideo/getUserFeatureList")
	Flowable<NetResult<InteractionVideoSeriseBean>> getInteractionVideoSeriseInfo(@Query("gameInteractVideoId") int videoId);

	/*--------------登陆相关-------------*/
	@POST("/qakqakapi/login/login")
	Flowable<NetResult<LoginBean>> doLogin(@Body LoginQuery param);

	/**
	 * Like the other login-account calls that follow, it sits under /tograkapi instead of
	 * /qakqakapi; it posts a BindQuery and decodes the reply into BindBean.
	 */
	@POST("/tograkapi/login/mergeAccountPre")
	Flowable<NetResult<BindBean>> doBind(@Body BindQuery param);

	/**
	 * Posts a MergeQuery and decodes the reply into the same LoginBean type that doLogin returns,
	 * so callers can read the merged account's reply with the same fields as a login reply.
	 */
	@POST("/tograkapi/login/mergeAccountConfirm")
	Flowable<NetResult<LoginBean>> doMerge(@Body MergeQuery param);

	/**
	 * A GET under /tograkapi that carries the user id only as a query parameter; as a primitive
	 * int it is always sent, even when it is 0.
	 */
	@GET("/tograkapi/login/checkTokenUpdate")
	Flowable<NetResult<CheckTokenBean>> checkTokenUpdate(@Query("userId") int userId);

	/**
	 * Declares no parameters, so Retrofit sends this POST with an empty request body.
	 */
	@POST("/qakqakapi/login/loginOut")
	Flowable<NetResult<Object>> exitLogin();


	// 激励广告
	@POST("/qakqakapi/task/loginUnlock")
	Flowable<NetResult<Object>> loginUnloak(@Body LoginUnlockParam adUnlockParam);

	/**
	 * Takes no parameters and decodes into the same AdInfoBean type as getAdInfo, but reads from a
	 * separate config path instead of selecting by ad type.
	 */
	@GET("/qakqakapi/conf/getFaConfigUrgeAdInfo")
	Flowable<NetResult<AdInfoBean>> getUnlockAd();

	@GET("/qakqakapi/conf/getFaConfigAdInfo")
	Flowable<NetResult<AdInfoBean>> getAdInfo(@Query("adType") String adType);

	// 支付下单
	@POST("/qakqakapi/mealOrder/createOrder")
	Flowable<NetResult<OrderBean>> createOrder(@Body CreateOrderParam query);

	// 获取订单结果
	@GET("/qakqakapi/wechatPay/findH5PayInfo")
	Flowable<NetResult<PayResultBean>> getPayResult(@Query("transactionId") String transactionId);

	// 获取订单结果
	@GET("/qakqakapi/mealOrder/findPayInfo")
	Flowable<NetResult<PayInfoBean>> findPayInfo(@Query("orderId") String orderId);

	/**
	 * Takes no parameters and returns the whole configuration set in one ConfigBean, so a caller
	 * gets every entry from a single request.
	 */
	@GET("/qakqakapi/conf/getAllConfigList")
	Flowable<NetResult<ConfigBean>> getAllConfig();

	/**
	 * Takes no parameters; the ad allowance comes back as an AdStatusBean from the billingRule
	 * path.
	 */
	@GET("/qakqakapi/billingRule/getUserAllowAdStatus")
	Flowable<NetResult<AdStatusBean>> getAdStatus();

	// 版本更新信息
	@GET("/qakqakapi/version/checkUpgrade")
	Flowable<NetResult<UpdateInfoBean>> getUpdateInfo();

	// ct分享
	@POST("/qakqakapi/billingRule/shareUnlock")
	Flowable<NetResult<Object>> shareUnlock(@Body AdUnlockParam param);

	// ct分享状态
	@GET("/qakqakapi/billingRule/getShareUnlockStatus")
	Flowable<NetResult<ShareUnlockStatusBean>> getShareUnlockStatus();

	// ct任务列表
	@GET("/qakqakapi/userTask/getTaskList")
	Flowable<NetResult<TaskInfoBean>> getTaskList();

	// 完成ct任务
	@POST("/qakqakapi/userTask/completeTask")
	Flowable<NetResult<FinishTaskBean>> finishTask(@Body CompleteTaskParam param);

	// 带阶梯的广告解锁
	@POST("/qakqakapi/groupUserRule/adUnlock")
	Flowable<NetResult<Object>> adUnlockNew(@Body AdUnlockByStageParam adUnlockParam);

	// 上报广投使用情况
	@GET("/qakqakapi/adMatch/reportUserInfo")
	Flowable<NetResult<ReportUserInfoBean>> reportUserInfo(@Query("reportingType") int reportingType);

	/**
	 * Takes no parameters and decodes the reply into CheckIpBean from the resources path.
	 */
	@GET("/qakqakapi/resources/getCheckIpInfo")
	Flowable<NetResult<CheckIpBean>> getCheckIpInfo();
}
