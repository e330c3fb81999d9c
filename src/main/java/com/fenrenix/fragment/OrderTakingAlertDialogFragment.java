/*
 * Shows an incoming order to the driver in a dialog that cannot be cancelled by back or outside
 * taps. newInstance stores the order in the arguments; onCreateView reads it back, inflates the
 * layout, wires the two buttons and fills the views. Filling computes the distance from the
 * driver's current location to the pickup point, turns the planned time into a relative day label,
 * and reads the order notice aloud. Returning cancels the order through MainActivity; taking it
 * opens OrderDetailActivity with the order id and the driver location.
 */
package com.fenrenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.activity.MainActivity;
import com.fenrenix.activity.OrderDetailActivity;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.utils.TTSUtils;
import com.fenrenix.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderTakingAlertDialogFragment extends DialogFragment {
    private OrderInfo mOrderInfo;
    private LocationInfo mLocationInfo;
    /**
     * Straight-line distance to the pickup point in kilometres, kept to one decimal place.
     */
    private float mDistance;

    /**
     * Passes the order through the arguments bundle, so it is read again from there in
     * onCreateView.
     */
    public static OrderTakingAlertDialogFragment newInstance(OrderInfo orderInfo) {
        OrderTakingAlertDialogFragment orderTakingAlertDialogFragment = new OrderTakingAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_INFO_KEY",orderInfo);
        orderTakingAlertDialogFragment.setArguments(bundle);
        return orderTakingAlertDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mOrderInfo stays null and initData then throws on its first use of
            // the order.
            mOrderInfo = (OrderInfo) arguments.getSerializable("ORDER_INFO_KEY");
        }
        View view = inflater.inflate(R.layout.fragment_alert_order_taking, container);
        // Back presses and outside taps no longer close the dialog, so closing goes through the
        // return or take-order button.
        setCancelable(false);
        ViewHolder viewHolder = new ViewHolder(view);
        initListener(viewHolder);
        initData(viewHolder);
        return view;
    }

    private void initData(ViewHolder viewHolder) {
        viewHolder.mTvStartPostion.setText(mOrderInfo.getDeparture());
        viewHolder.mTvEndPostion.setText(mOrderInfo.getDestination());

        //获取当前司机位置
        FenreNix application = (FenreNix) getActivity().getApplication();
        // The location comes from the application object, so whatever position it holds when the
        // dialog is built is used for both the distance and the detail screen.
        mLocationInfo = application.getLocationInfo();

        //计算公里数，换算公式：1000米 = 1.0公里
        LatLng start = new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());
        LatLng to = new LatLng(mOrderInfo.getFrom_lat(),mOrderInfo.getFrom_lon());
        mDistance = AMapUtils.calculateLineDistance(start, to);
        // Metres are divided by 100, rounded, then divided by 10: 2345 m gives 23.45, rounds to
        // 23, and shows as 2.3.
        mDistance = (float)(Math.round(mDistance/100.0)/10.0);

        viewHolder.mTvDistance.setText(mDistance + "");

        // The plan's date is compared with today's, tomorrow's and the day after's, and the clock
        // fields with now, in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        Date time = TimeUtils.parseServerTime(mOrderInfo.getPlan_time(), null);
        Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        // Zeroing the clock lets the plan's day be compared as a string; a branch matches only if
        // TimeUtils returns its day strings in this same form.
        String day = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(time);
        String running_time;
        // Today gives a today label, tomorrow and the day after theirs. Any other day shows the
        // server string unchanged.
        if (day.equals(TimeUtils.getToday())) {
            // Both hour fields must be equal, and the minute gap at most 30: now 14:10 and a plan
            // at 14:35 differ by 25 minutes and give the immediate label, while a plan at 15:05
            // differs by one hour and gets the today label with its time.
            if ((instance.get(Calendar.HOUR_OF_DAY) - hour) == 0 && instance.get(Calendar.MINUTE) - min <= 30) {
                running_time = "即走";
            } else {
                running_time = "今天 " + TimeUtils.belowTen(instance.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtils.belowTen(instance.get(Calendar.MINUTE));
            }
        } else if (day.equals(TimeUtils.getTomorrow())) {
            running_time = "明天 " + TimeUtils.belowTen(instance.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtils.belowTen(instance.get(Calendar.MINUTE));
        } else if (day.equals(TimeUtils.getAfterTomorrow())) {
            running_time = "后天 " + TimeUtils.belowTen(instance.get(Calendar.HOUR_OF_DAY)) + ":" + TimeUtils.belowTen(instance.get(Calendar.MINUTE));
        } else {
            running_time = mOrderInfo.getPlan_time();
        }
        viewHolder.textStartTime.setText(running_time);
        // Speech starts as soon as the dialog is filled; each button stops it when it closes the
        // dialog.
        TTSUtils.getInstance().speak(mOrderInfo.getNotice());
    }

    private void initListener(ViewHolder viewHolder) {
        viewHolder.mTvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be a MainActivity, or this cast throws.
                MainActivity activity = ((MainActivity) getActivity());
                activity.cancelOrder(mOrderInfo);
                dismiss();
                TTSUtils.getInstance().stop();
            }
        });
        viewHolder.mTvOrderTaking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("ORDER_ID_KEY", mOrderInfo.getOrder_id());
                // Hands on the location read in initData, so the detail screen gets the same
                // position the distance was computed from.
                intent.putExtra("LOCATION_INFO_KEY", mLocationInfo);
                startActivity(intent);
                dismiss();
                TTSUtils.getInstance().stop();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss, so showing the dialog after the activity
        // has saved its state does not throw; the dialog may then be missing after a restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the dialog's views; ButterKnife.bind fills these fields from the inflated view in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_start_postion)
        TextView mTvStartPostion;
        @BindView(R.id.tv_end_postion)
        TextView mTvEndPostion;
        @BindView(R.id.tv_order_taking)
        TextView mTvOrderTaking;
        @BindView(R.id.tv_return)
        TextView mTvReturn;
        @BindView(R.id.text_start_time)
        TextView textStartTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
