/*
 * Wires an OrderHistoryFragment's range spinner, time text, order list and progress bar, and
 * forwards each list-row tap to the fragment's onItemClick. Only the list gets a listener here;
 * the spinner is bound as a field and gets none from this class. unbind nulls the four fields,
 * removes the row listener, drops the target, and throws if called again.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;
import com.fenrenix.widgets.CustomListView;

/**
 * Binds OrderHistoryFragment's range spinner, time text, list and progress bar. A tap on a list row
 * calls onItemClick.
 */
public class OrderHistoryFragment_ViewBinding<T extends OrderHistoryFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the list view so unbind can clear its item listener after mCustomListView has been
   * nulled.
   */
  private View clOrderHistoryView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSpRange = Utils.findRequiredViewAsType(source, R.id.sp_range, "field 'mSpRange'", Spinner.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // One lookup serves both the mCustomListView field and the item-click listener. The cast to
    // AdapterView requires CustomListView to be an AdapterView.
    view = Utils.findRequiredView(source, R.id.cl_order_history, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.cl_order_history, "field 'mCustomListView'", CustomListView.class);
    clOrderHistoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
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

    target.mSpRange = null;
    target.mTvTime = null;
    target.mCustomListView = null;
    target.mPbLoad = null;

    ((AdapterView<?>) clOrderHistoryView).setOnItemClickListener(null);
    clOrderHistoryView = null;

    this.target = null;
  }
}
