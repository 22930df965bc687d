package com.it.translate.api;

import okhttp3.ResponseBody;

import com.it.translate.bean.Parameters;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.Map;

public interface TranslateApi2 {

    @Headers({"X-Ios-Bundle-Identifier:YOUR_BUNDLE_ID",
            "User-Agent: Translator/3.7(iPhone; iOS 12.1;Scale/2.00"})
    @FormUrlEncoded
    @POST("language/translate/v2/")
    Call<ResponseBody> translate(@FieldMap Map<String, Object> params);

    @POST("translate/aphorism/it")
    Call<ResponseBody> translateAphorism(@Body Parameters parameters);
}
