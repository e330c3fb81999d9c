/*
 * Attaches an OrderRateResultFragment to its inflated layout: the constructor finds five image
 * views and one text view in the source view by id and writes them into the fragment's fields, and
 * unbind sets those fields back to null. Build first, then unbind once.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class OrderRateResultFragment_ViewBinding<T extends OrderRateResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderRateResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that drops one of these ids fails here at bind time rather than later.
    target.mIvOrderRateBtn1 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn1, "field 'mIvOrderRateBtn1'", ImageView.class);
    target.mIvOrderRateBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn2, "field 'mIvOrderRateBtn2'", ImageView.class);
    target.mIvOrderRateBtn3 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn3, "field 'mIvOrderRateBtn3'", ImageView.class);
    target.mIvOrderRateBtn4 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn4, "field 'mIvOrderRateBtn4'", ImageView.class);
    target.mIvOrderRateBtn5 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn5, "field 'mIvOrderRateBtn5'", ImageView.class);
    target.mTvRateResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_result_desc, "field 'mTvRateResultDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvOrderRateBtn1 = null;
    target.mIvOrderRateBtn2 = null;
    target.mIvOrderRateBtn3 = null;
    target.mIvOrderRateBtn4 = null;
    target.mIvOrderRateBtn5 = null;
    target.mTvRateResultDesc = null;

    this.target = null;
  }
}
