/*
 * Declares the Retrofit endpoints of a JSON API, each returning an RxJava 1 Observable that wraps
 * the typed payload in an HttpResult. Retrofit builds the implementation from the annotations:
 * @Query and @QueryMap values go into the URL, @Field values into a form-encoded body, @Body
 * objects through the converter set on the Retrofit instance, and @Part values into multipart
 * uploads. Cache-Control request headers set, per method, how old a cached reply the client may
 * accept, from no-cache up to a day. A few calls also send a token themselves, as a form field or
 * a multipart part.
 */
package com.altatix.api.support;

import com.google.gson.JsonObject;
import com.altatix.api.HttpResult;
import com.altatix.data.bean.Account;
import com.altatix.data.bean.Address;
import com.altatix.data.bean.Avator;
import com.altatix.data.bean.DirectPushOrder;
import com.altatix.data.bean.EduitiesInfo;
import com.altatix.data.bean.FriendChallengeBean;
import com.altatix.data.bean.FriendChallengeStat;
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

import rx.Observable;

public interface ApiService2 {

    /**
     * Retrofit needs a base URL that ends in a slash; relative paths such as "user/me" are added
     * after the api/ segment.
     */
    String BASE_URL = "https://api.example/api/";

    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @PUT("user/init_setting")
    Observable<HttpResult<Object>> initSetting(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @PUT("user/init_setting")
    Observable<HttpResult<Object>> initSetting(@Field("mobile") String mobile, @Field("code") String code, @Field("invite_code") String invite_code);

    /**
     * Sends the same mobile and code form pair as initSetting, but to user/bind_mobile.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @PUT("user/bind_mobile")
    Observable<HttpResult<Object>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    //登录
    @Headers("Cache-Control: no-cache")
    @POST("oauth/token")
    Observable<HttpResult<TokenInfo>> getToken(@Body RequestToken requestToken);

    //修改token
    @Headers("Cache-Control: no-cache")
    @PATCH("oauth/token")
    Observable<HttpResult<TokenInfo>> refreshToken(@Body RequestToken requestToken);

    /**
     * check_unique is a Boolean wrapper, so null drops it from the query, while true or false are
     * sent as text.
     */
    @GET("genaral/send_sms")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<JSONObject>> getSMSCode(@Query("mobile") String mobile, @Query("check_unique") Boolean boo);

    //修改密码
    @Headers("Cache-Control: no-cache")
    @GET("genaral/find_pass")
    Observable<HttpResult<Object>> findPassword(@QueryMap Map<String, String> para);

    //获取个人信息
    @Headers("Cache-Control: no-cache")
    @GET("user/me")
    Observable<HttpResult<UserInfo>> getUserInfo(@Query("field") String field);

    //保存头像
    @Multipart
    @POST("user/avator_save")
    Observable<HttpResult<Avator>> saveAvator(@Part MultipartBody.Part file);

    //获取账户明细
    @Headers("Cache-Control: public, max-age=5")
    @GET("user/money")
    Observable<HttpResult<Account>> getAccount(@Query("next_id") Integer next_id);

    //获取商品列表
    @Headers("Cache-Control: public, max-age=300")
    @GET("goods/search")
    Observable<HttpResult<Product>> getGoods(@Query("sort_type") String sort_type, @Query("cate_id") String cate_id, @Query("next_id") Integer next_id,
                                             @Query("page_size") Integer page_size, @Query("has_col") String has_col, @Query("key") String keyword);

    //获取拼多多商品列表
    @Headers("Cache-Control: public, max-age=300")
    @GET("goods/search_pdd")
    Observable<HttpResult<PddGoodsBean.DataBean>> getPddGoods(@Query("keyword") String keyword,
                                                              @Query("page") String page,
                                                              @Query("sort_type") String sort_type);

    //获取商品采集内容
    @GET("goods/good_content")
    Observable<HttpResult<JsonObject>> getGoodsContent(@Query("goods_id") String goods_id, @Query("type") String type);

    //获取商品详情
    @Headers("Cache-Control: public, max-age=86400")
    @GET("goods/detail")
    Observable<HttpResult<ProductDetailBean>> getGoodsDetail(@Query("id") String gid);

    //获取商品海报
    @Headers("Cache-Control: no-cache")
    @GET("goods/poster")
    Observable<HttpResult<PosterBean>> getPoster(@Query("gid") String gid, @Query("token") String id);

    //验证身份
    @FormUrlEncoded
    @POST("user/check_identity")
    Observable<HttpResult<Object>> checkIdentity(@Field("IDcart_front") String IDcart_front, @Field("IDcart_back") String IDcart_back);

    //保存身份证
    @Multipart
    @POST("user/identity_card_save")
    Observable<HttpResult<Object>> identityCardSave(@Part("type") RequestBody type, @Part MultipartBody.Part file, @Part("token") RequestBody token);

    /**
     * A no-cache request header makes the client check with the server rather than return a stored
     * copy without checking.
     */
    @GET("goods/eduities_info")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<EduitiesInfo>> eduitiesInfo();

    /**
     * The Address wrapper returned here holds the AddressBean type that postAddress sends back.
     */
    @GET("address/lists")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<Address>> getAddress();

    @HTTP(path = "address/del", method = "DELETE", hasBody = true)
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<HttpResult<Object>> delAddress(@Field("token") String token, @Field("id") String id);

    /**
     * The AddressBean is serialized whole as the request body by the converter, not as separate
     * fields.
     */
    @Headers("Cache-Control: no-cache")
    @POST("address/add")
    Observable<HttpResult<Object>> postAddress(@Body Address.AddressBean addressBean);

    /**
     * The address id goes in the query string, not in a body.
     */
    @GET("address/set_default")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<Object>> setAddressDefault(@Query("id") String id);

    @GET("genaral/web_url")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<WebUrl>> getWebUrl();

    /**
     * No Cache-Control header is added here, so caching is left to the client's and server's own
     * headers.
     */
    @GET("user/dynamic")
    Observable<HttpResult<NotificationBean.DataBeanX>> dynamic();

    @GET("user/award")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<UserAward>> getUserAward();

    @GET("user/superior")
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<Superior.DataBean>> userSuperior();

    /**
     * Sends invite_code as a form field in a PUT, like the longer initSetting overload.
     */
    @PUT("user/bind_superior")
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    Observable<HttpResult<Object>> bindSuperior(@Field("invite_code") String invite_code);

    /**
     * The Java parameter named type is sent as the next_id query value; page_size is a String
     * here, unlike the Integer page_size of getGoods.
     */
    @Headers("Cache-Control: public, max-age=300")
    @GET("order/team_promote")
    Observable<HttpResult<PromotionAllowance>> getPromotionAllowance(@Query("next_id") Integer type, @Query("page_size") String page_size);

    /**
     * This method and getTeamOrder call the same order/lists endpoint with the same four
     * parameters; they differ only in the type the response is parsed into, so the caller picks
     * the parser by picking the method.
     */
    @Headers("Cache-Control: public, max-age=300")
    @GET("order/lists")
    Observable<HttpResult<DirectPushOrder>> getDirectPushOrder(@Query("type") String type, @Query("status") String status,
                                                               @Query("page_size") String page_size, @Query("next_id") String next_id);

    @Headers("Cache-Control: public, max-age=300")
    @GET("order/lists")
    Observable<HttpResult<TeamOrder>> getTeamOrder(@Query("type") String type, @Query("status") String status,
                                                   @Query("page_size") String page_size, @Query("next_id") String next_id);

    /**
     * The reply is parsed as a list of HttpResult objects with raw JsonObject payloads, so each
     * entry has to be decoded by the caller.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("genaral/bat")
    Observable<HttpResult<List<HttpResult<JsonObject>>>> getMultiAPI(@Field("request_urls") String request_urls);


    //获取报表统计
    @Headers("Cache-Control: public, max-age=300")
    @GET("order/statement")
    Observable<HttpResult<ReportData>> getReportData(@Query("next_id") String next_id);

    /**
     * Returns a single stats object, while the two calls below return a List of challenges
     * directly inside the HttpResult.
     */
    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_stat")
    Observable<HttpResult<FriendChallengeStat.DataBean>> my_both_stat();

    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_ing")
    Observable<HttpResult<List<FriendChallengeBean.DataBean>>> my_both_ing();

    @Headers("Cache-Control: no-cache")
    @GET("challenge/my_both_over")
    Observable<HttpResult<List<FriendChallengeBean.DataBean>>> my_both_over();

    /**
     * The token, room id, timestamp and sign are all passed in as strings; this interface does not
     * compute any of them. The payload type is a raw HttpResult.
     */
    @FormUrlEncoded
    @POST("challenge/signin")
    Observable<HttpResult<HttpResult>> signinChallenge(@Field("token") String token, @Field("room_id") String room_id, @Field("timestamp") String timestamp
            , @Field("sign") String sign);

    /**
     * Sends ten string form fields; the last Java parameter, use_ali_pay, goes out under the field
     * name pay_method.
     */
    @FormUrlEncoded
    @POST("challenge/launch")
    Observable<HttpResult<PayBean.DataBean>> launchChallenge(@Field("token") String token, @Field("price") String price, @Field("day") String day
            , @Field("bhour") String bhour, @Field("bminute") String bminute
            , @Field("ehour") String ehour, @Field("eminute") String eminute, @Field("recommend") String recommend
            , @Field("use_balance") String use_balance, @Field("pay_method") String use_ali_pay);

    /**
     * Uses the same use_balance and pay_method fields as launchChallenge and parses into the same
     * PayBean.DataBean type.
     */
    @FormUrlEncoded
    @POST("challenge/accept")
    Observable<HttpResult<PayBean.DataBean>> acceptChallenge(@Field("token") String token,
                                                             @Field("challenge_id") String challenge_id,
                                                             @Field("use_balance") String use_balance,
                                                             @Field("pay_method") String pay_method);

    /**
     * This call and getFindChallengeRoom take the same cur_id, his_id and state query triple but
     * hit different endpoints and return different types.
     */
    @GET("genaral/challenge_both")
    Observable<HttpResult<FriendBean.DataBean>> getFindChallengeBoth(@Query("cur_id") String cur_id,
                                                                     @Query("his_id") String his_id,
                                                                     @Query("state") String state);

    @GET("genaral/challenge_room")
    Observable<HttpResult<RoomHotBean.DataBean>> getFindChallengeRoom(@Query("cur_id") String cur_id,
                                                                      @Query("his_id") String his_id,
                                                                      @Query("state") String state);

    /**
     * isSubscibe and withdraw both parse into WithdrawBean.DataBean, with no parameters and no
     * cache header.
     */
    @GET("user/is_subscibe")
    Observable<HttpResult<WithdrawBean.DataBean>> isSubscibe();

    @GET("user/withdraw")
    Observable<HttpResult<WithdrawBean.DataBean>> withdraw();

    /**
     * Sends amount, method, name and account as form fields; the amount is a String, so this
     * interface does no number formatting.
     */
    @FormUrlEncoded
    @POST("user/withdraw_act")
    Observable<HttpResult<WithdrawResultBean>> withdrawAct(@Field("price") String price,
                                                           @Field("pay_method") String pay_method,
                                                           @Field("real_name") String real_name,
                                                           @Field("ali_account") String ali_account);

    /**
     * Looks up a single trade by its out_trade_no query value.
     */
    @GET("genaral/order_query")
    Observable<HttpResult<Object>> order_query(@Query("out_trade_no") String out_trade_no);

    /**
     * The source query value is passed through unchanged; null leaves it out of the URL.
     */
    @GET("genaral/hello")
    Observable<HttpResult<FindHelloBean>> getHello(@Query("source") String source);
}
