/*
 * Holds a single public name string and has no behaviour of its own.
 */
package com.it.translate.bean;

public class BeanHistory {

    public String  name;

}
