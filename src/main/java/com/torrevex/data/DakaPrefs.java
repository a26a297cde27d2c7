/*
 * Stores and reads a single done flag under the Hawk key "isDaka", defaulting to false.
 */
package com.torrevex.data;

import com.orhanobut.hawk.Hawk;

public class DakaPrefs {

    public static void markDakaDone() {
        Hawk.put("isDaka", true);
    }

    public static boolean isDakaDone() {
        return Hawk.get("isDaka", false);
    }
}
