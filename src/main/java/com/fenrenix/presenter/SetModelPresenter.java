/*
 * Saves a push setting, made of a listen type, a go type and a start and end time, through the
 * driver repository, showing the loading indicator around the call. On success the indicator is
 * hidden before the view hears setModelSuccess. On failure the error text is shown. On a login
 * timeout the view gets the key "set_push_model" to re-request. The constructor registers this
 * presenter with the view.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.SetModelContract;
import com.fenrenix.datasource.DriverDatasource;
import com.fenrenix.datasource.DriverRespository;

public class SetModelPresenter implements SetModelContract.Presenter {
    private DriverRespository mDriverRespository;
    private SetModelContract.View mView;

    public SetModelPresenter(DriverRespository driverRespository, SetModelContract.View view) {
        mDriverRespository = driverRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setModel(int listenType, int goType, String sTime, String eTime) {
        mView.showRolling(true);
        mDriverRespository.setPushModel(listenType, goType, sTime, eTime, new DriverDatasource.setPushModelCallBack() {
            @Override
            public void setSuccess() {
                mView.showRolling(false);
                mView.setModelSuccess();
            }

            @Override
            public void setFail(String msg) {
                mView.showRolling(false);
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("set_push_model");
            }
        });
    }
}
