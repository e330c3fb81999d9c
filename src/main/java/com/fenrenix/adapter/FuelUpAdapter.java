/*
 * Gives a ListView one row per fuel-up record, showing station, amount with a yuan sign, volume in
 * litres and the driver's car number. Rows are recycled through convertView, with a ViewHolder
 * kept in each row's tag. The list and the driver info are stored as passed, and each row reads
 * them at bind time.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.datasource.domain.DriverInfo;
import com.fenrenix.datasource.domain.FuelUpInfo;

import java.util.List;

/**
 * 加油记录列表: one row per record, with the driver's car number from the home info.
 */
public class FuelUpAdapter extends BaseAdapter {
    private Context mContext;
    private List<FuelUpInfo> mFuelUpInfos;
    /**
     * May be null; getView then shows an empty car number.
     */
    private DriverInfo mDriverInfo;

    public FuelUpAdapter(Context context, List<FuelUpInfo> fuelUpInfos, DriverInfo driverInfo) {
        mContext = context;
        mFuelUpInfos = fuelUpInfos;
        mDriverInfo = driverInfo;
    }

    @Override
    public int getCount() {
        // The list must not be null, and changes to it appear only after the owner calls
        // notifyDataSetChanged.
        return mFuelUpInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mFuelUpInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order, not the records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row: inflate one and store its holder in the tag so the four findViewById
        // calls run once per row, not on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fuel_up, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        FuelUpInfo fuelUpInfo = mFuelUpInfos.get(position);
        holder.mTvStation.setText(fuelUpInfo.getStation());
        // The values are concatenated as they come: add_money 200 shows "¥200", and add_count 30.5
        // shows "30.5升".
        holder.mTvMoney.setText("¥" + fuelUpInfo.getAdd_money());
        holder.mTvCount.setText(fuelUpInfo.getAdd_count() + "升");
        // The home info is held by the application and is null until the home screen has fetched it.
        holder.mTvCarNo.setText(mDriverInfo != null ? mDriverInfo.getCar_no() : "");
        return convertView;
    }

    static class ViewHolder {
        TextView mTvStation;
        TextView mTvMoney;
        TextView mTvCount;
        TextView mTvCarNo;

        ViewHolder(View view) {
            mTvStation = (TextView) view.findViewById(R.id.tv_item_fuel_station);
            mTvMoney = (TextView) view.findViewById(R.id.tv_item_fuel_money);
            mTvCount = (TextView) view.findViewById(R.id.tv_item_fuel_count);
            mTvCarNo = (TextView) view.findViewById(R.id.tv_item_fuel_car_no);
        }
    }
}
