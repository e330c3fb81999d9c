/*
 * Receives push-SDK callbacks and turns transmitted payloads into app actions.
 * onReceiveMessageData decodes the payload bytes to text and checks one exact literal that
 * triggers a session check through getIsLoginOut. It then parses the text as JSON and routes on
 * its "action" field to MessageManager.receiveMessage with a message code. getIsLoginOut asks the
 * server for home info asynchronously, and if the reply says the session ended it shows a blocking
 * dialog whose button reopens LoginActivity in a fresh task. Notification clicks go to
 * MessageManager.MessageListener, and the other callbacks do nothing.
 */
package com.fenrenix.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fenrenix.activity.LoginActivity;
import com.fenrenix.api.DriverClient;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.commen.Const;
import com.fenrenix.datasource.domain.OrderInfo;
import com.fenrenix.datasource.remote.BaseRemoteDatasource;
import com.fenrenix.push.MessageManager;
import com.fenrenix.utils.ActivityManager;
import com.fenrenix.widgets.HintDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, final GTTransmitMessage gtTransmitMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid4444444444444======= = " + gtTransmitMessage);
        // A null payload is only logged; all routing happens in the else branch.
        byte[] payload = gtTransmitMessage.getPayload();

        if (payload == null) {
            Log.e("GTIntentService", "onReceiveMessageData: " + "=================3333333333333333333=================");

        } else {
            // The sleeping thread is started without join, so the parsing below runs at once and
            // does not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            // Bytes are decoded with the platform default charset.
            String data = new String(payload);

            Log.d("GTIntentService", "onReceiveMessageData==================: " + data);
            // This is an exact whole-text match, and the same string still falls through to the
            // JSON parsing below.
            if (data.equals("{action=chane_device}")) {
                getIsLoginOut(context);
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                // getString throws JSONException when the key is missing; the catch only prints
                // it, so payloads without an action are dropped.
                String action = jsonObject.getString("action");
                if (action.equals("cancel_order")) {
                    MessageManager.getInstance().receiveMessage(null, Const.CANCELORDERMESSAGE);
                } else if (action.equals("dispatch")) {
                    //派单数据
                    Gson gson = new GsonBuilder().setLenient().create();
                    // The whole payload, not a nested object, is mapped onto OrderInfo by the
                    // lenient Gson built above.
                    OrderInfo orderInfo = gson.fromJson(data, OrderInfo.class);
                    MessageManager.getInstance().receiveMessage(orderInfo, Const.DISPATCHMESSAGE);
                } else if (action.equals("pay_order")) {
                    // pay_order is routed with the literal code 3 rather than a Const value.
                    MessageManager.getInstance().receiveMessage(null, 3);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    //检测有没登出
    private void getIsLoginOut(Context context) {
        DriverClient mDriverClient = ServiceGenerator.createService(context, DriverClient.class);
        final Call<JsonObject> call = mDriverClient.getHomeInfo();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit's body() is null for unsuccessful responses, so the result goes through
                // isNotNull before any field is read.
                JsonObject result = response.body();
                BaseRemoteDatasource baseRemoteDatasource = new BaseRemoteDatasource();
                if (baseRemoteDatasource.isNotNull(result)) {
                    if (baseRemoteDatasource.isLoginOut(result)) {
                        // A service has no window, so the dialog attaches to whichever activity
                        // ActivityManager reports as current.
                        HintDialog hintDialog = new HintDialog(ActivityManager.getInstance().getActivity());
                        hintDialog.show();
                        hintDialog.setCancelable(false);
                        hintDialog.setMessage(baseRemoteDatasource.getMessage(result));
                        hintDialog.setBtnText(null, "确认");
                        hintDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ActivityManager.getInstance().getActivity(), LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK starts LoginActivity as the root of a
                                // new task and removes the activities already in it;
                                // ActivityManager.exit() runs after the start.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ActivityManager.getInstance().getActivity().startActivity(intent);
                                ActivityManager.getInstance().exit();
                            }
                        });
                    }
                }
            }

            // A network failure is ignored, and the session is left as it is.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // Notification clicks pass code 0 to MessageListener with no data.
        MessageManager.getInstance().MessageListener(null, 0);
    }
}
