/*
 * Shows one product, identified by the "goods_id" extra, as up to two list rows built by showRows.
 * onCreate starts two independent requests. loadDetail fills mProductDetailBean and reveals the
 * share-for-commission button, and loadLike fetches recommendations through the batch endpoint
 * into mLikeBean. Each arrival rebuilds the rows from whatever has landed so far. The button opens
 * GetCommissionDialog, whose callbacks copy or share the share text, close the dialog, or open a
 * signed partner-rights page in WebActivity. All subscriptions are kept in rxManager and cleared
 * in onDestroy.
 */
package com.altatix.productdeatil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.altatix.App;
import com.altatix.Interfaces.ProductDetailAdapterInterface;
import com.altatix.R;
import com.altatix.api.Api;
import com.altatix.api.ApiService;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.HttpResult;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.RxManager;
import com.altatix.data.bean.RequestData;
import com.altatix.data.bean.WebUrl;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.jni.NativeUtils;
import com.altatix.manager.TokenManager;
import com.altatix.utlis.HashUtils;
import com.altatix.utlis.ToastUtils;
import com.altatix.welfare.ProductDetailAdpter;
import com.altatix.welfare.bean.ProductDeatilLikeBean;
import com.altatix.welfare.bean.ProductDetailBean;
import com.altatix.welfare.dialog.GetCommissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：详情行（getGoodsDetail）和猜你喜欢（goods/like）；详情到了后可打开分享赚佣金面板
 * Product detail for the extra "goods_id".
 */
