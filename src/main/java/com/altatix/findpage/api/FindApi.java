/*
 * Fetches all discover-page sections in one batched request, parses each section, saves its raw
 * JSON and posts the assembled list to FindFragment through EventBus. initFindData builds nine
 * request descriptors, sends them as one JSON array string through getMultiAPI and reads the
 * answers back by position, so the request order and the reply indexes must stay in step. It also
 * keeps the ids of the room and challenge now shown. getFindChallengeRoom and getFindChallengeBoth
 * send those ids and then replace them with the id of the item they fetch.
 */
package com.altatix.findpage.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.findpage.IndentInterface.FindEvnBusInterface;
import com.altatix.findpage.bean.FindAdBean;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindChallengeBothBean;
import com.altatix.findpage.bean.FindChallengeRoomBean;
import com.altatix.findpage.bean.FindGuessBean;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.findpage.bean.FindQuoteBean;
import com.altatix.findpage.bean.FindVideoBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.getupearly.bean.RoomHotBean;
import com.altatix.statistics.OverallData;
import com.altatix.utlis.FileUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:发现页面数据请求
 */

public class FindApi {

    /**
     * JSON array text of the last batch, sent as the getMultiAPI argument.
     */
    String mUrl;
    // 当前显示的挑战房间 / 多人挑战，换一个时作为 cur_id
    String mRoomId;
    String mChallengeId;

