/*
 * Binds each team order row to one layout: the order user's avatar and nickname, the order time
 * and status text, the product image and name, and two amounts shown with a ￥ prefix. No click
 * handling is attached to these rows.
 */
package com.altatix.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.TeamOrder;

//团队订单
public class RcvTeamOrderAdapter extends RcvSingleAdapter<TeamOrder.ResultBean> {
    public RcvTeamOrderAdapter(Context context) {
        super(context, R.layout.list_team_order, null);
    }

    @Override
    public void onBindView(RcvHolder holder, TeamOrder.ResultBean
            resultBean, int i) {
        // user is used without a null check, so each ResultBean is expected to carry an order
        // user.
        TeamOrder.ResultBean.OrderuserBean user = resultBean.getOrderuser();

        SimpleDraweeView ivHead = holder.findView(R.id.ivHead);
        ivHead.setImageURI(user.getAvator());//头像
        holder.setTvText(R.id.tvUserName, user.getNickname());//名字
        holder.setTvText(R.id.tvTime, resultBean.getAdd_time());//时间
        holder.setTvText(R.id.tvState, resultBean.getStatus_desc());//状态

        SimpleDraweeView ivImg = holder.findView(R.id.ivImg);
        ivImg.setImageURI(resultBean.getImg());//商品图片
        holder.setTvText(R.id.tvTitle, resultBean.getGood_name());//商品名字
        // Each amount is joined to the prefix by string concatenation, so an order amount of 12.5
        // is shown as ￥12.5.
        holder.setTvText(R.id.tvAmountOfPayment, "￥" + resultBean.getOrder_amount());//支付金额
        holder.setTvText(R.id.tvForecastIncome, "￥" + resultBean.getCommission());//预期收入

    }
}
