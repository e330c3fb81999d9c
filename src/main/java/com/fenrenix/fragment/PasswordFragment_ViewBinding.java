/*
 * Attaches a PasswordFragment to its layout: the constructor stores three edit texts and the
 * confirm button in the fragment's fields and routes confirm clicks to onViewClicked. unbind nulls
 * the fields and removes the click listener, and may be called once.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class PasswordFragment_ViewBinding<T extends PasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  private View btConfirmView;

  @UiThread
  public PasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPassword = null;
    target.mBtConfirm = null;
    target.mEtPassword1 = null;
    target.mEtOldPassword = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the fragment.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    this.target = null;
  }
}
