/*
 * Parses one comma-separated ad set-up once, in the constructor, into public fields that callers
 * read directly.
 */
package com.dormevo.sunrisebackgrounds;

/**
 * One ad set-up, read from a text of eight parts separated by ",": network, ad unit, countdown in
 * ms, today's impression and click limits, then the openings skipped, the period and the impression
 * limit that casualty.manuj uses. Any other text leaves the texts empty and the numbers 0.
 */
public class alhad {
    public String syndicated = "";
    public String yummy = "";
    public long crashes;
    public long rinse;
    public long permitting;
    public long croix;
    public long sorts;
    public long diagnosis;

    public alhad(String text) {
        // split drops trailing empty parts, so "a,b,,,,,,," gives only two parts and keeps every
        // default.
        String[] parts = text.split(",");
        if (parts.length == 8) {
            syndicated = parts[0];
            yummy = parts[1];
            // Any part that is not a plain decimal long, " 10" included, makes parseLong throw
            // NumberFormatException out of the constructor.
            crashes = Long.parseLong(parts[2]);
            rinse = Long.parseLong(parts[3]);
            permitting = Long.parseLong(parts[4]);
            croix = Long.parseLong(parts[5]);
            sorts = Long.parseLong(parts[6]);
            diagnosis = Long.parseLong(parts[7]);
        }
    }
}
