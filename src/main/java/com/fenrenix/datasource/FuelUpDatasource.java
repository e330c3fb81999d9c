/*
 * Declares asynchronous fuel-up record operations: adding a record together with a location,
 * paging through the record list and loading one record's detail. Each call reports only through
 * its own callback, which also inherits the login-timeout outcome.
 */
package com.fenrenix.datasource;

import android.support.annotation.NonNull;

import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;

import java.util.List;

public interface FuelUpDatasource {
    /**
     * 添加一次加油
     */
    void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo locationInfo, @NonNull addFuelUpRecordCallback callback);

    interface addFuelUpRecordCallback extends BaseCallback {
        void addFuelUpRecordSuccess();

        void addFuelUpRecordFail(String msg);
    }

    /**
     * 获取加油记录列表
     */
    void fetchFuelUpRecordList(int page, @NonNull fetchFuelUpRecordListCallback callback);

    /**
     * On success, gives one page of FuelUpInfo for the page number passed to
     * fetchFuelUpRecordList.
     */
    interface fetchFuelUpRecordListCallback extends BaseCallback {
        void fetchFuelUpRecordListSuccess(List<FuelUpInfo> fuelUpInfos);

        void fetchFuelUpRecordListFail(String msg);
    }

    /**
     * 获取加油详情
     */
    void fetchFuelUpDetail(int fuelUpRecordId, @NonNull fetchFuelUpDetailCallback callback);

    interface fetchFuelUpDetailCallback extends BaseCallback {
        void fetchFuelUpDetailSuccess(FuelUpInfo fuelUpInfo);

        void fetchFuelUpDetailFail(String msg);
    }
}
