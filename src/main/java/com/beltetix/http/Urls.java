/*
 * Holds every endpoint address as a string constant; most join HOST with an API path, so they move
 * together when HOST changes, while the call-show pages, the phone lookup and the gateway have
 * hosts of their own.
 */
package com.beltetix.http;

public class Urls {
    /**
     * These are static final Strings built only from literals, so they are compile-time constants
     * that Java inlines into calling classes; changing HOST takes effect only in classes that are
     * recompiled.
     */
    public static final String HOST = "https://ringtone-api.example";
    public static final String ring = HOST + "/api/ring/list";
    /**
     * Posted by HttpRequest.getUserInfo with a phone field.
     */
    public static final String userInfo = HOST + "/api/order/getUserInfo";
    public static final String versionInfo = HOST + "/api/version/newest";
    public static final String TopView = HOST + "/api/rotation";
    public static final String SmsCode = HOST + "/api/sms/getSmsCode";
    public static final String Download = HOST + "/api/ring/download";
    public static final String ChangeDownload = HOST + "/api/ring/changeDownload";
    public static final String Play = HOST + "/api/ring/play";
    public static final String Like = HOST + "/api/comment/toLike";
    public static final String changeIcon = HOST + "/api/user/changeIcon";
    public static final String updateUserName = HOST + "/api/user/setOrUpdateMessage";
    public static final String Share = HOST + "/api/ring/share";
    public static final String FeedBack = HOST + "/api/feedback/content";
    public static final String Login = HOST + "/api/userCenter/login";
    public static final String Faq = HOST + "/api/questionAnswer/QAList";
    public static final String commentList = HOST + "/api/comment/comments";
    public static final String addComment = HOST + "/api/comment/toComment";
    public static final String MyLike = HOST + "/api/comment/myLikeList";
    public static final String MsgNum = HOST + "/api/comment/loginPrompt";
    public static final String NoReadMsg = HOST + "/api/comment/getCommentAndLikeCount";
    public static final String MyMessage = HOST + "/api/comment/myMessage";
    public static final String ReadMessage = HOST + "/api/comment/readMessage";
    public static final String deleteComment = HOST + "/api/comment/delete";
    public static final String setUmengToken = HOST + "/api/user/setUmengToken";
    public static final String getRespond = HOST + "/api/push/getVedioRespond";
    public static final String deletePush = HOST + "/api/push/delete";
    public static final String readPush = HOST + "/api/push/readPush";
    public static final String readAllPush = HOST + "/api/push/readAll";
    public static final String readNotify = HOST + "/api/push/readNotify";




    public static final String publishVideoRing = HOST + "/api/diyVideo/upload";
    /**
     * Posted by HttpRequest.getToken with userId and mobile.
     */
    public static final String queryToken = HOST + "/api/token";
    public static final String listPublishVideoRing = HOST + "/api/diyVideo/list";
    /**
     * Shared by getRecommendVideo and getMoreVideo, which differ only in how the listener code is
     * set.
     */
    public static final String videoList = HOST + "/api/video/list";
    /**
     * Posted by getVideoDownloadUrl with only a videoId.
     */
    public static final String videoDownload = HOST + "/api/video/getWatermarkVideo";
    /**
     * Posted by getVideoTabInfo with no caller fields.
     */
    public static final String videoTab = HOST + "/api/video/type";
    /**
     * Read by getVideoDetail under this spelling.
     */
    public static final String vedioDetail = HOST + "/api/video/detail";

    public static final String videoSetNum = HOST + "/api/video/addSetNum";
    public static final String videoRecordSetNum = HOST + "/api/videoRecord/addSetNum";

    public static final String videoAddShareNum = HOST + "/api/video/addShareNum";
    public static final String videoAddDownloadNum = HOST + "/api/video/addDownloadNum";
    public static final String videoAddPlayNum = HOST + "/api/video/addPlayNum";

    /**
     * Plain http with an explicit port, independent of HOST; toCallUrl shares the same host.
     */
    public static final String fromCallUrl = "http://web.callshow.example:1001/cmwebnew/fromCall.html";
    public static final String toCallUrl = "http://web.callshow.example:1001/cmwebnew/toCall.html";

    /**
     * Target of HttpRequest.uploadLog.
     */
    public static final String mobile_video_ring_log = HOST + "/api/log/submit";
    /**
     * Called through sendGet, so the backend's appKey, sign and channelCode also reach this
     * outside host.
     */
    public static final String queryPhoneInfo = "http://apicloud.mob.com/v1/mobile/address/query";

    /**
     * Every gateway call in HttpRequest sends a GET here through sendGetNoParam, unsigned.
     */
    public static final String unicom_api_host = "http://unicom-gateway.example:8209/requestApi/v159/unicomFiveVrbt/action";


    public static final String miguVideoRingJsApi =  "http://web.callshow.example:1001/miguVideoH5/androidApi.html";

    /**
     * Posted by BindMobileSetID, which needs a non-null current user.
     */
    public static final String bindMobileSetId = HOST + "/api/user/bindMobileSetId";
}
