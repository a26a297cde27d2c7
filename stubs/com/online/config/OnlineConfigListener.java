// Stand-in for the online-config SDK's listener: receives the params after update().
package com.online.config;

import org.json.JSONObject;

public interface OnlineConfigListener {
    void onDataReceived(JSONObject jsonObject);
}
