/*
 * Gives remote data sources shared helpers for reading the response envelope (code, msg, data) and
 * for logging in again to get a new token. DriverRemoteDatasource checks isNotNull first, then
 * compares the code with the Const values through isSuccess, isLoginOut and isLoginTimeOut, and
 * only afterwards reads msg or data.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.api.UserClient;
import com.fenrenix.commen.Account;
import com.fenrenix.commen.Const;
import com.fenrenix.utils.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseRemoteDatasource {

    /**
     * 登录，token 请求
     */
    private UserClient mUserClient;

    /**
     * Requires a numeric code member; if the key is absent, get returns null and this throws
     * NullPointerException.
     */
    public int getCode(JsonObject jsonObject) {
        return jsonObject.get("code").getAsInt();
    }

    public String getMessage(JsonObject jsonObject) {
        // Falls back to the fixed text only when msg is present as JSON null; an absent msg key
        // throws NullPointerException instead.
        return jsonObject.get("msg").isJsonNull() ? "未知异常" : jsonObject.get("msg").getAsString();
    }

    public JsonObject getDataJsonObject(JsonObject response) {
        // getAsJsonObject throws IllegalStateException when data is not an object, such as a JSON
        // array or JSON null; use getDataJsonArray for arrays.
        return response.get("data").getAsJsonObject();
    }

    public JsonArray getDataJsonArray(JsonObject response) {
        return response.get("data").getAsJsonArray();
    }

    public boolean isSuccess(JsonObject response) {
        return getCode(response) == Const.RESPONSE_SUCCESS;
    }

    //token 失效情况
    public boolean isLoginTimeOut(JsonObject response) {
        return getCode(response) == Const.RESPONSE_TIMEOUT;
    }

    // 登录过期情况
    public boolean isLoginOut(JsonObject response) {
        return getCode(response) == Const.RESPONSE_ABNORMAL_LOGIN;
    }

    /**
     * 是否不为空
     */
    public boolean isNotNull(JsonObject response) {
        return response != null;
    }


    /**
     * 登录获取token
     */
    public void  fecthToken(final Context context) {
        // Builds a new UserClient on each call, replacing the field, then logs in asynchronously
        // with the phone and password stored in preferences; the method returns before any token
        // is saved.
        mUserClient = ServiceGenerator.createService(context, UserClient.class);
        Account account = PreferencesUtil.getInstance().getAccount(context);

        Call<JsonObject> call = mUserClient.login(account.getPhone(), account.getPassword());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject returnJson = response.body();
                    if (isNotNull(returnJson)){
                        if (isSuccess(returnJson)){
                            // The new token is read from the top-level dtoken member, not from
                            // data, and persisted through PreferencesUtil.
                            PreferencesUtil.getInstance().persistentToken(context,returnJson.get("dtoken").getAsString());
                        }else {
                            Toast.makeText(context, getMessage(returnJson), Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(context,"连接超时",Toast.LENGTH_LONG).show();
                    }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(context,"网络异常",Toast.LENGTH_LONG).show();
            }
        });
    }
}
