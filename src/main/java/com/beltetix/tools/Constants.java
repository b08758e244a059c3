/*
 * Shared constants. They cover request codes for permissions and activity results, numeric and
 * string type codes for ringtone lists and server calls, server result codes, login types, storage
 * directories, preference file names and order outcome codes. The groups reuse small values:
 * RING_TYPE_CRBT, RING_LIST_CRBT and CALL_FROM are all 1, so a value only has meaning within its
 * own group. The paths are computed once, when the class first loads, from the SD card path
 * returned by FileUtil.
 */
package com.beltetix.tools;

public class Constants {

    public final static int REQUEST_PERMISSION = 100;
    public final static int CAMERA_AND_RECODE_AUDIO = 101;
    public final static int REQUEST_CAMERA_PERMISSION = 102;
    public static final int REQUEST_READ_CONTACTS_PERMISSION = 103;

    public final static int SAVE_PUBLISH = 4;                    //--- 保存并直接发布


    final public static int RING_TYPE_NORMAL = 0;    //普通铃音
    final public static int RING_TYPE_CRBT = 1;    //彩铃
    final public static int RING_TYPE_DIY = 2;        //自定义铃音
    final public static int RING_TYPE_OTHERS = 3;        //第三方铃声

    public static final String APP_PRIVACY_URL = "https://web.example/app-privacy/privacy.html";
    /**
     * Compared ignoring case against the code field of server responses, as in the update check.
     */
    public final static String HTTP_SUCCESS = "000000";        //返回成功
    public final static String HTTP_SUCCESS_REPEAT = "803022";        //设置铃音,重复操作，是已经存在或者已经操作过了


    /**
     * Login types are the strings "0" to "4", so compare them with equals, not ==.
     */
    final public static String LOGIN_TYPE_COMMON = "0";    //通用登录
    final public static String LOGIN_TYPE_MOBILE = "1";    //手机号登录
    final public static String LOGIN_TYPE_WECHAT = "2";    //微信登录
    final public static String LOGIN_TYPE_QQ = "3";        //QQ 登录
    final public static String LOGIN_TYPE_WEIBO = "4";    //微博登录

    //相对路径
    final public static String rootPath = FileUtil.getSdcardPath();
    /**
     * Every directory below is built on this one, so changing it moves all of them.
     */
    final public static String appPath = rootPath + "/diandianring";

    //视频彩铃
    final public static String video_ring_path_ = "video_ring_path";
    final public static String video_ring_default_path = "video_ring_default_path";

    //缓存路径
    final public static String videoCachePath = appPath + "/" + "cache";//视频缓存目录
    final public static String videoDiyPath = appPath + "/" + "videoDiy";//视频视频存储根目录

    /**
     * These four end with a slash so a file name can be appended directly, unlike the cache paths,
     * which have none.
     */
    final public static String DIY_DATA_DIRECTORY = videoDiyPath + "/diy/";//diy视频下载存储地址
    final public static String RECORD_DATA_DIRECTORY = videoDiyPath + "/record/";//录制视频存储地址
    final public static String DIY_VIDEO_CACHE = videoDiyPath + "/cache/";//缓存视频存储地址
    final public static String DIY_PICTURE_DATA = videoDiyPath + "/pictures/";//添加图片存储路径

    final public static String ringCachePath = appPath + "/" + "cache";//铃音缓存目录

    //视频铃音级别
    public static final int RING_LEVEL_CRBT_HOT = 20;        //热门视频铃音
    public static final int RING_LEVEL_CRBT_MOVIES = 21;    //电影视频铃音
    final public static int RING_LEVEL_CRBT_NET = 22;        //网络视频铃音

    /**
     * 用户信息保存
     */
    final public static String PREFERENCE_USER = "com.sairui.ring.user";
    /**
     * 软件配置信息保存
     */
    final public static String PREFERENCE_SETTING = "com.sairui.ring.setting";

    /**
     * 标签页
     */
    public static final int RING_LIST_TAB_PHONE = 0;
    public static final int RING_LIST_TAB_SMS = 1;
    public static final int RING_LIST_TAB_ALARM = 2;

    /**
     * 铃声打开方式
     */
    public static final int RING_LIST_RING = 0;
    public static final int RING_LIST_CRBT = 1;
    public static final int RING_LIST_DIY = 2;

    /**
     * 接口铃声类型
     */
    public static final String RING_LIST_TYPE_RANDOM = "0";
    public static final String RING_LIST_TYPE_CRBT = "1";
    public static final String RING_LIST_TYPE_DIY = "2";
    public static final String RING_LIST_TYPE_UP_TO_DATE = "3";
    public static final String RING_LIST_TYPE_HOTTEST = "4";
    public static final String RING_LIST_TYPE_CHOICE = "5";

    /**
     * 铃声级别
     */
    public static final int RING_LEVEL_DEFAULT = 0;                //默认
    public static final int RING_LEVEL_RING_HOT = 1;            //热门铃声
    public static final int RING_LEVEL_RING_LIKE = 3;            //我喜欢
    public static final int RING_LEVEL_STRAWBERRY = 4;            //主题铃声大全
    public static final int USER_LEVER_NOT_VIP = 0;//非VIP用户
    public static final int USER_LEVER_VIP = 1;//VIP用户

    /**
     * CRBT详情铃声，数据来源
     */
    public static final int FROM_CALL_SHARE = 1;//分享页面过来的
    public static final int FROM_CALL_PUBLISH = 3;//编辑页面过来的

    /**
     * These codes, 300, 301 and 303, do not collide with the permission request codes 100 to 103.
     */
    public static final int INTENT_PICK_CONTACTS = 300;//联系人
    public static final int INTENT_FLOAT_WINDOW = 301;//允许浮窗
    public static final int INTENT_INSTALL_UNKNOWN_APP = 303;//app更新

    /**
     * 订单返回
     */
    public static final int ORDER_OPEN_CRBT_SUCCESS = 1;
    public static final int ORDER_OPEN_CRBT_FAIL = 2;
    public static final int ORDER_OPEN_VIP_SUCCESS = 3;
    public static final int ORDER_OPEN_VIP_SUCCESS_O = 33;
    public static final int ORDER_OPEN_VIP_SUCCESS_C = 333;
    public static final int ORDER_OPEN_VIP_FAIL = 4;
    public static final int ORDER_UNSUB_VIP_SUCCESS = 5;
    public static final int ORDER_UNSUB_VIP_FAIL = 6;
    public static final int ORDER_UNSUB_VIP_FAIL_NOT_MONTH = 60;
    public static final int ORDER_SETTING_CRBT = 7;
    public static final int ORDER_USER_VIP = 8;
    public static final int ORDER_USER_NOT_VIP = 9;
    public static final int ORDER_SETTING_CRBT_SUCCESS = 10;
    public static final int ORDER_SETTING_CRBT_FAIL = 11;
    public static final int ORDER_NOT_BUSINESS = -99;

    /**
     * Held as a string, so it must be parsed before any arithmetic.
     */
    public static final String PAGE_SIZE = "20";//分页
    public static final String ringUpdateName = "appupdate.apk";//app更新文件名
    /**
     * Ends with a slash; appending ringUpdateName gives the full path of the downloaded update
     * file.
     */
    public static final String ringUpdatePath = appPath + "/update/";//app更新目录

    public static final int CALL_FROM = 1;//来电
    public static final int CALL_TO = 2;//去电
    public static final String CALL_TYPE = "callType";//通话类型
    public static final int COUNT_DOWN_TOTAL_TIME = 120;        //倒计时时间
    public static final int TO_CALL_SHARE = 2;//分享页面
}