    /**
     * Descriptors go in this order: hello 0, warm tips 1, quote 2, ad 3, challenge room 4,
     * challenge both 5, articles 6, videos 7, guess-you-like 8; the subscriber reads multiBeen by
     * these indexes.
     */
    public void initFindData() {

        JSONArray jsonArray = new JSONArray();

        JSONObject helloRequest = new JSONObject();
        try {

            // Each descriptor names the endpoint url, the HTTP method and a query string in data.
            helloRequest.put("url", "http://backend.example/api/genaral/hello");
            helloRequest.put("type", "GET");
            helloRequest.put("data", "source=discover");

        } catch (JSONException e) {
            // A failed put is only printed; the descriptor is still appended, possibly missing
            // keys.
            e.printStackTrace();
        }
        jsonArray.put(helloRequest);


        JSONObject warmTipsRequest = new JSONObject();
        try {

            warmTipsRequest.put("url", "http://backend.example/api/genaral/warm_tips");
            warmTipsRequest.put("type", "GET");
            warmTipsRequest.put("data", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(warmTipsRequest);

        JSONObject quoteRequest = new JSONObject();
        try {

            quoteRequest.put("url", "http://backend.example/api/genaral/quote");
            quoteRequest.put("type", "GET");
            quoteRequest.put("data", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(quoteRequest);

        JSONObject adRequest = new JSONObject();
        try {

            adRequest.put("url", "http://backend.example/api/genaral/ad");
            adRequest.put("type", "GET");
            adRequest.put("data", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(adRequest);


        JSONObject challengeRoomRequest = new JSONObject();
        try {

            challengeRoomRequest.put("url", "http://backend.example/api/genaral/challenge_room");
            challengeRoomRequest.put("type", "GET");
            challengeRoomRequest.put("data", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(challengeRoomRequest);


        JSONObject challengeBothRequest = new JSONObject();
        try {

            challengeBothRequest.put("url", "http://backend.example/api/genaral/challenge_both");
            challengeBothRequest.put("type", "GET");
            challengeBothRequest.put("data", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(challengeBothRequest);


        JSONObject articleRequest = new JSONObject();
        // Stores "0" as the article next id when none is saved yet; the request itself asks for
        // next_id=0, four items, type 1.
        if (TextUtils.isEmpty((CharSequence) OverallData.getStaticKeyData("article_next_id"))) {
            OverallData.setStaticData("article_next_id", "0");
        }

        try {

            articleRequest.put("url", "http://backend.example/api/article/index?next_id=0&page_size=4&type=1");
            articleRequest.put("type", "GET");
            articleRequest.put("data", " ");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(articleRequest);


        JSONObject videoRequest = new JSONObject();
        // Same for videos, which use the same endpoint with type 2.
        if (TextUtils.isEmpty((CharSequence) OverallData.getStaticKeyData("video_next_id"))) {
            OverallData.setStaticData("video_next_id", "0");
        }
        try {

            videoRequest.put("url", "http://backend.example/api/article/index?next_id=0&page_size=4&type=2");
            videoRequest.put("type", "GET");
            videoRequest.put("data", " ");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(videoRequest);


        JSONObject guessRequest = new JSONObject();
        try {

            guessRequest.put("url", "http://backend.example/api/goods/like");
            guessRequest.put("type", "GET");
            // Asks for four liked goods with has_col=0.
            guessRequest.put("data", "page_size=4&has_col=0");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(guessRequest);


        // The subscriber expects one answer per descriptor, in this array's order.
        mUrl = jsonArray.toString();

        Api.getInstance()
                .service
                .getMultiAPI(mUrl)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(multiBeen -> {

                    //Gson对象创建
                    Gson gson = new Gson();
                    // Display order built below: hello, warm tips, quote, challenge room,
                    // challenge both, each video, ad, each liked good, each article; with four of
                    // each repeated kind that is 5 + 4 + 1 + 4 + 4 = 18 entries.
                    List<Object> mFindData = new ArrayList<>();

                    //解析hello数据，保存并且添加到列表
                    JsonObject jsonHello = multiBeen.get(0).getData();
                    // Each section's raw JSON is written to its own OverallData path before it is
                    // parsed.
                    FileUtils.write2SD(jsonHello.toString(), OverallData.FIND_HELLO_DATA_PATH);
                    FindHelloBean mFindHello = gson.fromJson(jsonHello, FindHelloBean.class);
                    mFindData.add(mFindHello);


                    //解析wramtips数据，保存并且添加到列表
                    JsonObject jsonWramTips = multiBeen.get(1).getData();
                    FileUtils.write2SD(jsonWramTips.toString(), OverallData.FIND_WARMTIPS_DATA_PATH);
                    FindWarmTipsBean findWarmTips = gson.fromJson(jsonWramTips, FindWarmTipsBean.class);
                    mFindData.add(findWarmTips);


                    //解析语录数据，保存并且添加到列表
                    JsonObject jsonQuote = multiBeen.get(2).getData();
                    FileUtils.write2SD(jsonQuote.toString(), OverallData.FIND_QUOTE_DATA_PATH);
                    FindQuoteBean findQuote = gson.fromJson(jsonQuote, FindQuoteBean.class);
                    mFindData.add(findQuote);


                    //解析挑战房间
                    JsonObject mChallengeRoom = multiBeen.get(4).getData();
                    FileUtils.write2SD(mChallengeRoom.toString(), OverallData.FIND_CHALLENGEROOM_DATA_PATH);
                    FindChallengeRoomBean findChallengeRoom = gson.fromJson(mChallengeRoom, FindChallengeRoomBean.class);
                    // Kept so the next getFindChallengeRoom call sends the id of the room now in
                    // the list.
                    mRoomId = gson.fromJson(mChallengeRoom, RoomHotBean.DataBean.class).getRoom_id();
                    mFindData.add(findChallengeRoom);


                    //解析多人挑战
                    JsonObject mChallengeBoth = multiBeen.get(5).getData();
                    FileUtils.write2SD(mChallengeBoth.toString(), OverallData.FIND_CHALLENGEBOTH_DATA_PATH);
                    FindChallengeBothBean findChallengeBoth = gson.fromJson(mChallengeBoth, FindChallengeBothBean.class);
                    // Likewise the challenge id is read through FriendBean.DataBean for
                    // getFindChallengeBoth.
                    mChallengeId = gson.fromJson(mChallengeBoth, FriendBean.DataBean.class).getChallenge_id();
                    mFindData.add(findChallengeBoth);


                    //解析视频数据
                    JsonObject jsonVideoNews = multiBeen.get(7).getData();
                    FileUtils.write2SD(jsonVideoNews.toString(), OverallData.FIND_VIDEO_DATA_PATH);
                    FindVideoBean mFindVideoNews = gson.fromJson(jsonVideoNews, new TypeToken<FindVideoBean>() {
                    }.getType());
                    // Each video becomes its own list entry, which the fragment's item click opens
                    // in WebActivity.
                    List<FindVideoBean.ArticleDataBean> mArticleData = mFindVideoNews.getArticle_data();
                    for (int i = 0; i < mArticleData.size(); i++) {
                        FindVideoBean.ArticleDataBean articleDataBean = mArticleData.get(i);
                        mFindData.add(articleDataBean);
                    }


                    //保存广告数据
                    JsonObject jsonAd = multiBeen.get(3).getData();
                    FileUtils.write2SD(jsonAd.toString(), OverallData.FIND_AD_DATA_PATH);
                    FindAdBean mFindAd = gson.fromJson(jsonAd, FindAdBean.class);
                    mFindData.add(mFindAd);


                    //保存猜你喜欢数据
                    JsonObject jsonGuessYouLike = multiBeen.get(8).getData();
                    FileUtils.write2SD(jsonGuessYouLike.toString(), OverallData.FIND_GUESS_DATA_PATH);
                    FindGuessBean mFindGuess = gson.fromJson(jsonGuessYouLike, new TypeToken<FindGuessBean>() {
                    }.getType());

                    // Each liked good is added as a separate entry.
                    List<FindGuessBean.LikeDataBean> mLikeData = mFindGuess.getLike_data();
                    for (int i = 0; i < mLikeData.size(); i++) {
                        mFindData.add(mLikeData.get(i));
                    }


                    //保存文章数据
                    JsonObject jsonFindArticle = multiBeen.get(6).getData();
                    FileUtils.write2SD(jsonFindArticle.toString(), OverallData.FIND_ARTICLEINDEX_DATA_PATH);
                    Type mtype = new TypeToken<FindArticleIndex>() {
                    }.getType();
                    FindArticleIndex findArticleIndex = new GsonBuilder().create().fromJson(jsonFindArticle, mtype);
                    List<FindArticleIndex.ArticleDataBean> mFindArticleIndex = findArticleIndex.getArticle_data();
                    for (int i = 0; i < mFindArticleIndex.size(); i = i + 1) {
                        FindArticleIndex.ArticleDataBean listBean = mFindArticleIndex.get(i);
                        // Only the first article is flagged; with four articles, index 0 gets
                        // setIs_one(true) and 1 to 3 are left unflagged here.
                        if (i == 0) {
                            listBean.setIs_one(true);
                        }
                        mFindData.add(listBean);
                    }


                    // FindFragment.onFindData receives this on the main thread through its
                    // subscription.
                    EventBus.getDefault().post(new FindEvnBusInterface.getFindData((mFindData)));


                }, e -> e.printStackTrace());


    }


    /**
     * 单个挑战
     */
    public void getFindChallengeRoom() {
        // Sends the current mRoomId plus two null arguments; before initFindData has answered,
        // mRoomId is still null.
        Api.getInstance().service.getFindChallengeRoom(mRoomId, null, null)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(room -> {
                    // Remembers the new room, so the next cancel sends its id.
                    mRoomId = room.getRoom_id();
                    // 接口返回 RoomHotBean.DataBean，同一份 JSON 转成列表用的 FindChallengeRoomBean
                    Gson gson = new Gson();
                    // The re-parsed bean has the type that onFindChallengeRoomData looks for by
                    // instanceof in the list.
                    EventBus.getDefault().post(new FindEvnBusInterface.getFindChallengeRoomData(
                            gson.fromJson(gson.toJson(room), FindChallengeRoomBean.class)));
                }, e -> e.printStackTrace());
    }

    /**
     * 挑战多人
     */
    public void getFindChallengeBoth() {
        // Same flow as getFindChallengeRoom, using and updating mChallengeId and posting
        // getFindChallengeBothData.
        Api.getInstance().service.getFindChallengeBoth(mChallengeId, null, null)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(both -> {
                    mChallengeId = both.getChallenge_id();
                    Gson gson = new Gson();
                    EventBus.getDefault().post(new FindEvnBusInterface.getFindChallengeBothData(
                            gson.fromJson(gson.toJson(both), FindChallengeBothBean.class)));
                }, e -> e.printStackTrace());
    }

}
