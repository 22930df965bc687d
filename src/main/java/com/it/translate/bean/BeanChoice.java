/*
 * Plain record of an id, a name, a time string and an int image value, all set together by its one
 * constructor.
 */
package com.it.translate.bean;

public class BeanChoice {
    public String name;
    public int id;
    public String time;
    public int img;

    public BeanChoice(int id, String name, String time, int img) {
        this.name = name;
        this.id = id;
        this.time = time;
        this.img = img;
    }
}
