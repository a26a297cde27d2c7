/*
 * Tests SDK pieces in isolation under Robolectric and reads their logging back through ShadowLog.
 * The shared got list collects what the Both listener receives, two entries per call (event, then
 * handler), so the assertions index into it in call order. The other tests cover
 * DefaultMtopListener's debug-gated cache log, CheckCodeDO.isValid, CollectorThread's error
 * logging, and SunflowerLogger's verbose and debug switches. The logger test resets both switches
 * in a finally block because they are set through static calls and would otherwise carry into
 * later tests.
 */
package com.torrevex;

import android.util.Log;

import com.a.a.collector.CollectorThread;
import com.a.a.util.SunflowerLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.checkcode.CheckCodeDO;
import mtop.core.domain.MtopResponse;
import mtop.event.DefaultMtopListener;
import mtop.event.FinishListener;
import mtop.event.MtopCacheEvent;
import mtop.event.MtopFinishEvent;
import mtop.event.MtopHeaderEvent;
import mtop.event.NetworkListenerAdapter;
import mtop.network.domain.NetworkResponse;
import mtop.network.domain.ResponseBody;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {
    /**
     * Filled in pairs by listeners: index 2k holds the event of call k and 2k+1 its handler.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * It implements both listener types, so a single adapter can route both header and finish
     * events to it.
     */
    private class Both implements NetworkListenerAdapter.HeaderListener, FinishListener {
        public void onHeader(MtopHeaderEvent event, Object handler) {
            got.add(event);
            got.add(handler);
        }

        public void onFinished(MtopFinishEvent event, Object handler) {
            got.add(event);
            got.add(handler);
        }
    }

    @Test
    public void headerAndFinishEventsReachTheirListeners() {
        Map<String, List<String>> headers = Collections.singletonMap("x-id", Collections.singletonList("7"));
        NetworkListenerAdapter adapter = new NetworkListenerAdapter(new Both());
        adapter.onHeader(new NetworkResponse(200, headers, null), "h");
        MtopHeaderEvent header = (MtopHeaderEvent) got.get(0);
        assertEquals(200, header.getCode());
        // assertSame shows the event holds the response's own headers map, not a copy.
        assertSame(headers, header.getHeader());
        assertEquals("h", got.get(1));

        // These two calls fill indexes 2 to 5. The second has no body and a null handler, and its
        // response must report null byte data.
        adapter.onFinished(new NetworkResponse(404, headers, new ResponseBody("ok".getBytes())), "f");
        adapter.onFinished(new NetworkResponse(204, headers, null), null);
        MtopResponse done = ((MtopFinishEvent) got.get(2)).getMtopResponse();
        assertEquals(404, done.getResponseCode());
        assertSame(headers, done.getHeaderFields());
        assertArrayEquals("ok".getBytes(), done.getBytedata());
        assertEquals("f", got.get(3));
        assertNull(((MtopFinishEvent) got.get(4)).getMtopResponse().getBytedata());
        // Six entries means three calls times two entries each.
        assertEquals(6, got.size());

        // a listener of one kind only, and a failing header listener, end quietly
        new NetworkListenerAdapter((FinishListener) (e, h) -> got.add(e)).onHeader(new NetworkResponse(1, null, null), null);
        new NetworkListenerAdapter((NetworkListenerAdapter.HeaderListener) (e, h) -> got.add(e)).onFinished(new NetworkResponse(1, null, null), null);
        assertEquals(6, got.size());
        // The exception thrown by the listener is caught inside onHeader and logged with its
        // throwable, so the test goes on.
        new NetworkListenerAdapter((NetworkListenerAdapter.HeaderListener) (e, h) -> {
            throw new IllegalStateException("boom");
        }).onHeader(new NetworkResponse(500, headers, null), null);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("mtopsdk.NetworkListenerAdapter").get(0);
        assertEquals("onHeader failed.", error.msg);
        assertEquals("boom", error.throwable.getMessage());
    }

    @Test
    public void cachedResponseIsLoggedOnlyAtDebugLevel() {
        DefaultMtopListener listener = new DefaultMtopListener();
        MtopResponse response = new MtopResponse(200, null, new byte[3]);
        listener.onCached(new MtopCacheEvent(response), null);
        // At the default log level the debug line is suppressed, so nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("mtopsdk.DefaultMtopListener").isEmpty());

        // Once DEBUG is enabled, a null event and an event without a response log nothing. Only
        // the full response logs, and its message gives the body's length rather than its bytes.
        ShadowLog.setLoggable("mtopsdk", Log.DEBUG);
        listener.onCached(null, null);
        listener.onCached(new MtopCacheEvent(null), null);
        listener.onCached(new MtopCacheEvent(response), null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("mtopsdk.DefaultMtopListener");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("[onCached]MtopResponse [responseCode=200, headerFields=null, bytedata=3 bytes]", logs.get(0).msg);
    }

    @Test
    public void checkCodeNeedsImageUrlCheckPathAndParams() {
        CheckCodeDO code = new CheckCodeDO();
        code.imageUrl = "http://host/code.png";
        code.checkPath = "/check";
        code.checkParams = new HashMap();
        assertTrue(code.isValid()); // an empty map is enough
        // checkParams must be non-null, checkPath counts as missing when it is only whitespace,
        // and imageUrl must be non-empty.
        code.checkParams = null;
        assertFalse(code.isValid());
        code.checkParams = new HashMap();
        code.checkPath = " ";
        assertFalse(code.isValid());
        code.checkPath = "/check";
        code.imageUrl = "";
        assertFalse(code.isValid());
    }

    @Test
    public void collectorDispatchesErrorAndLogsItsFailure() throws Exception {
        // The counter is an array so that the lambda can change it.
        int[] calls = {0};
        CollectorThread ok = new CollectorThread(() -> calls[0]++);
        ok.start();
        // join makes the runnable's effect visible before the assertion.
        ok.join();
        assertEquals(1, calls[0]);
        assertTrue(ShadowLog.getLogsForTag("Sunflower_Collector").isEmpty());

        // The exception is caught on the collector thread and logged as ERROR, with the
        // exception's toString in the message.
        CollectorThread failing = new CollectorThread(() -> {
            throw new IllegalStateException("down");
        });
        failing.start();
        failing.join();
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("Sunflower_Collector").get(0);
        assertEquals(Log.ERROR, error.type);
        assertEquals("call onError error:java.lang.IllegalStateException: down", error.msg);
    }

    @Test
    public void sunflowerLoggerGatesByVerboseAndDebug() {
        try {
            logAll();
            // The log is cumulative within a test. By default only logError emits. Verbose adds
            // debug, info, warn and error, four entries, while the two logDebug* calls stay
            // silent. Debug alone adds INFO, ERROR and ERROR from logDebugInfo, logDebugError and
            // logError.
            assertEquals(Arrays.asList(Log.ERROR), types()); // errors only by default
            SunflowerLogger.setVerbose(true);
            logAll();
            assertEquals(Arrays.asList(Log.ERROR, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), types());
            SunflowerLogger.setVerbose(false);
            SunflowerLogger.setDebug(true);
            logAll();
            assertEquals(Arrays.asList(Log.ERROR, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR,
                    Log.INFO, Log.ERROR, Log.ERROR), types());
        } finally {
            SunflowerLogger.setVerbose(false);
            SunflowerLogger.setDebug(false);
        }
    }

    private static void logAll() {
        SunflowerLogger.logDebug("T", "d");
        SunflowerLogger.logInfo("T", "i");
        SunflowerLogger.logWarn("T", "w");
        SunflowerLogger.logDebugInfo("T", "di");
        SunflowerLogger.logDebugError("T", "de");
        SunflowerLogger.logError("T", "e");
    }

    private static List<Integer> types() {
        List<Integer> out = new ArrayList<>();
        // The logger writes under the passed tag prefixed with "Sunflower_", so tag "T" is read
        // back as "Sunflower_T".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sunflower_T")) out.add(item.type);
        return out;
    }
}
