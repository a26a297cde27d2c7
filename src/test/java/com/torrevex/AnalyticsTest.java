/*
 * Launches the home screen in Robolectric as the launcher does, clicks the first tab twice,
 * pauses, and then checks the messages logged under three log tags in order. The first tag gets
 * only page resume and pause; the other two also get each tab click as an event.
 */
package com.torrevex;

import android.content.Intent;

import com.torrevex.activity_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Suffix that the third tag appends to its own copy of each page call and to every event.
     */
    private static final String INFO = " appKey=YOUR_APP_KEY channel=应用宝";

    @Test
    public void pagesAndTabEventsReachEveryTracker() throws Exception {
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        home.get().findViewById(R.id.tab_zero).performClick();
        home.get().findViewById(R.id.tab_zero).performClick(); // the shown tab again: an empty label
        home.pause();

        // Only page lifecycle reaches this tag, once each.
        assertEquals(Arrays.asList("onResume page=HomeActivity", "onPause page=HomeActivity"),
                messages("AnalyticsAgent"));
        // Here the first tab event is logged before the page resume, and the second click on the
        // tab already shown logs an empty label.
        assertEquals(Arrays.asList("onEvent id=home_menu data=精选", "onResume page=HomeActivity",
                "onEvent id=home_menu data=打卡", "onEvent id=home_menu data=", "onPause page=HomeActivity"),
                messages("UmengAnalytics"));
        // This tag logs each page call twice, once plain and once with the suffix, and wraps each
        // event label in a name map.
        assertEquals(Arrays.asList("event id=home_menu data={name=精选}" + INFO,
                "onResume page=HomeActivity", "onResume page=HomeActivity" + INFO,
                "event id=home_menu data={name=打卡}" + INFO, "event id=home_menu data={name=}" + INFO,
                "onPause page=HomeActivity", "onPause page=HomeActivity" + INFO),
                messages("TencentMTA"));
    }

    /**
     * Collects, in logged order, the message text of every Robolectric log item under one tag.
     */
    private static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }
}
