/*
 * Builds the full endpoint addresses and the request parameter sets for the app's HTTP calls,
 * without sending anything itself. Each endpoint has a private path field and a getter that puts
 * baseUrl in front of it. Most endpoints also have a companion method that fills a new loopj
 * RequestParams with the exact keys that endpoint expects. Callers take the shared instance from
 * getInstance, get a URL and a params object, and pass both to an HTTP client. The methods below
 * only read the path fields and never assign them, and each builder call returns a fresh
 * RequestParams.
 */
package com.beltetix.tools;

import com.loopj.android.http.RequestParams;

public class URLManager {
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static URLManager instance;
    /**
     * Prefix joined directly in front of every path by the URL getters, with no separator added,
     * so the leading slash of each path field supplies the boundary.
     */
    private String baseUrl="";
    private String userUrl = "/rings/user";  // 注册俺用户名
    private String loginUrl = "/rings/login"; //用户登录
    private String userInfoUrl = "/rings/userInfo"; //用户信息更新
    private String ringListUrl = "/rings/ringList";  //铃声列表
    private String ringAmountUrl = "/rings/ringAmount"; //点赞和对应的其他东西
    private String fileUploadUrl = "/rings/fileUpload"; //文件上传的url
    private String registerUrl = "/rings/register"; //这个是用户注册的url
    private String classifyUrl = "/rings/classify"; //这个分类的数量
    private String classifyListUrl = "/rings/classifyList"; //获取分类列表
    private String songAlbumListUrl = "/rings/albumList"; //专辑的列表
    private String songAlbumDetailUrl = "/rings/albumDetail"; //单个专辑的详细
    private String checkUpdateUrl = "/rings/appUpdate";//检查版本更新
    private String ringSearchUrl = "/rings/ringSearch";
    private String feedbackUrl = "/rings/feedback";  //问题反馈内容的url
    private String queryRing = "/rings/queryRing"; //最近列表
    private String videoList = "/rings/videoList";
    private String wxService = "/rings/wxService"; //微信服务
    private String collectRing="/rings/collectList";//收藏和添加收藏列表
    private String getSmsCode="/rings/getSmsCode";//获取手机验证码
    private String phoneLogin="/rings/phoneLogin";//手机登录
    private String updateUser="/rings/updateUser";//更新用户信息
    private String  videoCommentList="/rings/videoCommentList";//获取评论列表
    private String  videoReplyList="/rings/videoReplyList";//获取回复的列表
    private String  sendComment="/rings/sendComment";//发送评论
    private String  sendReply="/rings/sendReply";//发送视频回复
    private String  videoCommentLike="/rings/videoCommentLike";//评论点赞
    /**
     * This path sits under /rings, while the unicom paths that follow sit under /musics; each
     * getter uses its path exactly as written.
     */
    private String unicomSendLoginCode="/rings/unicom/auth/sendLoginCode";
    private String unicomCodeAuthToken="/musics/unicom/auth/codeAuthToken";
    private String unicomBuyTone="/musics/unicom/ring/buyTone";//购买铃音
    private String unicomBuyVipTone="/musics/unicom/ring/buyVipTone";//会员铃音
    private String unicomOpenAccount="/musics/unicom/ring/openAccount";//开通联通账号
    private String unicomSetTone="/musics/unicom/ring/setTone"; //设置铃音
    private String unicomQueryUserInfo="/musics/unicom/query/queryUserInfo";//查询联通音乐用户信息
    private String unicomDelTone="/musics/unicom/ring/delTone";//删除已设置的彩铃
    private String unicomCloseAccount="/musics/unicom/ring/closeAccount";//注销联通音乐用户
    private String unicomOrderVip="/musics/unicom/order/orderVip";//联通订购会员
    private String unicomUnsubVip="/musics/unicom/order/unsubVip";//联通退订会员
    private String telecomApplyCode = "/rings/telecom/order/applyCode";
    private String telecomConfirmCode = "/rings/telecom/order/confirmCode";
    /**
     * telecomUnsub and telecomUnsubVip hold the same path, so getTelecomUnsub and
     * getTelecomUnsubVip return the same URL. The two calls differ only in the appType their
     * params builders send: "strawberry" for unsub and "midi" for unsub VIP.
     */
    private String telecomUnsub = "/rings/telecom/order/unsub";
    private String telecomUnsubVip = "/rings/telecom/order/unsub";
    private String telecomQueryIsVip="/rings/telecom/order/queryPackage";
    private String telecomSetCrbt="/rings/telecom/file/uploadDiy";
    private String telecomIsCrbt = "/rings/telecom/order/isCrbt";//判断是否开通彩铃

