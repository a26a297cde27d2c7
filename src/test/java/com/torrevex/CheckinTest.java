/*
 * Drives the check-in tab of the home screen under Robolectric: a test launches HomeActivity,
 * waits past the splash, taps the first tab, then taps rows and checks labels, toasts, dialogs and
 * the stored day. Stored records are read through DakaStorage with today's key, and storage calls
 * go through Host.io. Other tests check the score and rank table, the week rules across a year
 * end, the records screen and the backup's class check. Host.prepare is called before each launch.
 */
package com.torrevex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.torrevex.activity_daka_record.DakaRecordActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.bean.DakaBean;
import com.torrevex.model.DakaStorage;
import com.torrevex.dialog.CommonDialogFragment;
import com.torrevex.dialog.DialogUtils;
import com.torrevex.util.AppUtils;
import com.torrevex.util.DateUtils;
import com.torrevex.widget.CircleProgressView;
import com.torrevex.widget.ObservableHorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in, weight, records, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
    /**
     * Replaced after controller.recreate(), since recreating builds a new activity object.
     */
    private HomeActivity home;
    private ActivityController<HomeActivity> controller;

    @Test
    public void tapsCheckItemsInUpToTheirLimits() throws Exception {
        // Stored before launch, so today's new record starts with weight 120.
        Hawk.put("local_weight", 120);
        openCheckin();
        assertEquals(120, today().weight);
        assertEquals("体重：120斤", text(R.id.DakaBottomSetWeightTv));
        assertEquals("0", text(R.id.DakaMarkTv));

        // Eight water taps reach the water limit of 8; each tap waits 10 ms for the UI.
        tap(R.id.HeshuiRl, 8);
        assertEquals("第8杯水打卡成功", text(R.id.DakaTipTv));
        assertEquals("第8杯水打卡成功", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // A successful tap vibrates for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // A ninth water tap adds nothing and only toasts.
        tap(R.id.HeshuiRl, 1);
        assertEquals("今日水分已补充充足～", ShadowToast.getTextOfLatestToast());
        assertEquals("8 / 8", text(R.id.HeshuiCountTv));
        // Standing allows 3, so the fourth tap only toasts.
        tap(R.id.ZhanliRl, 4);
        assertEquals("今日站立任务已全部完成～", ShadowToast.getTextOfLatestToast());
        tap(R.id.YundongRl, 3);
        assertEquals("剧烈运动打卡成功", text(R.id.DakaTipTv));
        tap(R.id.YundongRl, 1);
        assertEquals("今日运动任务已全部完成～", ShadowToast.getTextOfLatestToast());
        // Each of these allows one tap; the last one sets the tip text.
        for (int id : new int[]{R.id.ZaoqiRl, R.id.ZaodianRl, R.id.LingshiRl, R.id.NoeatRl}) {
            tap(id, 1);
        }
        assertEquals("晚八点后不吃饭打卡成功", text(R.id.DakaTipTv));
        tap(R.id.ZaoqiRl, 1);
        assertEquals("已经成功打卡了哦～", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 1", text(R.id.ZaoqiCountTv));
        // Every item at its limit scores the full 100.
        assertEquals("100", text(R.id.DakaMarkTv));

        DakaBean saved = today();
        // The backup copy must hold the same counts as the database row.
        DakaBean mirrored = ((List<DakaBean>) Host.io(() -> store().readBackup())).get(0);
        for (DakaBean b : new DakaBean[]{saved, mirrored}) {
            // Counts in this order: water, standing, exercise, early rise, breakfast, snacks, no
            // eating after eight.
            assertEquals("8 3 3 1 1 1 1", b.heshui + " " + b.zhanli + " " + b.yundong + " "
                    + b.zaoqi + " " + b.zaodian + " " + b.lingshi + " " + b.noeat);
        }
    }

    @Test
    public void clearIconMenuAndClearAll() throws Exception {
        openCheckin();
        tap(R.id.HeshuiRl, 2);
        tap(R.id.ZhanliRl, 1);
        tap(R.id.ZaoqiRl, 1);
        View waterClear = home.findViewById(R.id.HeishuiClearIfv);
        // The clear icon shows only while its item has a count.
        assertEquals(View.VISIBLE, waterClear.getVisibility());
        waterClear.performClick();
        assertEquals("0 / 8", text(R.id.HeshuiCountTv));
        assertEquals(View.INVISIBLE, waterClear.getVisibility());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        menu(R.id.ZhanliRl, R.id.menu_daka_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("为什么要站立？", dialogText(help, R.id.questionTitleTv));
        // The standing row's help text is entry 3 of the questionContent array.
        assertEquals(home.getResources().getStringArray(R.array.questionContent)[3],
                dialogText(help, R.id.questionContentTv));
        help.findViewById(R.id.closeBtn).performClick();
        // Clearing from the long-press menu sets the count to 0 and hides the icon, as the icon
        // does.
        menu(R.id.ZhanliRl, R.id.menu_daka_clear);
        assertEquals(0, today().zhanli);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ZhanliClearIfv).getVisibility());

        // Clearing everything asks first; the counts reset only after the OK button.
        home.findViewById(R.id.DakaBottomClearTv).performClick();
        Host.idle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除今日所有打卡记录？", dialogText(confirm, R.id.dialog_title));
        confirm.findViewById(R.id.btn_ok).performClick();
        Host.idle(100);
        assertEquals("今日所有打卡数据清除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0 / 1", text(R.id.ZaoqiCountTv));
        assertEquals("0", text(R.id.DakaMarkTv));
        assertEquals(0, today().zaoqi);

        // the confirm closes through its screen, and a rotation closes it rather than show it empty
        home.findViewById(R.id.DakaBottomClearTv).performClick();
        Host.idle(100);
        // Closes whatever dialog is showing for this activity.
        DialogUtils.dismissForContext(home);
        Host.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.DakaBottomClearTv).performClick();
        Host.idle(100);
        // After recreating, no dialog fragment tagged "dialogTag" should remain.
        home = controller.recreate().get();
        Host.idle(100);
        assertNull(home.getFragmentManager().findFragmentByTag("dialogTag"));
        // a height in percent is of the screen's height
        CommonDialogFragment half = new CommonDialogFragment.Builder(home).setLayoutId(R.layout.delete_layout_dialog)
                .setHeightPercent(0.5f).show();
        Host.idle(100);
        // With a screen 800 px tall, 0.5 gives a window height of 400.
        assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels / 2,
                half.getDialog().getWindow().getAttributes().height);
    }

    /**
     * Deleting the database before a second launch shows that the day comes back from the backup
     * copy: 3 taps still read 3 / 8, and only one record exists.
     */
    @Test
    public void restartWithoutDatabaseRestoresFromBackup() throws Exception {
        openCheckin();
        tap(R.id.HeshuiRl, 3);
        Host.prepare();
        RuntimeEnvironment.getApplication().deleteDatabase("hiit_daka_db");
        openCheckin();
        assertEquals("3 / 8", text(R.id.HeshuiCountTv));
        assertEquals(1, Host.io(() -> store().getAllDakas()).size());
    }

    @Test
    public void weightDialogOpensAtRecordWeightAndSaves() throws Exception {
        openCheckin();
        assertEquals("体重：点击设置", text(R.id.DakaBottomSetWeightTv));
        Dialog dialog = openWeightDialog();
        // With no weight set, the ruler opens at 100.
        assertEquals("100", dialogText(dialog, R.id.weight_value));

        // the user drags the ruler to 120: (120 - 25) * 7 dp
        View ruler = dialog.findViewById(R.id.weight_scrollview);
        ruler.scrollTo(AppUtils.dip2px(home, 665), 0);
        // Lifting the finger lets the ruler detect where its scroll stopped; the 300 ms wait lets
        // it settle.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle(300);
        assertEquals("120", dialogText(dialog, R.id.weight_value));
        dialog.findViewById(R.id.weightSaveBtn).performClick();
        Host.idle(100);
        assertEquals("体重设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("体重：120斤", text(R.id.DakaBottomSetWeightTv));
        assertEquals(120, today().weight);
        // The saved weight goes both to today's record and to the local_weight key.
        assertEquals(120, (int) Hawk.get("local_weight", 0));
        // Reopening starts the ruler at the saved weight, not at 100.
        assertEquals("120", dialogText(openWeightDialog(), R.id.weight_value));

        // a ruler built in code reports where its scroll stops too
        ObservableHorizontalScrollView built = new ObservableHorizontalScrollView(home);
        home.addContentView(built, new ViewGroup.LayoutParams(100, 100));
        int[] stopped = {-1};
        built.setOnScrollStopListner(x -> stopped[0] = x);
        // A scroll check that starts without any scroll reports position 0 once the wait ends.
        built.startScrollCheck();
        Host.idle(300);
        assertEquals(0, stopped[0]);
    }

    /** A progress circle measured with an open height, as in a scrolling list, keeps its minimum size. */
    @Test
    public void progressCircleKeepsItsMinimumSize() {
        CircleProgressView circle = new CircleProgressView(RuntimeEnvironment.getApplication());
        circle.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(500, circle.getMeasuredWidth());
        // With an unspecified height, the circle falls back to 100 dp, while the exact width is
        // kept.
        assertEquals((int) AppUtils.dipToPxFloat(circle.getResources(), 100), circle.getMeasuredHeight());
    }

    @Test
    public void weekRulesAcrossTheYearEnd() {
        // 2027-01-01 belongs to the last full week of 2026
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2027, Calendar.JANUARY, 1, 12, 0);
        // The label is the year and the zero-based week number.
        assertEquals("2026-51周", DateUtils.getWeekLabelZeroBased(c.getTimeInMillis()));
        // the same week number a year back is another week
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isSameWeek(new Date(now)));
        // Both 52 and 53 weeks back must count as a different week, even when the week number
        // repeats.
        for (int weeks = 52; weeks <= 53; weeks++) {
            // The L keeps the product long: 52 weeks is 31,449,600,000 ms, beyond the int range.
            assertFalse(DateUtils.isSameWeek(new Date(now - weeks * 7 * 86400000L)));
        }
    }

    /**
     * Two stored days plus the one created on launch give three cards, newest first, with day
     * numbers counted from the oldest.
     */
    @Test
    public void recordsListEveryDayNewestOnTop() throws Exception {
        Host.prepare();
        // Today's record takes its weight, 105, from this key when it is created.
        Hawk.put("local_weight", 105);
        Host.io(() -> {
            store().saveDaka(day("2024/01/03  周三", 0, 0, 0, 0, 0, 5, 0, 0));
            store().saveDaka(day("2024/01/02  周二", 110, 1, 1, 1, 1, 8, 3, 3));
            return null;
        });
        openCheckin();
        home.findViewById(R.id.DakaBottomLogTv).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        DakaRecordActivity records = Robolectric.buildActivity(DakaRecordActivity.class, intent).setup().get();
        Host.idle(100);
        ViewGroup list = records.findViewById(R.id.DakaRecordInfoLl);
        assertEquals(3, list.getChildCount());
        assertEquals("—第 3 天—|" + todayKey() + "|整体评分：青铜   体重：105斤", card(list, 0));
        // A weight of 0 shows as not set, and 5 water taps alone score 20, the lowest rank.
        assertEquals("—第 2 天—|2024/01/03  周三|整体评分：青铜   体重：未设置", card(list, 1));
        // This day is full, so it scores 100 and gets the top rank.
        assertEquals("—第 1 天—|2024/01/02  周二|整体评分：王者   体重：110斤", card(list, 2));
    }

    /**
     * The star marks only the first unfinished item in row order; finished items show a check, and
     * the rest show a dash.
     */
    @Test
    public void badgeRecommendsFirstUnfinishedItemOnly() throws Exception {
        openCheckin();
        assertEquals("★ - - - - - -", badges());
        tap(R.id.ZaoqiRl, 1);
        assertEquals("✓ ★ - - - - -", badges());
        tap(R.id.ZaodianRl, 1);
        tap(R.id.HeshuiRl, 7);
        tap(R.id.NoeatRl, 1);
        // Seven waters leave water unfinished, so the star stays there, while no-eat is already
        // checked.
        assertEquals("✓ ✓ ★ - - - ✓", badges());
        tap(R.id.HeshuiRl, 1);
        tap(R.id.ZhanliRl, 2);
        // Water is now full, so the star moves on to standing, which is still below its limit of
        // 3.
        assertEquals("✓ ✓ ✓ ★ - - ✓", badges());
    }

    @Test
    public void scoreAndRankBoundaries() {
        // zaoqi, zaodian, lingshi, noeat, heshui, zhanli, yundong -> score, rank
        Object[][] cases = {
                {new int[]{0, 0, 0, 0, 5, 0, 0}, 20, "青铜"},
                {new int[]{0, 0, 0, 1, 2, 2, 0}, 21, "白银"},
                {new int[]{0, 0, 0, 0, 6, 2, 1}, 40, "白银"},
                {new int[]{0, 0, 0, 1, 6, 0, 1}, 41, "黄金"},
                {new int[]{0, 0, 0, 0, 6, 2, 3}, 60, "黄金"},
                {new int[]{0, 0, 0, 1, 6, 0, 3}, 61, "钻石"},
                {new int[]{1, 1, 1, 0, 7, 0, 3}, 80, "钻石"},
                {new int[]{1, 1, 0, 0, 8, 1, 3}, 81, "铂金"},
                {new int[]{1, 1, 1, 1, 8, 2, 3}, 97, "铂金"},
                {new int[]{1, 1, 1, 1, 8, 3, 3}, 100, "王者"},
        };
        for (Object[] c : cases) {
            int[] v = (int[]) c[0];
            DakaBean b = day("", 0, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
            assertEquals(c[1], AppUtils.getDakaScore(b));
            assertEquals(c[2], AppUtils.getDakaRank(b));
        }
        // With no record, the rank is a fixed encouragement text.
        assertEquals("还需努力！", AppUtils.getDakaRank(null));
    }

    @Test
    public void backupRefusesOtherClasses() throws Exception {
        Host.prepare();
        ArrayList<Object> list = new ArrayList<>();
        list.add(day("2024/01/02  周二", 100, 1, 0, 0, 0, 0, 0, 0));
        store().writeBackup(list);
        // A list that holds only DakaBean reads back whole.
        assertEquals(1, ((List<?>) store().readBackup()).size());
        list.add(new Date());
        store().writeBackup(list);
        // One object of another class makes the whole backup read as null.
        assertNull(store().readBackup());
        Host.io(() -> {
            store().restoreIfEmpty();
            return null;
        });
        // With nothing to read back, restoreIfEmpty adds no record.
        assertEquals(0, Host.io(() -> store().getAllDakas()).size());
    }

    /**
     * DAY_OF_WEEK is 1 for Sunday, so index 0 picks 日; a Wednesday gives 4, then index 3, then 三.
     * Two spaces separate the date from the weekday, as in the stored keys.
     */
    static String todayKey() {
        Calendar c = Calendar.getInstance();
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime())
                + "  周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    static DakaBean today() throws Exception {
        return Host.io(() -> store().findDaka(todayKey()));
    }

    static DakaStorage store() {
        // A new storage over the application context on every call.
        return new DakaStorage(RuntimeEnvironment.getApplication());
    }

    /**
     * The varargs order is early rise, breakfast, snacks, no eating, water, standing, exercise.
     */
    static DakaBean day(String date, int weight, int... v) {
        DakaBean b = new DakaBean();
        b.date_time = date;
        b.weight = weight;
        b.zaoqi = v[0];
        b.zaodian = v[1];
        b.lingshi = v[2];
        b.noeat = v[3];
        b.heshui = v[4];
        b.zhanli = v[5];
        b.yundong = v[6];
        return b;
    }

    private void openCheckin() throws Exception {
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        home = controller.get();
        // Waits 1500 ms so the 1 s splash has passed before the tab is tapped.
        Host.idle(1500);
        home.findViewById(R.id.tab_zero).performClick();
        Host.idle(100);
    }

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            home.findViewById(id).performClick();
            Host.idle(10);
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog openWeightDialog() {
        home.findViewById(R.id.DakaBottomSetWeightTv).performClick();
        Host.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    /** Long-presses a row and picks an item of the popup menu that opens. */
    private void menu(int rowId, int itemId) {
        home.findViewById(rowId).performLongClick();
        Host.idle(100);
        // The popup menu is the newest window, so its list is searched for there.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView items = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks every position whose menu item id matches.
                items.performItemClick(null, i, i);
            }
        }
        Host.idle(100);
    }

    /**
     * A depth-first search that returns the first ListView found, or null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String badges() {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.ZaoqiHotIfv, R.id.ZaodianHotIfv, R.id.HeshuHotIfv, R.id.ZhanliHotIfv,
                R.id.YundongHotIfv, R.id.LingshiHotIfv, R.id.NoEatHotIfv}) {
            TextView t = home.findViewById(id);
            // A hidden badge is written as "-", and entries are separated by single spaces.
            s.append(s.length() > 0 ? " " : "").append(t.getVisibility() == View.VISIBLE ? t.getText() : "-");
        }
        return s.toString();
    }

    private static String card(ViewGroup list, int i) {
        View v = list.getChildAt(i);
        // Title, date and tips text of one card, joined by "|".
        return ((TextView) v.findViewById(R.id.RecordTitleTv)).getText() + "|"
                + ((TextView) v.findViewById(R.id.RecordDateTv)).getText() + "|"
                + ((TextView) v.findViewById(R.id.RecordTipsTv)).getText();
    }
}
