// Stands in for DBFlow's transaction manager; a transaction added here runs at once on the caller's thread.
package com.raizlabs.android.dbflow.e;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 LE() {
        return INSTANCE;
    }

    public void d(Runnable transaction) {
        transaction.run();
    }
}