    /**
     * Creates the instance on the first call and hands back that same object afterwards.
     */
    public static URLManager getInstance(){
        if (instance==null){
            instance=new URLManager();
        }
        return instance;
    }

    public String getLoginUrl() {
        return baseUrl+loginUrl;
    }
    /**
     * Sends the three values under keys that match the argument names, and leaves them unchanged.
     */
    public RequestParams getLoginParams(String loginName, String loginPwd, String loginType){
        RequestParams params=new RequestParams();
        params.put("loginName",loginName);
        params.put("loginPwd",loginPwd);
        params.put("loginType",loginType);
        return params;
    }
    public String getUserUrl() {
        return baseUrl+userUrl;
    }

    public RequestParams getUserParams(String loginName){
        RequestParams params=new RequestParams();
        params.put("appType","midi");
        params.put("loginName", loginName);
        return params;
    }
    public String getUserInfoUrl(){
        return baseUrl+userInfoUrl;
    }
    public RequestParams getUserInfoParams(String userId,String userName){
        RequestParams params=new RequestParams();
        params.put("userId",userId);
        params.put("userName", userName);
        return params;
    }
    public String getRingListUrl(){
        return baseUrl+ringListUrl;
    }
    /**
     * The level argument goes out under the key ringLevel. Paging values are passed as strings.
     * For example, ("hot", 1, "20", "1") yields listType=hot, ringLevel=1, pageSize=20, pageNum=1.
     */
    public RequestParams getRingListParams(String listType,int level,String pageSize,String pageNum){
        RequestParams params=new RequestParams();
        params.put("listType",listType);
        params.put("ringLevel",level);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }
    public String getRingAmountUrl(){
        return baseUrl+ringAmountUrl;
    }
    public RequestParams getRingAmountParams(String ringId,String amountType){
        RequestParams params=new RequestParams();
        params.put("ringId",ringId);
        params.put("amountType",amountType);
        return params;
    }
    public String getFileUploadUrl(){
        return baseUrl+fileUploadUrl;
    }
    public String getRegisterUrl(){
        return baseUrl+registerUrl;
    }
    /**
     * Both branches put the same four keys. Only a registerType other than 0 also adds verifyCode.
     * For example, registerType 0 sends four keys and ignores verifyCode, while registerType 1
     * sends five keys.
     */
    public RequestParams getRegisterParams(int registerType, int userType, String userName,  String userPwd, String verifyCode){
        RequestParams params = new RequestParams();
        if(registerType==0) {
            params.put("registerType",registerType);
            params.put("userType",userType);
            params.put("userName",userName);
            params.put("userPwd",userPwd);
        }else {

            params.put("registerType", registerType);
            params.put("userType", userType);
            params.put("userName", userName);
            params.put("userPwd", userPwd);
            params.put("verifyCode",verifyCode);
        }
        return params;
    }
    public String getClassifyUrl(){
        return baseUrl+classifyUrl;
    }
    public String getClassifyListUrl(){
        return baseUrl+classifyListUrl;
    }
    /**
     * classifyType goes in as an int and the paging values as strings, the same paging pattern the
     * other list builders use.
     */
    public RequestParams getClassifyListParams(int classifyType,String pageSize,String pageNum){
        RequestParams params=new RequestParams();
        params.put("classifyType",classifyType);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }

    public String getSongAlbumListUrl(){
       return baseUrl+songAlbumListUrl;
    }


    /**
     * The type argument is sent under the key albumType.
     */
    public RequestParams getSongAlbumListParams(int type,String  pageSize,String pageNum) {
        RequestParams params = new RequestParams();
        params.put("albumType",type);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }
    public String getSongAlbumDetailUrl(){
        return baseUrl+songAlbumDetailUrl;
    }
    /**
     * The id argument is sent under the key albumId.
     */
    public RequestParams getSongAlbumDetailParams(String id) {
        RequestParams params = new RequestParams();
        params.put("albumId",id);
        return params;
    }

    public String getCheckUpdateUrl(){
        return baseUrl+checkUpdateUrl;
    }

    public String getRingSearchUrl(){
        return baseUrl+ringSearchUrl;
    }

    /**
     * word is sent under the key searchWord, and searchType goes in as an int.
     */
    public RequestParams getRingSearchParams(int searchType,String word) {
        RequestParams params = new RequestParams();
        params.put("searchType",searchType);
        params.put("searchWord",word);
        return params;
    }


