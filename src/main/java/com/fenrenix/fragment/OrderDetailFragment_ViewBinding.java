/*
 * Binds the views of OrderDetailFragment's layout to the fragment's fields with ButterKnife, and
 * sends clicks on five of them to the fragment's single onViewClicked(View) method. The
 * constructor looks up each view in source by its R.id and assigns it to the matching field. For
 * the five clickable views it also keeps the view in a private field and attaches a debouncing
 * listener. unbind() reverses both steps: it nulls the fields, detaches those listeners and drops
 * the target, so it can run only once and only after the constructor.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * The bound fragment. It is set by the constructor and nulled at the end of unbind(), which is
   * how a second unbind() is detected.
   */
  protected T target;

  /**
   * Keeps the clickable view whose listener is set in the constructor so unbind() can remove it.
   * The four fields below do the same for the other clickable views.
   */
  private View view2131755306;

  private View view2131755224;

  private View view2131755323;

  private View view2131755326;

  private View view2131755254;

  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment's field,
    // kept in a private field, and then given its listener.
    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    view2131755306 = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has finished
    // handling the previous one, so a quick double tap calls onViewClicked only once. p0 is the
    // tapped view, which lets the fragment tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlFareInfo = Utils.findRequiredViewAsType(source, R.id.rl_fare_info, "field 'mRlFareInfo'", RelativeLayout.class);
    target.mTvStartPostion = Utils.findRequiredViewAsType(source, R.id.tv_start_postion, "field 'mTvStartPostion'", TextView.class);
    target.mLlStartInfo = Utils.findRequiredViewAsType(source, R.id.ll_start_info, "field 'mLlStartInfo'", LinearLayout.class);
    target.mTvEndPostion = Utils.findRequiredViewAsType(source, R.id.tv_end_postion, "field 'mTvEndPostion'", TextView.class);
    target.mLlEndInfo = Utils.findRequiredViewAsType(source, R.id.ll_end_info, "field 'mLlEndInfo'", LinearLayout.class);
    target.mLlOrderStateInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_state_info, "field 'mLlOrderStateInfo'", LinearLayout.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mLlOrderPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_info, "field 'mLlOrderPayInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_postion, "field 'mIvPostion' and method 'onViewClicked'");
    target.mIvPostion = Utils.castView(view, R.id.iv_postion, "field 'mIvPostion'", ImageView.class);
    view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'onViewClicked'");
    // This view is cast to Button, not TextView, so the layout must declare tv_operate as a Button
    // or a subclass of it.
    target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", Button.class);
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    view2131755326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding only assigns the map widget and calls none of its lifecycle methods.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvOrderStateNotStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_not_start_time, "field 'mTvOrderStateNotStartTime'", TextView.class);
    target.mLlOrderStateNotStart = Utils.findRequiredViewAsType(source, R.id.ll_order_state_not_start, "field 'mLlOrderStateNotStart'", LinearLayout.class);
    target.mTvOrderStateWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_wait_time, "field 'mTvOrderStateWaitTime'", TextView.class);
    target.mLlOrderStateWait = Utils.findRequiredViewAsType(source, R.id.ll_order_state_wait, "field 'mLlOrderStateWait'", LinearLayout.class);
    target.mTvOrderStateEndFee = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_fee, "field 'mTvOrderStateEndFee'", TextView.class);
    target.mTvOrderStateEndDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_distance, "field 'mTvOrderStateEndDistance'", TextView.class);
    target.mTvOrderStateEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_time, "field 'mTvOrderStateEndTime'", TextView.class);
    target.mLlOrderStateEnd = Utils.findRequiredViewAsType(source, R.id.ll_order_state_end, "field 'mLlOrderStateEnd'", LinearLayout.class);
    // mPbLoad is bound as a LinearLayout, so in this layout pb_load must be a LinearLayout
    // container, not a ProgressBar.
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", LinearLayout.class);
    target.mTvOrderEndState = Utils.findRequiredViewAsType(source, R.id.tv_order_end_state, "field 'mTvOrderEndState'", TextView.class);
    target.textCarType = Utils.findRequiredViewAsType(source, R.id.text_car_type, "field 'textCarType'", TextView.class);
    target.textVehicleNumber = Utils.findRequiredViewAsType(source, R.id.text_vehicle_number, "field 'textVehicleNumber'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment object
    // stays alive.
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvPhone = null;
    target.mRlFareInfo = null;
    target.mTvStartPostion = null;
    target.mLlStartInfo = null;
    target.mTvEndPostion = null;
    target.mLlEndInfo = null;
    target.mLlOrderStateInfo = null;
    target.mTvFee = null;
    target.mLlOrderPayInfo = null;
    target.mIvPostion = null;
    target.mTvOperate = null;
    target.mTvCheck = null;
    target.mTvRule = null;
    target.mMapView = null;
    target.mTvOrderStateNotStartTime = null;
    target.mLlOrderStateNotStart = null;
    target.mTvOrderStateWaitTime = null;
    target.mLlOrderStateWait = null;
    target.mTvOrderStateEndFee = null;
    target.mTvOrderStateEndDistance = null;
    target.mTvOrderStateEndTime = null;
    target.mLlOrderStateEnd = null;
    target.mPbLoad = null;
    target.mTvOrderEndState = null;
    target.textCarType = null;
    target.textVehicleNumber = null;
    target.textNum = null;

    // Removing each listener cuts the path from the view back to the anonymous listener, and
    // through it to target. Setting the field to null then drops this binding's own reference to
    // the view.
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;

    // This is cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
