/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, each returning an RxJava 1
 * Observable that Api.createApi turns into a real call. Most are POSTs with a request bean as the
 * JSON body and a reply wrapped in BaseResponse with a typed payload. logout and the two
 * energy-bonus calls send no body, the video list and video channel calls return their beans
 * directly, and the channel call is the only GET. Some paths start with a slash and some do not:
 * Retrofit resolves a leading slash from the host root and appends a relative path to the base
 * URL's path.
 */
package com.aldanor.catfish.api;

import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.PushRequest;
import com.aldanor.catfish.bean.request.ActivityListRequest;
import com.aldanor.catfish.bean.request.ActivityPageNumBean;
import com.aldanor.catfish.bean.request.AdInfoRequest;
import com.aldanor.catfish.bean.request.AdPageInfoRequest;
import com.aldanor.catfish.bean.request.AppActiveRequest;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.request.BindInviteCodeRequest;
import com.aldanor.catfish.bean.request.BindPhoneBean;
import com.aldanor.catfish.bean.request.CheckReadRequest;
import com.aldanor.catfish.bean.request.CheckVersionRequest;
import com.aldanor.catfish.bean.request.GameRequest;
import com.aldanor.catfish.bean.request.IncomeRequestBean;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.request.ReadIncomeRequest;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.request.TaskRewardRequest;
import com.aldanor.catfish.bean.request.TypeBean;
import com.aldanor.catfish.bean.request.WithDrawBean;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.AdInfoBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.ChannelBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.CheckEnergyBonusBean;
import com.aldanor.catfish.bean.response.CheckReadBean;
import com.aldanor.catfish.bean.response.CheckRedEnvelopesBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.CheckVersionBean;
import com.aldanor.catfish.bean.response.GameUserInfo;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.bean.response.InviteCodeRule;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.bean.response.ReceiveEnetgyBonusBean;
import com.aldanor.catfish.bean.response.RedEnvelopesBean;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.TaskResponse;
import com.aldanor.catfish.bean.response.TaskRewardBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;
import com.aldanor.catfish.bean.response.VideoBean;
import com.aldanor.catfish.bean.response.VideoChannelBean;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;
import com.aldanor.catfish.bean.response.YesterdayIncomeBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络请求接口
 */
public interface ApiService {
    //注册用户信息
    @POST("niceapi/user/login")
    Observable<BaseResponse<LoginResult>> toLogin(@Body LoginRequest loginRequest);

    //绑定推送信息
    @POST("/niceapi/push/bindPush")
    Observable<BaseResponse> bindPush(@Body PushRequest pushRequest);

    //登出
    @POST("niceapi/user/logout")
    Observable<BaseResponse> logout();

    //绑定/解绑邀请码
    @POST("/niceapi/user/bindInviteCode")
    Observable<BaseResponse> bindInviteCode(@Body BindInviteCodeRequest bindInviteCodeRequest);

    //获取图片验证码
    @POST("/niceapi/user/getCode")
    Observable<BaseResponse<PicCodeBean>> getPicCode(@Body BaseRequest baseRequest);

    //获取短信验证码
    @POST("/niceapi/user/getSMSCode")
    Observable<BaseResponse> getSmsCode(@Body SmsCodeBean smsCodeBean);

    //绑定手机信息
    @POST("/niceapi/user/bindPhone")
    Observable<BaseResponse> bindPhone(@Body BindPhoneBean bindPhoneBean);

