/*
 * Attaches a PersonalInfoFragment to its layout: the constructor stores four text views, the
 * circular head image and two row layouts in the fragment's fields, and sends clicks on either row
 * to the same onViewClicked(View) method. Because both rows share that handler, the fragment has
 * to tell them apart by the view it receives. unbind nulls every field and removes both listeners;
 * a second call throws.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoFragment_ViewBinding<T extends PersonalInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The two row views are held here so unbind can remove their listeners.
   */
  private View rlUpdataInfoView;

  private View rlUserHeadView;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    // The row view is looked up once and reused both as the field value and as the click source,
    // so the field and the listener always refer to the same view.
    View view = Utils.findRequiredView(source, R.id.rl_updata_info, "field 'mRlUpdataInfo' and method 'onViewClicked'");
    target.mRlUpdataInfo = Utils.castView(view, R.id.rl_updata_info, "field 'mRlUpdataInfo'", RelativeLayout.class);
    rlUpdataInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
    // The local view variable is reused for the second row; rlUpdataInfoView already holds the
    // first, so its listener stays reachable for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user_head, "field 'mRlUserHead' and method 'onViewClicked'");
    target.mRlUserHead = Utils.castView(view, R.id.rl_user_head, "field 'mRlUserHead'", RelativeLayout.class);
    rlUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked row itself, which is how the fragment's onViewClicked tells this row
        // from the info row.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mTvUserSex = null;
    target.mTvUserPhone = null;
    target.mTvCompanyName = null;
    target.mRlUpdataInfo = null;
    target.mIvUserHead = null;
    target.mRlUserHead = null;

    // Both listeners are cleared before the views are dropped, so neither row keeps a reference to
    // the fragment after unbind.
    rlUpdataInfoView.setOnClickListener(null);
    rlUpdataInfoView = null;
    rlUserHeadView.setOnClickListener(null);
    rlUserHeadView = null;

    this.target = null;
  }
}
