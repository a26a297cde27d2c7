/*
 * Checks the rows of the mine tab, tab 3, after a home launch that reads a given online update
 * value. mine() writes that value to a temp properties file, points the online.config property at
 * it, prepares the host, launches home, idles and switches to the tab. tearDown clears the
 * property so later tests see no file. mineRows clicks four rows in turn and checks the toast,
 * dialog, log line and started intent each one gives. versionNotNewer checks the two values for
 * which the update row reports the app as current.
 */
package com.torrevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torrevex.activity_home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void tearDown() {
        // Without this, a later test's launch would still read this test's temp file.
        System.clearProperty("online.config");
    }

    /** Starts home with the online "update" value and opens tab 3. */
    private HomeActivity mine(String update) throws Exception {
        // The property is set before Host.prepare and the launch, so the launch reads this value.
        File config = File.createTempFile("online", ".properties");
        Files.write(config.toPath(), ("update=" + update).getBytes(StandardCharsets.UTF_8));
        System.setProperty("online.config", config.getPath());
        Host.prepare();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Lets the launch's background work and the splash finish before the tab is clicked.
        Host.idle(1500);
        home.findViewById(R.id.tab_three).performClick();
        Host.idle(100);
        return home;
    }

    /**
     * Clicks a view and then idles 100 ms, so toasts, dialogs and started activities exist before
     * the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(100);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void mineRows() throws Exception {
        // Field one is on and field two is code 7, above this build's 6, so the update row offers
        // a dialog; fields four and five become that dialog's title and message.
        HomeActivity home = mine("true;7;false;新版本 1.2;修复若干问题;false;x;t;m;1");

        click(home, R.id.MyInfoLayout1);
        assertEquals("WEIXIN 分享取消了", ShadowToast.getTextOfLatestToast());

        click(home, R.id.MyInfoLayout4);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(notice, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("功能暂未开通，敬请期待", text(notice, android.R.id.message));
        notice.dismiss();

        // The feedback row is checked through the log line written when the feedback screen is
        // opened from home.
        click(home, R.id.MyInfoLayout5);
        assertTrue(ShadowLog.getLogsForTag("FeedbackAPI").stream()
                .anyMatch(l -> l.msg.equals("openFeedbackActivity from HomeActivity")));

        click(home, R.id.MyInfoLayout6);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本 1.2", text(update, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("修复若干问题", text(update, android.R.id.message));
        // button1 is the dialog's positive button; it starts a view intent for the app's store
        // page, with the package name in the link.
        update.findViewById(android.R.id.button1).performClick();
        Host.idle(100);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.torrevex",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Version check: a code not above this build's (6) and no value both say "already latest". */
    @Test
    public void versionNotNewer() throws Exception {
        // Each value gets its own launch through mine(), so the second pass does not see the
        // snackbar or dialog left by the first.
        for (String update : new String[]{"true;6;false;新版本;说明;false;x;t;m;1", "null"}) {
            HomeActivity home = mine(update);
            click(home, R.id.MyInfoLayout6);
            assertEquals("已经是最新版本",
                    ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
            // Passes when no dialog was ever created or the latest one is not showing.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
