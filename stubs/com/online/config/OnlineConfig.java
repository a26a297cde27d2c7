// Stand-in for the online-config SDK: serves the params of a local Properties file (UTF-8).
package com.online.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The file is named by the system property "online.config"; without it the assets file
 * "online_config.properties" is read. It is read on every call, so an edit shows at the next read.
 */
public class OnlineConfig {
    private static final String TAG = "OnlineConfig";
    public static final String FILE_PROPERTY = "online.config";
    public static final String ASSET_NAME = "online_config.properties";

    /**
     * Returns "" when the file or the key is missing.
     */
    public static String getConfigParams(Context context, String key) {
        return load(context).getProperty(key, "");
    }

    public static void update(Context context, OnlineConfigListener listener) {
        Properties params = load(context);
        JSONObject json = new JSONObject();
        try {
            for (String name : params.stringPropertyNames()) {
                json.put(name, params.getProperty(name));
            }
        } catch (JSONException e) {
            Log.e(TAG, "update failed", e);
        }
        Log.i(TAG, "update " + json);
        listener.onDataReceived(json);
    }

    private static Properties load(Context context) {
        Properties params = new Properties();
        String path = System.getProperty(FILE_PROPERTY);
        InputStream in = null;
        try {
            in = path != null ? new FileInputStream(path) : context.getAssets().open(ASSET_NAME);
            params.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "no config at " + (path != null ? path : "assets/" + ASSET_NAME));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return params;
    }
}
