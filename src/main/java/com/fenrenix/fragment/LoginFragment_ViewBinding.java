/*
 * Connects LoginFragment's layout to its fields. The avatar, phone and code rows, both inputs and
 * the progress bar are only stored. Five views (the phone-clear icon, the code text, the area
 * text, the protocol text and the login button) each get a debouncing listener that passes the
 * view to target.onViewClicked, which must tell them apart by id. unbind clears every field and
 * listener, and a second call throws IllegalStateException.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds LoginFragment's views. The phone-clear icon, code text, area, login button and protocol
 * text call onViewClicked with the clicked view.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * target is null once unbind has run.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivPhoneDeleteView;

  private View tvCodeFetchView;

  private View tvAreaView;

  private View tvProtocolView;

  private View btLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is a CircleImageView from an external library, so the layout must use that class
    // for this id.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_delete, "field 'mIvPhoneDelete' and method 'onViewClicked'");
    target.mIvPhoneDelete = Utils.castView(view, R.id.iv_phone_delete, "field 'mIvPhoneDelete'", ImageView.class);
    ivPhoneDeleteView = view;
    // A fast double tap on the clear icon reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    // The password input has no listener; the fragment reads its text when login is pressed.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_fetch, "field 'mTvCodeFetch' and method 'onViewClicked'");
    target.mTvCodeFetch = Utils.castView(view, R.id.tv_code_fetch, "field 'mTvCodeFetch'", TextView.class);
    tvCodeFetchView = view;
    // The code text takes clicks like a button and shares the handler with the other four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code row is stored so the fragment can show or hide it.
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The area text goes to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    tvProtocolView = view;
    // The protocol text is also routed through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    btLoginView = view;
    // The debounce on the login button keeps a fast double tap from calling onViewClicked twice.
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
    // Fails fast if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the eleven fields lets the fragment release its views after the view is destroyed.
    target.mIvHead = null;
    target.mEtPhone = null;
    target.mIvPhoneDelete = null;
    target.mRlPhone = null;
    target.mEtPassword = null;
    target.mTvCodeFetch = null;
    target.mRlCode = null;
    target.mTvArea = null;
    target.mTvProtocol = null;
    target.mBtLogin = null;
    target.mPbLoad = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // fragment.
    ivPhoneDeleteView.setOnClickListener(null);
    ivPhoneDeleteView = null;
    tvCodeFetchView.setOnClickListener(null);
    tvCodeFetchView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    this.target = null;
  }
}
