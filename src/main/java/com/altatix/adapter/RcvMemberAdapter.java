/*
 * Binds member rows showing nickname, level, mobile and avatar, and puts a fixed placeholder text
 * in place of a mobile that is null or "0".
 */
package com.altatix.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.MemberBean;

public class RcvMemberAdapter extends RcvSingleAdapter<MemberBean.DataBean.ResultBean> {

    public RcvMemberAdapter(Context c) {
        super(c, R.layout.list_member, null);
    }

    @Override
    public void onBindView(RcvHolder holder, MemberBean.DataBean.ResultBean itemData, int position) {
        holder.setTvText(R.id.tvUserName, itemData.getNickname());//nickname
        holder.setTvText(R.id.tvUserType, itemData.getUser_level());
        String mobile = itemData.getMobile();
        // Example: a mobile of "0" shows the placeholder instead of the digit; any other value, an
        // empty string included, is shown unchanged.
        if (mobile == null || "0".equals(mobile)) {
            mobile = "无绑定手机";
        }
        holder.setTvText(R.id.tvMobile, mobile);
        SimpleDraweeView ivIcon = holder.findView(R.id.ivIcon);
        ivIcon.setImageURI(itemData.getAvator());//avator
    }
}
