package com.fenrenix.contract;

import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;

import java.util.List;

/**
 * Fuel-up records. The list is loaded a page at a time, and details are fetched by record id.
 */
public interface FuelUpContract {
    interface Presenter extends BasePresenter{
        void fetchFuelUpList(int page);
        void addFuelUpRecord(FuelUpInfo info, LocationInfo location);
        void fetFuelUpDetail(int id);
    }
    /**
     * showRolling toggles the busy indicator. addFuelUpRecordSuccess follows a successful add.
     */
    interface View extends BaseView<FuelUpContract.Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void showData(List<FuelUpInfo> list);
        void showDetail(FuelUpInfo info);
        void addFuelUpRecordSuccess();
    }
}
