/*
 * Team screen reachable through the ARouter path on the class. It sets the shared tab-pager
 * layout, writes its own title, then adds three member pages in tab order before showing them.
 */
package com.altatix.member;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.altatix.R;
import com.altatix.base.TabPagerActivity;
import com.altatix.member.fragment.AllMemberFragment;
import com.altatix.member.fragment.DirectluUnderFragment;
import com.altatix.member.fragment.UnDirectluUnderFragment;

/**
 * 我的团队：全部成员、直属成员、非直属成员三个页面，顶部一排按钮切换
 */
@Route(path = "/activity/menber")
public class MemberActivity extends TabPagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvTitle is looked up in this layout, so setContentView must run before findViewById.
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.partner_member_title);

        addPage("全部", new AllMemberFragment());
        addPage("直属", new DirectluUnderFragment());
        addPage("非直属", new UnDirectluUnderFragment());

        showPages();
    }
}
