/*
 * Drives the shop tab and shop search screens end to end under Robolectric, using helpers that
 * scroll, pull to refresh, tap the load-more footer and poll with Host.until. shop() opens tab
 * four with real view animations switched on, which tearDown switches back off. frames() draws the
 * decor view every 100 ms so those animations can finish. shopErrors points shop.api.host at a
 * local HttpServer from serve(): it pops prepared bodies from the static answers queue and records
 * each product query in asked, which pages() parses. historyRules checks the presenter's search
 * history without a screen.
 */
package com.torrevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.torrevex.activity_foodlist.FoodListActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.activity_shop_search.ShopSearchActivity;
import com.torrevex.activity_shop_search.ShopSearchPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Shop tab, shop search, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The first product on page one. It is checked again after a refresh to show that the list was
     * reloaded from the start.
     */
    private static final String FIRST = "低卡零食 魔芋爽 麻辣味 20包";

    @After
    public void tearDown() {
        // The flag lives on a static shadow, so it is reset to keep later tests from inheriting
        // real animations.
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Starts home and opens tab 4. */
    private static HomeActivity shop() {
        // The refresh indicator calls back when its view animation ends, so animations run for real.
        ShadowView.setUseRealViewAnimations(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Host.idle(1500);
        home.findViewById(R.id.tab_four).performClick();
        frames(home);
        return home;
    }

    /** Lets 1 s pass with the screen drawn each 100 ms, as a device does, so that view animations end. */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out, since a bitmap needs a non-zero width and
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            Host.idle(100);
            // Stamping the attach info with the current uptime before each draw lets running
            // animations measure progress against the advanced clock.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            root.draw(canvas);
        }
    }

    /** Scrolls the list to its top and pulls its refresh layout down far enough to refresh. */
    private static void pull(RecyclerView rv) {
        rv.scrollToPosition(0);
        Host.idle(50);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // The down event goes through onInterceptTouchEvent first so the layout records where the
        // drag starts. The moves then go from y 30 to 900 in 30 px steps, well past the refresh
        // distance.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0);
        layout.onInterceptTouchEvent(down);
        layout.onTouchEvent(down);
        for (int y = 30; y <= 900; y += 30) {
            layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        frames((Activity) rv.getContext());
    }

    /** Products shown (the adapter's last row is the load-more footer). */
    private static int count(RecyclerView rv) {
        int n = rv.getAdapter().getItemCount();
        // An empty adapter has no footer row, so it counts 0. For example, 21 rows means 20
        // products.
        return n == 0 ? 0 : n - 1;
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Host.idle(50);
        // Scrolling and idling first make sure a holder is bound at that position before it is
        // looked up.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.ShopTitleTv)).getText().toString();
    }

    /** Taps the load-more footer and lets the request go. */
    private static void tapFooter(RecyclerView rv) {
        // The footer sits right after the last product, at position count(rv).
        row(rv, count(rv)).performClick();
        Host.idle(300);
    }

    private static void loadMore(RecyclerView rv) throws Exception {
        int before = count(rv);
        tapFooter(rv);
        Host.until(() -> count(rv) > before);
    }

    private static void type(EditText input, String text) {
        input.setText(text);
        // Only the key-up of Enter is sent, and that is the event the search input acts on.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> texts(ViewGroup tags) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            list.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return list;
    }

    private static final ArrayDeque<String> answers = new ArrayDeque<>();
    private static final List<String> asked = new ArrayList<>();

    /** The page that each product request asked for. */
    private static List<Integer> pages() {
        List<Integer> list = new ArrayList<>();
        // The page number is taken from each recorded query's page= parameter, in request order.
        for (String query : asked) list.add(Integer.parseInt(query.replaceAll(".*\\bpage=(\\d+).*", "$1")));
        return list;
    }

    /** A server that answers each product request with the next answer, and drops the connection when none is left. */
    private static String serve(String... bodies) throws Exception {
        answers.addAll(Arrays.asList(bodies));
        asked.clear();
        // Port 0 lets the system pick a free port, which is then read back to build the host
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Suggestion requests on /sug get "{}" without using up or recording an answer. Any
            // other path takes the next queued body, and when the queue is empty the exchange
            // closes without sending headers, so the client sees a failed request.
            String body = exchange.getRequestURI().getPath().equals("/sug") ? "{}" : answers.poll();
            if (!exchange.getRequestURI().getPath().equals("/sug")) asked.add(exchange.getRequestURI().getQuery());
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void shopTab() throws Exception {
        Host.prepare();
        HomeActivity home = shop();
        RecyclerView rv = home.findViewById(R.id.shopRv);
        Host.until(() -> count(rv) > 0);
        int page = count(rv);
        // The first page holds 20 products.
        assertEquals(20, page);
        assertEquals(FIRST, title(rv, 0));

        loadMore(rv);
        // The second page brings the total to 28. The footer at position 28 then shows its default
        // text.
        assertEquals(28, count(rv)); // the stand-in's 28 products
        assertEquals("点击加载更多", ((TextView) row(rv, 28).findViewById(R.id.loadmore_default_footer_tv)).getText());
        // Pulling to refresh reloads page one, so the count falls back to 20 and the first title
        // returns.
        pull(rv);
        Host.until(() -> count(rv) == page);
        assertEquals(FIRST, title(rv, 0));

        // Enough products are loaded for the 400 px scroll below to move the list.
        while (count(rv) < 8) {
            loadMore(rv);
        }
        rv.scrollToPosition(0);
        Host.idle(50);
        rv.smoothScrollBy(0, 400);
        Host.idle(1000);
        View fab = home.findViewById(R.id.ShopFAButton);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Tapping the button returns the list to the top and hides the button again.
        fab.performClick();
        Host.idle(100);
        assertEquals(View.GONE, fab.getVisibility());
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        row(rv, 0).performClick();
        // Tapping a product opens its coupon page, read back through AlibcTrade.lastShownPage.
        assertEquals("https://uland.taobao.com/coupon/edetail?activityId=cc153bc1bc071a43cec151bc3a7b55b6"
                + "&itemId=560100200300&pid=YOUR_TAOBAO_PID", ((AlibcPage) AlibcTrade.lastShownPage).url);

        home.findViewById(R.id.ShopSearchTv).performClick();
        assertEquals(ShopSearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opening shop search and a meal list leaves the shop tab's pull, footer and scroll its own. */
    @Test
    public void shopListKeepsItsOwnRefresh() throws Exception {
        Host.prepare();
        HomeActivity home = shop();
        RecyclerView rv = home.findViewById(R.id.shopRv);
        Host.until(() -> count(rv) > 0);
        int page = count(rv);
        // Search is opened and cancelled, and a meal list is opened and finished, before returning
        // to tab four. The checks after that show the shop list's own refresh, footer and scroll
        // handling still work.
        home.findViewById(R.id.ShopSearchTv).performClick();
        Robolectric.buildActivity(ShopSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup()
                .get().findViewById(R.id.seach_cannel).performClick();
        home.findViewById(R.id.tab_two).performClick();
        Host.idle(100);
        home.findViewById(R.id.BreakfastLayout).performClick();
        Robolectric.buildActivity(FoodListActivity.class, shadowOf(home).getNextStartedActivity()).setup()
                .get().finish();
        home.findViewById(R.id.tab_four).performClick();
        Host.idle(100);

        loadMore(rv);
        pull(rv);
        Host.until(() -> count(rv) == page);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.ShopRefreshLayout)).isRefreshing());
        while (count(rv) < 8) {
            loadMore(rv);
        }
        rv.scrollToPosition(0);
        Host.idle(50);
        // Scrolling 2000 px nears the end of the list, which must load more by itself without a
        // footer tap.
        rv.smoothScrollBy(0, 2000);
        Host.idle(1000);
        Host.until(() -> count(rv) > 8);
    }

    /**
     * A refused answer (er_code not 10000) and a failed request both end the indicators; only the failure toasts.
     * A refused page is asked for again.
     */
    @Test
    public void shopErrors() throws Exception {
        Host.prepare();
        String product = "{\"goods_id\":\"1\",\"goods_title\":\"t\",\"goods_pic\":\"//p\",\"goods_price\":\"9.9\","
                + "\"goods_sales\":\"1\",\"coupon_id\":\"c\",\"coupon_price\":\"1\"}";
        // The queue answers in order: page 1 succeeds, page 2 is refused with er_code 10001, and
        // page 2 succeeds on the retry. The pull's request then finds the queue empty and its
        // connection is dropped.
        String one = "{\"er_code\":10000,\"data\":{\"list\":[" + product + "]}}";
        System.setProperty("shop.api.host", serve(one, "{\"er_code\":10001}", one));
        HomeActivity home = shop();
        SwipeRefreshLayout refresh = home.findViewById(R.id.ShopRefreshLayout);
        RecyclerView rv = home.findViewById(R.id.shopRv);
        Host.until(() -> count(rv) == 1);

        tapFooter(rv);
        // A queue of size 1 means the refused answer has been consumed. The footer spinner must
        // hide without any toast.
        Host.until(() -> answers.size() == 1);
        Host.until(() -> row(rv, 1).findViewById(R.id.loadmore_default_footer_progressbar).getVisibility() == View.GONE);
        assertNull(ShadowToast.getLatestToast());
        loadMore(rv);
        // Pages 1, 2, 2 show that the refused page is asked for again.
        assertEquals(Arrays.asList(1, 2, 2), pages());

        pull(rv);
        // The dropped connection on refresh toasts a network message, ends the indicator and keeps
        // both loaded products.
        Host.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
        assertEquals(2, count(rv));

        // search: a refused answer closes the loading dialog and shows nothing
        answers.add("{\"er_code\":10001}");
        home.findViewById(R.id.ShopSearchTv).performClick();
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        type(search.findViewById(R.id.search_inputvalue), "低卡");
        Host.until(answers::isEmpty);
        Host.idle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count(search.findViewById(R.id.search_recyclerview)));
        // The count is still 1 because only the earlier network failure toasted.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Search history: newest first, at most 10, no repeats. */
    @Test
    public void historyRules() {
        // The history methods work without the presenter's other collaborators, so nulls are
        // passed.
        ShopSearchPresenter presenter = new ShopSearchPresenter(null, null, null);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            presenter.saveSearchHistory("k" + i);
            expected.add(0, "k" + i);
        }
        // After 12 saves, newest first and capped at 10, the list is k11 down to k2. Saving k5
        // again moves it to the front without duplicating it, so k11 and k10 follow it.
        assertEquals(expected.subList(0, 10), presenter.getSearchHistory());
        presenter.saveSearchHistory("k5");
        List<String> history = presenter.getSearchHistory();
        assertEquals("k5", history.get(0));
        assertEquals(history.size(), new HashSet<>(history).size());
        assertEquals(Arrays.asList("k11", "k10"), history.subList(1, 3));
    }

    @Test
    public void shopSearch() throws Exception {
        Host.prepare();
        HomeActivity home = shop();
        home.findViewById(R.id.ShopSearchTv).performClick();
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.idle(200);
        assertEquals(Arrays.asList("低卡零食", "减脂", "代餐", "素食", "低热量", "瘦身"),
                texts(search.findViewById(R.id.HotTfl)));
        // The history row stays hidden while there is no saved history.
        assertEquals(View.GONE, search.findViewById(R.id.TradeHistoryLl).getVisibility());

        EditText input = search.findViewById(R.id.search_inputvalue);
        // Setting the text without pressing Enter is enough to fill the suggestion list.
        input.setText("低卡");
        RecyclerView relations = search.findViewById(R.id.SearchRelationRlv);
        Host.until(() -> relations.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, relations.getVisibility());
        assertEquals("低卡零食", ((TextView) row(relations, 0)).getText().toString());
        // The second suggestion is the typed keyword itself, and tapping it runs the search and
        // records it in history.
        View tapped = row(relations, 1);
        assertEquals("低卡", ((TextView) tapped).getText().toString());

        tapped.performClick();
        RecyclerView rv = search.findViewById(R.id.search_recyclerview);
        Host.until(() -> count(rv) > 0);
        assertEquals(10, count(rv));
        // sorted by sales, high first
        assertEquals("低卡零食 坚果 每日 混合 30包", title(rv, 0));
        assertEquals(Arrays.asList("低卡"), texts(search.findViewById(R.id.HistoryTfl)));
        loadMore(rv);
        assertEquals(14, count(rv));
        // This third request returns nothing new, so a toast appears, the footer text changes and
        // the count stays at 14.
        tapFooter(rv);
        Host.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(" 没有更多商品了", ShadowToast.getTextOfLatestToast());
        assertEquals(14, count(rv));
        assertEquals("没有更多了", ((TextView) row(rv, 14).findViewById(R.id.loadmore_default_footer_tv)).getText());

        row(rv, 0).performClick();
        assertEquals("https://uland.taobao.com/coupon/edetail?activityId=3970d7cf50fada1d00facf86a5af0cc6"
                + "&itemId=560100255733&pid=YOUR_ALIMAMA_PID", ((AlibcPage) AlibcTrade.lastShownPage).url);

        search.findViewById(R.id.search_edit_clean).performClick();
        // Enter on an empty input toasts a prompt instead of searching.
        type(input, "");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // Clearing history hides its row and removes the stored key.
        search.findViewById(R.id.TradeClearHisIv).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.TradeHistoryLl).getVisibility());
        assertNull(Hawk.get("TradeSearchHistoryLocal"));
    }
}
