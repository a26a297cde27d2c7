// Stand-in for the Umeng share SDK's UMShareAPI: one process-wide instance with nothing to keep.
package com.umeng.socialize;

import android.content.Context;
import android.os.Bundle;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
