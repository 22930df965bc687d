/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.it.translate.bean;

public class Temp {
}
