package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds WalletFragment's views. The bank card, WeChat card and withdraw text call onViewClicked
 * with the clicked view.
 */
public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  protected T target;

  private View cvBankView;

  private View cvWxView;

  private View tvWithdrawView;

  @UiThread
  public WalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_bank, "field 'mCvBank' and method 'onViewClicked'");
    target.mCvBank = Utils.castView(view, R.id.cv_bank, "field 'mCvBank'", CardView.class);
    cvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wx, "field 'mCvWx' and method 'onViewClicked'");
    target.mCvWx = Utils.castView(view, R.id.cv_wx, "field 'mCvWx'", CardView.class);
    cvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onViewClicked'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    tvWithdrawView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mCvBank = null;
    target.mCvWx = null;
    target.mTvWithdraw = null;

    cvBankView.setOnClickListener(null);
    cvBankView = null;
    cvWxView.setOnClickListener(null);
    cvWxView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;

    this.target = null;
  }
}
