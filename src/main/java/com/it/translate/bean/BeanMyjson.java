/*
 * One entry with names, codes and a direction; the language drawer labels each row with en_name.
 */
package com.it.translate.bean;

public class BeanMyjson {

    public String name;
    public String code;
    public String en_name;
    public String dir;
    public String speech_code;
    public String nativeName;
}
