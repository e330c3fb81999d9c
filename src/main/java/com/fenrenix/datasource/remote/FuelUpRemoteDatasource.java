/*
 * Sends fuel-up records to the server and reads them back, as one shared instance that implements
 * FuelUpDatasource over the FuelUpClient service. Each method enqueues a single Retrofit call and
 * reports its outcome only through the caller's callback. Every response goes through the same
 * ladder. A body that fails isNotNull, or a transport failure, gives a fixed network message.
 * isSuccess leads to the success callback. isLoginTimeOut calls fecthToken with the stored context
 * and then onLoginTimeOut. Anything else passes getMessage(body) to the fail callback.
 */
package com.fenrenix.datasource.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenrenix.api.FuelUpClient;
import com.fenrenix.api.ServiceGenerator;
import com.fenrenix.datasource.FuelUpDatasource;
import com.fenrenix.datasource.domain.FuelUpInfo;
import com.fenrenix.datasource.domain.LocationInfo;
import com.fenrenix.utils.Base64Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuelUpRemoteDatasource extends BaseRemoteDatasource implements FuelUpDatasource {

    /**
     * Created lazily by getInstance and kept for as long as the class stays loaded. It holds the
     * Context given by the first caller.
     */
    private static FuelUpRemoteDatasource sFuelUpRemoteDatasource;

    private FuelUpClient mFuelUpClient;
    private Context mContext;

    private FuelUpRemoteDatasource(Context context){
        // Built once per instance, so all three requests share the client that ServiceGenerator
        // created at construction.
        mFuelUpClient = ServiceGenerator.createService(context,FuelUpClient.class);
        mContext = context;
    }

    /**
     * Synchronized so that two first calls racing each other still create only one instance. The
     * context argument is used only on that first call and is ignored afterwards.
     */
    public static synchronized FuelUpRemoteDatasource getInstance(Context context){
        if ( sFuelUpRemoteDatasource == null){
            sFuelUpRemoteDatasource = new FuelUpRemoteDatasource(context);
        }
        return sFuelUpRemoteDatasource;
    }


    @Override
    public void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo locationInfo, @NonNull final addFuelUpRecordCallback callback) {
        // Each form field is sent as its own part under the key the request map is given. The
        // meter and oil-level values are turned into text with String.valueOf first.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("add_count",RequestBody.create(MediaType.parse("multipart/form-data"),fuelUpInfo.getAdd_count()));
        requestBodyMap.put("add_money",RequestBody.create(MediaType.parse("multipart/form-data"),fuelUpInfo.getAdd_money()));
        requestBodyMap.put("car_meter",RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(fuelUpInfo.getCar_meter())));
        requestBodyMap.put("oil_level",RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(fuelUpInfo.getOil_level())));
        requestBodyMap.put("station",RequestBody.create(MediaType.parse("multipart/form-data"),fuelUpInfo.getStation()));
        // The address part is optional and is left out when no location is supplied.
        if(locationInfo!= null){
            requestBodyMap.put("addr",RequestBody.create(MediaType.parse("multipart/form-data"),locationInfo.getAddress()));
        }

        // Exactly two pictures are required. A null collection, or one holding one or three files,
        // ends in the fail callback before any request is made, and the parts built above are
        // dropped.
        if(fuelUpInfo.getFiles() == null || fuelUpInfo.getFiles().size()!=2) {
            callback.addFuelUpRecordFail("图片有误，请重新选择");
            return;
        }


        // The first file the iterator yields becomes oil_pic and the second becomes car_pic, so
        // the collection's iteration order decides which picture is which.
        Iterator<File> iterator = fuelUpInfo.getFiles().iterator();
        File file = iterator.next();
        String oilPicBase64 = Base64Utils.getbase64(file);

        file = iterator.next();
        String carPicBase64 = Base64Utils.getbase64(file);

        // A null result from Base64Utils is treated as an unreadable picture. It stops the upload
        // with the same message as a wrong file count.
        if(oilPicBase64==null||carPicBase64==null){
            callback.addFuelUpRecordFail("图片有误，请重新选择");
            return;
        }

        requestBodyMap.put("oil_pic",RequestBody.create(MediaType.parse("multipart/form-data"),oilPicBase64));
        requestBodyMap.put("car_pic",RequestBody.create(MediaType.parse("multipart/form-data"),carPicBase64));

        // The call runs asynchronously, so this method returns before any result is known. The
        // callback methods fire later.
        Call<JsonObject> call = mFuelUpClient.addOil(requestBodyMap);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)){
                    if(isSuccess(body)){
                        callback.addFuelUpRecordSuccess();
                    }else if(isLoginTimeOut(body)){
                        // fecthToken runs before onLoginTimeOut, so whatever it starts is already
                        // under way when the caller reacts to the timeout.
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.addFuelUpRecordFail(getMessage(body));
                    }
                }else{
                    // Retrofit gives a null body for a non-2xx status, so such a reply is reported
                    // with the same message as a transport failure in onFailure.
                    callback.addFuelUpRecordFail("网络异常！");
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.addFuelUpRecordFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchFuelUpDetail(int fuelUpRecordId, @NonNull final fetchFuelUpDetailCallback callback) {
        Call<JsonObject> call = mFuelUpClient.fetchOilDetail(fuelUpRecordId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)){
                    if(isSuccess(body)){
                        // Lenient parsing accepts JSON that strict Gson would reject. The object
                        // returned by getDataJsonObject is mapped straight onto FuelUpInfo.
                        Gson gson = new GsonBuilder().setLenient().create();
                        FuelUpInfo fuelUpInfo = gson.fromJson(getDataJsonObject(body),FuelUpInfo.class);
                        callback.fetchFuelUpDetailSuccess(fuelUpInfo);
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.fetchFuelUpDetailFail(getMessage(body));
                    }
                }else{
                    callback.fetchFuelUpDetailFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFuelUpDetailFail("网络异常！");
            }
        });
    }

    @Override
    public void fetchFuelUpRecordList(int page, @NonNull final fetchFuelUpRecordListCallback callback) {
        Call<JsonObject> call = mFuelUpClient.fetchOilList(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (isNotNull(body)){
                    if(isSuccess(body)){
                        // An empty array gives an empty list, which still goes to the success
                        // callback. Any element that is not a JSON object makes getAsJsonObject
                        // throw inside onResponse.
                        JsonArray resultJsons = getDataJsonArray(body);
                        JsonObject jsonObject = null;
                        Gson gson = new GsonBuilder().setLenient().create();
                        List<FuelUpInfo> fuelUpInfos = new ArrayList<>();
                        for(int i=0;i<resultJsons.size();i++){
                            jsonObject = resultJsons.get(i).getAsJsonObject();
                            FuelUpInfo fuelUpInfo = gson.fromJson(jsonObject,FuelUpInfo.class);
                            fuelUpInfos.add(fuelUpInfo);
                        }
                        callback.fetchFuelUpRecordListSuccess(fuelUpInfos);
                    }else if(isLoginTimeOut(body)){
                        fecthToken(mContext);
                        callback.onLoginTimeOut();
                    }else{
                        callback.fetchFuelUpRecordListFail(getMessage(body));
                    }
                }else{
                    callback.fetchFuelUpRecordListFail("网络异常！");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.fetchFuelUpRecordListFail("网络异常！");
            }
        });

    }
}
