/*
 * Holds the permission name used for receiving push messages, as a constant other code can
 * reference.
 */
package com.torrevex;

/**
 * Manifest permission definitions.
 */
public final class Permissions {
    public static final class PushPermissions {
        public static final String pushReceivePermission = "com.torrevex.permission.MIPUSH_RECEIVE";
    }
}
