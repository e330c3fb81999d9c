/*
 * Connects the four view fields of a BankCardAdapter.ViewHolder to views inside an inflated row,
 * and later clears them. The constructor does the lookups once per holder. unbind nulls the same
 * fields and the target reference, so a binding can be cleared only once.
 */
package com.fenrenix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BankCardAdapter$ViewHolder_ViewBinding<T extends BankCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout ids and field types must stay in step.
    target.mCivBankIcon = Utils.findRequiredViewAsType(source, R.id.civ_bank_icon, "field 'mCivBankIcon'", CircleImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvUnbound = Utils.findRequiredViewAsType(source, R.id.tv_unbound, "field 'mTvUnbound'", TextView.class);
    target.mTvBankCardNum4 = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num4, "field 'mTvBankCardNum4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivBankIcon = null;
    target.mTvBankName = null;
    target.mTvUnbound = null;
    target.mTvBankCardNum4 = null;

    this.target = null;
  }
}
