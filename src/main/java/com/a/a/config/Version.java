/*
 * Returns fixed version strings for the current, previous and legacy releases.
 */
package com.a.a.config;

public class Version {

    public static String getVersion()
    {
        return "1.0.22";
    }

    public static String getPreviousVersion()
    {
        return "1.0.2";
    }

    public static String getLegacyVersion()
    {
        return "1.0.1";
    }
}
