/*
 * Hosts four commission pages in the shared tab-pager screen. It sets the tab-pager layout and the
 * screen title, registers each page fragment with its tab label, and then shows the pages.
 */
package com.altatix.commissionorder;

import android.os.Bundle;
import android.widget.TextView;

import com.altatix.R;
import com.altatix.base.TabPagerActivity;
import com.altatix.commissionorder.fragment.DirectPushOrderFragment;
import com.altatix.commissionorder.fragment.PromotionAllowanceFragment;
import com.altatix.commissionorder.fragment.ReportDataFragment;
import com.altatix.commissionorder.fragment.TeamOrderFragment;

/**
 * 合伙人模块-我的对接：报表、直推订单、团队订单、晋升津贴四个页面，顶部一排按钮切换
 */
public class CommissionOrderActivity extends TabPagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the title lookup below, since findViewById searches
        // the current content view.
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.partner_commission_order_title);

        addPage("报表", new ReportDataFragment());
        addPage("直推订单", new DirectPushOrderFragment());
        addPage("团队订单", new TeamOrderFragment());
        addPage("晋升津贴", new PromotionAllowanceFragment());

        showPages();
    }
}
