/*
 * Adds a fuel-up record together with a location, fetches one record's detail, and fetches pages
 * of records, all through FuelUpRespository, passing each result to the FuelUpContract view. The
 * presenter registers itself on the view in the constructor. All three calls follow one pattern:
 * show the progress indicator, then on success or failure hide it before handing over the data or
 * message, so the indicator is already off when the view reacts. On a login timeout the indicator
 * is left on and the view is asked to retry through reRequest with a type string naming the call.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.FuelUpContract;
import com.fenrenix.datasource.FuelUpDatasource;
import com.fenrenix.datasource.FuelUpRespository;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;

import java.util.List;

public class FuelUpPresenter implements FuelUpContract.Presenter {
    private FuelUpRespository mFuelUpRespository;
    private FuelUpContract.View mView;

    public FuelUpPresenter(FuelUpRespository fuelUpRespository, FuelUpContract.View view) {
        mFuelUpRespository = fuelUpRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo locationInfo) {
        mView.showRolling(true);
        mFuelUpRespository.addFuelUpRecord(fuelUpInfo, locationInfo, new FuelUpDatasource.addFuelUpRecordCallback() {
            @Override
            public void addFuelUpRecordSuccess() {
                mView.showRolling(false);
                mView.addFuelUpRecordSuccess();
            }

            @Override
            public void addFuelUpRecordFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                    // The record and location are not kept by the presenter, so a retry for this
                    // type has to come from the view with its own copies.
                    mView.reRequest("add_fuel_up_record");
            }
        });
    }

    @Override
    public void fetFuelUpDetail(int fuelUpDetailId) {
        mView.showRolling(true);
        mFuelUpRespository.fetchFuelUpDetail(fuelUpDetailId, new FuelUpDatasource.fetchFuelUpDetailCallback() {
            @Override
            public void fetchFuelUpDetailSuccess(FuelUpInfo fuelUpInfo) {
                mView.showRolling(false);
                mView.showDetail(fuelUpInfo);
            }

            @Override
            public void fetchFuelUpDetailFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_fuel_up_detail");
            }
        });
    }

    @Override
    public void fetchFuelUpList(int page) {
        mView.showRolling(true);
        // The page number goes straight to the repository; which page comes next is tracked by the
        // view, not here.
        mFuelUpRespository.fetchFuelUpRecordList(page, new FuelUpDatasource.fetchFuelUpRecordListCallback() {
            @Override
            public void fetchFuelUpRecordListSuccess(List<FuelUpInfo> fuelUpInfos) {
                mView.showRolling(false);
                // The list is passed on as received, null or empty included, for the view to
                // interpret.
                mView.showData(fuelUpInfos);
            }

            @Override
            public void fetchFuelUpRecordListFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_fuel_up_record");
            }
        });
    }
}
