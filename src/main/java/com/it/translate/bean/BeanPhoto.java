/*
 * Data holder with an int, a string and a nested object that holds one string.
 */
package com.it.translate.bean;

public class BeanPhoto {

    public int striate;
    public String skyrocket;
    public ChauvinistBean chauvinist;

    public static class ChauvinistBean {

        public String entomology;
    }
}
