/*
 * Connects ExpenseDetailFragment's annotated fields and click handler to the views of its inflated
 * layout, as the binding that ButterKnife.bind uses for that fragment. The constructor looks up
 * every view by id and assigns it to the target. It also gives the food tag, hotel tag and confirm
 * views click listeners that call target.onViewClicked. unbind reverses this: it nulls the
 * target's fields, clears the three listeners and drops the target, so it may run only once per
 * binding.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class ExpenseDetailFragment_ViewBinding<T extends ExpenseDetailFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners; the
   * constructor sets each one together with its listener.
   */
  private View view2131755245;

  private View view2131755246;

  private View view2131755247;

  @UiThread
  public ExpenseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvStartingFee = Utils.findRequiredViewAsType(source, R.id.tv_starting_fee, "field 'mTvStartingFee'", TextView.class);
    target.mTvMileageFee = Utils.findRequiredViewAsType(source, R.id.tv_mileage_fee, "field 'mTvMileageFee'", TextView.class);
    target.mTvDurationFee = Utils.findRequiredViewAsType(source, R.id.tv_duration_fee, "field 'mTvDurationFee'", TextView.class);
    target.mTvLowerSpeedFee = Utils.findRequiredViewAsType(source, R.id.tv_lower_speed_fee, "field 'mTvLowerSpeedFee'", TextView.class);
    target.mTvLongFee = Utils.findRequiredViewAsType(source, R.id.tv_long_fee, "field 'mTvLongFee'", TextView.class);
    target.mTvWaitingFee = Utils.findRequiredViewAsType(source, R.id.tv_waiting_fee, "field 'mTvWaitingFee'", TextView.class);
    target.mEtFreewayFee = Utils.findRequiredViewAsType(source, R.id.et_freeway_fee, "field 'mEtFreewayFee'", EditText.class);
    target.mEtTollCharge = Utils.findRequiredViewAsType(source, R.id.et_toll_charge, "field 'mEtTollCharge'", EditText.class);
    target.mEtParkingFee = Utils.findRequiredViewAsType(source, R.id.et_parking_fee, "field 'mEtParkingFee'", EditText.class);
    target.mEtOtherFee = Utils.findRequiredViewAsType(source, R.id.et_other_fee, "field 'mEtOtherFee'", EditText.class);
    target.mEtOtherFeeExplain = Utils.findRequiredViewAsType(source, R.id.et_other_fee_explain, "field 'mEtOtherFeeExplain'", EditText.class);
    // For clickable views the lookup and the cast are split, so the same view both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_tag_food_fee, "field 'mTvTagFoodFee' and method 'onViewClicked'");
    target.mTvTagFoodFee = Utils.castView(view, R.id.tv_tag_food_fee, "field 'mTvTagFoodFee'", TextView.class);
    view2131755245 = view;
    // The debouncing listener ignores clicks that follow each other too quickly, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_hotel_fee, "field 'mTvTagHotelFee' and method 'onViewClicked'");
    target.mTvTagHotelFee = Utils.castView(view, R.id.tv_tag_hotel_fee, "field 'mTvTagHotelFee'", TextView.class);
    view2131755246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_confirm_order, "field 'mTvApplyConfirmOrder' and method 'onViewClicked'");
    target.mTvApplyConfirmOrder = Utils.castView(view, R.id.tv_apply_confirm_order, "field 'mTvApplyConfirmOrder'", TextView.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvLowerSpeed = Utils.findRequiredViewAsType(source, R.id.tv_lower_speed, "field 'mTvLowerSpeed'", TextView.class);
    target.mTvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'mTvLong'", TextView.class);
    target.mTvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'mTvWaiting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFee = null;
    target.mTvStartingFee = null;
    target.mTvMileageFee = null;
    target.mTvDurationFee = null;
    target.mTvLowerSpeedFee = null;
    target.mTvLongFee = null;
    target.mTvWaitingFee = null;
    target.mEtFreewayFee = null;
    target.mEtTollCharge = null;
    target.mEtParkingFee = null;
    target.mEtOtherFee = null;
    target.mEtOtherFeeExplain = null;
    target.mTvTagFoodFee = null;
    target.mTvTagHotelFee = null;
    target.mTvApplyConfirmOrder = null;
    target.mTvMileage = null;
    target.mTvDuration = null;
    target.mTvLowerSpeed = null;
    target.mTvLong = null;
    target.mTvWaiting = null;

    // Clearing the listeners drops the views' references to the fragment.
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755246.setOnClickListener(null);
    view2131755246 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;

    this.target = null;
  }
}
