/*
 * Wires a ModelFragment layout into the fragment's fields and sends clicks on eleven of those
 * views to its single onViewClicked(View) handler. The constructor does every lookup at once, so
 * it must run after the layout exists and before the fragment reads any of these fields. unbind
 * reverses the work: it nulls the fifteen fields, removes the eleven listeners and drops the
 * target last. target also serves as the bound flag that makes a second unbind fail.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds ModelFragment's views. The click fields are named after the numeric ids that
 * res/values/public.xml pins to the views that onViewClicked handles.
 */
public class ModelFragment_ViewBinding<T extends ModelFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null last, and a null here marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clicked view from the constructor so unbind can remove its
   * listener. They are written only in the constructor and read only in unbind.
   */
  private View view2131755291;

  private View view2131755292;

  private View view2131755293;

  private View view2131755294;

  private View view2131755295;

  private View view2131755296;

  private View view2131755297;

  private View view2131755300;

  private View view2131755301;

  private View view2131755302;

  private View view2131755303;

  @UiThread
  public ModelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCarTypeComfortable = Utils.findRequiredViewAsType(source, R.id.tv_car_type_comfortable, "field 'mTvCarTypeComfortable'", TextView.class);
    target.mTvCarTypePriority = Utils.findRequiredViewAsType(source, R.id.tv_car_type_priority, "field 'mTvCarTypePriority'", TextView.class);
    target.mTvCarTypeLuxury = Utils.findRequiredViewAsType(source, R.id.tv_car_type_luxury, "field 'mTvCarTypeLuxury'", TextView.class);
    target.mTvTimeReal = Utils.findRequiredViewAsType(source, R.id.tv_time_real, "field 'mTvTimeReal'", TextView.class);
    target.mTvTimeAppointment = Utils.findRequiredViewAsType(source, R.id.tv_time_appointment, "field 'mTvTimeAppointment'", TextView.class);
    // mTvAppointmentTimeTitle, mPbLoad, vMasker and mCvAppointment are bound as fields only, and
    // none of the four gets a click listener below.
    target.mTvAppointmentTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_title, "field 'mTvAppointmentTimeTitle'", TextView.class);
    target.mTvAppointmentStart = Utils.findRequiredViewAsType(source, R.id.tv_appointment_start, "field 'mTvAppointmentStart'", TextView.class);
    target.mTvAppointmentEnd = Utils.findRequiredViewAsType(source, R.id.tv_appointment_end, "field 'mTvAppointmentEnd'", TextView.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
    target.mTvOrderTypeDaily = Utils.findRequiredViewAsType(source, R.id.tv_order_type_daily, "field 'mTvOrderTypeDaily'", TextView.class);
    target.mTvOrderTypeRent = Utils.findRequiredViewAsType(source, R.id.tv_order_type_rent, "field 'mTvOrderTypeRent'", TextView.class);
    // vMasker uses the untyped lookup, so a view of any type at this id is accepted.
    target.vMasker = Utils.findRequiredView(source, R.id.v_masker, "field 'vMasker'");
    target.mTvDestinationArea = Utils.findRequiredViewAsType(source, R.id.tv_destination_area, "field 'mTvDestinationArea'", TextView.class);
    target.mTvDestinationPoint = Utils.findRequiredViewAsType(source, R.id.tv_destination_point, "field 'mTvDestinationPoint'", TextView.class);
    target.mCvAppointment = Utils.findRequiredViewAsType(source, R.id.cv_appointment, "field 'mCvAppointment'", CardView.class);
    // The click binding looks each id up again in source, separately from the field step above.
    // Both lookups return the same view; for example, the view found here is also
    // mTvOrderTypeDaily.
    view = Utils.findRequiredView(source, R.id.tv_order_type_daily, "method 'onViewClicked'");
    view2131755291 = view;
    // DebouncingOnClickListener shares one enabled flag across every such listener. After one
    // click, any further click is dropped until the re-enable runnable it posts to the main thread
    // has run, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so onViewClicked must tell the eleven
        // sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_type_rent, "method 'onViewClicked'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_comfortable, "method 'onViewClicked'");
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_priority, "method 'onViewClicked'");
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type_luxury, "method 'onViewClicked'");
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_real, "method 'onViewClicked'");
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_appointment, "method 'onViewClicked'");
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_start, "method 'onViewClicked'");
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_end, "method 'onViewClicked'");
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination_area, "method 'onViewClicked'");
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination_point, "method 'onViewClicked'");
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then. Fields are
   * cleared first, then each listener is removed through its kept view, and target is nulled last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment holds no views from the layout being released, and reading any of
    // these fields gives null.
    target.mTvCarTypeComfortable = null;
    target.mTvCarTypePriority = null;
    target.mTvCarTypeLuxury = null;
    target.mTvTimeReal = null;
    target.mTvTimeAppointment = null;
    target.mTvAppointmentTimeTitle = null;
    target.mTvAppointmentStart = null;
    target.mTvAppointmentEnd = null;
    target.mPbLoad = null;
    target.mTvOrderTypeDaily = null;
    target.mTvOrderTypeRent = null;
    target.vMasker = null;
    target.mTvDestinationArea = null;
    target.mTvDestinationPoint = null;
    target.mCvAppointment = null;

    // Each anonymous listener captures target, so clearing it stops a view that outlives this
    // binding from holding the fragment.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;

    this.target = null;
  }
}
