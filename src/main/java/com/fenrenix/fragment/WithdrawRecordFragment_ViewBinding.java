/*
 * Links WithdrawRecordFragment's two view fields to the views with the matching ids in the
 * inflated layout, and unbind sets those fields back to null. A required view that is missing or
 * of the wrong type makes the constructor throw.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;
import com.fenrenix.widgets.CustomListView;

public class WithdrawRecordFragment_ViewBinding<T extends WithdrawRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomListView = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_record, "field 'mCustomListView'", CustomListView.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomListView = null;
    target.mPbLoad = null;

    // Clearing target marks the binding as used, so a second unbind call throws at the check
    // above.
    this.target = null;
  }
}
