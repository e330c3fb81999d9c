/*
 * Provides fuel-up record operations through a single shared instance. That instance sends each
 * operation to the FuelUpDatasource given when it was first created. For each request it passes
 * the arguments through unchanged and supplies a wrapper callback. The wrapper passes the
 * delegate's success, failure or login timeout straight to the caller's callback. Only the
 * delegate reference is kept between calls.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;

import java.util.List;

public class FuelUpRespository implements FuelUpDatasource {
    private static FuelUpRespository sFuelUpRespository = null;
    /**
     * Fixed after construction, and all three operations use it.
     */
    private FuelUpDatasource mFuelUpRemoteDatasource;

    private FuelUpRespository(FuelUpDatasource FuelUpRemotDatasource) {
        mFuelUpRemoteDatasource = FuelUpRemotDatasource;
    }

    /**
     * Synchronized lazy creation. The first caller's delegate is kept and later arguments are
     * ignored, so the real source must be passed on that first call.
     */
    public static synchronized FuelUpRespository getInstance(FuelUpDatasource FuelUpRemotDatasource) {
        if (sFuelUpRespository == null) {
            sFuelUpRespository = new FuelUpRespository(FuelUpRemotDatasource);
        }
        return sFuelUpRespository;
    }

    @Override
    public void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo locationInfo, @NonNull addFuelUpRecordCallback callback) {
        // fuelUpInfo and locationInfo go to the delegate without any check here, so the delegate
        // decides what happens with null values.
        mFuelUpRemoteDatasource.addFuelUpRecord(fuelUpInfo, locationInfo, new addFuelUpRecordCallback() {
            @Override
            public void addFuelUpRecordSuccess() {
                callback.addFuelUpRecordSuccess();
            }

            @Override
            public void addFuelUpRecordFail(String msg) {
                callback.addFuelUpRecordFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchFuelUpDetail(int fuelUpRecordId, @NonNull fetchFuelUpDetailCallback callback) {
        mFuelUpRemoteDatasource.fetchFuelUpDetail(fuelUpRecordId, new fetchFuelUpDetailCallback() {
            @Override
            public void fetchFuelUpDetailSuccess(FuelUpInfo fuelUpInfo) {
                callback.fetchFuelUpDetailSuccess(fuelUpInfo);
            }

            @Override
            public void fetchFuelUpDetailFail(String msg) {
                callback.fetchFuelUpDetailFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchFuelUpRecordList(int page, @NonNull fetchFuelUpRecordListCallback callback) {
        // The page number reaches the delegate unchanged. The list comes back exactly as the
        // delegate produced it.
        mFuelUpRemoteDatasource.fetchFuelUpRecordList(page, new fetchFuelUpRecordListCallback() {
            @Override
            public void fetchFuelUpRecordListSuccess(List<FuelUpInfo> fuelUpInfos) {
                callback.fetchFuelUpRecordListSuccess(fuelUpInfos);
            }

            @Override
            public void fetchFuelUpRecordListFail(String msg) {
                callback.fetchFuelUpRecordListFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
