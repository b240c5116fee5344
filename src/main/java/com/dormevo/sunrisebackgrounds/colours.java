/*
 * Holds one public arshad field and one public long field.
 */
package com.dormevo.sunrisebackgrounds;

public class colours {
    public arshad balcony;
    public long benjamin;
}
