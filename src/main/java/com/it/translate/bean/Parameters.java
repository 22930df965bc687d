/*
 * Holds three public string fields and has no behaviour.
 */
package com.it.translate.bean;

public class Parameters {
    public String iconoclastic;
    public String sate;
    public String Leninism;
}
