/*
 * Gives a ListView one row per withdrawal, showing its amount with a yuan sign, its state text
 * from Const.withdrawStatu and its application date. Rows are recycled through convertView, with a
 * ViewHolder stored in each row's tag so views are looked up once. The list is stored as passed.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.commen.Const;
import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.List;

/**
 * 提现记录列表: amount, state and application date of each withdrawal.
 */
public class WithdrawRecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored as passed; it must not be null, and the owner calls notifyDataSetChanged after
     * changing it.
     */
    private List<WithdrawInfo> mWithdrawInfos;

    public WithdrawRecordAdapter(Context context, List<WithdrawInfo> withdrawInfos) {
        mContext = context;
        mWithdrawInfos = withdrawInfos;
    }

    @Override
    public int getCount() {
        // Throws if the list is null.
        return mWithdrawInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mWithdrawInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row: inflate one and tag it with its holder so findViewById runs once per
        // row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_withdraw_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawInfo withdrawInfo = mWithdrawInfos.get(position);
        // The price is concatenated as it comes, e.g. 100 shows "¥100".
        holder.mTvPrice.setText("¥" + withdrawInfo.getPrice());
        // withdrawals_state is 0 applied, 1 paid, 2 refused (Const.withdrawStatu).
        holder.mTvState.setText(Const.withdrawStatu[withdrawInfo.getWithdrawals_state()]);
        // The date string is shown exactly as the server sent it.
        holder.mTvApplyDate.setText(withdrawInfo.getApply_date());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvPrice;
        TextView mTvState;
        TextView mTvApplyDate;

        ViewHolder(View view) {
            mTvPrice = (TextView) view.findViewById(R.id.tv_item_withdraw_price);
            mTvState = (TextView) view.findViewById(R.id.tv_item_withdraw_state);
            mTvApplyDate = (TextView) view.findViewById(R.id.tv_item_withdraw_apply_date);
        }
    }
}
