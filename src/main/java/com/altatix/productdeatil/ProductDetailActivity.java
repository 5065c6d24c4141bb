package com.altatix.productdeatil;

import android.app.Activity;
import android.os.Bundle;

/**
 * 占位：商品详情由 issue 6 写（合并时取它的版本）；这里只读 "goods_id"
 */
public class ProductDetailActivity extends Activity {

    String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsId = getIntent().getStringExtra("goods_id");
    }
}
