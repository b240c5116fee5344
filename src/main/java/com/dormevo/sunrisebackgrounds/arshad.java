/*
 * Plain holder that Gson fills by field name; a key absent from the JSON leaves its String null
 * and better 0.
 */
package com.dormevo.sunrisebackgrounds;

/**
 * The settings parsed with Gson from the "luton" preference. Each disc is one ad set-up, read by
 * alhad; gucci, sexes and better drive the buttons of lease.
 */
public class arshad {
    public String disc31;
    public String disc32;
    public String disc41;
    public String gucci;
    public String sexes;
    public long better;
}
