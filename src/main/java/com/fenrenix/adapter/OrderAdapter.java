/*
 * Gives a ListView one row per order, showing the order number, state text, plan time and start
 * and end points. Rows are recycled through convertView, with a ViewHolder stored in each row's
 * tag. The list is stored as passed and read on every bind.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.commen.Const;
import com.fenrenix.datasource.domain.OrderInfo;

import java.util.List;

/**
 * 我的订单 / 历史订单列表
 */
public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored as passed; it must not be null, and changes show after notifyDataSetChanged.
     */
    private List<OrderInfo> mOrderInfos;

    public OrderAdapter(Context context, List<OrderInfo> orderInfos) {
        mContext = context;
        mOrderInfos = orderInfos;
    }

    @Override
    public int getCount() {
        // Throws if the list is null.
        return mOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row: inflate one and keep its holder in the tag so the five lookups run once
        // per row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo = mOrderInfos.get(position);
        // The label is joined to the number as it comes, e.g. "订单号：" followed by order_no.
        holder.mTvOrderNo.setText("订单号：" + orderInfo.getOrder_no());
        int state = orderInfo.getOrder_state();
        // Only states inside Const.orderStatu get text; an out-of-range state such as -1 shows an
        // empty string.
        holder.mTvOrderState.setText(state >= 0 && state < Const.orderStatu.length ? Const.orderStatu[state] : "");
        holder.mTvPlanTime.setText(orderInfo.getPlan_time());
        holder.mTvDeparture.setText("起：" + orderInfo.getDeparture());
        holder.mTvDestination.setText("终：" + orderInfo.getDestination());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvOrderNo;
        TextView mTvOrderState;
        TextView mTvPlanTime;
        TextView mTvDeparture;
        TextView mTvDestination;

        ViewHolder(View view) {
            mTvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvPlanTime = (TextView) view.findViewById(R.id.tv_plan_time);
            mTvDeparture = (TextView) view.findViewById(R.id.tv_departure);
            mTvDestination = (TextView) view.findViewById(R.id.tv_destination);
        }
    }
}
