/*
 * Exposes the withdrawal endpoints of a Retrofit WithdrawClient through one lazily created shared
 * instance and reports results through a callback for each operation. Both operations share one
 * response path. A reply body is tested for success, then for login timeout, which calls
 * fecthToken with the stored context before onLoginTimeOut; any other body fails with the server's
 * message. A null body or a transport failure gives the fixed network-error text. The list fetch
 * maps each element of the data array to a WithdrawInfo, in order.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.api.WithdrawClient;
import com.fenrenix.datasource.WithdrawDatasource;
import com.fenrenix.datasource.domain.WithdrawInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRemoteDatasource extends BaseRemoteDatasource implements WithdrawDatasource {
    /**
     * Shared instance, created on first use and never reset.
     */
    private  static WithdrawRemoteDatasource sWithdrawRemoteDatasource;
    private WithdrawClient mWithdrawClient;
    private Context mContext;

    private WithdrawRemoteDatasource(Context context) {
        mWithdrawClient = ServiceGenerator.createService(context, WithdrawClient.class);
        mContext = context;
    }

    /**
     * Synchronized lazy creation; only the first caller's context is kept, and the argument of
     * every later call is ignored.
     */
    public static synchronized WithdrawRemoteDatasource getInstance(Context context) {
        if (sWithdrawRemoteDatasource == null) {
            sWithdrawRemoteDatasource = new WithdrawRemoteDatasource(context);
        }

        return sWithdrawRemoteDatasource;
    }

    @Override
    public void addWithdraw(double price, String password, int cardId, @NonNull final addWithdrawCallback callback) {
        // Amount, password and card id go to the client as given; nothing is checked here, so
        // callers must validate them first.
        Call<JsonObject> call = mWithdrawClient.addWithdraw(price, password,cardId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    // Success is checked before timeout, so only an unsuccessful reply can start a
                    // token fetch.
                    if (isSuccess(jsonObject)) {
                        callback.addWithdrawSuccess();
                    } else if (isLoginTimeOut(jsonObject)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.addWithdrawFail(getMessage(jsonObject));
                    }
                } else {
                    // Retrofit gives a null body for non-2xx statuses, so those replies end here
                    // with the network-error text.
                    callback.addWithdrawFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Connection errors and bodies the converter cannot parse both land here with the
                // same text as a missing body.
                callback.addWithdrawFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchWithdrawList(int page, @NonNull final fetchWithdrawListCallback callback) {
        // The page number is passed straight through; this class keeps no paging state, so the
        // caller tracks which page comes next.
        Call<JsonObject> call = mWithdrawClient.fetchWithdrawList(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (isNotNull(jsonObject)) {
                    if (isSuccess(jsonObject)) {

                        // Elements are mapped one at a time with a lenient Gson, keeping server
                        // order; an empty array gives an empty list, which is still reported as
                        // success.
                        JsonArray resultJsons = getDataJsonArray(jsonObject);
                        Gson gson = new GsonBuilder().setLenient()
                                .create();
                        List<WithdrawInfo> withdrawInfos = new ArrayList<>();
                        for (int i = 0; i < resultJsons.size(); i++) {
                            JsonObject json = resultJsons.get(i).getAsJsonObject();
                            WithdrawInfo withdrawInfo = gson.fromJson(json, WithdrawInfo.class);
                            withdrawInfos.add(withdrawInfo);
                        }

                        callback.fetchWithdrawListSuccess(withdrawInfos);

                    } else if (isLoginTimeOut(jsonObject)) {
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else {
                        callback.fetchWithdrawListFail(getMessage(jsonObject));
                    }
                } else {
                    callback.fetchWithdrawListFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchWithdrawListFail("网络异常！");
            }
        });
    }
}
