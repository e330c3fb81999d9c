/*
 * Collects one fuel-up record (amount, station, fuel gauge, litres, mileage and two gallery
 * photos) and hands it to a FuelUpContract.Presenter for saving. Tapping either photo slot starts
 * a gallery pick. onActivityResult turns the returned content Uri into a local file path, shows it
 * with Picasso and keeps it in a path field. The add button runs addFuelUpRecord, which requires
 * every field and both paths before it fills the shared fuelUpInfo with the two files and the
 * application's current location. The presenter reports back through showRolling, showMsg,
 * reRequest and addFuelUpRecordSuccess.
 */
package com.fenrenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.FenreNix;
import com.fenrenix.R;
import com.fenrenix.contract.FuelUpContract;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述:添加加油记录
 */

public class AddFuelUpFragment extends BaseFragment implements FuelUpContract.View {
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell which of
     * the two photo slots a gallery result belongs to.
     */
    private static final int FUEL_UP_RECEIPT = 0;
    private static final int CAR_INSTRUMENT = 1;

    @BindView(R.id.iv_fuel_up_receipt)
    ImageView mIvFuelUpReceipt;
    @BindView(R.id.ll_fuel_up_receipt)
    LinearLayout mLlFuelUpReceipt;
    @BindView(R.id.iv_car_instrument)
    ImageView mIvCarInstrument;
    @BindView(R.id.ll_car_instrument)
    LinearLayout mLlCarInstrument;
    @BindView(R.id.et_fee)
    EditText mEtFee;
    @BindView(R.id.et_petrol_station)
    EditText mEtPetrolStation;
    @BindView(R.id.et_oil_pointer)
    EditText mEtOilPointer;
    @BindView(R.id.et_oil_num)
    EditText mEtOilNum;
    @BindView(R.id.et_mileage)
    EditText mEtMileage;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    Unbinder unbinder;
    /**
     * One record object reused across submits; reRequest resends this same instance, so its fields
     * hold whatever the last accepted submit put there.
     */
    FuelUpInfo fuelUpInfo = new FuelUpInfo();
    /**
     * Rebuilt as an empty set on every activity result and filled only at submit. As a
     * LinkedHashSet it keeps receipt-then-instrument order and drops a duplicate, so picking the
     * same image for both slots leaves one File.
     */
    private Set<File> mFiles;
    /**
     * File paths read from the media store; each stays null until a pick for that slot succeeds,
     * and addFuelUpRecord checks them.
     */
    private String mFuelUpReceiptImage;
    private String mCarInstrumentImage;
    /**
     * Read from the FenreNix application at submit time and kept so that reRequest can send the
     * same location again.
     */
    private LocationInfo mLocationInfo;
    private FuelUpContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fuel_up, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A slot's container layout and its preview image start the same pick. The slot therefore
     * stays tappable after a choice, when onActivityResult has hidden the layout and shown the
     * image.
     */
    @OnClick({R.id.btn_add, R.id.ll_fuel_up_receipt, R.id.iv_fuel_up_receipt, R.id.ll_car_instrument, R.id.iv_car_instrument})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                addFuelUpRecord();
                break;
            case R.id.ll_fuel_up_receipt:
                Intent fuelUpReceiptIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(fuelUpReceiptIntent, FUEL_UP_RECEIPT);
                break;
            case R.id.iv_fuel_up_receipt:
                Intent imageFuelUpReceiptIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imageFuelUpReceiptIntent, FUEL_UP_RECEIPT);
                break;
            case R.id.ll_car_instrument:
                Intent carInstrumentIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(carInstrumentIntent, CAR_INSTRUMENT);
                break;
            case R.id.iv_car_instrument:
                Intent imageCarInstrumentIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imageCarInstrumentIntent, CAR_INSTRUMENT);
                break;
            default:
                break;
        }
    }

    /**
     * Checks inputs in a fixed order and reports only the first gap, so an empty amount is
     * reported before a missing photo, and the instrument photo is checked before the receipt.
     * Blank checks use trimmed text, but the record receives the raw text.
     */
    private void addFuelUpRecord() {
        if (TextUtils.isEmpty(mEtFee.getText().toString().trim())) {
            showMessage("请输入金额");
        } else if (TextUtils.isEmpty(mEtPetrolStation.getText().toString().trim())) {
            showMessage("请输入加油站");
        } else if (TextUtils.isEmpty(mEtOilPointer.getText().toString().trim())) {
            showMessage("请输入油标");
        } else if (TextUtils.isEmpty(mEtOilNum.getText().toString().trim())) {
            showMessage("请输入加油数");
        } else if (TextUtils.isEmpty(mEtMileage.getText().toString().trim())) {
            showMessage("请输入公里数");
        } else if (mCarInstrumentImage == null) {
            showMessage("请上传车辆仪表公里");
        } else if (mFuelUpReceiptImage == null) {
            showMessage("请上传加油小票");
        } else {
            mFiles.add(new File(mFuelUpReceiptImage));
            mFiles.add(new File(mCarInstrumentImage));
            fuelUpInfo.setAdd_money(mEtFee.getText().toString());
            fuelUpInfo.setStation(mEtPetrolStation.getText().toString());
            // Oil level and mileage are converted to int here, while amount and litres go into the
            // record as the entered text.
            fuelUpInfo.setOil_level(Integer.parseInt(mEtOilPointer.getText().toString()));
            fuelUpInfo.setAdd_count(mEtOilNum.getText().toString());
            fuelUpInfo.setCar_meter(Integer.parseInt(mEtMileage.getText().toString()));
            fuelUpInfo.setFiles(mFiles);
            // Location is read at submit time rather than when the view is created, so the record
            // uses whatever the application holds at that moment.
            mLocationInfo = ((FenreNix) getActivity().getApplication()).getLocationInfo();
            mPresenter.addFuelUpRecord(fuelUpInfo, mLocationInfo);
        }
    }

    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Only "add_fuel_up_record" is handled; it resends the stored record and location without
     * checking the form again.
     */
    @Override
    public void reRequest(String type) {
        switch (type) {
            case "add_fuel_up_record":
                mPresenter.addFuelUpRecord(fuelUpInfo, mLocationInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Switches only between GONE and VISIBLE; the null check covers calls that arrive after
     * onDestroyView has unbound the views.
     */
    @Override
    public void showRolling(boolean whether) {
        if (mPbLoad != null) {
            if (whether) {
                if (View.GONE == mPbLoad.getVisibility()) {
                    mPbLoad.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPbLoad.getVisibility() == View.VISIBLE) {
                    mPbLoad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showData(List<FuelUpInfo> fuelUpInfos) {

    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {

    }

    /**
     * Finishes the hosting activity after a successful save, so the filled-in form is not kept.
     */
    @Override
    public void addFuelUpRecordSuccess() {
        showMessage("添加成功");
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg, boolean isError) {
        showMessage(msg);
    }

    /**
     * Every result, a cancelled one included, first replaces mFiles with a new empty set. A
     * successful pick then stores the path, loads the preview and swaps the placeholder layout for
     * the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFiles = new LinkedHashSet<>(2);
        if (requestCode == CAR_INSTRUMENT && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                Uri selectedImage = data.getData();
                // The media store DATA column holds the image's file path, which File and Picasso
                // need instead of the content Uri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // A source that gives no row or no file path (not a local file) can't be used.
                if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                    showMessage("无法读取所选图片");
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                mCarInstrumentImage = cursor.getString(columnIndex);
                cursor.close();
                // fit() scales the bitmap to the preview's measured size before the placeholder
                // layout is hidden.
                Picasso.with(getActivity()).load(new File(mCarInstrumentImage)).fit().into(mIvCarInstrument);
                mLlCarInstrument.setVisibility(View.GONE);
                mIvCarInstrument.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == FUEL_UP_RECEIPT && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                showMessage("无法读取所选图片");
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            mFuelUpReceiptImage = cursor.getString(columnIndex);
            cursor.close();
            Picasso.with(getActivity()).load(new File(mFuelUpReceiptImage)).fit().into(mIvFuelUpReceipt);
            mLlFuelUpReceipt.setVisibility(View.GONE);
            mIvFuelUpReceipt.setVisibility(View.VISIBLE);
        }
    }
}
