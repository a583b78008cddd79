/*
 * Runs the IronSource timer, JSON and HTTP helper classes for real. The timers run on wall-clock
 * time and are checked with Thread.sleep, and HTTP goes to a local HttpServer on a free port.
 * BannerTimeoutTimer counts in milliseconds and BannerReloadTimer in seconds. A shared counter
 * shows how many callbacks fired and which ones.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ironsource.mediationsdk.server.HttpFunctions;
import com.ironsource.mediationsdk.timer.BannerReloadTimer;
import com.ironsource.mediationsdk.timer.BannerTimeoutTimer;
import com.ironsource.mediationsdk.utilities.IronsourceJsonUtilities;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The timers, the JSON merge and the HTTP GET of the IronSource classes in the main code.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    @Test
    public void timersFireOnceAfterTheirDelay() throws Exception {
        AtomicInteger fired = new AtomicInteger();
        // With 300 ms, nothing has fired at 100 ms, and it has fired once by 600 ms.
        BannerTimeoutTimer millis = new BannerTimeoutTimer(300);
        millis.startTimeoutTimer(fired::incrementAndGet);
        Thread.sleep(100);
        assertEquals(0, fired.get());
        Thread.sleep(500);
        assertEquals(1, fired.get());

        // Here 1 means seconds: nothing has fired at 700 ms, and by 1300 ms it has, bringing the
        // shared count to 2.
        BannerReloadTimer seconds = new BannerReloadTimer(1);
        seconds.startReloadTimer(fired::incrementAndGet);
        Thread.sleep(700);
        assertEquals(1, fired.get());
        Thread.sleep(600);
        assertEquals(2, fired.get());
    }

    @Test
    public void timersCanBeDisabledRestartedAndCancelled() throws Exception {
        AtomicInteger fired = new AtomicInteger();
        // A zero timeout and a negative reload interval never fire; the zero count checked at 508
        // covers these two as well.
        new BannerTimeoutTimer(0).startTimeoutTimer(fired::incrementAndGet);
        new BannerReloadTimer(-1).startReloadTimer(fired::incrementAndGet);

        BannerTimeoutTimer restarted = new BannerTimeoutTimer(400);
        restarted.startTimeoutTimer(fired::incrementAndGet);
        Thread.sleep(200);
        // Restarting at 200 ms replaces the pending callback. At 500 ms nothing has fired, and by
        // 900 ms only the +10 callback has, so the first one was dropped.
        restarted.startTimeoutTimer(() -> fired.addAndGet(10));
        Thread.sleep(300);
        assertEquals(0, fired.get());
        Thread.sleep(400);
        assertEquals(10, fired.get());

        BannerTimeoutTimer cancelled = new BannerTimeoutTimer(100);
        cancelled.startTimeoutTimer(fired::incrementAndGet);
        // Stopped before its 100 ms pass, the callback never runs and the count stays 10.
        cancelled.stopTimeoutTimer();
        Thread.sleep(300);
        assertEquals(10, fired.get());
    }

    @Test
    public void jsonObjectsMergeLeftToRight() throws Exception {
        // The null argument is skipped, and later objects win on shared keys, so b goes from 2 to
        // 3. Re-parsing and removing whitespace makes the comparison independent of formatting.
        JSONObject merged = IronsourceJsonUtilities.mergeJsonObjects(new JSONObject("{\"a\":1,\"b\":2}"), null,
                new JSONObject("{\"b\":3,\"c\":4}"));
        assertEquals("{\"a\":1,\"b\":3,\"c\":4}", new JSONObject(merged.toString()).toString().replaceAll("\\s", ""));
        // No arguments give an empty object.
        assertEquals(0, IronsourceJsonUtilities.mergeJsonObjects().length());
    }

    @Test
    public void httpGetReturnsTheJoinedBodyOrNull() throws Exception {
        // Port 0 lets the system pick a free port, read back below; backlog 0 uses the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/body", 200, "line 1\nline 2\n");
        serve(server, "/bad", 400, "bad");
        serve(server, "/error", 500, "error");
        serve(server, "/empty", 200, "");
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            List<String> told = new ArrayList<>();
            assertEquals("line 1line 2", HttpFunctions.getStringFromURL(base + "/body"));
            assertNull(HttpFunctions.getStringFromURL(base + "/bad", told::add));
            assertEquals(List.of("Bad Request - 400"), told);
            // A 500 gives null without telling the listener, and an empty 200 body gives null too;
            // told still holds only the 400 message.
            assertNull(HttpFunctions.getStringFromURL(base + "/error", told::add));
            assertNull(HttpFunctions.getStringFromURL(base + "/empty"));
            assertEquals(1, told.size());
        } finally {
            server.stop(0);
        }
        // Once the server is stopped the request fails, and null comes back rather than an
        // exception.
        assertNull(HttpFunctions.getStringFromURL(base + "/body"));
    }

    private static void serve(HttpServer server, String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body; 0 would ask for a chunked body of any length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }
}
