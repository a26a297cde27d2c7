package com.torrevex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    /**
     * Opens the details page of appPackage in the market app marketPackage. Throws
     * ActivityNotFoundException when that market app is not installed.
     */
    public static void openInMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        intent.setPackage(marketPackage);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("No market app " + marketPackage);
        }
        context.startActivity(intent);
    }
}
