/*
 * Declares the app's REST endpoints as a Retrofit interface, where each method pairs an HTTP verb
 * and a path relative to the base URL with annotated parameters. Most calls emit an RxJava 1
 * Observable of HttpResult, whose type argument picks the bean that the response data is parsed
 * into. Parameters travel as query strings, form fields, a serialized @Body or multipart parts,
 * depending on each method's annotations. Cache-Control headers set caching per call: no-cache for
 * user and account state, and up to 300 seconds for goods searches. Several paths, such as
 * order/lists, goods/marketing, challenge/launch and user/init_setting, back more than one method.
 */
package com.altatix.api;

import com.google.gson.JsonObject;
import com.altatix.data.bean.Account;
import com.altatix.data.bean.Address;
import com.altatix.data.bean.AppVersion;
import com.altatix.data.bean.Avator;
import com.altatix.data.bean.DirectPushOrder;
import com.altatix.data.bean.EduitiesInfo;
import com.altatix.data.bean.FriendChallengeBean;
import com.altatix.data.bean.FriendChallengeStat;
import com.altatix.data.bean.HotRecommendBean;
import com.altatix.data.bean.LaunchConfigBean;
import com.altatix.data.bean.MarketBean;
import com.altatix.data.bean.MemberBean;
import com.altatix.data.bean.NotificationBean;
import com.altatix.data.bean.PayBean;
import com.altatix.data.bean.PddGoodsBean;
import com.altatix.data.bean.PosterBean;
import com.altatix.data.bean.Product;
import com.altatix.data.bean.PromotionAllowance;
import com.altatix.data.bean.ReportData;
import com.altatix.data.bean.Superior;
import com.altatix.data.bean.TeamOrder;
import com.altatix.data.bean.UserAward;
import com.altatix.data.bean.WebUrl;
import com.altatix.data.bean.WithdrawResultBean;
import com.altatix.data.db.TokenInfo;
import com.altatix.data.db.UserInfo;
import com.altatix.data.requestbean.RequestToken;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.getupearly.bean.RoomHotBean;
import com.altatix.welfare.bean.ProductDetailBean;
import com.altatix.welfare.bean.WithdrawBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * The host appears here with its scheme and again in HOST_WITH_WEBACTIVITY without one; they
     * are separate literals, so changing the host means editing both.
     */
    public static final String HOST = "https://app-host.example";
    /**
     * Bare host name with no scheme or path, unlike HOST.
     */
    public static final String HOST_WITH_WEBACTIVITY = "app-host.example";

    /**
     * Ends with a slash so that, when used as a Retrofit base URL, a relative path such as
     * oauth/token resolves to HOST/api/oauth/token; a path starting with a slash would drop the
     * /api/ segment.
     */
    public static final String BASE_URL = HOST + "/api/";


    /**
     * 获取token
     */
    @Headers("Cache-Control: no-cache")
    @POST("oauth/token")
    Observable<HttpResult<TokenInfo>> getToken(@Body RequestToken requestToken);

    /**
     * 换token
     *
     * @param requestToken
     */
    @Headers("Cache-Control: no-cache")
    @PATCH("oauth/token")
    Observable<HttpResult<TokenInfo>> refreshToken(@Body RequestToken requestToken);

    /**
     * 获取当前用户信息
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/me")
    Observable<HttpResult<UserInfo>> getUserInfo(@Query("field") String field);

    /**
     * 上传身份证正反
     *
     * @param type  cicard_front表示上传身份证正面，cicard_back表示身份证反面
     * @param photo multipart/form-data
     * @param token
     */
    @Multipart
    @POST("user/identity_card_save")
    Observable<HttpResult<Object>> identityCardSave(@Part("type") RequestBody type, @Part MultipartBody.Part photo, @Part("token") RequestBody token);


    /**
     * 提交身份证信息
     *
     * @param idCartFront cicard_front image中的upload_name
     * @param idCartBack  cicard_script image中的upload_name
     */
    @FormUrlEncoded
    @POST("user/check_identity")
    Observable<HttpResult<Object>> checkIdentity(@Field("IDcart_front") String idCartFront, @Field("IDcart_back") String idCartBack);

    /**
     * 获取用户绑定上级页面
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/web_url")
    Observable<HttpResult<WebUrl>> getWebUrl();

    /**
     * 检查是否第一次登录弹出输入身份证提示框
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/is_check_identity")
    Observable<HttpResult<Object>> isCheckIdentity();

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     */
    @Headers("Cache-Control: no-cache")
    @GET("genaral/send_sms")
    Observable<HttpResult<JSONObject>> getSMSCode(@Query("mobile") String mobile, @Query("check_unique") Boolean checkUnique, @Query("unique_type") String uniqueType);

    /**
     * 找回密码
     *
     * @param map
     */
    @Headers("Cache-Control: no-cache")
    @GET("genaral/find_pass")
    Observable<HttpResult<Object>> findPassword(@QueryMap Map<String, String> map);

    /**
     * 每次app启动请求
     */
    @Headers("Cache-Control: no-cache")
    @POST("genaral/app_active")
    Observable<HttpResult<TokenInfo>> appActive(@Body RequestToken requestToken);

    /**
     * 获取激励页面数据
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/award")
    Observable<HttpResult<UserAward>> getUserAward();

    @GET
    @Streaming
    Observable<ResponseBody> getDownloadNewAPP(@Url String url);

    /**
     * app绑定手机号
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @PUT("user/bind_mobile")
    Observable<HttpResult<Object>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 上传头像
     *
     * @param avatorPart
     */
    @Multipart
    @POST("user/avator_save")
    Observable<HttpResult<Avator>> saveAvator(@Part MultipartBody.Part avatorPart);

    /**
     * Paged by cursor: next_id is an Integer, and Retrofit leaves a null query value out of the
     * URL, which allows a first request with no cursor.
     */
    @GET("order/team_promote")
    Observable<HttpResult<PromotionAllowance>> getPromotionAllowance(@Query("next_id") Integer next_id, @Query("page_size") String page_size);

    /**
     * No-cache, so every call asks the server again for the current info.
     */
    @Headers("Cache-Control: no-cache")
    @GET("goods/eduities_info")
    Observable<HttpResult<EduitiesInfo>> eduitiesInfo();

    /**
     * Shares order/lists with getTeamOrder; the type and status values pick the listing, and the
     * return type only sets which bean the same JSON shape is parsed into.
     */
    @GET("order/lists")
    Observable<HttpResult<DirectPushOrder>> getDirectPushOrder(@Query("type") String type, @Query("status") String status, @Query("page_size") String page_size, @Query("next_id") Integer next_id);

    /**
     * Same endpoint and parameters as getDirectPushOrder, parsed as TeamOrder instead.
     */
    @GET("order/lists")
    Observable<HttpResult<TeamOrder>> getTeamOrder(@Query("type") String type, @Query("status") String status, @Query("page_size") String page_size, @Query("next_id") Integer next_id);

    /**
     * Returns the whole address list; postAddress sends back its nested AddressBean type.
     */
    @Headers("Cache-Control: no-cache")
    @GET("address/lists")
    Observable<HttpResult<Address>> getAddress();

    /**
     * The bean is serialized whole as the request body by the converter Retrofit is built with,
     * not sent as form fields.
     */
    @Headers("Cache-Control: no-cache")
    @POST("address/add")
    Observable<HttpResult<Object>> postAddress(@Body Address.AddressBean addressBean);

    // DELETE with a form body requires the generic @HTTP annotation
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "address/del")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<HttpResult<Object>> delAddress(@Field("id") String id);

    /**
     * Changes server state through a GET, and no-cache keeps an earlier response from being reused
     * in its place.
     */
    @Headers("Cache-Control: no-cache")
    @GET("address/set_default")
    Observable<HttpResult<Object>> setAddressDefault(@Query("id") String id);

    /**
     * Unlike most paged calls here, next_id is a String. A null still drops the parameter.
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/team")
    Observable<HttpResult<MemberBean.DataBean>> getTeam(@Query("type") String type, @Query("next_id") String next_id, @Query("page_size") String page_size);

    /**
     * Searches team members by a single key and parses the result into the same bean as getTeam.
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/team_search")
    Observable<HttpResult<MemberBean.DataBean>> teamSearch(@Query("search_key") String search_key);

    /**
     * A response may be cached for up to 300 seconds when an HTTP cache is set up. Each parameter
     * is part of the URL, so any change in sort, category, cursor, size, has_col or key is a
     * separate cache entry. Repeating an identical request within five minutes can return the
     * stored result.
     */
    @Headers("Cache-Control: public, max-age=300")
    @GET("goods/search")
    Observable<HttpResult<Product>> getGoods(@Query("sort_type") String sort_type, @Query("cate_id") String cate_id,
                                             @Query("next_id") Integer next_id, @Query("page_size") Integer page_size,
                                             @Query("has_col") String has_col,
                                             @Query("key") String key);

    /**
     * Paged by page number rather than by next_id, and cached for 300 seconds like getGoods.
     */
    @Headers("Cache-Control: public, max-age=300")
    @GET("goods/search_pdd")
    Observable<HttpResult<PddGoodsBean.DataBean>> getPddGoods(@Query("keyword") String keyword, @Query("page") String page, @Query("sort_type") String sort_type);

    /**
     * getHotRecommend also uses goods/marketing but takes next_id as a String and parses into
     * HotRecommendBean. Here it is an Integer and the data goes into MarketBean.
     */
    @Headers("Cache-Control: no-cache")
    @GET("goods/marketing")
    Observable<HttpResult<MarketBean.DataBean>> getMarket(@Query("type") String type, @Query("next_id") Integer next_id, @Query("page_size") String page_size);

    /**
     * Fetches the current user's superior record with no caching.
     */
    @Headers("Cache-Control: no-cache")
    @GET("user/superior")
    Observable<HttpResult<Superior.DataBean>> userSuperior();

    /**
     * Loads one product by id and parses it into the welfare ProductDetailBean.
     */
    @Headers("Cache-Control: no-cache")
    @GET("goods/detail")
    Observable<HttpResult<ProductDetailBean>> getGoodsDetail(@Query("id") String id);


    /**
     * GET on challenge/launch reads launch settings, while launchChallenge POSTs to the same path
     * to create a challenge.
     */
    @Headers("Cache-Control: no-cache")
    @GET("challenge/launch")
    Observable<HttpResult<LaunchConfigBean.DataBean>> getLaunchConfig();

    /**
     * Combined stats for the user's two-party challenges.
     */
    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_stat")
    Observable<HttpResult<FriendChallengeStat.DataBean>> my_both_stat();

    /**
     * Data is a JSON array, parsed into a List of challenge beans; my_both_over uses the same
     * shape.
     */
    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_ing")
    Observable<HttpResult<List<FriendChallengeBean.DataBean>>> my_both_ing();

    /**
     * Same list shape as my_both_ing, for the challenges that are over.
     */
    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_over")
    Observable<HttpResult<List<FriendChallengeBean.DataBean>>> my_both_over();

    /**
     * Has no Cache-Control header, so caching follows whatever the server sends. A null next_id
     * asks for the first page.
     */
    @GET("user/dynamic")
    Observable<HttpResult<NotificationBean.DataBeanX>> dynamic(@Query("next_id") Integer next_id);

    /**
     * Returns the same bean type as withdraw, so both responses must share one JSON shape.
     */
    @GET("user/is_subscibe")
    Observable<HttpResult<WithdrawBean.DataBean>> isSubscibe();

    /**
     * Reads withdrawal data; the withdrawal itself is sent by withdrawAct.
     */
    @GET("user/withdraw")
    Observable<HttpResult<WithdrawBean.DataBean>> withdraw();

    /**
     * Every field is a String, so amounts are formatted by the caller. Retrofit leaves out a form
     * field whose value is null.
     */
    @FormUrlEncoded
    @POST("user/withdraw_act")
    Observable<HttpResult<WithdrawResultBean>> withdrawAct(@Field("price") String price,
                                                           @Field("pay_method") String pay_method,
                                                           @Field("real_name") String real_name,
                                                           @Field("ali_account") String ali_account);

    /**
     * Cursor-paged statement; a null next_id fetches the start.
     */
    @GET("order/statement")
    Observable<HttpResult<ReportData>> getReportData(@Query("next_id") Integer next_id);

    /**
     * Account money records, cursor-paged the same way as getReportData.
     */
    @GET("user/money")
    Observable<HttpResult<Account>> getAccount(@Query("next_id") Integer next_id);

    /**
     * Sends the invite code as a form-encoded PUT.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @PUT("user/bind_superior")
    Observable<HttpResult<Object>> bindSuperior(@Field("invite_code") String invite_code);

    /**
     * Overloads initSetting on the same path; this form also sends invite_code. Passing null for
     * it sends the same body as the two-argument form, because null fields are left out.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @PUT("user/init_setting")
    Observable<HttpResult<Object>> initSetting(@Field("mobile") String mobile, @Field("code") String code, @Field("invite_code") String invite_code);

    /**
     * Sends only mobile and code, with no invite_code field.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @PUT("user/init_setting")
    Observable<HttpResult<Object>> initSetting(@Field("mobile") String mobile, @Field("code") String code);


    /**
     * Start and end times travel as separate hour and minute strings. use_balance and pay_method
     * sit alongside the challenge fields, and the PayBean data comes back from the same call.
     */
    @FormUrlEncoded
    @POST("challenge/launch")
    Observable<HttpResult<PayBean.DataBean>> launchChallenge(
            @Field("price") String price,
            @Field("day") String day,
            @Field("bhour") String bhour,
            @Field("bminute") String bminute,
            @Field("ehour") String ehour,
            @Field("eminute") String eminute,
            @Field("recommend") String recommend,
            @Field("use_balance") String use_balance,
            @Field("pay_method") String pay_method
    );

    /**
     * Joins an existing challenge by id, with the same balance and pay-method fields as
     * launchChallenge.
     */
    @FormUrlEncoded
    @POST("challenge/accept")
    Observable<HttpResult<PayBean.DataBean>> acceptChallenge(
            @Field("challenge_id") String challenge_id,
            @Field("use_balance") String use_balance,
            @Field("pay_method") String pay_method
    );

    /**
     * Looks up an order by its out_trade_no; the data is left untyped as Object.
     */
    @GET("genaral/order_query")
    Observable<HttpResult<Object>> order_query(@Query("out_trade_no") String out_trade_no);


    /**
     * Sends the room, a timestamp and a sign value together. The data field is parsed as a raw,
     * untyped HttpResult nested in the outer one.
     */
    @FormUrlEncoded
    @POST("challenge/signin")
    Observable<HttpResult<HttpResult>> signinChallenge(
            @Field("room_id") String room_id,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign);

    /**
     * Takes cur_id, his_id and state as strings and parses the rooms into RoomHotBean.
     */
    @GET("genaral/challenge_room")
    Observable<HttpResult<RoomHotBean.DataBean>> getFindChallengeRoom(@Query("cur_id") String cur_id, @Query("his_id") String his_id, @Query("state") String state);

    /**
     * Same parameters as getFindChallengeRoom, against the two-party challenge endpoint.
     */
    @GET("genaral/challenge_both")
    Observable<HttpResult<FriendBean.DataBean>> getFindChallengeBoth(@Query("cur_id") String cur_id, @Query("his_id") String his_id, @Query("state") String state);

    /**
     * 签到拿hello
     *
     * @param source
     */
    @GET("genaral/hello")
    Observable<HttpResult<FindHelloBean>> getHello(@Query("source") String source);

    /**
     * 下载商品图上传云平台
     *
     * @param id 野生or内部商品的id
     */
    @GET("goods/hot_poster")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<JsonObject>> getHotPoster(@Query("id") String id);

    /**
     * 获取商品详情html 水印图等信息
     *
     * @param id 商品id
     */
    @GET("goods/good_content")
    Observable<HttpResult<JsonObject>> getGoodsContent(@Query("goods_id") String id,
                                                       @Query("type") String type);

    /**
     * 购物赚惊喜应用热门推荐
     *
     * @param type
     * @param next_id
     * @param page_size
     */
    @GET("goods/marketing")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<HotRecommendBean.DataBean>> getHotRecommend(@Query("type") String type, @Query("next_id") String next_id,
                                                                      @Query("page_size") String page_size);

    /**
     * 检查app版本
     *
     * @param client_system
     * @param core_version
     */
    @GET("client/app_version")
    Observable<HttpResult<AppVersion.DataBean>> checkAppVersion(@Query("client_system") String client_system,
                                                                @Query("core_version") String core_version);

    /**
     * 生成寻宝海报
     *
     * @param openid
     */
    @GET("goods/poster")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<PosterBean>> getPoster(@Query("gid") String openid);

    /**
     * 并发查询普通api
     */
    @FormUrlEncoded
    @POST("genaral/bat")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<List<HttpResult<JsonObject>>>> getMultiAPI(@Field("request_urls") String urls);

}
