/*
 * A pair of from and to names; both collect stores match and remove entries by toName only.
 */
package com.it.translate.bean;

public class BeanCollect {

    public String fromName;
    public String toName;

}
