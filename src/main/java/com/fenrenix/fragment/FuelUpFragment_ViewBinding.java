/*
 * Connects FuelUpFragment's custom list and progress bar. The list gets an item-click listener
 * that passes all four arguments to target.onItemClick unchanged. The listener is not debounced,
 * unlike the click bindings in other screens. unbind removes it and clears both fields, and a
 * second call throws.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;
import com.fenrenix.widgets.CustomListView;

/**
 * Binds FuelUpFragment's list and progress bar. A tap on a list row calls onItemClick.
 */
public class FuelUpFragment_ViewBinding<T extends FuelUpFragment> implements Unbinder {
  protected T target;

  private View clFuelUpRecordView;

  @UiThread
  public FuelUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View and then cast to CustomListView; a view of another type
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.cl_fuel_up_record, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.cl_fuel_up_record, "field 'mCustomListView'", CustomListView.class);
    clFuelUpRecordView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The position and id go straight through to onItemClick, so any offset for header rows
        // has to be handled there.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomListView = null;
    target.mPbLoad = null;

    ((AdapterView<?>) clFuelUpRecordView).setOnItemClickListener(null);
    // The listener is removed before the reference is dropped, so the list no longer holds the
    // fragment.
    clFuelUpRecordView = null;

    this.target = null;
  }
}
