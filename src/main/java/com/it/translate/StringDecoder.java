package com.it.translate;

/**
 * @description 加密字符串解密
 */
public final class StringDecoder {
    private static final com.b.a.a.a.a_2 decoder = new com.b.a.a.a.a_2();

    public static String decode(String encodedStr){
        return decoder.a(encodedStr, "YOUR_STRING_KEY");
    }

}
