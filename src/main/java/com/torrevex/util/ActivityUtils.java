package com.torrevex.util;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

public class ActivityUtils {

    /**
     * Called once a screen has set its Toolbar as the action bar with the up arrow: a tap on the
     * arrow closes the screen, since no screen names a parent activity.
     */
    public static void setupActivity(final Activity activity) {
        Toolbar toolbar = findToolbar(activity.findViewById(android.R.id.content));
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Called when the home screen's splash layer has gone: a push that was clicked while the
     * splash showed is opened now.
     */
    public static void onSplashFinished(Activity activity) {
        AppUtils.openPendingPush(activity);
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
