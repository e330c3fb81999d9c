/*
 * Assigns FuelUpDetailActivity's toolbar and title fields from the source view and clears them in
 * unbind. Both lookups are required, so a layout missing either id throws at bind time, naming the
 * field.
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
 * Binds FuelUpDetailActivity's toolbar views.
 * unbind() clears everything it set.
 */
public class FuelUpDetailActivity_ViewBinding<T extends FuelUpDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FuelUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType also checks the class, so a non-TextView with this id fails here.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;

    // Nulling the target releases the activity.
    this.target = null;
  }
}
