// Stands in for DBFlow's content provider base; only its property converter type is used.
package com.raizlabs.android.dbflow.e;

import com.raizlabs.android.dbflow.f.b.a.f_2;

public class a_2 {

    public interface a_3 {
        f_2 fromName(String columnName);
    }
}
