/*
 * Binds the seven widgets of the fuel-up detail layout into the fragment's fields, throwing if any
 * required id is missing or has the wrong type. unbind sets each field back to null. The fragment
 * gets this object from ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;

public class FuelUpDetailFragment_ViewBinding<T extends FuelUpDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FuelUpDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
        target.mTvPetrolStation = Utils.findRequiredViewAsType(source, R.id.tv_petrol_station, "field 'mTvPetrolStation'", TextView.class);
        target.mTvOilPointer = Utils.findRequiredViewAsType(source, R.id.tv_oil_pointer, "field 'mTvOilPointer'", TextView.class);
        target.mTvOilNum = Utils.findRequiredViewAsType(source, R.id.tv_oil_num, "field 'mTvOilNum'", TextView.class);
        target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
        target.mIvFuelUpReceipt = Utils.findRequiredViewAsType(source, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt'", ImageView.class);
        target.mIvCarInstrument = Utils.findRequiredViewAsType(source, R.id.iv_car_instrument, "field 'mIvCarInstrument'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since a null target means the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDriver = null;
        target.mTvPetrolStation = null;
        target.mTvOilPointer = null;
        target.mTvOilNum = null;
        target.mTvMileage = null;
        target.mIvFuelUpReceipt = null;
        target.mIvCarInstrument = null;

        // Dropping the target means this binding no longer keeps the fragment reachable.
        this.target = null;
    }
}
