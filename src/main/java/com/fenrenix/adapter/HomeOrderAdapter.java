/*
 * Feeds a RecyclerView with home-screen order rows showing plan time, state text, start and end
 * points and car type. One click listener, held by the adapter, receives the tapped row's view and
 * order. The listener can be read back and set on another adapter. Order states become text
 * through Const.orderStatu with a bounds check.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.commen.Const;
import com.fenrenix.datasource.domain.OrderInfo;

import java.util.List;

/**
 * 首页订单列表
 */
public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, which counts as no rows.
     */
    private List<OrderInfo> mOrderInfos;
    /**
     * 首页加载第一页时新建的适配器接过旧适配器的监听
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public HomeOrderAdapter(Context context, List<OrderInfo> orderInfos) {
        mContext = context;
        mOrderInfos = orderInfos;
    }

    /**
     * May be set or replaced at any time; clicks read it when they happen.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Lets the current listener be copied onto another adapter.
     */
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures this position's order.
        final OrderInfo orderInfo = mOrderInfos.get(position);
        holder.mTvPlanTime.setText(orderInfo.getPlan_time());
        holder.mTvOrderState.setText(getStateText(orderInfo.getOrder_state()));
        holder.mTvDeparture.setText("起：" + orderInfo.getDeparture());
        holder.mTvDestination.setText("终：" + orderInfo.getDestination());
        holder.mTvOrderType.setText(orderInfo.getCar_type_text() == null ? "" : orderInfo.getCar_type_text());
        // A new listener is set on every bind because a holder is reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, orderInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mOrderInfos == null ? 0 : mOrderInfos.size();
    }

    private static String getStateText(int state) {
        // Any state outside the table, such as -1, shows an empty string.
        return state >= 0 && state < Const.orderStatu.length ? Const.orderStatu[state] : "";
    }

    /**
     * Receives the tapped row's view and its order.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, OrderInfo orderInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPlanTime;
        TextView mTvOrderState;
        TextView mTvDeparture;
        TextView mTvDestination;
        TextView mTvOrderType;

        ViewHolder(View view) {
            super(view);
            mTvPlanTime = (TextView) view.findViewById(R.id.tv_plan_time);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvDeparture = (TextView) view.findViewById(R.id.tv_departure);
            mTvDestination = (TextView) view.findViewById(R.id.tv_destination);
            mTvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
        }
    }
}
