/*
 * Binds each order report row to one fixed layout: the date and income go in as returned by the
 * bean, and the four counts are turned into text with String.valueOf first. A tap on the
 * rl_super_user view is forwarded to the listener stored through setOnReportListener, which the
 * host can set after construction.
 */
package com.altatix.adapter;

import android.content.Context;
import android.view.View;

import com.altatix.R;
import com.altatix.base.rcv.RcvSingleAdapter;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.ReportData;

public class RcvReportDataAdapter extends RcvSingleAdapter<ReportData.ResultBean.OrderReportBean> {


    public RcvReportDataAdapter(Context context) {
        super(context, R.layout.list_report_data, null);

    }

    @Override
    public void onBindView(RcvHolder holder, ReportData.ResultBean.OrderReportBean resultBean, int i) {
        holder.setTvText(R.id.tvDate, resultBean.getDate());
        holder.setTvText(R.id.tvNewlyLockedUsers, String.valueOf(resultBean.getCount_team_user()));
        holder.setTvText(R.id.tvNewPurchaseNumber, String.valueOf(resultBean.getCount_buy()));
        holder.setTvText(R.id.tvNewMembers, String.valueOf(resultBean.getCount_directly_user()));
        holder.setTvText(R.id.tvForecastIncome, resultBean.getSum_income());
        holder.setTvText(R.id.tvNonDirectlyAffiliatedMembers, String.valueOf(resultBean.getCount_directly_supervisor_user()));
        // Every bind attaches a new listener. It reads rcvReportDataInterface only when tapped, so
        // a listener registered after the row was bound still gets the tap, and a null listener
        // makes the tap do nothing.
        holder.setClickListener(R.id.rl_super_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rcvReportDataInterface != null) {
                    rcvReportDataInterface.SuperUserOnClick();
                }
            }
        });
    }


    private RcvReportDataInterface rcvReportDataInterface;

    public void setOnReportListener(RcvReportDataInterface rcvReportInterface) {
        this.rcvReportDataInterface = rcvReportInterface;
    }

    public interface RcvReportDataInterface {
        void SuperUserOnClick();
    }

}
