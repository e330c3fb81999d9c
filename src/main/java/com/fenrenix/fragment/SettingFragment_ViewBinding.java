/*
 * Wires a SettingFragment's two status texts and its nine clickable rows and button, and forwards
 * every click on those nine to onViewClicked with the clicked view. Each clickable view is found
 * once and used both for its typed target field and for its listener. The raw view is also kept in
 * a private field for unbind. unbind nulls the eleven target fields, removes the nine listeners
 * and drops the target; a second call throws IllegalStateException.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds SettingFragment's views. Every settings row and the logout button call onViewClicked with
 * the clicked view.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Null only after unbind, which is how unbind detects that it has already run.
   */
  protected T target;

  /**
   * The nine view fields below are written only by the constructor and read only by unbind. They
   * let unbind reach each listener after the target's fields are nulled.
   */
  private View llWithdrawPasswordView;

  private View llChangePasswordView;

  private View llGpsView;

  private View llHelpView;

  private View llAdviceView;

  private View llContactView;

  private View llPersonalView;

  private View llVersionView;

  private View btLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mTvGps and mTvVersion are display-only here: they are bound by type and get no listener.
    target.mTvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGps'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Every click binding follows the same steps. A required lookup throws if the id is missing,
    // and a cast throws if the view is not a LinearLayout (a Button for logout). Then the raw view
    // is stored and the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_withdraw_password, "field 'mLlWithdrawPassword' and method 'onViewClicked'");
    target.mLlWithdrawPassword = Utils.castView(view, R.id.ll_withdraw_password, "field 'mLlWithdrawPassword'", LinearLayout.class);
    llWithdrawPasswordView = view;
    // Debouncing drops a second click that arrives before the main thread re-enables clicks, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one handler must tell the nine sources apart
        // from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'mLlChangePassword' and method 'onViewClicked'");
    target.mLlChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'mLlChangePassword'", LinearLayout.class);
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gps, "field 'mLlGps' and method 'onViewClicked'");
    target.mLlGps = Utils.castView(view, R.id.ll_gps, "field 'mLlGps'", LinearLayout.class);
    llGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'mLlAdvice' and method 'onViewClicked'");
    target.mLlAdvice = Utils.castView(view, R.id.ll_advice, "field 'mLlAdvice'", LinearLayout.class);
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLlContact' and method 'onViewClicked'");
    target.mLlContact = Utils.castView(view, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'mLlPersonal' and method 'onViewClicked'");
    target.mLlPersonal = Utils.castView(view, R.id.ll_personal, "field 'mLlPersonal'", LinearLayout.class);
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'mLlVersion' and method 'onViewClicked'");
    target.mLlVersion = Utils.castView(view, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout control is the only clickable view here that is bound as a Button rather than a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'mBtLogout' and method 'onViewClicked'");
    target.mBtLogout = Utils.castView(view, R.id.bt_logout, "field 'mBtLogout'", Button.class);
    btLogoutView = view;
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
    // Guards against a second unbind; target is non-null from construction until the last line
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGps = null;
    target.mTvVersion = null;
    target.mLlWithdrawPassword = null;
    target.mLlChangePassword = null;
    target.mLlGps = null;
    target.mLlHelp = null;
    target.mLlAdvice = null;
    target.mLlContact = null;
    target.mLlPersonal = null;
    target.mLlVersion = null;
    target.mBtLogout = null;

    // The listeners capture target, so removing them stops these views from holding the fragment
    // after unbind.
    llWithdrawPasswordView.setOnClickListener(null);
    llWithdrawPasswordView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llGpsView.setOnClickListener(null);
    llGpsView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;

    this.target = null;
  }
}
