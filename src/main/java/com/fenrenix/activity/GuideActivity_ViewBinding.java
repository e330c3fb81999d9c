/*
 * Wires GuideActivity's pager and enter button to views found in a source view and sends
 * enter-button clicks to the activity's onViewClicked. The constructor sets the fields and the
 * listener, and unbind undoes both. unbind may be called only once.
 */
package com.fenrenix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * This view is held so that unbind can remove the click listener set on it.
   */
  private View view2131755138;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'mVpAd'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_entel, "field 'mBtnEntel' and method 'onViewClicked'");
    target.mBtnEntel = Utils.castView(view, R.id.btn_entel, "field 'mBtnEntel'", Button.class);
    view2131755138 = view;
    // The debounced listener stops rapid repeat taps from each triggering onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpAd = null;
    target.mBtnEntel = null;

    view2131755138.setOnClickListener(null);
    view2131755138 = null;

    this.target = null;
  }
}
