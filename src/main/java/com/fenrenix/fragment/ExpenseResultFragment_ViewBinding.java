/*
 * Looks up every widget of the expense result layout in a given root view and stores each one in
 * the matching field of the target fragment, failing at once if any required id is missing or has
 * the wrong type. The rule text view also gets a click handler that forwards to the fragment's
 * onViewClicked. unbind later clears every field and detaches that handler, so the constructor
 * must run first and unbind may run at most once.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Holds the fragment between construction and unbind; a null target marks the bindings as already
 * cleared.
 */
public class ExpenseResultFragment_ViewBinding<T extends ExpenseResultFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can still reach the rule view and remove its click listener after the
     * fragment's field has been set to null.
     */
    private View tvRuleView;

    @UiThread
    public ExpenseResultFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view is not a TextView, so a layout change that drops a view fails here rather than
        // later as a null field.
        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
        target.mTvStartingFee = Utils.findRequiredViewAsType(source, R.id.tv_starting_fee, "field 'mTvStartingFee'", TextView.class);
        target.mTvMileageFee = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'mTvMileageFee'", TextView.class);
        target.mTvDurationFee = Utils.findRequiredViewAsType(source, R.id.tv_duration_fee, "field 'mTvDurationFee'", TextView.class);
        target.mTvLowerSpeedFee = Utils.findRequiredViewAsType(source, R.id.tv_lower_speed_fee, "field 'mTvLowerSpeedFee'", TextView.class);
        target.mTvLongFee = Utils.findRequiredViewAsType(source, R.id.tv_long_fee, "field 'mTvLongFee'", TextView.class);
        target.mTvWaitingFee = Utils.findRequiredViewAsType(source, R.id.tv_waiting_fee, "field 'mTvWaitingFee'", TextView.class);
        target.mTvFreewayFee = Utils.findRequiredViewAsType(source, R.id.tv_freeway_fee, "field 'mTvFreewayFee'", TextView.class);
        target.mTvTollCharge = Utils.findRequiredViewAsType(source, R.id.tv_toll_charge, "field 'mTvTollCharge'", TextView.class);
        target.mTvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee, "field 'mTvParkingFee'", TextView.class);
        target.mTvOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_other_fee, "field 'mTvOtherFee'", TextView.class);
        target.mTvOtherExplain = Utils.findRequiredViewAsType(source, R.id.tv_other_explain, "field 'mTvOtherExplain'", TextView.class);
        View view;
        // The rule view is looked up once and then cast, because the same instance must both fill
        // the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
        target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        tvRuleView = view;
        // The debouncing listener drops taps that arrive before it re-enables itself on the main
        // thread, so a quick double tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvLowerSpeed = Utils.findRequiredViewAsType(source, R.id.tv_lower_speed, "field 'mTvLowerSpeed'", TextView.class);
        target.mTvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'mTvLong'", TextView.class);
        target.mTvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'mTvWaiting'", TextView.class);
        target.mTvCancelFee = Utils.findRequiredViewAsType(source, R.id.tv_cancel_fee, "field 'mTvCancelFee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of running again, since the target reference is already
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvFee = null;
        target.mTvStartingFee = null;
        target.mTvMileageFee = null;
        target.mTvDurationFee = null;
        target.mTvLowerSpeedFee = null;
        target.mTvLongFee = null;
        target.mTvWaitingFee = null;
        target.mTvFreewayFee = null;
        target.mTvTollCharge = null;
        target.mTvParkingFee = null;
        target.mTvOtherFee = null;
        target.mTvOtherExplain = null;
        target.mTvRule = null;
        target.mPbLoad = null;
        target.mTextView = null;
        target.mTvMileage = null;
        target.mTvDuration = null;
        target.mTvLowerSpeed = null;
        target.mTvLong = null;
        target.mTvWaiting = null;
        target.mTvCancelFee = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment, so
        // the view no longer keeps the fragment reachable.
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;

        this.target = null;
    }
}
