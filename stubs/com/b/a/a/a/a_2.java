// Stand-in for the app's string-decryption library (obfuscated name com.b.a.a.a.a_2): it decodes nothing, not the real library.
package com.b.a.a.a;

/** Hands strings back as given; no decoding is done. */
public class a_2 {

    /** Returns the first argument unchanged; the key is ignored. */
    public String a(String encoded, String key) {
        return encoded;
    }
}