    //获取用户信息
    @POST("/niceapi/user/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Body BaseRequest baseRequest);

    //获取用户资金信息
    @POST("/niceapi/accountRecord/getAccount")
    Observable<BaseResponse<UserAccountBean>> getAccount(@Body BaseRequest baseRequest);

    //获取用户资金明细
    @POST("/niceapi/accountRecord/getAccountDetail")
    Observable<BaseResponse<IncomeResponse>> getAccountDetail(@Body IncomeRequestBean incomeRequestBean);

    /**
     * Posts only a BaseRequest and reads a YesterdayIncomeBean payload from the BaseResponse
     * wrapper. Its path begins with a slash, so Retrofit resolves it against the host root rather
     * than appending it to any base path. With the base URLs in BaseUrl, which end right after the
     * host, both path forms reach the same address.
     */
    @POST("/niceapi/accountRecord/getYesterdayAccountIncome")
    Observable<BaseResponse<YesterdayIncomeBean>> getYesterdayAccountIncome(@Body BaseRequest baseRequest);

    //获取任务列表
    @POST("/niceapi/user/getTaskList")
    Observable<BaseResponse<TaskResponse>> getTaskList(@Body BaseRequest baseRequest);

    //领取奖励
    @POST("/niceapi/user/taskReward")
    Observable<BaseResponse<TaskRewardBean>> taskReward(@Body TaskRewardRequest taskRewardRequest);

    //体验用户注册
    @POST("/niceapi/user/visitorLogin")
    Observable<BaseResponse> visitorLogin(@Body BaseRequest baseRequest);

    //获取用户邀请码信息
    @POST("/niceapi/user/getWebApprenticeRule")
    Observable<BaseResponse<InviteFriendsInfoBean>> getWebApprenticeRule(@Body BaseRequest baseRequest);

    //获取邀请码规则
    @POST("/niceapi/user/getInviteCodeRule")
    Observable<BaseResponse<InviteCodeRule>> getInviteCodeRule(@Body BaseRequest baseRequest);

    //获取用户邀请码详细信息
    @POST("/niceapi/user/getInviteFriendsDetail")
    Observable<BaseResponse<LookOverBean>> getInviteFriendsDetail(@Body BaseRequest inviteFriendsInfo);

    //获取分享配置信息
    @POST("/niceapi/shareRecord/getShareInfo")
    Observable<BaseResponse<InviteShareBean>> getInviteShareInfo(@Body ShareInfoRequest shareInfoRequest);

    //保存分享记录
    @POST("/niceapi/shareRecord/saveShareRecord")
    Observable<BaseResponse> saveShareRecord(@Body SaveShareRecordRequest saveShareRecordRequest);

    //获取资讯频道
    @POST("/niceapi/news/getChannelList")
    Observable<BaseResponse<List<ChannelBean>>> getChannelList(@Body BaseRequest baseRequest);

    //获取资讯列表
    @POST("/niceapi/news/getList")
    Observable<BaseResponse<List<NewsBean>>> getNewsList(@Query("channelId") int channelId, @Body NewsListRequest newsListRequest);

    //阅读计收
    @POST("/niceapi/user/readIncome")
    Observable<BaseResponse<ReadIncomeBean>> readIncome(@Body ReadIncomeRequest readIncomeRequest);

    //获取广告信息
    @POST("/niceapi/catAd/getAdInfo")
    Observable<BaseResponse<AdInfoBean>> getAdInfo(@Body AdInfoRequest adInfoRequest);

    //按页面获取广告信息
    @POST("/niceapi/catAd/getAdInfo")
    Observable<BaseResponse<AdPageInfoBean>> getAdInfoByPage(@Body AdPageInfoRequest adPageInfoRequest);

    //广告翻倍计收接口
    @POST("/niceapi/catAd/adClickIncome")
    Observable<BaseResponse<AdDoubleIncomeBean>> adClickIncome(@Body BaseRequest request);

    //app激活
    @POST("/niceapi/user/appActive")
    Observable<BaseResponse> appActive(@Body AppActiveRequest appActiveRequest);

    //查询支付宝是否绑定
    @POST("/niceapi/user/checkAlipayBinded")
    Observable<BaseResponse<CheckAlipayBean>> checkAlipayBinded(@Body TypeBean typeBean);

    //绑定支付宝
    @POST("/niceapi/user/alipayBind")
    Observable<BaseResponse> alipayBind(@Body BindAlipayBean bindAlipayBean);

    //提现记录
    @POST("/niceapi/accountRecord/getWithdrawAuditList")
    Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawAuditList(@Body BaseRequest baseRequest);

    //获取提现规则
    @POST("niceapi/accountRecord/getCashRule")
    Observable<BaseResponse<CashRuleBean>> getCashRule(@Body TypeBean typeBean);

    //绑定邀请码弹窗
    @POST("/niceapi/user/bindInviteCodeTip")
    Observable<BaseResponse<BindInviteCodeSuccessBean>> bindInviteCodeTip(@Body BaseRequest baseRequest);

    //提现
    @POST("/niceapi/accountRecord/withDrawCash")
    Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(@Body WithDrawBean withDrawBean);

    //绑定游戏信息
    @POST("/niceapi/user/bindGameInfo")
    Observable<BaseResponse<GameUserInfo>> bindGameInfo(@Body GameRequest gameRequest);

    //阅读赚钱列表
    @POST("/niceapi/readingEarn/getReadingEarnTaskList")
    Observable<BaseResponse<ReadTaskBean>> getReadList(@Body BaseRequest baseRequest);

    //阅读赚钱计收
    @POST("/niceapi/readingEarn/readingEarnIncome")
    Observable<BaseResponse<AdDoubleIncomeBean>> getReadincome(@Body ReadTaskIncomeRequest readTaskIncomeRequest);


    /**
     * /niceapi/activityCenter/getApiActivityCenterList
     */
    @POST("niceapi/activityCenter/getApiActivityCenterList")
    Observable<BaseResponse<ActivityCenterBean>> getApiActivityCenterList(@Header("t_u") String tU_token, @Body ActivityPageNumBean pageNumBean);

    //活动列表
    @POST("/niceapi/activity/getActivityList")
    Observable<BaseResponse<List<ActivityListBean>>> getActivityList(@Body ActivityListRequest activityListRequest);

    //阅读视频列表
    @POST("/niceapi/wl/getList")
    Observable<VideoBean> getVideoList(@Query("channelId") String channelid, @Body NewsListRequest newsListRequest);

    //视频频道
    @GET("/niceapi/wl/getChannel")
    Observable<VideoChannelBean> getChannelVideo();
    
    //登陆签到
    @POST("niceapi/user/signIn")
    Observable<BaseResponse<SignBean>> signIn(@Body BaseRequest baseRequest);

    //检查签到信息
    @POST("niceapi/user/checkSignIn")
    Observable<BaseResponse<CheckSignBean>> checkSignIn(@Body BaseRequest baseRequest);

    //检查是否已经打开过红包
    @POST("/niceapi/user/CheckRedEnvelopes")
    Observable<BaseResponse<CheckRedEnvelopesBean>> checkRedEnvelopes(@Body BaseRequest baseRequest);

    //用户打开启动红包接口
    @POST("/niceapi/user/redEnvelopes")
    Observable<BaseResponse<RedEnvelopesBean>> redEnvelopes(@Body BaseRequest baseRequest);

    //检查阅读红包字段
    @POST("/niceapi/user/read")
    Observable<BaseResponse<CheckReadBean>> checkRead(@Body CheckReadRequest checkReadRequest);

    //检查版本更新
    @POST("niceapi/version/check")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@Body CheckVersionRequest checkVersionRequest);

    //检查预计收入
    @POST("/niceapi/accountRecord/checkEnergyBonus")
    Observable<BaseResponse<CheckEnergyBonusBean>> checkEnergyBonus(@Header("token") String token);

    //领取补贴
    @POST("/niceapi/accountRecord/drawEnergyBonus")
    Observable<BaseResponse<ReceiveEnetgyBonusBean>> drawEnergyBonus(@Header("token") String token);
}
