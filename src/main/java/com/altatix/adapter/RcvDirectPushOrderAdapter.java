/*
 * Binds each TeamOrder.ResultBean to one list_team_order row. The top part shows the ordering
 * user's avatar and nickname with the order time and status text. The lower part shows the goods
 * image, the goods name, the paid amount and the commission as yuan strings.
 */
package com.altatix.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.TeamOrder;

//直推订单：与团队订单同一接口 order/lists（type "0"），行的样子与团队订单相同
public class RcvDirectPushOrderAdapter extends RcvSingleAdapter<TeamOrder.ResultBean> {
    public RcvDirectPushOrderAdapter(Context context) {
        super(context, R.layout.list_team_order, null);
    }

    @Override
    public void onBindView(RcvHolder holder, TeamOrder.ResultBean resultBean, int i) {
        // Every order must carry an orderuser, because its avatar and nickname are read without a
        // null check.
        TeamOrder.ResultBean.OrderuserBean user = resultBean.getOrderuser();

        SimpleDraweeView ivHead = holder.findView(R.id.ivHead);
        ivHead.setImageURI(user.getAvator());//头像
        holder.setTvText(R.id.tvUserName, user.getNickname());//名字
        holder.setTvText(R.id.tvTime, resultBean.getAdd_time());//时间
        holder.setTvText(R.id.tvState, resultBean.getStatus_desc());//状态

        SimpleDraweeView ivImg = holder.findView(R.id.ivImg);
        ivImg.setImageURI(resultBean.getImg());//商品图片
        holder.setTvText(R.id.tvTitle, resultBean.getGood_name());//商品名字
        // Amounts are shown as returned, with the yuan sign in front; for example, an order_amount
        // of 12.50 shows as ￥12.50.
        holder.setTvText(R.id.tvAmountOfPayment, "￥" + resultBean.getOrder_amount());//支付金额
        holder.setTvText(R.id.tvForecastIncome, "￥" + resultBean.getCommission());//预期收入
    }
}
