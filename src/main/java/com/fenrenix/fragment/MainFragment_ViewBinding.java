/*
 * Connects MainFragment's view fields to the views in its inflated layout and sends five of those
 * views' clicks to the fragment's shared onViewClicked handler. The constructor fills every field
 * and registers the listeners. unbind reverses this: it nulls the fields, removes the listeners
 * and clears target. After that, a second unbind call fails. The five clickable views are kept in
 * their own fields because unbind needs them to detach their listeners once the fragment's fields
 * have been cleared.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * The type parameter lets the binding work for MainFragment and its subclasses, since it writes
 * only to fields declared on MainFragment.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the four after it hold the clickable views. They stay set until unbind detaches
   * their listeners and clears them.
   */
  private View view2131755279;

  private View view2131755287;

  private View view2131755283;

  private View view2131755284;

  private View view2131755285;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    // unbind uses this reference to tell a live binding from one that has already been cleared.
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the layout lacks this id or the
    // view has another type, so a layout change fails here rather than later.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvScoreService = Utils.findRequiredViewAsType(source, R.id.tv_score_service, "field 'mTvScoreService'", TextView.class);
    target.mTvRateOrder = Utils.findRequiredViewAsType(source, R.id.tv_rate_order, "field 'mTvRateOrder'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View. That View
    // is then cast for the field and also kept untyped for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_setting_model, "field 'mTvSettingModel' and method 'onViewClicked'");
    target.mTvSettingModel = Utils.castView(view, R.id.tv_setting_model, "field 'mTvSettingModel'", TextView.class);
    view2131755279 = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method, so onViewClicked has to tell them apart
        // by the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.mTvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'mTvTodayOrder'", TextView.class);
    target.mTvTodayStream = Utils.findRequiredViewAsType(source, R.id.tv_today_stream, "field 'mTvTodayStream'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_in_or_out, "field 'mTvInOrOut' and method 'onViewClicked'");
    target.mTvInOrOut = Utils.castView(view, R.id.tv_in_or_out, "field 'mTvInOrOut'", TextView.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'mIvToday' and method 'onViewClicked'");
    target.mIvToday = Utils.castView(view, R.id.iv_today, "field 'mIvToday'", ImageView.class);
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tomorrow, "field 'mIvTomorrow' and method 'onViewClicked'");
    target.mIvTomorrow = Utils.castView(view, R.id.iv_tomorrow, "field 'mIvTomorrow'", ImageView.class);
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_after_tomorrow, "field 'mIvAfterTomorrow' and method 'onViewClicked'");
    target.mIvAfterTomorrow = Utils.castView(view, R.id.iv_after_tomorrow, "field 'mIvAfterTomorrow'", ImageView.class);
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the progress bar use the same lookup as the text fields, with their own
    // expected classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
    target.mTvCarBrank = Utils.findRequiredViewAsType(source, R.id.tv_car_brank, "field 'mTvCarBrank'", TextView.class);
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    target.mTvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'mTvCarModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read so the null check and the field clearing below all act on the same
    // reference.
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment holds no views after its view hierarchy is torn down.
    target.mTvName = null;
    target.mIvStart = null;
    target.mTvScore = null;
    target.mTvScoreService = null;
    target.mTvRateOrder = null;
    target.mTvSettingModel = null;
    target.mTvTodayOrder = null;
    target.mTvTodayStream = null;
    target.mTvDuration = null;
    target.mTvInOrOut = null;
    target.mIvToday = null;
    target.mIvTomorrow = null;
    target.mIvAfterTomorrow = null;
    target.mRecyclerView = null;
    target.mPbLoad = null;
    target.mTvCarBrank = null;
    target.mTvCarNo = null;
    target.mTvCarModel = null;

    // Each listener is removed before its field is cleared, because the listener's closure refers
    // to target and would otherwise stay reachable from the view.
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;

    // Clearing target is the last step, and it is what makes a later unbind call fail its check.
    this.target = null;
  }
}
