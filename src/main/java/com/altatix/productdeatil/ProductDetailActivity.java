package com.altatix.productdeatil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 商品详情（占位，issue 6 写完整的页面）：读取 Intent 里的 "goods_id"
 */
public class ProductDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("goods_id"));
        setContentView(textView);
    }
}
