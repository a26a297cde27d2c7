package com.torrevex.data;

import com.b.a.h;

public class DakaPrefs {

    public static void markDakaDone() {
        // Both methods must use the same "isDaka" key.
        h.c("isDaka", true);
    }

    public static boolean isDakaDone() {
        return h.get("isDaka", false);
    }
}
