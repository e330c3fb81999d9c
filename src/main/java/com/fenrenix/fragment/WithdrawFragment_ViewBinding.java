/*
 * Wires WithdrawFragment's views for ButterKnife. The constructor finds each required view in
 * source and casts it into the matching fragment field. For the seven clickable views it also sets
 * a listener that forwards the tap to onViewClicked. Those seven views are kept in fields so that
 * unbind can remove their listeners. unbind clears every fragment field, then the target itself; a
 * second call throws IllegalStateException. WithdrawFragment gets this binding from
 * ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawFragment_ViewBinding<T extends WithdrawFragment> implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null as the sign that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * This field and the six below hold the clickable views in the order they are bound, so that
   * unbind can remove each listener.
   */
  private View view2131755387;

  private View view2131755389;

  private View view2131755391;

  private View view2131755395;

  private View view2131755396;

  private View view2131755399;

  private View view2131755400;

  @UiThread
  public WithdrawFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps because the same view also receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.civ_minus_money, "field 'mCivMinusMoney' and method 'onViewClicked'");
    target.mCivMinusMoney = Utils.castView(view, R.id.civ_minus_money, "field 'mCivMinusMoney'", CircleImageView.class);
    view2131755387 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in a field
    // here.
    target.mTvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mTvUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_add_money, "field 'mCivAddMoney' and method 'onViewClicked'");
    target.mCivAddMoney = Utils.castView(view, R.id.civ_add_money, "field 'mCivAddMoney'", CircleImageView.class);
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'mTvCanWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_rule, "field 'mTvWithdrawRule' and method 'onViewClicked'");
    target.mTvWithdrawRule = Utils.castView(view, R.id.tv_withdraw_rule, "field 'mTvWithdrawRule'", TextView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'mTvBankCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_card_change, "field 'mTvBankCardChange' and method 'onViewClicked'");
    target.mTvBankCardChange = Utils.castView(view, R.id.tv_bank_card_change, "field 'mTvBankCardChange'", TextView.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two choose images are also routed to onViewClicked, the same as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.iv_bank_card_choose, "field 'mIvBankCardChoose' and method 'onViewClicked'");
    target.mIvBankCardChoose = Utils.castView(view, R.id.iv_bank_card_choose, "field 'mIvBankCardChoose'", ImageView.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWxBind = Utils.findRequiredViewAsType(source, R.id.tv_wx_Bind, "field 'mTvWxBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_Bind_choose, "field 'mIvWxBindChoose' and method 'onViewClicked'");
    target.mIvWxBindChoose = Utils.castView(view, R.id.iv_wx_Bind_choose, "field 'mIvWxBindChoose'", ImageView.class);
    view2131755399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mTvNextBtn' and method 'onViewClicked'");
    target.mTvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'mTvNextBtn'", TextView.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two views are only assigned to fields; they get no listener.
    target.mTvBankCardCiphertext = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_ciphertext, "field 'mTvBankCardCiphertext'", TextView.class);
    target.mTvWeicaht = Utils.findRequiredViewAsType(source, R.id.tv_weicaht, "field 'mTvWeicaht'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivMinusMoney = null;
    target.mTvUserMoney = null;
    target.mCivAddMoney = null;
    target.mTvCanWithdraw = null;
    target.mTvWithdrawRule = null;
    target.mTvBankCardNum = null;
    target.mTvBankCardChange = null;
    target.mIvBankCardChoose = null;
    target.mTvWxBind = null;
    target.mIvWxBindChoose = null;
    target.mTvNextBtn = null;
    target.mTvBankCardCiphertext = null;
    target.mTvWeicaht = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the fragment reachable.
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;

    // Cleared last; a later unbind call then fails the check at the top of this method.
    this.target = null;
  }
}
