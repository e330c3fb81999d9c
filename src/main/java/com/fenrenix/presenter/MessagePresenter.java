/*
 * Loads one page of messages from the user repository and passes either the list or the failure
 * text to the view. A login timeout is not retried here; the view instead gets the key
 * "fetch_message" through reRequest. The constructor registers this presenter with the view, so
 * the view can call fetchMessageList once construction finishes.
 */
package com.fenrenix.presenter;

import com.fenrenix.contract.MessageContract;
import com.fenrenix.datasource.UserDatasource;
import com.fenrenix.datasource.UserRespository;
import com.fenrenix.datasource.domain.MessageInfo;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter {
    private UserRespository mUserRespository;
    private MessageContract.View mView;

    public MessagePresenter(UserRespository userRespository, MessageContract.View view) {
        mUserRespository = userRespository;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void fetchMessageList(int page) {
        mUserRespository.fetchMessage(page, new UserDatasource.fetchMessageCallback() {
            @Override
            public void fetchMessageSuccess(List<MessageInfo> messageInfos) {
                mView.showData(messageInfos);
            }

            @Override
            public void fetchMessageFail(String msg) {
                mView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                mView.reRequest("fetch_message");
            }
        });
    }
}
