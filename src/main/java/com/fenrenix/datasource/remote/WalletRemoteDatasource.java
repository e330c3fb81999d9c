/*
 * Wraps the wallet endpoints of a Retrofit WalletClient in one shared instance and turns each
 * asynchronous JSON reply into calls on a callback for that operation. Every method follows the
 * same path. It enqueues the call; then, for a reply with a body, it checks success first, login
 * timeout second, and treats anything else as a failure carrying the server's message. A login
 * timeout first calls fecthToken with the stored context and then onLoginTimeOut. A missing body
 * and a transport failure both end in the same fixed network-error text, so callers cannot tell
 * them apart.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.api.WalletClient;
import com.fenrenix.datasource.WalletDatasource;
import com.fenrenix.datasource.domain.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRemoteDatasource extends BaseRemoteDatasource implements WalletDatasource {
    /**
     * Shared instance, created lazily by getInstance and never reset.
     */
    private  static WalletRemoteDatasource sWalletRemoteDatasource;
    private WalletClient mWalletClient;
    /**
     * Context from the first getInstance call; it is used to build the client and is later passed
     * to fecthToken on a login timeout.
     */
    private Context mContext;

    private WalletRemoteDatasource(Context context) {
        mWalletClient = ServiceGenerator.createService(context, WalletClient.class);
        mContext = context;
    }

    /**
     * Synchronized so two threads racing on first use cannot build two instances. Only the first
     * caller's context is kept; the context argument of every later call is ignored because the
     * instance already exists.
     */
    public static synchronized WalletRemoteDatasource getInstance(Context context) {
        if (sWalletRemoteDatasource == null) {
            sWalletRemoteDatasource = new WalletRemoteDatasource(context);
        }

        return sWalletRemoteDatasource;
    }

    @Override
    public void addCard(String name, String phone, String bankNum, String bankName, @NonNull final addCardCallback callback) {
        // A new Call is built per request and enqueued at once, so addCard returns before any
        // callback method runs.
        Call<JsonObject> call = mWalletClient.addCard(name, phone, bankNum, bankName);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit returns a null body for non-2xx HTTP statuses, so such replies take the
                // network-error branch rather than reporting a server message.
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    // Success is tested before timeout, so only an unsuccessful reply can start a
                    // token fetch.
                    if (isSuccess(jsonObject)) {
                        callback.addCardSuccess();
                    } else if (isLoginTimeOut(jsonObject)) {
                        // The token fetch is started before the caller is told about the timeout,
                        // using the context kept from construction.
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.addCardFail(getMessage(jsonObject));
                    }
                } else {
                    callback.addCardFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors, including a body the converter cannot parse, give the same
                // message as a missing body.
                callback.addCardFail("网络异常！");
            }
        });
    }

    @Override
    public void delCard(int cardId, @NonNull final delCardCallback callback) {
        Call<JsonObject> call = mWalletClient.delCard(cardId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        callback.delCardSuccess();
                    } else if (isLoginTimeOut(jsonObject)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.delCardFail(getMessage(jsonObject));
                    }
                } else {
                    callback.delCardFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.delCardFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchcardList(@NonNull final fetchcardListCallback callback) {
        Call<JsonObject> call = mWalletClient.fetchcardList();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {

                        // Each element of the data array must be a JSON object; a non-object
                        // element makes getAsJsonObject throw inside this callback.
                        JsonArray resultJsons = getDataJsonArray(jsonObject);
                        // A lenient Gson accepts relaxed JSON syntax when mapping each element to
                        // BankCardInfo; a new instance is built for every response.
                        Gson gson = new GsonBuilder().setLenient()
                                .create();
                        List<BankCardInfo> bankCardInfos = new ArrayList<>();
                        // The list keeps the server's array order, and an empty array still counts
                        // as success with an empty list.
                        for (int i = 0; i < resultJsons.size(); i++) {
                            JsonObject json = resultJsons.get(i).getAsJsonObject();
                            BankCardInfo bankCardInfo = gson.fromJson(json, BankCardInfo.class);
                            bankCardInfos.add(bankCardInfo);
                        }

                        callback.fetchcardListSuccess(bankCardInfos);

                    } else if (isLoginTimeOut(jsonObject)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.fetchcardListFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchcardListFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchcardListFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchBlance(@NonNull final fetchBlanceCallback callback) {
        Call<JsonObject> call = mWalletClient.fetBlance();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {
                        // A JSON null balance is reported as 0 instead of reaching getAsDouble.
                        // For example, "balance": null gives 0.0, and "balance": 12.5 or "12.5"
                        // gives 12.5.
                        if (jsonObject.get("balance").isJsonNull()){
                            callback.fetchBlanceSuccess(0);
                        }else{
                            callback.fetchBlanceSuccess(jsonObject.get("balance").getAsDouble());
                        }
                    } else if (isLoginTimeOut(jsonObject)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.fetchBlanceFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchBlanceFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchBlanceFail("网络异常！");
            }
        });
    }
}
