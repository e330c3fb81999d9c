/*
 * Connects AddFuelUpFragment's layout to its fields. The constructor finds each view by id in
 * source, casts it and stores it on the target. It also gives each of the five clickable views a
 * debouncing listener that passes that view to target.onViewClicked, so that method must tell them
 * apart by id. unbind sets those fields to null and removes the listeners, and calling it a second
 * time throws IllegalStateException.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenix.R;

/**
 * Binds AddFuelUpFragment's form views. The two photo slots (image and row) and the add button all
 * call onViewClicked with the clicked view.
 */
public class AddFuelUpFragment_ViewBinding<T extends AddFuelUpFragment> implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept here so that unbind can remove its listener after the
   * target's fields are cleared.
   */
  private View ivFuelUpReceiptView;

  private View llFuelUpReceiptView;

  private View ivCarInstrumentView;

  private View llCarInstrumentView;

  private View btnAddView;

  @UiThread
  public AddFuelUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt' and method 'onViewClicked'");
    target.mIvFuelUpReceipt = Utils.castView(view, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt'", ImageView.class);
    ivFuelUpReceiptView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an accepted one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row around the receipt image has its own listener, so a tap on either the image or the
    // row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fuel_up_receipt, "field 'mLlFuelUpReceipt' and method 'onViewClicked'");
    target.mLlFuelUpReceipt = Utils.castView(view, R.id.ll_fuel_up_receipt, "field 'mLlFuelUpReceipt'", LinearLayout.class);
    llFuelUpReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The instrument photo slot is bound the same way: the image and its row each get a listener.
    view = Utils.findRequiredView(source, R.id.iv_car_instrument, "field 'mIvCarInstrument' and method 'onViewClicked'");
    target.mIvCarInstrument = Utils.castView(view, R.id.iv_car_instrument, "field 'mIvCarInstrument'", ImageView.class);
    ivCarInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_instrument, "field 'mLlCarInstrument' and method 'onViewClicked'");
    target.mLlCarInstrument = Utils.castView(view, R.id.ll_car_instrument, "field 'mLlCarInstrument'", LinearLayout.class);
    llCarInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five text inputs get no listeners; they are only stored so the fragment can read what
    // was typed.
    target.mEtFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'mEtFee'", EditText.class);
    target.mEtPetrolStation = Utils.findRequiredViewAsType(source, R.id.et_petrol_station, "field 'mEtPetrolStation'", EditText.class);
    target.mEtOilPointer = Utils.findRequiredViewAsType(source, R.id.et_oil_pointer, "field 'mEtOilPointer'", EditText.class);
    target.mEtOilNum = Utils.findRequiredViewAsType(source, R.id.et_oil_num, "field 'mEtOilNum'", EditText.class);
    target.mEtMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'mEtMileage'", EditText.class);
    // The add button also calls onViewClicked, so submitting the form goes through the same method
    // as choosing photos.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar is only stored; showing and hiding it is up to the fragment.
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind already ran, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the fragment release the views after its view is destroyed.
    target.mIvFuelUpReceipt = null;
    target.mLlFuelUpReceipt = null;
    target.mIvCarInstrument = null;
    target.mLlCarInstrument = null;
    target.mEtFee = null;
    target.mEtPetrolStation = null;
    target.mEtOilPointer = null;
    target.mEtOilNum = null;
    target.mEtMileage = null;
    target.mBtnAdd = null;
    target.mPbLoad = null;

    // Each listener is removed before its reference is dropped; otherwise the view would still
    // hold an anonymous listener that refers to target.
    ivFuelUpReceiptView.setOnClickListener(null);
    ivFuelUpReceiptView = null;
    llFuelUpReceiptView.setOnClickListener(null);
    llFuelUpReceiptView = null;
    ivCarInstrumentView.setOnClickListener(null);
    ivCarInstrumentView = null;
    llCarInstrumentView.setOnClickListener(null);
    llCarInstrumentView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