public class ProductDetailActivity extends AppCompatActivity implements ProductDetailAdapterInterface,
        GetCommissionDialog.GetCommissionDialogInterFace {

    private RxManager rxManager = new RxManager();
    private ProductDetailAdpter mAdapter;

    private String mGoodsId;
    /**
     * Null until loadDetail succeeds. showRows and every new commission dialog read it.
     */
    private ProductDetailBean mProductDetailBean;
    private ProductDeatilLikeBean.DataBean mLikeBean;
    private TextView mTvGetCommission;
    /**
     * Assigned only when the commission button is tapped. The two WeChat share callbacks dismiss
     * this instance.
     */
    private GetCommissionDialog mGetCommissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        mGoodsId = getIntent().getStringExtra("goods_id");

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        mTvGetCommission = findViewById(R.id.tvGetCommission);
        // A new dialog is built on every tap from the current mProductDetailBean. loadDetail makes
        // the button visible only after detail data arrives.
        mTvGetCommission.setOnClickListener(v -> {
            mGetCommissionDialog = new GetCommissionDialog(this, mProductDetailBean, this);
            mGetCommissionDialog.show();
        });

        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new ProductDetailAdpter.SpaceItemDecoration(20));
        // 详情行和猜你喜欢行按位置取数据，所以不加头部
        mAdapter = new ProductDetailAdpter(this, null);
        mAdapter.setOnClickInterface(this);
        rv.setAdapter(mAdapter);

        // Both requests start together and can complete in either order.
        loadDetail();
        loadLike();
    }

    /**
     * 商品详情；getGoodsDetail 用参数 id 传商品 id
     */
    private void loadDetail() {
        rxManager.add(Api.getInstance().service.getGoodsDetail(mGoodsId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<ProductDetailBean>() {
                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        // A null result is ignored, leaving the rows and the button as they were.
                        if (productDetailBean != null) {
                            // 客户端标记：数据到了才绑定详情行
                            productDetailBean.setHasData(true);
                            mProductDetailBean = productDetailBean;
                            showRows();
                            // The commission value is concatenated after the ¥ sign exactly as
                            // received, without formatting.
                            mTvGetCommission.setText("分享赚¥" + productDetailBean.getCommission());
                            mTvGetCommission.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * 猜你喜欢：ApiService 里没有单独的接口，经 genaral/bat 取 goods/like，解析成 ProductDeatilLikeBean
     */
    private void loadLike() {
        List<RequestData> list = new ArrayList<>();
        RequestData like = new RequestData();
        // The batch call takes a list of requests, each with a full URL, a method and a query
        // string. Here there is one GET for goods/like with page_size=10 and has_col=0.
        like.setUrl(ApiService.BASE_URL + "goods/like");
        like.setType("GET");
        like.setData("page_size=10&has_col=0");
        list.add(like);

        // The request list is serialised with fastjson, while the per-request answers come back as
        // untyped JsonObject envelopes.
        rxManager.add(Api.getInstance().service.getMultiAPI(com.alibaba.fastjson.JSONObject.toJSONString(list))
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<List<HttpResult<JsonObject>>>())
                .onErrorResumeNext(new HttpErrorFunc<List<HttpResult<JsonObject>>>())
                .subscribe(new SampleProgressObserver<List<HttpResult<JsonObject>>>() {
                    @Override
                    public void onNext(List<HttpResult<JsonObject>> models) {
                        // Element 0 is taken as the goods/like answer, matching the single request
                        // placed in the list.
                        HttpResult<JsonObject> likeResult = models.get(0);
                        // Code 0 is treated as success. Any other code, or missing data, leaves
                        // mLikeBean unchanged and nothing is redrawn.
                        if (likeResult.getCode() == 0 && likeResult.getData() != null) {
                            // The untyped JsonObject is turned back into text and re-parsed into
                            // the typed DataBean.
                            ProductDeatilLikeBean.DataBean data = new Gson().fromJson(likeResult.getData().toString(), ProductDeatilLikeBean.DataBean.class);
                            if (data != null && data.getLike_data() != null) {
                                mLikeBean = data;
                                showRows();
                            }
                        }
                    }
                }));
    }

    /**
     * 详情行在前，猜你喜欢在后；哪个先到先显示哪个
     */
    private void showRows() {
        // Rebuilt from scratch each time so the detail row always comes first. For example, if the
        // like data arrives first the rows are [like]; when the detail arrives they become
        // [detail, like].
        List<Object> rows = new ArrayList<>();
        if (mProductDetailBean != null) rows.add(mProductDetailBean);
        if (mLikeBean != null) rows.add(mLikeBean);
        mAdapter.refreshDatas(rows);
    }

    @Override
    public void TitleOnLongClick(String name) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content. copyOnClick reuses this method for the share
        // text, so it shows the same toast.
        cm.setPrimaryClip(ClipData.newPlainText("title", name));
        ToastUtils.showToast(this, "已复制");
    }

    /**
     * 图文详情：ApiService 的 good_content 只给出没有说明的 JsonObject，这里不做处理
     */
    @Override
    public void ContentOnClick() {

    }

    @Override
    public void LikeItemOnClick(String id, String goods_id) {
        // Starts another instance of this activity for that goods_id on top of the current one.
        // The id argument is ignored.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }

    @Override
    public void copyOnClick(ProductDetailBean productDetailBean) {
        TitleOnLongClick(productDetailBean.getShareContent());
    }

    @Override
    public void shareToTextOnClick(ProductDetailBean productDetailBean) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, productDetailBean.getShareContent());
        // The chooser lists every app that accepts plain text sent through ACTION_SEND.
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 微信分享未接入，只关闭面板
     */
    @Override
    public void shareToWechatFriendOnClick(ProductDetailBean productDetailBean, ProgressBar progressBar) {
        // Neither the bean nor the progress bar is used; the callback only closes the panel.
        mGetCommissionDialog.dismiss();
    }

    @Override
    public void shareToCircleOfFriendsOnClick(ProductDetailBean productDetailBean, ProgressBar progressBar) {
        mGetCommissionDialog.dismiss();
    }

    /**
     * 升级赚更多：合伙人权益页（user_equities），和直推说明一样签名后在 WebActivity 打开
     */
    @Override
    public void getMoreMoneyOnClick(ProductDetailBean productDetailBean) {
        rxManager.add(Api.getInstance().service.getWebUrl()
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<WebUrl>() {
                    @Override
                    public void onNext(WebUrl webUrl) {
                        // Example signature: with currentTimeMillis 12345678 the timestamp is
                        // "12345". With token abc, the hashed text is "timestamp=12345&token=abc&"
                        // followed by the sign string. The URL then becomes user_equities +
                        // "?sign=" + sha1 + "&token=abc&timestamp=12345".
                        String url = webUrl.getResult().getUser_equities();
                        String token = TokenManager.getTokenInfo().getAccess_token();
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                        Intent intent = new Intent(ProductDetailActivity.this, WebActivity.class);
                        intent.putExtra("url", url + "?sign=" + HashUtils.sha1("timestamp=" + timestamp + "&token=" + token + "&"
                                + NativeUtils.instance().getSignStr(App.getContext())) + "&token=" + token + "&timestamp=" + timestamp);
                        startActivity(intent);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every subscription collected in rxManager from the detail, like and web-URL
        // requests.
        rxManager.clear();
    }
}
