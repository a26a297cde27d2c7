/*
 * Checks the home screen's launch and its tabs under Robolectric. launch prepares the host and
 * builds HomeActivity from a launcher intent, and start returns only the activity. The first test
 * feeds an online update value through a temp properties file and checks the application's set-up,
 * the splash timing and five daily reminder alarms. The second clicks through every tab twice and
 * across a recreate; assertTabShown checks that each tab reuses its fragment, tagged with its
 * one-digit index, and that only the selected tab is visible and coloured.
 */
package com.torrevex;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.online.config.OnlineConfig;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.activity_search.SearchActivity;
import com.torrevex.base.MyApplication;
import com.torrevex.daka.CheckinFragment;
import com.torrevex.data.DakaPrefs;
import com.torrevex.meal.MealFragment;
import com.torrevex.myinfo.MyInfoFragment;
import com.torrevex.shop.ShopFragment;
import com.torrevex.today.TodayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Tab button ids by tab index. Index i in TEXTS, ICONS and TYPES belongs to the same tab, and
     * tab i's fragment is tagged String.valueOf(i).
     */
    private static final int[] TABS = {R.id.tab_zero, R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four};
    private static final int[] TEXTS = {R.id.tab_text0, R.id.tab_text1, R.id.tab_text2, R.id.tab_text3, R.id.tab_text4};
    private static final int[] ICONS = {R.id.tab_img0, R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};
    /**
     * Expected fragment class for each tab index. It is checked with isInstance, so a subclass
     * would also pass.
     */
    private static final Class<?>[] TYPES = {CheckinFragment.class, TodayFragment.class, MealFragment.class,
            MyInfoFragment.class, ShopFragment.class};

    /**
     * For callers that need only the activity and not its controller.
     */
    static HomeActivity start() throws Exception {
        return launch().get();
    }

    /**
     * Returns the controller so a test can recreate the activity. setup takes the activity through
     * create, start and resume and makes it visible.
     */
    static ActivityController<HomeActivity> launch() throws Exception {
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(HomeActivity.class, launch).setup();
    }

    @Test
    public void startShowsSplashOpensTabOneSchedulesRemindersReadsUpdate() throws Exception {
        // The property is set only around start() and cleared in the finally block, so only this
        // launch reads the temp file.
        File config = File.createTempFile("online", ".properties");
        config.deleteOnExit();
        // The value splits on ';' into the three fields that are expected in mVersionCheck below.
        Files.write(config.toPath(), "update=on;7;true".getBytes());
        System.setProperty(OnlineConfig.FILE_PROPERTY, config.getPath());
        HomeActivity home;
        // Read before start so the splash deadline at created + 1000 can be reached to the
        // millisecond.
        long created = SystemClock.uptimeMillis(); // the splash's timer starts in onCreate
        try {
            home = start();
        } finally {
            System.clearProperty(OnlineConfig.FILE_PROPERTY);
        }
        // the application started Hawk, push (main process only), feedback and the SDK client
        assertTrue(DakaPrefs.isDakaDone());
        // ShadowLog keeps every log call of the test, so exactly one entry for a tag shows that
        // its setup ran once in this launch.
        assertEquals(1, ShadowLog.getLogsForTag("MiPush").size());
        assertEquals("initAnnoy appKey=YOUR_FEEDBACK_APP_KEY", ShadowLog.getLogsForTag("FeedbackAPI").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("SdkClient").size());
        assertArrayEquals(new String[]{"on", "7", "true"}, MyApplication.mVersionCheck);
        // The property was already cleared in the finally block, so this re-read no longer sees
        // the temp file.
        MyApplication.initVersionCheckBean(); // the bundled value "null" means none
        assertNull(MyApplication.mVersionCheck);

        View splash = home.findViewById(R.id.splashBg);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Tab 1 is the start tab, and it is already shown while the splash still covers the
        // screen.
        assertTabShown(home, 1);
        // Idles to one millisecond before the splash's one-second mark. The splash must still be
        // visible then, and the single millisecond after it must hide it.
        Host.idle(created + 999 - SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, splash.getVisibility());
        Host.idle(1);
        assertEquals(View.GONE, splash.getVisibility());

        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        // Five alarms, one for each reminder hour. Each must be a wall-clock wakeup within the
        // next day, on the hour.
        assertEquals(5, alarms.size());
        TreeSet<Integer> hours = new TreeSet<>();
        long now = System.currentTimeMillis();
        for (ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            // The window allows any time of day for the run: a reminder at 08:00 checked at 09:30
            // must fall on the next day.
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        // A TreeSet drops duplicates, so five alarms with these five distinct hours means no hour
        // is scheduled twice.
        assertEquals(new TreeSet<>(Arrays.asList(8, 10, 15, 19, 21)), hours);
    }

    @Test
    public void tabsKeepTheirFragmentsSearchOpensBackFinishes() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment[] first = new Fragment[5];
        for (int round = 0; round < 2; round++) {
            // Tab 1 comes last, so each round ends on the start tab and tab 1 is also reached
            // after the other tabs were shown.
            for (int tab : new int[]{0, 2, 3, 4, 1}) {
                home.findViewById(TABS[tab]).performClick();
                Host.idle(10);
                assertTabShown(home, tab);
                // Round 0 records each tab's fragment, and round 1 must get the same instance
                // back, so a tab click shows the existing fragment instead of adding a new one.
                Fragment shown = fm.findFragmentByTag(String.valueOf(tab));
                if (round == 0) first[tab] = shown;
                assertSame(first[tab], shown);
            }
        }
        // Tags are compared as strings: a null tag becomes "null", four characters long, so
        // untagged fragments are not counted either.
        int tabFragments = 0; // besides Glide's own
        for (Fragment f : fm.getFragments()) if (String.valueOf(f.getTag()).length() == 1) tabFragments++;
        assertEquals(5, tabFragments);
        // a rotation takes the restored fragments back: still five, and tab 1 alone shows
        home = controller.recreate().get();
        Host.idle(10);
        assertTabShown(home, 1);
        tabFragments = 0;
        // Still five after recreate, so the restored fragments were found again by their tags and
        // no new ones were added beside them.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (String.valueOf(f.getTag()).length() == 1) tabFragments++;
        assertEquals(5, tabFragments);

        home.findViewById(R.id.toolbar_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search activity built from the captured intent must not finish itself during setup.
        assertFalse(Robolectric.buildActivity(SearchActivity.class, search).setup().get().isFinishing());

        // Only the key-down is sent, and the activity is already finishing after it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** Only the tab's own fragment is visible, and only its text and icon have the primary colour. */
    private static void assertTabShown(HomeActivity home, int tab) {
        int primary = home.getResources().getColor(R.color.colorPrimary);
        int normal = home.getResources().getColor(R.color.colorIconNormal);
        FragmentManager fm = home.getSupportFragmentManager();
        // The tab's fragment must exist with the expected class, since a null result fails
        // isInstance.
        assertTrue("tab " + tab, TYPES[tab].isInstance(fm.findFragmentByTag(String.valueOf(tab))));
        for (int i = 0; i < 5; i++) {
            Fragment f = fm.findFragmentByTag(String.valueOf(i));
            // Tabs that were never opened may have no fragment yet; a fragment that exists must be
            // visible exactly when it belongs to the selected tab.
            if (f != null) assertEquals("tab " + i, i == tab, f.isVisible());
            int colour = i == tab ? primary : normal;
            assertEquals(colour, ((TextView) home.findViewById(TEXTS[i])).getCurrentTextColor());
            // The icons are TextViews, so their colour is read as text colour, like the labels.
            assertEquals(colour, ((TextView) home.findViewById(ICONS[i])).getCurrentTextColor());
        }
    }
}
