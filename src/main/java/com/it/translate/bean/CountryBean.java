/*
 * Holds one country code in a public field, which is also readable through getCode.
 */
package com.it.translate.bean;

public class CountryBean {

    public String code;

    public String getCode() {
        return code;
    }
}
