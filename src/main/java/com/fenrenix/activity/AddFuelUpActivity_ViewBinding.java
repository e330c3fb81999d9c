/*
 * Fills AddFuelUpActivity's three toolbar fields using required, type-checked lookups, and clears
 * them in unbind. No click listener is attached to tv_toolbar_right here, so unbind has only
 * fields to null.
 */
package com.fenrenix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds AddFuelUpActivity's toolbar views. The source is the activity's decor view.
 */
public class AddFuelUpActivity_ViewBinding<T extends AddFuelUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddFuelUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The right-hand text is bound only as a field; this binding sets no listener on it.
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the null target left by the first call makes the second throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mTvToolbarRight = null;

    // Clearing the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
