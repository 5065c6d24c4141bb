/*
 * Sends one batched request for the early-rise screen and turns the reply into a flat, ordered
 * list of display items that it posts on the EventBus. initGetUpEarlyData builds ten request
 * descriptions in a JSON array, each with a url, a type and a data field, and sends the array as
 * one string through the multi-API service call. The subscriber reads the responses by position
 * and parses each with Gson into its bean. It then appends the beans, some lists flattened item by
 * item and two String markers, to a single List<Object>. Position is the only link between request
 * and response, so the build order and the get(i) indices must stay in step.
 */
package com.altatix.getupearly.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.altatix.Interfaces.GetUpEarlyInterface;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.findpage.bean.FindAdBean;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.getupearly.bean.GetUpEarlyGoodsBean;
import com.altatix.getupearly.bean.RoomHotBean;
import com.altatix.getupearly.bean.ToDayBean;
import com.altatix.getupearly.bean.ToDayInfoBean;
import com.altatix.manager.TokenManager;
import com.altatix.statistics.OverallData;
import com.altatix.utlis.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUpEarlyApi {

    public void initGetUpEarlyData() {
        JSONArray postData = new JSONArray();
        JSONObject jsonObject = null;
        // The access token is read once here and appended as a query parameter to the endpoints
        // that need the user; the hello, article, ad and challenge_both entries are sent without
        // it.
        String token = TokenManager.getTokenInfo().getAccess_token();

        // Entry 0 (hello); every later entry takes the next index, and the subscriber reads
        // responses back by those indices.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "http://app.example/api/genaral/hello?source=early");
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            // Entry 1 (today_info); its type field decides whether the subscriber shows this entry
            // or the warm tips entry.
            jsonObject.put("url", "http://app.example/api/challenge/today_info?token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "http://app.example/api/genaral/warm_tips?token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "http://app.example/api/challenge/today_me?token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);
        jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "http://app.example/api/challenge/room_hot?token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postData.put(jsonObject);

        jsonObject = new JSONObject();
        // When no article_next_id is stored yet, it is seeded with "0"; this request's own query
        // still uses a fixed next_id of 0 and a page size of 4.
        if (TextUtils.isEmpty((CharSequence) OverallData.getStaticKeyData("article_next_id")))
            OverallData.setStaticData("article_next_id", "0");
        try {
            jsonObject.put("url", "http://app.example/api/article/index?next_id=0&page_size=4&type=1");
            jsonObject.put("type", "GET");
            jsonObject.put("data", " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            jsonObject.put("url", "http://app.example/api/genaral/ad");
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            // Entry 7 asks for the first four goods, sorted and filtered by the fixed query
            // values.
            jsonObject.put("url", "http://app.example/api/goods/search?sort_type=0&cate_id=0&next_id=0&page_size=4&has_col=0&key=1&token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);


        jsonObject = new JSONObject();
        try {
            jsonObject.put("url","http://app.example/api/challenge/friend_launch?token="+token);
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        jsonObject = new JSONObject();
        try {
            // Entry 9, the last entry, is sent without a token and is read as a single
            // friend-challenge item.
            jsonObject.put("url", "http://app.example/api/genaral/challenge_both");
            jsonObject.put("type", "GET");
            jsonObject.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.put(jsonObject);

        // The service result is mapped through ServerResultFunc and HttpErrorFunc. Each element's
        // getData() is a Gson JsonObject. Any error that reaches the subscriber is only printed,
        // and in that case no event is posted.
        Api.getInstance().service.getMultiAPI(postData.toString())
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(jsonObjects -> {
                    List<Object> allDatas = new ArrayList<>();
                    Gson gson = new Gson();

                    // The hello item is always first in the list and is marked as holding data.
                    FindHelloBean helloBean = gson.fromJson(jsonObjects.get(0).getData(), FindHelloBean.class);
                    helloBean.setHasData(true);
                    allDatas.add(helloBean);

                    ToDayInfoBean todayBean = gson.fromJson(jsonObjects.get(1).getData(), new TypeToken<ToDayInfoBean>(){}.getType());
                    int type = todayBean.getType();
                    // Exactly one of today-info (type 1) and warm tips (any other type) ends up in
                    // the list, in second place.
                    if (type == 1) {
                        allDatas.add(todayBean);
                    }
                    JsonObject warmTipsJson = jsonObjects.get(2).getData();
                    // The warm tips JSON is written to the cache file on every load, even when
                    // type 1 keeps it off the screen.
                    FileUtils.write2SD(warmTipsJson.toString(), OverallData.FIND_WARMTIPS_DATA_PATH);
                    FindWarmTipsBean warmBean = gson.fromJson(warmTipsJson, FindWarmTipsBean.class);
                    if (type != 1) {
                        allDatas.add(warmBean);
                    }

                    ToDayBean toDayBean = gson.fromJson(jsonObjects.get(3).getData(), ToDayBean.class);
                    allDatas.add(toDayBean);

                    RoomHotBean roomHotBean = gson.fromJson(jsonObjects.get(4).getData(), new TypeToken<RoomHotBean>(){}.getType());
                    // Each hot room becomes its own list item. A null or empty list adds nothing,
                    // and the items after it simply move up.
                    List<RoomHotBean.DataBean> hotRooms = roomHotBean.getData();
                    if (hotRooms != null && hotRooms.size() != 0) {
                        for (int i = 0; i < hotRooms.size(); i++) {
                            allDatas.add(hotRooms.get(i));
                        }
                    }

                    FindArticleIndex articleIndex = gson.fromJson(jsonObjects.get(5).getData(), new TypeToken<FindArticleIndex>(){}.getType());
                    // Articles are flattened the same way, one item per article and up to four
                    // because of the page size.
                    List<FindArticleIndex.ArticleDataBean> article_data = articleIndex.getArticle_data();
                    if (article_data != null && article_data.size() != 0) {
                        for (int i = 0; i < article_data.size(); i++) {
                            allDatas.add(article_data.get(i));
                        }
                    }

                    FindAdBean findAdBean = gson.fromJson(jsonObjects.get(6).getData(), FindAdBean.class);
                    allDatas.add(findAdBean);

                    // index 7: goods (half a row each), then a 10dp spacer and the head of the friends' challenges
                    GetUpEarlyGoodsBean.DataBean goodsBean = gson.fromJson(jsonObjects.get(7).getData(), GetUpEarlyGoodsBean.DataBean.class);
                    // A null goods list is skipped, but the spacer and header markers below are
                    // still added.
                    if (goodsBean.getGoods_data() != null)
                        allDatas.addAll(goodsBean.getGoods_data());
                    // Plain String markers sit among the beans, which is why the list is typed as
                    // Object.
                    allDatas.add("VIEW_WITH_TEN_DP");
                    allDatas.add("GETUPEARLY_CHALLENGE_BOTH_HEAD_LAYOUT");
                    FriendBean friendBean = gson.fromJson(jsonObjects.get(8).getData(), new TypeToken<FriendBean>(){}.getType());
                    // Friend challenges follow the header marker, one item each. With 2 rooms, 4
                    // articles, 4 goods and 3 friends, the list holds 1+1+1+2+4+1+4+2+3+1 = 20
                    // items.
                    List<FriendBean.DataBean> friendChallenges = friendBean.getData();
                    if (friendChallenges != null && friendChallenges.size() != 0) {
                        for (int i = 0; i < friendChallenges.size(); i++) {
                            allDatas.add(friendChallenges.get(i));
                        }
                    }

                    // The challenge_both response is parsed into the same DataBean type as a
                    // friend challenge and always goes last.
                    FriendBean.DataBean findChallengeBothBean = gson.fromJson(jsonObjects.get(9).getData(), FriendBean.DataBean.class);
                    allDatas.add(findChallengeBothBean);

                    // The whole list is posted once, wrapped in GetUpEarlyData.
                    EventBus.getDefault().post(new GetUpEarlyInterface.GetUpEarlyData(allDatas));
                }, e -> e.printStackTrace());
    }
}
