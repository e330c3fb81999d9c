/*
 * Links the views of AddBankCardFragment's layout to its fields, wires the add button, and
 * releases everything on unbind. The constructor looks up each required view by id in the inflated
 * root. A missing view or one of the wrong type fails the lookup. It also installs a debouncing
 * click listener that calls onViewClicked. unbind sets every bound field to null, detaches the
 * listener and drops the target, so each binding can be unbound only once.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class AddBankCardFragment_ViewBinding<T extends AddBankCardFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.mBtnAdd so unbind can still detach the listener after that field is
   * cleared.
   */
  private View btnAddView;

  @UiThread
  public AddBankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvDebitCard = Utils.findRequiredViewAsType(source, R.id.iv_debit_card, "field 'mIvDebitCard'", ImageView.class);
    target.mIvCreditCard = Utils.findRequiredViewAsType(source, R.id.iv_credit_card, "field 'mIvCreditCard'", ImageView.class);
    // Looked up as a plain View first because the same view becomes the typed field and also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a double
    // tap does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtCardNum = null;
    target.mEtPhone = null;
    target.mIvDebitCard = null;
    target.mIvCreditCard = null;
    target.mBtnAdd = null;
    target.mEtBankName = null;
    target.mPbLoad = null;

    // Removing the listener drops its reference to the fragment, so the button can no longer call
    // onViewClicked after unbind.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
