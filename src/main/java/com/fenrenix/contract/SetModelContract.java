package com.fenrenix.contract;

/**
 * Push model setting. listenType and goType are int codes, and the time window is two strings.
 */
public interface SetModelContract {
    interface Presenter extends BasePresenter{
        void setModel(int listenType,int goType,String startTime,String endTime);

    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void setModelSuccess();
    }
}
