/*
 * Pairs the message-list presenter and view: fetchMessageList asks for one page, and the view
 * receives that page's MessageInfo list through showData.
 */
package com.fenrenix.contract;

import com.fenrenix.datasource.domain.MessageInfo;

import java.util.List;

/**
 * Message list, loaded a page at a time.
 */
public interface MessageContract {
    interface Presenter extends BasePresenter{
        void fetchMessageList(int page);
    }
    interface View extends BaseView<Presenter>{
        void showRolling(boolean isRolling);
        void showMsg(String msg,boolean isSuccess);
        void showData(List<MessageInfo> list);
    }
}
