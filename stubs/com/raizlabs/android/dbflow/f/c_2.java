// Stands in for DBFlow's query builder helper that quotes names.
package com.raizlabs.android.dbflow.f;

public class c_2 {

    /**
     * Wraps a name in backticks unless it already is.
     */
    public static String co(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