    public String getFeedbackUrl(){
        return baseUrl+feedbackUrl;
    }

    /**
     * The user argument is sent under the key userName and type as an int.
     */
    public RequestParams getFeedbackParams(String user,String text,int type) {
        RequestParams params = new RequestParams();
        params.put("userName",user);
        params.put("text",text);
        params.put("type",type);
        return params;
    }
    public String getQueryRingUrl() {
        return baseUrl+queryRing;
    }

    /**
     * The user argument is sent under the key userId, and type under queryType.
     */
    public RequestParams getQueryRingParams(int type,String user,String pageSize, String pageNum){
        RequestParams params=new RequestParams();
        params.put("queryType",type);
        params.put("userId", user);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }
    public String getVideoListUrl() {
        return baseUrl+videoList;
    }

    /**
     * The pageNun argument is still sent under the key pageNum, which matches the other paging
     * builders.
     */
    public RequestParams getVideoListParams(int type,String pageSize,String pageNun){
        RequestParams params=new RequestParams();
        params.put("videoType",type);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNun);
        return params;
    }
    //微信服务
    public String getWxServiceUrl() {
        return baseUrl+wxService;
    }

    public RequestParams getWxServiceParams(String code,String type){
        RequestParams params=new RequestParams();
        params.put("code",code);
        params.put("type",type);
        return params;
    }
    //收藏列表和添加收藏
    public String getCollectRing() {
        return baseUrl+collectRing;
    }

    /**
     * Three string keys: collectType, userId and ringId. All three are always put, whatever the
     * type.
     */
    public RequestParams getCollectRingParams(String type,String userID,String ringID){
        RequestParams params=new RequestParams();
        params.put("collectType",type);
        params.put("userId",userID);
        params.put("ringId",ringID);
        return params;
    }

    //获取手机验证码
    public String getSmsCodeUrl(){
        return baseUrl+getSmsCode;
    }

    public RequestParams getSmsCodeParams(String smsType,String phone){
        RequestParams params=new RequestParams();
        params.put("smsType",smsType);
        params.put("phone",phone);
        return params;
    }

    //手机登录
    public String getPhoneLoginUrl(){
        return baseUrl+phoneLogin;
    }
    /**
     * Combines the code the user received (smsCode), the phone number and an sid value into one
     * login request.
     */
    public RequestParams getPhoneLoginParams(String smsCode,String phone,String sid){
        RequestParams params=new RequestParams();
        params.put("smsCode",smsCode);
        params.put("phone",phone);
        params.put("sid",sid);
        return params;
    }

    //更新用户信息
    public String getUpdateUser(){
        return  baseUrl+updateUser;
    }

    public String getVideoCommentList() {
        return  baseUrl+videoCommentList;
    }

    /**
     * Keys are case-sensitive and written as-is. This builder uses videoID, while other builders
     * use userId.
     */
    public RequestParams getVideoCommentListParams(String videoID,String pageSize,String pageNum){
        RequestParams params=new RequestParams();
        params.put("videoID",videoID);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }

    public String getVideoReplyList(){
        return  baseUrl+videoReplyList;
    }
    /**
     * The page argument is sent under the key pageNum.
     */
    public RequestParams getVideoReplyListParams(String commentID,String pageSize,String page){
        RequestParams params=new RequestParams();
        params.put("commentID",commentID);
        params.put("pageSize",pageSize);
        params.put("pageNum",page);
        return params;
    }

    public String getSendComment() {
        return  baseUrl+sendComment;
    }
    /**
     * Here the user key is spelled userID, with a capital D, unlike the userId used by the query
     * and collect builders.
     */
    public RequestParams getSendCommentParams(String videoID,String userID,String msg){
        RequestParams params=new RequestParams();
        params.put("videoID",videoID);
        params.put("userID",userID);
        params.put("msg",msg);
        return params;
    }

    public String getSendReply() {
        return  baseUrl+sendReply;
    }

    /**
     * Same key spellings as the comment builder, except that commentID takes the place of videoID.
     */
    public RequestParams getSendReplyParams(String commentID,String userID,String msg){
        RequestParams params=new RequestParams();
        params.put("commentID",commentID);
        params.put("userID",userID);
        params.put("msg",msg);
        return params;
    }

    public String getVideoCommentLike(){
        return  baseUrl+videoCommentLike;
    }

    /**
     * Sends only the comment id, with no user id.
     */
    public RequestParams getVideoCommentLikeParams(String commentID){
        RequestParams params=new RequestParams();
        params.put("commentID",commentID);

        return params;
    }
    /**
     * The getters from here to getTelecomUnsub return URLs only. Their params builders follow
     * below, and the builder a caller picks decides which appType is sent.
     */
    public String getUnicomSendLoginCode(){
        return  baseUrl+unicomSendLoginCode;
    }
    public String getTelecomApplyCode(){
        return baseUrl+telecomApplyCode;
    }
    public String getTelecomConfirmCode(){
        return baseUrl+telecomConfirmCode;
    }
    public String getTelecomUnsub(){
        return baseUrl+telecomUnsub;
    }

    //联通发送验证码接口方法
    public RequestParams getUnicomSendLoginCodeParams(String callNumber){
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        return params;
    }

    //电信用户登录@
    public RequestParams getTelecomConfirmCodeParams(String callNumber,String verifyCode){
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        params.put("verifyCode",verifyCode);
        return params;
    }

    //电信用户退订接口@
    public RequestParams getTelecomUnsubParams(String callNumber){
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("callNumber",callNumber);
        return params;
    }

    //电信发送验证码@
    public RequestParams getTelecomSendSmsCodeParams(String callNumber){
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("callNumber",callNumber);
        return params;
    }

    //电信登录方法
    public RequestParams getTelecomTelecomConfirmCodeParams(String callNumber,String verifyCode){
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("callNumber",callNumber);
        params.put("verifyCode",verifyCode);
        return params;
    }


    public String getUnicomCodeAuthToken(){
        return  baseUrl+unicomCodeAuthToken;
    }

    /**
     * Sends the same keys as the telecom confirm builders, but pairs with the unicom token URL
     * under /musics.
     */
    public RequestParams getUnicomCodeAuthTokenParams(String callNumber,String verifyCode) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        params.put("verifyCode",verifyCode);
        return params;
    }

    //购买铃音
    public String getUnicomBuyTone() {
        return  baseUrl+unicomBuyTone;
    }

    /**
     * toneType goes in as an int, and isFree as a boolean under the key free. sP_ProductID is a
     * fixed value set here rather than an argument, and its key starts with a lowercase s. The
     * oprtype argument is sent under oprType.
     */
    public RequestParams getUnicomBuyToneParams(String access_token,int toneType,String toneID,String oprtype,boolean isFree) {
        RequestParams params =new RequestParams();
//        access_token、toneType、toneID、SP_ProductID、OprType、appType
        params.put("appType","strawberry");
        params.put("access_token",access_token);
        params.put("toneType",toneType);
        params.put("toneID",toneID);
        params.put("sP_ProductID","YOUR_SP_PRODUCT_ID");
        params.put("oprType",oprtype);
        params.put("free",isFree);
        return params;
    }

    //为vip用户购买超级铃音接口
    public String getUnicomBuyVipTone() {
        return  baseUrl+unicomBuyVipTone;
    }

    /**
     * Same shape as the buy-tone builder, but with appType "midi" and a contentId key instead of
     * free.
     */
    public RequestParams getUnicomBuyVipToneParams(String access_token,int toneType,String toneID,String oprtype,String contentId) {
        RequestParams params =new RequestParams();
//        access_token、toneType、toneID、SP_ProductID、OprType、appType
        params.put("appType","midi");
        params.put("access_token",access_token);
        params.put("toneType",toneType);
        params.put("toneID",toneID);
        params.put("sP_ProductID","YOUR_SP_PRODUCT_ID");
        params.put("oprType",oprtype);
        params.put("contentId",contentId);
        return params;
    }

    //为用户开通账号接口
    public String getUnicomOpenAccount() {
        return  baseUrl+unicomOpenAccount;
    }

    /**
     * Five caller values plus appType "midi". userLevel goes in as an int and the rest as strings.
     */
    public RequestParams getUnicomOpenAccountParams(String access_token,String feeCharger,String accountPassword,int userLevel,String description) {
        RequestParams params =new RequestParams();
//        access_token、feeCharger、accountPassword、userLevel、 description、appType
        params.put("appType","midi");
        params.put("access_token",access_token);
        params.put("feeCharger",feeCharger);
        params.put("accountPassword",accountPassword);
        params.put("userLevel",userLevel);
        params.put("description",description);
        return params;
    }

    //铃音设置或取消
    public String getUnicomSetTone() {
        return  baseUrl+unicomSetTone;
    }

    /**
     * operType and oprType are two separate keys, and both are always sent. Unlike the buy and
     * delete builders, toneType here is a String.
     */
    public RequestParams getUnicomSetToneParams(String access_token,String operType,String oprType,String settingID,String toneID,String toneType) {
        RequestParams params =new RequestParams();
//        access_token、operType、oprType、settingID、toneID、toneType、appType
        params.put("appType","strawberry");
        params.put("access_token",access_token);
        params.put("operType",operType);
        params.put("oprType",oprType);
        params.put("settingID",settingID);
        params.put("toneID",toneID);
        params.put("toneType",toneType);
        return params;
    }

    //查询用户信息接口
    public String getUnicomQueryUserInfo() {
        return  baseUrl+unicomQueryUserInfo;
    }

    /**
     * This overload takes a token and returns params, while the no-argument overload above returns
     * the URL. The same pairing by argument count is used for DelTone, CloseAccount, OrderVip and
     * UnsubVip.
     */
    public RequestParams getUnicomQueryUserInfo(String access_token) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("access_token",access_token);
        return params;
    }

    //删除已设置的铃音
    public String getUnicomDelTone() {
        return  baseUrl+unicomDelTone;
    }

    /**
     * toneType goes in as an int, and appType is "strawberry".
     */
    public RequestParams getUnicomDelTone(String access_token,int toneType,String toneID,String oprType) {
        RequestParams params =new RequestParams();
//        access_token、toneType、toneID、oprType、appType
        params.put("appType","strawberry");
        params.put("access_token",access_token);
        params.put("toneType",toneType);
        params.put("toneID",toneID);
        params.put("oprType",oprType);
        return params;
    }

    //删除用户接口
    public String getUnicomCloseAccount() {
        return  baseUrl+unicomCloseAccount;
    }

    /**
     * serviceType goes in as an int. accountPassword is sent along with oprType.
     */
    public RequestParams getUnicomCloseAccount(String access_token,int serviceType,String oprType,String accountPassword) {
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("access_token",access_token);
        params.put("serviceType",serviceType);
        params.put("oprType",oprType);
        params.put("accountPassword",accountPassword);
        return params;
    }

    //联通订购会员
    public String getUnicomOrderVip() {
        return  baseUrl+unicomOrderVip;
    }

    /**
     * Sends the same keys and appType as getUnicomUnsubVip with its arguments; only the URL tells
     * ordering and unsubscribing apart. The userid argument is sent as userId.
     */
    public RequestParams getUnicomOrderVip(String access_token,String userid,String phone) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("access_token",access_token);
        params.put("userId",userid);
        params.put("phone",phone);
        return params;
    }

    //联通退订会员
    public String getUnicomUnsubVip() {
        return  baseUrl+unicomUnsubVip;
    }

    public RequestParams getUnicomUnsubVip(String access_token,String userid,String phone) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("access_token",access_token);
        params.put("userId",userid);
        params.put("phone",phone);
        return params;
    }

    //查询电信会员
    public String getTelecomQueryIsVip() {
        return  baseUrl+telecomQueryIsVip;
    }

    /**
     * Sends only the phone number under callNumber, with appType "strawberry".
     */
    public RequestParams getTelecomQueryIsVipParams(String callNumber) {
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("callNumber",callNumber);
        return params;
    }


    //电信退订会员
    public String getTelecomUnsubVip() {
        return  baseUrl+telecomUnsubVip;
    }

    /**
     * Pairs with getTelecomUnsubVip, whose URL equals getTelecomUnsub's, and sends appType "midi".
     */
    public RequestParams getTelecomUnsubVipParams(String callNumber) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        return params;
    }

    //电信彩铃
    public String getTelecomSetCrbt() {
        return  baseUrl+telecomSetCrbt;
    }

    /**
     * Sends ringId and callNumber with appType "strawberry".
     */
    public RequestParams getTelecomSetCrbtParams(String ringId,String  callNumber) {
        RequestParams params =new RequestParams();
        params.put("appType","strawberry");
        params.put("ringId",ringId);
        params.put("callNumber",callNumber);
        return params;
    }

    //判断手机是否开通彩铃
    public String getTelecomIsCrbt() {
        return  baseUrl+telecomIsCrbt;
    }

    /**
     * Sends only callNumber, with appType "midi".
     */
    public RequestParams getTelecomIsCrbtParams(String  callNumber) {
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        return params;
    }

    //电信发送验证码@
    public RequestParams getTelecomApplyCodeParams(String callNumber){
        RequestParams params =new RequestParams();
        params.put("appType","midi");
        params.put("callNumber",callNumber);
        return params;
    }

}
