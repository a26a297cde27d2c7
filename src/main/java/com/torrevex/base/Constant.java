/*
 * Static strings: an app key, a service host and a path used with that host.
 */
package com.torrevex.base;

public class Constant {
    /**
     * QTK_APPKEY
     */
    public static final String QTK_APPKEY ="YOUR_QTK_APPKEY";

    public static final String HOST = "http://openapi.qingtaoke.com";

    public static final String PRODCU_URL = "/baokuan";
}
