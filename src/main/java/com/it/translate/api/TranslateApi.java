package com.it.translate.api;

import b.ad;

import com.it.translate.bean.Parameters;

import d.d_2;
import d.s;

import java.util.Map;

public class TranslateApi {
    private String baseUrl;
    private s retrofit;
    private TranslateApi2 api;
    private d.b_2<ad> call;


    public TranslateApi(String url) {
        this.baseUrl = url;
        retrofit = new s.a_2()
                .a(baseUrl)
                .a(d.a.a.a_2.a())
                .a();
        api = retrofit.a(TranslateApi2.class);
    }

    public void translate(Map<String, Object> params, d_2<ad> callBack) {
        call = api.translate(params);
        call.a(callBack);
    }

    public void translate(Parameters params, d_2<ad> callBack) {
        call = api.translateAphorism(params);
        call.a(callBack);
    }
}
