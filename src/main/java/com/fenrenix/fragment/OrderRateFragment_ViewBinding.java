/*
 * Wires an OrderRateFragment's five rating image buttons, two tag texts, description box and
 * submit text. Clicks on the clean tag, the accuracy tag and submit all reach onViewClicked with
 * the clicked view, debounced so a rapid second click is dropped. The five rating buttons and the
 * text box are bound as fields only. unbind nulls the nine fields, removes the three listeners,
 * drops the target, and throws on a second call.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds OrderRateFragment's rating buttons, tags, text box and submit text. The two tags and submit
 * call onViewClicked with the clicked view.
 */
public class OrderRateFragment_ViewBinding<T extends OrderRateFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. Each view is
   * also stored, cast, in the matching target field.
   */
  private View tvTagCleanView;

  private View tvTagAccuracyView;

  private View tvSubmitView;

  @UiThread
  public OrderRateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The five rating buttons are found by type, so a view of another type at any of these ids
    // makes the constructor throw. This class gives them no listener.
    target.mIbOrderRateBtn1 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn1, "field 'mIbOrderRateBtn1'", ImageButton.class);
    target.mIbOrderRateBtn2 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn2, "field 'mIbOrderRateBtn2'", ImageButton.class);
    target.mIbOrderRateBtn3 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn3, "field 'mIbOrderRateBtn3'", ImageButton.class);
    target.mIbOrderRateBtn4 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn4, "field 'mIbOrderRateBtn4'", ImageButton.class);
    target.mIbOrderRateBtn5 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn5, "field 'mIbOrderRateBtn5'", ImageButton.class);
    // A single lookup gives both the field and the click source, so mTvTagClean is the same object
    // that fires onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tag_clean, "field 'mTvTagClean' and method 'onViewClicked'");
    target.mTvTagClean = Utils.castView(view, R.id.tv_tag_clean, "field 'mTvTagClean'", TextView.class);
    tvTagCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_accuracy, "field 'mTvTagAccuracy' and method 'onViewClicked'");
    target.mTvTagAccuracy = Utils.castView(view, R.id.tv_tag_accuracy, "field 'mTvTagAccuracy'", TextView.class);
    tvTagAccuracyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRateDesc = Utils.findRequiredViewAsType(source, R.id.et_rate_desc, "field 'mEtRateDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbOrderRateBtn1 = null;
    target.mIbOrderRateBtn2 = null;
    target.mIbOrderRateBtn3 = null;
    target.mIbOrderRateBtn4 = null;
    target.mIbOrderRateBtn5 = null;
    target.mTvTagClean = null;
    target.mTvTagAccuracy = null;
    target.mEtRateDesc = null;
    target.mTvSubmit = null;

    // Listeners are removed through the kept view references, because the matching target fields
    // are already null at this point.
    tvTagCleanView.setOnClickListener(null);
    tvTagCleanView = null;
    tvTagAccuracyView.setOnClickListener(null);
    tvTagAccuracyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
