/*
 * Carries out the user-account requests against UserClient through one shared instance, answering
 * each caller only through its callback. Every method enqueues a single Retrofit call. A body that
 * fails isNotNull, or a transport failure, becomes a fixed network message. A body passing
 * isSuccess reaches the success callback. Otherwise most methods check isLoginTimeOut, call
 * fecthToken with the stored context and then onLoginTimeOut, and pass getMessage(body) to the
 * fail callback in every other case. login and logout have no timeout branch, so an expired
 * session there comes back as an ordinary failure message. Responses are parsed with a lenient
 * Gson, either from the data member or, for the version lookup, from the whole body.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.api.UserClient;
import com.fenrenix.datasource.UserDatasource;
import com.fenrenix.datasource.domain.MessageInfo;
import com.fenrenix.datasource.domain.UserInfo;
import com.fenrenix.datasource.domain.VersionInfo;
import com.fenrenix.utils.Base64Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRemoteDatasource extends BaseRemoteDatasource implements UserDatasource{


    private String oldPassword;
    private String newPassword;

    /**
     * Not final: login replaces it with a newly built client. Every later request uses whichever
     * client was assigned last.
     */
    private UserClient mUserClient;

    /**
     * Created lazily by getInstance and kept for as long as the class stays loaded, together with
     * the first caller's Context.
     */
    private static UserRemoteDatasource sUserRemoteDatasource;

    private Context mContext;

    private UserRemoteDatasource(Context context){
        mUserClient = ServiceGenerator.createService(context, UserClient.class);
        // The stored context is used again when login rebuilds the client and when fecthToken is
        // called after a login timeout.
        mContext = context;
    }

    /**
     * Synchronized so that two first calls racing each other still create only one instance. The
     * context passed on any later call is ignored.
     */
    public static synchronized UserRemoteDatasource getInstance(Context context){
        if ( sUserRemoteDatasource == null){
            sUserRemoteDatasource = new UserRemoteDatasource(context);
        }
        return sUserRemoteDatasource;
    }


    @Override
    public void login(String userName, String passWord, @NonNull final LoginCallback callback) {
        // A new client is built from the stored context on every login and written back to
        // mUserClient. From then on, logout and every other request go through the client made at
        // the most recent login.
        mUserClient =  ServiceGenerator.createService(mContext, UserClient.class);
        Call<JsonObject> call = mUserClient.login(userName,passWord);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)){
                    if(isSuccess(body)){
                        Gson gson = new GsonBuilder().setLenient().create();
                        // The user fields come from the data member, while the token is read from
                        // the top-level dtoken member. Both are handed to onLoginSuccess together.
                        UserInfo userInfo = gson.fromJson(body.get("data"), UserInfo.class);
                        callback.onLoginSuccess(body.get("dtoken").getAsString(), userInfo);
                    }else{
                        callback.onLoginFail(getMessage(body));
                    }
                }else{
                    callback.onLoginFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onLoginFail("网络异常！");
            }
        });
    }



    @Override
    public void logout( @NonNull final LogoutCallback callback) {
        // Uses the current client as it is. A failed logout triggers no token refresh, since there
        // is no login-timeout branch.
        Call<JsonObject> call = mUserClient.logout();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)){
                    if(isSuccess(body)){
                        callback.onLogoutSuccess();
                    }else{
                        callback.onLogoutFail(getMessage(body));
                    }
                }else{
                    callback.onLogoutFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onLogoutFail("网络异常！");
            }
        });

    }

    @Override
    public void addFeedback(String content, @NonNull final addFeedbackCallback callback) {

        // The feedback text is sent exactly as given. Empty or blank content is not checked here
        // and is left for the server to accept or refuse.
        Call<JsonObject> call = mUserClient.addFeedback(content);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if(isNotNull(body)){
                    if(isSuccess(body)){
                        callback.addFeedbackSuccess();
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.addFeedbackFail(getMessage(body));
                    }
                }else{
                    callback.addFeedbackFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.addFeedbackFail("网络异常！");
            }
        });
    }

    @Override
    public void setWithdrawPass(String oldPass, String newPass, @NonNull final setWithdrawPassCallback callback) {
        // Both values go to the server as given. Nothing here checks that they differ or are
        // non-empty, so any rejection arrives as the server's message in setWithdrawPassFail.
        Call<JsonObject> call = mUserClient.setWithdrawPass(oldPass,newPass);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if(isNotNull(body)){
                    if(isSuccess(body)){
                        callback.setWithdrawPassSuccess();
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.setWithdrawPassFail(getMessage(body));
                    }
                }else{
                    callback.setWithdrawPassFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.setWithdrawPassFail("网络异常！");
            }
        });
    }

    @Override
    public void setChangePassword(String oldPass, String newPass, @NonNull final setChangePasswordCallback callback) {

        // Same flow as setWithdrawPass, but through the client's setChangePassword request and its
        // own callback methods.
        Call<JsonObject> call = mUserClient.setChangePassword(oldPass,newPass);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e("1111",String.valueOf(body));
                if(isNotNull(body)){
                    if(isSuccess(body)){
                        callback.setChangePasswordSuccess();
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.setChangePasswordFail(getMessage(body));
                    }
                }else{
                    callback.setChangePasswordFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.setChangePasswordFail("网络异常！");
            }
        });
    }

    @Override
    public void getVersion(@NonNull final getVersionCallback callback) {
        Call<JsonObject> call = mUserClient.updata();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e("devtag", "onResponse: =============="+body );
                if (isNotNull(body)){
                    if (isSuccess(body)){
                        Gson gson = new GsonBuilder().setLenient().create();
                        // Unlike the other parsers, the whole body is mapped onto VersionInfo
                        // rather than a data member, so its fields are read from the top level of
                        // the response.
                        VersionInfo versionInfo = gson.fromJson(body , VersionInfo.class);
                        callback.getVersionSuccess(versionInfo);
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.getVersionFail(getMessage(body));
                    }
                }else {
                    callback.getVersionFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.getVersionFail("网络异常！");
            }
        });
    }


    @Override
    public void setHeadImg(File img,@NonNull final setHeadImgCallback callback) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        String headImg=null;
        if(img!=null){
            headImg= Base64Utils.getbase64(img);
        }
        // No file, or one that can't be read: nothing to send.
        if(headImg==null){
            callback.setHeadImgFail("图片读取失败！");
            return;
        }
        // The picture is sent as Base64 text in a part named head_img, not as a raw file part.
        // This matches how the fuel-up pictures are sent.
        requestBodyMap.put("head_img",RequestBody.create(MediaType.parse("multipart/form-data"),headImg));
        Log.e("devtag", "setHeadImg: ========"+headImg );
        Call<JsonObject> call = mUserClient.setHeadImg(requestBodyMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                Log.e("devtag", "onResponse: ============="+ body);
                if(isNotNull(body)){
                    if(isSuccess(body)){
                        callback.setHeadImgSuccess();
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.setHeadImgFail(getMessage(body));
                    }
                }else{
                    callback.setHeadImgFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.setHeadImgFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchMessage(int page, @NonNull final fetchMessageCallback callback) {
        // The page number is passed straight to the client. Whether numbering starts at zero or
        // one is decided by the server.
        Call<JsonObject> call = mUserClient.fetchMessageList(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if(isNotNull(body)){
                    if(isSuccess(body)){
                        // An empty array gives an empty list, which still goes to
                        // fetchMessageSuccess. Any element that is not a JSON object makes
                        // getAsJsonObject throw inside onResponse.
                        JsonArray resultJsons = getDataJsonArray(body);
                        JsonObject jsonObject = null;
                        // One lenient Gson is built per response and reused for every element,
                        // mapping each one onto MessageInfo in array order.
                        Gson gson = new GsonBuilder().setLenient().create();
                        List<MessageInfo> messageInfos = new ArrayList<>();
                        for(int i=0;i<resultJsons.size();i++){
                            jsonObject = resultJsons.get(i).getAsJsonObject();
                            MessageInfo messageInfo = gson.fromJson(jsonObject,MessageInfo.class);
                            messageInfos.add(messageInfo);
                        }
                        callback.fetchMessageSuccess(messageInfos);
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.fetchMessageFail(getMessage(body));
                    }
                }else{
                    callback.fetchMessageFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchMessageFail("网络异常！");
            }
        });
    }
}
