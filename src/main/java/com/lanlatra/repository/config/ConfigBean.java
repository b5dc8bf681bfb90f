/*
 * Holds the remote app configuration parsed by Gson and answers ad, share and feature questions
 * from it. getInstance returns the config kept in GlobalStore after ConfigLoader has run, or a
 * default config. Each ad-enabled query goes through shouldShowAd, which applies global gates and
 * then caches a per-slot decision in adSwitches. The matching channel query turns the same slot's
 * AdInfo into weighted AdChannel entries. Both pick their slot with a lambda that reads one AdInfo
 * field of AndroidAdConfig, and a static block feeds the replaceText rules to the comment Gson
 * adapter.
 */
package com.lanlatra.repository.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.PlaceholderFlags;
import com.lanlatra.basic.app.App;
import com.lanlatra.basic.config.ApiUrlConfig;
import com.lanlatra.basic.global.GlobalStore;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.basic.util.TimeUtils;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ConfigBean {
  static {
    // Registered once, when this class is initialized, so the comment adapter can pull rules
    // lazily.
    CommentContentGsonTypeAdapter.setReplaceTextGetter(new Function0<CommentContentGsonTypeAdapter.ReplaceRule[]>() {
      @Override
      public CommentContentGsonTypeAdapter.ReplaceRule[] invoke() {
        // The config is looked up again on every call, so the adapter always sees the current
        // instance's rules.
        ReplaceText[] replaceText = ConfigBean.getInstance().getReplaceText();
        if(replaceText == null) {
          return null;
        }

        List<ReplaceText> replaceList = new ArrayList<>();
        for (ReplaceText rule : replaceText) {
          // Keeps only rules with at least one non-empty target and a non-null replacement;
          // getTargets may itself shrink the array to null.
          if(rule.getTargets() != null && rule.getTargets().length > 0 && rule.getReplacement() != null) {
            replaceList.add(rule);
          }
        }
        // With no usable rules this returns an empty array, whereas missing replaceText returns
        // null.
        return replaceList.toArray(new CommentContentGsonTypeAdapter.ReplaceRule[0]);
      }
    });
  }

  /**
   * Static and shared by every instance: the first ad config that enables any slot is pinned here,
   * and nothing in this class resets it.
   */
  private static transient AllAdConfig sCurrentAdConfig;
  /**
   * The JSON key differs from the field name; the flag also chooses the backup share URLs and, for
   * the default config, the backup API domain.
   */
  @SerializedName("androidTrailer")
  private boolean isNotice;
  /**
   * Per-instance cache keyed by the slot number passed to shouldShowAd: 1 means show, 0 means
   * hide, and a missing key means not computed yet.
   */
  private transient final SparseIntArray adSwitches = new SparseIntArray();
  private AllAdConfig configAdvertise;
  private String commentSysNotice;
  private String homeSysNotice;
  private String signalingUrl;
  private String shareText;

  //分享展示的url
  private String shareUrl;

  //分享下载的url
  private String[] shareDownloadUrls;
  //备用地址分享下载的url
  private String[] shareDownloadUrls1;
  /**
   * Defaults to true; Gson leaves this value in place when the key is absent.
   */
  private boolean downloadEnable = true;

  private boolean screencastSwitch = true;

  /**
   * 第三方id
   */
  private String wechapAppid;

  /**
   * A stored -1 means the free period has no end; otherwise it lasts while the stored seconds are
   * later than now.
   */
  public static boolean isFreeAdActive() {
    long timestamp = MMKV.defaultMMKV().decodeLong("free_ad_second_timestamp");
    if (timestamp == -1) {
      return true;
    }
    // Positive while the stored time is ahead, e.g. stored 1000 and now 900 gives 100, so the
    // period is active.
    long currentTimestamp = timestamp - TimeUtils.currentTimeSeconds();
    return currentTimestamp > 0;
  }

  /**
   * The checks run in a fixed order: device brand, free-ad period when showRecharge is set, the
   * master switch, and the install age. Only then is the cached slot value read, or the slot's
   * AdInfo evaluated and cached.
   */
  private boolean shouldShowAd(int switchKey, Function1<AndroidAdConfig, AdInfo> callback, boolean showRecharge) {
    boolean adEnable = false;

    // Devices whose brand reads TEST in any case never show ads.
    if ("TEST".equalsIgnoreCase(Build.BRAND)) {
      return false;
    }

    // Only slots that pass true for showRecharge are silenced by an active free-ad period.
    if (showRecharge && isFreeAdActive()) {
      return false;
    }

    // Never null here, because getAllAdConfig falls back to a new empty AllAdConfig.
    AllAdConfig allAdConfig = getAllAdConfig();
    if (allAdConfig != null) {
      try {
        if (!AllAdConfig.isAdSwitchOn(allAdConfig)) {
          return false;
        }

        PackageInfo info = App.getInstance()
            .getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
        // Milliseconds since the app was first installed on this device.
        long timeDifference = System.currentTimeMillis() - info.firstInstallTime;

        // A zero installAfterAdNew skips the install-age check. Otherwise installAfterAdOrigin is
        // in minutes: 30 gives 1,800,000 ms, so an install 10 minutes old (600,000 ms) gets no
        // ads.
        if (allAdConfig.installAfterAdNew == 0) {
          //不跟原版
        } else if (timeDifference < (allAdConfig.installAfterAdOrigin * (long) 1000 * (long) 60)) {
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
        // If the package lookup fails, the install-age check is skipped and evaluation continues.
        e.printStackTrace();
      }

      // A cached answer is reused even if the config changed later in this instance; the gates
      // above still run on every call.
      int storeSwitch = adSwitches.get(switchKey, -1);
      if (storeSwitch != -1) {
        return storeSwitch == 1 || adEnable;
      }

      // With no android block, adEnable stays false and false is cached for the slot.
      if (allAdConfig.android != null) {
        AndroidAdConfig ad = allAdConfig.android;
        AdInfo adInfo = callback.invoke(ad);
        if (adInfo != null) {
          adEnable = adInfo.isAdAvailable(allAdConfig);
        }
      }
      // Pins this config globally so later getAllAdConfig calls on any instance return it.
      if (adEnable && sCurrentAdConfig == null) {
        sCurrentAdConfig = allAdConfig;
      }
      adSwitches.put(switchKey, adEnable ? 1 : 0);
    }
    return adEnable;
  }

  /**
   * Returns null with no android config and an empty list when the slot has no AdInfo. Otherwise
   * it returns one channel per network whose slot status is on and whose slot ad id and app id are
   * non-empty, in a fixed order.
   */
  private List<AdChannel> getAdChannels(Function1<AndroidAdConfig, AdInfo> retained) {
    AndroidAdConfig androidAdConfig = getAndroidAdConfig();
    if (androidAdConfig == null) {
      return null;
    }
    List<AdChannel> adChannels = new ArrayList<>();
    final AdInfo info = retained.invoke(androidAdConfig);
    if (info == null) {
      return adChannels;
    }

    if (info.ylhStatus && !TextUtils.isEmpty(info.ylhAdvId) && !TextUtils.isEmpty(androidAdConfig.ylhAdAppId)) {
      // Weights come from the network-level fields of AndroidAdConfig, not from the slot.
      adChannels.add(new AdChannel("qq", androidAdConfig.ylhAdWeight));
    }

    if (info.csjStatus && !TextUtils.isEmpty(info.csjAdvId) && !TextUtils.isEmpty(androidAdConfig.csjAdAppId)) {
      adChannels.add(new AdChannel("toutiao", androidAdConfig.csjAdWeight));
    }

    if (info.ksStatus && !TextUtils.isEmpty(info.ksAdvId) && !TextUtils.isEmpty(androidAdConfig.ksAdAppId)) {
      adChannels.add(new AdChannel("kuaishou", androidAdConfig.ksAdWeight));
    }

    return adChannels;
  }

  private static void ensureLoaded() {
    ConfigLoader.ensureLoaded();
  }

  /**
   * @return 配置实体
   */
  public static synchronized ConfigBean getInstance() {
    // Synchronized so concurrent first calls do not race the loader.
    ensureLoaded();
    ConfigBean configBean = GlobalStore.getInstance().get(ConfigBean.class);
    if (configBean == null) {
      // Only this fallback path updates the backup-domain flag in ApiUrlConfig; a stored config
      // leaves it as it is.
      configBean = ConfigLoader.loadDefaultConfig();
      ApiUrlConfig.setUseBackupDomain(configBean.isNotice());
    }
    return configBean;
  }

  private AndroidAdConfig getAndroidAdConfig() {
    AllAdConfig adConfig = getAllAdConfig();
    if (adConfig == null) {
      return null;
    }
    return adConfig.android;
  }

  /**
   * Null or empty lists fall back to the active API URL, and one entry is returned directly.
   */
  private String pickRandomUrl(String[] urls) {
    if (urls == null || urls.length == 0) {
      return ApiUrlConfig.getActiveApiUrl();
    }
    if (urls.length == 1) {
      return urls[0];
    }
    // Picks uniformly, so repeated calls can return different URLs.
    int index = new Random().nextInt(urls.length);
    return urls[index];
  }

  public boolean isNotice() {
    return isNotice;
  }

  /**
   * 首页轮播广告是否开启
   *
   * @return bool
   */
  public boolean isCarouselMapAdEnabled() {
    return shouldShowAd(7, androidAdConfig -> androidAdConfig.carouselMapAd, false);
  }

  public String getSignalingUrl() {
    return signalingUrl;
  }

  public List<AdChannel> getStartFullScreenAdChannels() {
    return getAdChannels(config -> config.startFullScreenAd);
  }

  public String getCsjAdId(Function1<AndroidAdConfig, AdInfo> callback) {
    // Returns the slot's ad id only when its status flag is on; the app id is not checked here,
    // unlike getAdChannels.
    AndroidAdConfig androidConfig = getAndroidAdConfig();
    if (androidConfig == null) {
      return null;
    }
    AdInfo info = callback.invoke(androidConfig);
    if (info == null || !info.csjStatus) {
      return null;
    }
    return info.csjAdvId;
  }

  public List<AdChannel> getTaskVideoAdChannels() {
    return getAdChannels(config -> config.taskVideoAd);
  }

  public ThirtyParty getThirdParty() {
    return thirdParty;
  }

  /**
   * 福利广告开关
   *
   * @return bool
   */
  public boolean isUnlockedVideoAdEnabled() {
    return shouldShowAd(10, config -> config.unlockedVideoAd, true);
  }

  public List<AdChannel> getHumanCenteredAdChannels() {
    return getAdChannels(config -> config.humanCenteredAd);
  }

  public String[] getVideoParserUrls() {
    // Never returns null, so callers can iterate without a check.
    return videoParserUrl == null ? new String[0] : videoParserUrl;
  }

  public List<AdChannel> getVideoStopAdChannels() {
    return getAdChannels(config -> config.videoStopAd);
  }

  public boolean isStartActivityWatchVideoAdEnabled() {
    return shouldShowAd(9, config -> config.startActivityWatchVideoAd, false);
  }

  public List<AdChannel> getStartActivityWatchVideoAdChannels() {
    return getAdChannels(config -> config.startActivityWatchVideoAd);
  }

  public boolean isDownloadEnabled() {
    return downloadEnable;
  }

  public AndroidAdConfig getAndroid() {
    // Unlike getAndroidAdConfig, this can return null when the config has no android block.
    return getAllAdConfig().android;
  }

  /**
   * 唤醒广告
   *
   * @return bool
   */
  public boolean isAwakenAdEnabled() {
    return shouldShowAd(5, adConfig -> adConfig.awakenAd, true);
  }

  public List<AdChannel> getAwakenAdChannels() {
    return getAdChannels(config -> config.awakenAd);
  }

  public boolean isFilmAdEnabled() {
    return shouldShowAd(13, androidAdConfig -> androidAdConfig.filmAd, true);
  }

  public String getCommentSysNotice() {
    return commentSysNotice;
  }

  /**
   * 广告配置
   *
   * @return AllAdConfig
   */
  public AllAdConfig getAllAdConfig() {
    // The pinned static config wins over this instance's own configAdvertise.
    if (sCurrentAdConfig != null)
      return sCurrentAdConfig;
    if (configAdvertise != null) {
      return configAdvertise;
    }
    // A fresh empty config has the master switch off, so every slot evaluates to false.
    return new AllAdConfig();
  }

  public List<AdChannel> getDetailPageAdChannels() {
    return getAdChannels(config -> config.detailPageAd);
  }

  public boolean isDetailPageAdEnabled() {
    return shouldShowAd(1, androidAdConfig -> androidAdConfig.detailPageAd, true);
  }

  public List<AdChannel> getFilmAdChannels() {
    return getAdChannels(config -> config.filmAd);
  }

  public List<AdChannel> getCarouselMapAdChannels() {
    return getAdChannels(config -> config.carouselMapAd);
  }

  public String getHomeSysNotice() {
    return homeSysNotice;
  }

  /**
   * 获取广点通广告id
   */
  public String getYlhAdId(Function1<AndroidAdConfig, AdInfo> callback) {
    AndroidAdConfig androidConfig = getAndroidAdConfig();
    if (androidConfig == null) {
      return null;
    }
    AdInfo info = callback.invoke(androidConfig);
    if (info == null || !info.ylhStatus) {
      return null;
    }
    return info.ylhAdvId;
  }

  public String getKsAdId(Function1<AndroidAdConfig, AdInfo> callback) {
    AndroidAdConfig androidConfig = getAndroidAdConfig();
    if (androidConfig == null) {
      return null;
    }
    AdInfo info = callback.invoke(androidConfig);
    if (info == null || !info.ksStatus) {
      return null;
    }
    return info.ksAdvId;
  }

  public int getBackgroundTailTime() {
    AllAdConfig allAdConfig = getAllAdConfig();

    if (allAdConfig == null) {
      return 0;
    }

    return allAdConfig.backgroundTailTime;
  }

  public int getP2pNewSwitchAndroid() {
    return p2pNewSwitchAndroid;
  }

  public boolean isDefaultEnabled() {
    // A non-null flag overrides the default of true.
    Boolean enabledOverride = PlaceholderFlags.flagOne;
    if (enabledOverride != null) {
      return enabledOverride;
    }
    return true;
  }

  public List<AdChannel> getUnlockedVideoAdChannels() {
    return getAdChannels(config -> config.unlockedVideoAd);
  }

  public List<AdChannel> getPlayVideoAdChannels() {
    return getAdChannels(config -> config.playVideoAd);
  }

  public RecAd getRecAd() {
    return recAd;
  }


  /**
   * 是否开启了投屏
   */
  public boolean isScreencastEnabled() {
    return screencastSwitch;
  }

  /**
   * 播放视频广告开关
   *
   * @return bool
   */
  public boolean isPlayVideoAdEnabled() {
    return shouldShowAd(2, androidAdConfig -> androidAdConfig.playVideoAd, true);
  }

  public ReplaceText[] getReplaceText() {
    return replaceText;
  }

  public List<ScoreList> getScoreList() {
    if (scoreList == null) {
      return Collections.emptyList();
    }
    return scoreList;
  }

  /**
   * 分享广告开关
   *
   * @return bool
   */
  public boolean isSharedAdEnabled() {
    // The shared slot is wrapped in ShareAdInfo, which judges availability by status flags alone.
    return shouldShowAd(3, config -> config.getWrappedSharedAd(), true);
  }

  public String getShareDescription() {
    String shareText = this.shareText;
    // Expects "title|description"; text without a pipe yields an empty string for both title and
    // description.
    if (shareText == null || shareText.isEmpty() || !shareText.contains("|")) {
      return "";
    }

    // The pipe is escaped because split takes a regex. "A|B" gives B, while "A|" splits to just
    // ["A"], so the description is empty.
    String[] texts = shareText.split("\\|");
    return texts.length > 1 ? texts[1] : "";
  }

  public String getShareDownloadUrl() {
    // The same flag that selects the backup domain selects the second URL list.
    if (this.isNotice()) {
      return pickRandomUrl(shareDownloadUrls1);
    }
    return pickRandomUrl(shareDownloadUrls);
  }

  public String getShareTitle() {
    String shareText = this.shareText;
    if (shareText == null || shareText.isEmpty() || !shareText.contains("|")) {
      return "";
    }
    String[] texts = shareText.split("\\|");
    // "|B" gives an empty title, because the first element is the text before the pipe.
    return texts[0];
  }

  public String getShareUrl() {
    return shareUrl;
  }

  /**
   * 全屏广告开关
   *
   * @return bool
   */
  public boolean isStartFullScreenAdEnabled() {
    return shouldShowAd(4, androidAdConfig -> androidAdConfig.startFullScreenAd, false);
  }

  public boolean isTaskVideoAdEnabled() {
    return shouldShowAd(12, androidAdConfig -> androidAdConfig.taskVideoAd, false);
  }

  /**
   * 人为广告
   *
   * @return true || false
   */
  public boolean isHumanCenteredAdEnabled() {
    return shouldShowAd(6, androidAdConfig -> androidAdConfig.humanCenteredAd, true);
  }

  /**
   * 停止播放广告
   *
   * @return true || false
   */
  public boolean isVideoStopAdEnabled() {
    return shouldShowAd(8, advertiseInfo -> advertiseInfo.videoStopAd, true);
  }

  /**
   * 广告信息
   */
  public static class AdInfo {
    public boolean tdStatus;

    public String tdAdvId;

    /**
     * 穿山甲广告是否开启
     */
    public boolean csjStatus;

    /**
     * 穿山甲广告id
     */
    public String csjAdvId;

    /**
     * 优量汇广告是否开启
     */
    public boolean ylhStatus;

    /**
     * ylh广点通广告id
     */
    public String ylhAdvId;

    /**
     * 快手广告是否开启
     */
    public boolean ksStatus;

    /**
     * ks id
     */
    public String ksAdvId;

    /**
     * True if any one of the three networks has its status on, a non-empty ad id and a non-empty
     * app id in config.android, which must be non-null.
     */
    public boolean isAdAvailable(AllAdConfig config) {
      return (csjStatus &&
          !TextUtils.isEmpty(csjAdvId) &&
          !TextUtils.isEmpty(config.android.csjAdAppId)) ||
          (ylhStatus &&
          !TextUtils.isEmpty(ylhAdvId) &&
          !TextUtils.isEmpty(config.android.ylhAdAppId)) ||
          (ksStatus &&
          !TextUtils.isEmpty(ksAdvId) &&
          !TextUtils.isEmpty(config.android.ksAdAppId));
    }
  }

  public static class PopularizeInfo {

    /**
     * 推广标题
     */
    public String title;

    /**
     * 推广内容
     */
    public String content;

  }

  /**
   * A comment-text replacement rule: each string in from is to be replaced by to.
   */
  public static class ReplaceText implements CommentContentGsonTypeAdapter.ReplaceRule {
    private String to;
    private String[] from;
    /**
     * Transient so Gson does not serialize it; it marks that from has been cleaned once.
     */
    private transient boolean handle = false;

    @Override
    public String getReplacement() {
      return to;
    }

    @Override
    public String[] getTargets() {
      // Cleans the array on first call only. ["a", "", "b"] becomes ["a", "b"], an array of only
      // empty or null entries becomes null, and an array without empties is kept as is.
      if (from != null && !handle) {
        boolean hasEmptyOrNull = false;
        List<String> validStrings = null;
        for (String item : from) {
          if (TextUtils.isEmpty(item)) {
            hasEmptyOrNull = true;
          } else {
            if (validStrings == null) {
              validStrings = new ArrayList<>();
            }
            validStrings.add(item);
          }
        }
        if(hasEmptyOrNull) {
          if(validStrings != null && !validStrings.isEmpty()) {
            from = validStrings.toArray(from = new String[validStrings.size()]);
          } else {
            from = null;
          }
        }
        handle = true;
      }
      return from;
    }
  }

  /**
   * Android 广告配置
   */
  public static class AndroidAdConfig {
    /**
     * 穿山甲广告id
     */
    public String csjAdAppId;

    /**
     * 穿山甲广告权重
     */
    public int csjAdWeight;

    /**
     * 广点通广告id
     */
    public String ylhAdAppId;

    /**
     * 广点通广告权重
     */
    public int ylhAdWeight;

    /**
     * 快手广告id
     */
    public String ksAdAppId;

    /**
     * 快手广告权重
     */
    public int ksAdWeight;

    /**
     * 开屏广告
     */
    public AdInfo startFullScreenAd;

    /**
     * 唤醒广告
     */
    public AdInfo awakenAd;

    /**
     * 停止播放视频广告
     */
    public AdInfo videoStopAd;
    /**
     * 人机验证
     */
    public AdInfo humanCenteredAd;

    /**
     * 分享解锁广告
     */
    public AdInfo sharedAd;

    /**
     * 解锁定制(福利视频) 视频广告
     */
    public AdInfo unlockedVideoAd;

    /**
     * 首页轮播大图广告
     */
    public AdInfo carouselMapAd;

    /**
     * 首页插屏广告
     */
    public AdInfo homePageInterstitialAd;

    /**
     * 小视频插屏广告
     */
    public AdInfo smallVideoAd;

    /**
     * 详情页广告
     */
    public AdInfo detailPageAd;

    public AdInfo filmAd;

    /**
     * 开始活动看视频
     */
    public AdInfo startActivityWatchVideoAd;

    public AdInfo playVideoAd;

    /**
     * 任务看视频
     */
    public AdInfo taskVideoAd;

    public String tdAdAppId;

    public String tdAdAppKey;

    /**
     * Replaces the field with a wrapper on first use; the instanceof check prevents wrapping
     * twice, and a null field is wrapped too.
     */
    private AdInfo getWrappedSharedAd() {
      if (!(sharedAd instanceof ShareAdInfo)) {
        sharedAd = new ShareAdInfo(sharedAd);
      }
      return sharedAd;
    }
  }

  /**
   * Wraps a slot's AdInfo so availability depends only on the wrapped status flags.
   */
  public static class ShareAdInfo extends AdInfo {

    private AdInfo adInfo;

    public ShareAdInfo(AdInfo adInfo) {
      this.adInfo = adInfo;
    }

    @Override
    public boolean isAdAvailable(AllAdConfig config) {
      // A missing wrapped slot means no shared ad; otherwise the csj or ylh status alone is
      // enough, and ids and the ks status are ignored.
      if (adInfo == null) {
        return false;
      }
      if (adInfo.csjStatus) {
        return true;
      }
      if (adInfo.ylhStatus) {
        return true;
      }
      return false;
    }

  }

  private ArrayList<PopularizeInfo> promotionDesc;

  public static class ScoreList {
    private int id;
    private String name;
    private int score;

    public int getId() {
      return id;
    }

    public int getScore() {
      return score;
    }
  }

  /**
   * 广告配置
   */
  public static class AllAdConfig {

    /**
     * android 配置
     */
    private AndroidAdConfig android;
    /**
     * 广告总开关
     */
    private boolean adSwitch;
    /**
     * 自己获取安装时间
     */
    public int installAfterAdNew;
    /**
     * 安装后多少分钟内不展示广告
     */
    public int installAfterAdOrigin;
    /**
     * 解锁视频时长 以分为单位
     */
    private int unlockedVideoTime;
    /**
     * 后台停留时间
     */
    public int backgroundTailTime;

    /**
     * 首页插屏间隔 以分为单位
     */
    public int homePageInterstitialTime;

    /**
     * 获取首页信息流广告间隔
     */
    private int infoAdvertisingDuration;

    /**
     * Static accessor so shouldShowAd can read the private switch.
     */
    static boolean isAdSwitchOn(AllAdConfig config) {
      return config.adSwitch;
    }

    public int getInfoAdvertisingDuration() {
      return infoAdvertisingDuration;
    }

    /**
     * Converts minutes to seconds, e.g. 3 gives 180.
     */
    public int getHomePageInterstitialSeconds() {
      return homePageInterstitialTime * 60;
    }

    public int getUnlockedVideoSeconds() {
      return unlockedVideoTime * 60;
    }
  }

  /**
   * 第三方配置
   */
  public static class ThirtyParty {
    /**
     * 微信 appId
     */
    private String androidWeChatShareAppId;
    /**
     * qq appid
     */
    private String androidQQShareAppId;

    public String getQqShareAppId() {
      return androidQQShareAppId;
    }

    public String getWeChatShareAppId() {
      return androidWeChatShareAppId;
    }
  }

  /**
   * Parsed by a dedicated Gson adapter; getVideoParserUrls replaces null with an empty array.
   */
  @JsonAdapter(VideoParserUrlGsonTypeAdapter.class)
  private String[] videoParserUrl;

  private String universalLink;

  private ReplaceText[] replaceText;

  private RecAd recAd;

  private ThirtyParty thirdParty;

  private List<ScoreList> scoreList;

  public static class RecAd {
    private String userName;
    private String picThumb;
    private String describe;
    private String jumpUrl;
    private int status;
    private String title;
    private String appName;
    private String icon;
    /**
     * Parsed by TimeTypeAdapter into a Long; may stay null when the key is absent.
     */
    @JsonAdapter(TimeTypeAdapter.class)
    private Long createAt;

    public String getAppName() {
      return appName;
    }

    public Long getCreateAt() {
      return createAt;
    }

    public String getDescribe() {
      return describe;
    }

    public String getIcon() {
      return icon;
    }

    public String getJumpUrl() {
      return jumpUrl;
    }

    public String getPicThumb() {
      return picThumb;
    }

    public int getStatus() {
      return status;
    }

    public String getTitle() {
      return title;
    }

    public String getUserName() {
      return userName;
    }
  }

  /**
   * 是否开启了点播P2P加速
   */
  private boolean p2pSwitch;

  /**
   * android p2p加速开关状态
   */
  private int p2pNewSwitchAndroid;
}
