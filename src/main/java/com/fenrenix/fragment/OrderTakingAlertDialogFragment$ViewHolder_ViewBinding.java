/*
 * Attaches an OrderTakingAlertDialogFragment.ViewHolder to the dialog's layout: the constructor
 * looks up seven text views by id and stores them in the holder's fields, and unbind nulls them.
 * The holder is the target here, not the fragment, so the fields live only as long as that holder.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class OrderTakingAlertDialogFragment$ViewHolder_ViewBinding<T extends OrderTakingAlertDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTakingAlertDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or not a TextView, so a renamed or removed id in the
    // layout fails as soon as the holder is built.
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStartPostion = Utils.findRequiredViewAsType(source, R.id.tv_start_postion, "field 'mTvStartPostion'", TextView.class);
    target.mTvEndPostion = Utils.findRequiredViewAsType(source, R.id.tv_end_postion, "field 'mTvEndPostion'", TextView.class);
    target.mTvOrderTaking = Utils.findRequiredViewAsType(source, R.id.tv_order_taking, "field 'mTvOrderTaking'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call nulls target, the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDistance = null;
    target.mTvType = null;
    target.mTvStartPostion = null;
    target.mTvEndPostion = null;
    target.mTvOrderTaking = null;
    target.mTvReturn = null;
    target.textStartTime = null;

    this.target = null;
  }
}
