/*
 * Holds process-wide state as public static fields that any class reads and assigns directly. This
 * covers login and user details, ad and playback flags, server beans, cache paths,
 * SharedPreferences key names and page URLs built from baseUrl. Nothing here synchronises or
 * persists these fields, so each value starts again from its initialiser in every new process.
 */
package app.util;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.ConfigBean;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.UpdateInfoBean;

import java.io.File;

public class AppConfig {
    /**
     * This first group has no initialisers, so the booleans start false. userToken, updateInfo,
     * config, the three ad beans and lastErrorMessage start null, unlike the "" defaults further
     * down, so check them for null before use.
     */
    public static boolean adsEnabled;
    public static String userToken;
    public static UpdateInfoBean updateInfo;
    public static boolean isAdRequesting;
    public static boolean hasNewMessage;
    public static ConfigBean config;
    public static boolean isDownloading;
    public static AdInfoBean videoAd;
    public static AdInfoBean feedAd;
    public static AdInfoBean splashAd;
    public static boolean isLoggedIn;
    public static boolean isSplashShown;
    public static boolean isAdLoaded;
    public static boolean isVideoPlaying;
    public static String lastErrorMessage;
    public static boolean isUyghurContent;
    public static boolean isMainTabShown;
    public static boolean isAgreed;
    public static boolean showGuide;
    public static boolean isUnlockAdRewarded;
    public static boolean isNightMode;

    // ==================== 目录 ====================
    public static String bookCacheDir = FileUtils.getCacheDirPath() + File.separator + "book_cache" + File.separator;
    /**
     * Like bookCacheDir, this is computed once, when AppConfig first loads, from whatever
     * FileUtils.getCacheDirPath() returns at that moment. The trailing separator lets a file name
     * be appended directly.
     */
    public static String bookRecordDir = FileUtils.getCacheDirPath() + File.separator + "book_record" + File.separator;

    public static String deviceChannel = "";
    public static String userId = "";
    public static String nickName = "";
    public static String avatarUrl = "";
    public static String phoneNumber = "";
    /**
     * Starts as "", so unless it is assigned before AdSdkInitializer.init runs, that SDK receives
     * an empty channel rather than "test".
     */
    public static String appChannel = "";
    public static String oaid = "";
    /**
     * This is a boxed Boolean, like isSubscribed, isVip, isNewUser and isRealNameVerified below.
     * Assigning null is allowed, and unboxing that null in an if or a boolean assignment then
     * throws NullPointerException.
     */
    public static Boolean isLoggedInFlag = false;
    public static String sessionId = "";
    public static String searchKeyword = "";
    public static String lastVideoId = "";
    public static boolean showCoverFlag = true;
    public static boolean isLoggedInSession = false;
    public static boolean isAutoPlay = true;
    public static String lastBookId = "";
    public static String cachedToken = "";
    public static String cachedNotice = "";

    // ==================== SharedPreferences Keys ====================
    public static String spAgreeKey = "agreeArgument";
    /**
     * Stored values sit under these exact, case-sensitive strings, which mix "sp" and "Sp"
     * prefixes. Renaming a key leaves values already saved under the old string unread.
     */
    public static String spFirstReportKey = "spIsfirstReport";
    public static String spOaidKey = "spOaid";
    public static String spOaidFileKey = "spOaidFile";
    public static String spShowReadGuideKey = "spShowReadGuide";
    public static String spUmDeviceTokenKey = "spUmDeviceToken";
    public static String spLaunchCountKey = "SpLaunchCount";
    public static String spHomeVideoGuide1Key = "SpHomeVideoGuide1";
    public static String spHomeVideoGuide2Key = "SpHomeVideoGuide2";
    public static String spHomeVideoPagenoKey = "spHomeVideoPageno";
    public static String spUnlockAdRewardKey = "spUnlockAdIsReward";
    public static String spFirstInstallKey = "spIsfirstInstall";
    public static String spInteractionGuideKey = "spInteractionVideoOptionGuide";
    public static String spLastLoginTypeKey = "spLastLoginType";

    // ==================== API / URL ====================
    public static String appSecretKey = "YOUR_APP_SECRET";
    /**
     * Static fields initialise top to bottom, so every URL built from baseUrl or apiPathPrefix
     * must stay below them. Each URL is concatenated once at class load, so reassigning baseUrl
     * later leaves the derived URLs unchanged.
     */
    public static String baseUrl = "http://www.drama-host.example/drama";
    /**
     * Same as baseUrl, so the URLs below are absolute and start with it.
     */
    public static String apiPathPrefix = baseUrl;
    public static String privacyUrl = "http://www.drama-host.example/drama/appprivacy.html";
    public static String agreementUrl = "http://www.drama-host.example/drama/appagreement.html";
    public static String thirdShareListUrl = apiPathPrefix + "/thirdShareList";
    public static String personalInfoUrl = apiPathPrefix + "/personalInfoList";
    public static String accountCancelUrl = apiPathPrefix + "/accountCancel";
    public static String appQuestionsUrl = apiPathPrefix + "/appQuestions";
    public static String vipRechargeUrl = apiPathPrefix + "/vipRecharge";
    /**
     * The appVersion query value is a fixed literal and is not read from the installed package.
     */
    public static String homeUrl = baseUrl + "/?from=android&appVersion=1.0.0_android";
    public static String lookRecordUrl = baseUrl + "/pages/lookRecord/lookRecord?from=android";
    public static String buyRecordUrl = baseUrl + "/pages/buyRecord/buyRecord?from=android";
    public static String customerServiceUrl = baseUrl + "/pages/mine2/callCustomer?from=android";

    public static String cachedSplashUrl = "";
    public static String tempPath = "";
    public static String tempName = "";
    public static boolean isDownloadComplete = false;
    public static String apkFileName = "qakqak.apk";
    public static boolean isAutoUpdate = true;
    public static String lastSearchText = "";
    public static String imei = "";
    public static String androidId = "";
    public static int adIndex = 0;
    public static boolean isSoundOn = true;
    public static boolean isPageLoaded = true;
    public static boolean isRecharging = false;
    public static boolean isFirstRun = false;
    public static boolean isCancelling = false;
    public static boolean isLoadingAd = false;
    public static boolean isReadingMode = false;
    /**
     * Null until an ad type is chosen; readers must handle null. Holds a TTAdManagerHolder.AdvType.
     */
    public static Enum<?> adType = null;
    /** The loaded full-screen ad (a TTFullScreenVideoAd), or null. */
    public static Object fullScreenAd = null;
    /**
     * Milliseconds that the network (NTP) time is ahead of this device's clock; 0 until NtpClient has synced.
     */
    public static long networkTimeOffset = 0L;
    public static String inviteCode = "";
    public static Boolean isSubscribed = false;
    public static Boolean isVip = false;
    public static Boolean isNewUser = false;
    public static String deviceId = "";
    public static Boolean isRealNameVerified = false;
    /**
     * Stays null until assigned, so readers must check it before use.
     */
    public static LoginBean loginInfo = null;
    public static boolean isTokenRefreshing = false;
    /** The order of the pay page now being paid, "" when none. */
    public static String payOrderId = "";
    public static boolean isBindPhone = false;
    public static boolean payClicked = false;
    /** Vendor push channel credentials (none in the repo). */
    public static String xiaomi_id = "";
    public static String xiaomi_key = "";
    public static String oppo_key = "";
    public static String oppo_secret = "";

}
