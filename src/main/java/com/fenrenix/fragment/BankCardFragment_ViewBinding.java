/*
 * Connects BankCardFragment's layout to its fields. The add-card CardView and the rule text each
 * get a debouncing listener that passes the view to target.onViewClicked, which must tell them
 * apart by id. The list and the progress bar are only stored. unbind clears all four fields and
 * both listeners, and a second call throws.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds BankCardFragment's views. The add-card card and the rule text call onViewClicked with the
 * clicked view.
 */
public class BankCardFragment_ViewBinding<T extends BankCardFragment> implements Unbinder {
  protected T target;

  private View cvBankView;

  private View tvBankRuleView;

  @UiThread
  public BankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The card is looked up once and kept both on the target and in cvBankView, so that unbind can
    // still remove its listener.
    view = Utils.findRequiredView(source, R.id.cv_bank, "field 'mCvBank' and method 'onViewClicked'");
    target.mCvBank = Utils.castView(view, R.id.cv_bank, "field 'mCvBank'", CardView.class);
    cvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is stored without an item listener; only the card and the rule text react to taps.
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    // The rule text is a TextView that takes clicks like a button.
    view = Utils.findRequiredView(source, R.id.tv_bank_rule, "field 'mTvBankRule' and method 'onViewClicked'");
    target.mTvBankRule = Utils.castView(view, R.id.tv_bank_rule, "field 'mTvBankRule'", TextView.class);
    tvBankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCvBank = null;
    target.mLvContent = null;
    target.mTvBankRule = null;
    target.mPbLoad = null;

    // Listeners are removed so that the views no longer hold references to the fragment.
    cvBankView.setOnClickListener(null);
    cvBankView = null;
    tvBankRuleView.setOnClickListener(null);
    tvBankRuleView = null;

    this.target = null;
  }
}
