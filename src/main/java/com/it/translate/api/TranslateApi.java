package com.it.translate.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.it.translate.App;
import com.it.translate.R;
import com.it.translate.bean.Parameters;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;

public class TranslateApi {
    private String baseUrl;
    private Retrofit retrofit;
    private TranslateApi2 api;
    private Call<ResponseBody> call;


    public TranslateApi(String url) {
        // The server address is a setting when the caller hands in none
        this.baseUrl = TextUtils.isEmpty(url) ? App.instance.getString(R.string.translate_server_url) : url;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(TranslateApi2.class);
    }

    public void translate(Map<String, Object> params, Callback<ResponseBody> callBack) {
        call = api.translate(params);
        call.enqueue(callBack);
    }

    public void translate(Parameters params, Callback<ResponseBody> callBack) {
        call = api.translateAphorism(params);
        call.enqueue(callBack);
    }
}
