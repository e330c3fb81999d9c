/*
 * Shows a single fuel-up record. When the view is created, it reads the record id from the
 * arguments of the fragment in the main content container and asks the presenter for the detail.
 * The presenter answers through showDetail, which fills the text fields and loads two pictures
 * from the server, and reRequest repeats the same fetch with the stored id. setPresenter must be
 * called before the view is created, because onCreateView uses the presenter straight away.
 */
package com.fenrenix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrenix.R;
import com.fenrenix.contract.FuelUpContract;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.utils.NetWorkUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FuelUpDetailFragment extends BaseFragment implements FuelUpContract.View {
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_petrol_station)
    TextView mTvPetrolStation;
    @BindView(R.id.tv_oil_pointer)
    TextView mTvOilPointer;
    @BindView(R.id.tv_oil_num)
    TextView mTvOilNum;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.iv_fuel_up_receipt)
    ImageView mIvFuelUpReceipt;
    @BindView(R.id.iv_car_instrument)
    ImageView mIvCarInstrument;
    Unbinder unbinder;
    private FuelUpContract.Presenter mPresenter;
    /**
     * Kept so that reRequest can repeat the fetch for the same record.
     */
    private int mFuelUpRecordId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_up_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The id comes from whichever fragment occupies main_content, not from this fragment's own
        // arguments; getInt yields 0 when the key is absent.
        mFuelUpRecordId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("FUEL_UP_ID_KEY");
        mPresenter.fetFuelUpDetail(mFuelUpRecordId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold them after its view is gone.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showRolling(boolean whether) {

    }

    @Override
    public void showData(List<FuelUpInfo> fuelUpInfos) {

    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {
        mTvDriver.setText(fuelUpInfo.getDriver_name());
        mTvPetrolStation.setText(fuelUpInfo.getStation());
        mTvOilPointer.setText(String.valueOf(fuelUpInfo.getOil_level()));
        mTvOilNum.setText(fuelUpInfo.getAdd_count());
        mTvMileage.setText(String.valueOf(fuelUpInfo.getCar_meter()));
        // Each picture view is made visible and loaded only when its path is non-null. The URL is
        // the server base joined to the stored path, and fit() scales the image to the view's
        // bounds.
        if (fuelUpInfo.getCar_pic() != null) {
            mIvCarInstrument.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(NetWorkUtils.SERVER_IP + fuelUpInfo.getCar_pic())
                    .fit()
                    .into(mIvCarInstrument);
        }
        if (fuelUpInfo.getOil_pic() != null) {
            mIvFuelUpReceipt.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(NetWorkUtils.SERVER_IP + fuelUpInfo.getOil_pic())
                    .fit()
                    .into(mIvFuelUpReceipt);
        }
    }

    @Override
    public void addFuelUpRecordSuccess() {
    }

    @Override
    public void reRequest(String type) {
        // Only the detail fetch is retried, using the id saved in onCreateView; any other type is
        // ignored.
        switch (type) {
            case "fetch_fuel_up_detail":
                mPresenter.fetFuelUpDetail(mFuelUpRecordId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }
}
