package com.torrevex;

import android.os.Environment;
import android.os.Looper;

import com.torrevex.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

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

    public static void prepare() throws IOException {
        new File(DatabaseHelper.DB_DIR).mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (server == null) {
            server = new ShopApiServer(0);
            server.start();
        }
        System.setProperty("shop.api.host", server.url());
        // Background work of the check-in runs at once, so that a test sees its result.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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
