/*
 * Null-tolerant string checks.
 */
package com.a.a.util;

public class StringUtils {
   public static boolean contains(String str, String searchStr) {
        // A null str matches only a null searchStr; a non-null str with a null searchStr throws
        // from String.contains.
        return str != null?str.contains(searchStr):searchStr == null;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }
}
