package com.torrevex;

import android.os.Environment;
import android.os.Looper;

import com.torrevex.database.DatabaseHelper;

import com.torrevex.base.MyApplication;
import com.torrevex.dakadb.DakaDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.server.ShopApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part around a Robolectric run: the app's data directory, mounted external storage,
 * the shop stand-in server with the setting pointed at it, and the main looper driven on.
 */
public final class Host {
    private static ShopApiServer server;
    /** The app's background work runs here, off the main thread, and a test waits for it to drain. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    public static void prepare() throws IOException {
        // a new install: the app's data directory holds nothing yet
        File data = new File(DatabaseHelper.DB_DIR);
        File[] old = data.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        data.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (server == null) {
            server = new ShopApiServer(0);
            server.start();
        }
        System.setProperty("shop.api.host", server.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(IO));
        freshProcess();
    }

    /**
     * Robolectric keeps statics from one test to the next; a new process has no open check-in
     * database, and its push handler belongs to this application.
     */
    private static void freshProcess() {
        try {
            Field db = DakaDatabase.class.getDeclaredField("instance");
            db.setAccessible(true);
            if (db.get(null) != null) {
                ((DakaDatabase) db.get(null)).close();
            }
            db.set(null, null);
            Field handler = MyApplication.class.getDeclaredField("sHandler");
            handler.setAccessible(true);
            handler.set(null, new MyApplication.MIPushHandler(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs work on the app's background thread and returns its result, as the app's own io work. */
    public static <T> T io(Callable<T> work) {
        try {
            return IO.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for the given time, with the background work that it waits on. */
    public static void idle(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private static void settle() {
        for (int i = 0; i < 3; i++) {
            io(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for work that finishes on another thread. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
