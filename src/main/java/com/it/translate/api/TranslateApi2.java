package com.it.translate.api;

import b.ad;

import com.it.translate.bean.Parameters;

import d.b.d_2;
import d.b.e;
import d.b.k;
import d.b.o;

import java.util.Map;

public interface TranslateApi2 {

    @k(a = {"X-Ios-Bundle-Identifier:YOUR_BUNDLE_ID",
            "User-Agent: Translator/3.7(iPhone; iOS 12.1;Scale/2.00"})
    @e
    @o(a = "language/translate/v2/")
    d.b_2<ad> translate(@d_2 Map<String, Object> params);

    @o(a = "translate/aphorism/it")
    d.b_2<ad> translateAphorism(@d.b.a_2 Parameters parameters);
}
