/*
 * Drives the ad SDK's flow, banner, draw and reward-video loaders under Robolectric against a
 * StandInServer started fresh for each test. Every listener callback is recorded as a string in
 * events, and the server's adLog records the calls it received. Answers come back on OkHttp
 * threads and are posted to the main looper, so each test uses await to idle the looper until a
 * terminal event appears. It then asserts the exact callback order and the logged server lines.
 */
package com.mb.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.mb.adsdk.interfaces.MbBannerListener;
import com.mb.adsdk.interfaces.MbDrawListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.interfaces.MbInspireListener;
import com.mb.adsdk.tools.MbBanner;
import com.mb.adsdk.tools.MbDraw;
import com.mb.adsdk.tools.MbFlow;
import com.mb.adsdk.tools.MbInspire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdServerApi;
import standin.StandInServer;

/** The ad code's slot walk against the stand-in ad server and the network stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSlotWalkTest {

    private StandInServer server;
    private Activity activity;
    /**
     * Shared by all listeners of one test; JUnit builds a new instance per test, so it starts
     * empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Copies the adLog lines whose first word is kind, such as "create …" for kind "create". It
     * holds the state's lock because server threads append concurrently, and it returns a copy so
     * callers can read it unlocked.
     */
    private List<String> adLog(String kind) {
        List<String> lines = new ArrayList<>();
        synchronized (server.state) {
            for (String line : server.state.adLog)
                if (line.startsWith(kind + " "))
                    lines.add(line);
        }
        return lines;
    }

    /** Runs the main looper until done, while OkHttp's threads answer (10 s at most). */
    private void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling once before the first check runs what is already due, so a condition that is met
        // at once needs no sleep.
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out; events " + events, System.currentTimeMillis() < deadline);
            // The short sleep gives the network threads time to answer and post their results
            // before the next idle.
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    private MbFlowListener flowListener() {
        return new MbFlowListener() {
            @Override
            public void onAdLoad(View view) {
                events.add("load");
            }

            @Override
            public void onAdDismiss(View view) {
                events.add("dismiss");
            }

            @Override
            public void onAdShow(View view, float ecpm) {
                events.add("show");
            }

            @Override
            public void onAdError(int code, String msg) {
                events.add("error " + code + " " + msg);
            }
        };
    }

    @Test
    public void flowFallsThroughAFailedSlotToTheNextAndShows() throws Exception {
        // The task flow's first slot (GroMore) has no app id: its init fails, Kuaishou serves.
        new MbFlow(activity, "hbao_flow_task", "100001", 300, flowListener());
        // Stopping on any error as well as on show makes a failing walk end fast with its error
        // listed, not with a timeout.
        await(() -> events.contains("show") || events.stream().anyMatch(e -> e.startsWith("error")));
        assertEquals(List.of("load", "show"), events);
        // The server's create line can arrive after the show callback, so it gets its own wait.
        await(() -> !adLog("create").isEmpty());
        // Takes the second space-separated word of the first placement line as the show id, which
        // the create line must repeat for slot hbao_flow_task-2.
        String showId = adLog("placement").get(0).split(" ")[1];
        assertEquals("create " + showId + " hbao_flow_task-2 0", adLog("create").get(0));
    }

    @Test
    public void bannerWalksPastAnUnservedSlotAndHandsOnItsView() throws Exception {
        // A one-element array lets the anonymous listener hand the loaded view out to the test.
        View[] banner = new View[1];
        new MbBanner(activity, "hbao_banner", "100001", 300, new MbBannerListener() {
            @Override
            public void onAdLoad(View view) {
                banner[0] = view;
                events.add("load");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onAdError(int code, String msg) {
                events.add("error " + code + " " + msg);
            }
        });
        await(() -> events.contains("show") || events.stream().anyMatch(e -> e.startsWith("error")));
        assertEquals(List.of("load", "show"), events);
        // The placement request must name the banner id as its last word.
        assertTrue(banner[0] != null && adLog("placement").get(0).endsWith(" hbao_banner"));
    }

    @Test
    public void rewardVideoRewardsThenDismissesWithReward() throws Exception {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("code", "sign");
        // The array lets onAdCache call showInspire on the very object whose constructor is still
        // running when the listener is made.
        MbInspire[] inspire = new MbInspire[1];
        inspire[0] = new MbInspire(activity, "hbao_inspire", "100001", extra, new MbInspireListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdError(int code, String msg, int waitSeconds) {
                events.add("error " + code + " " + msg);
            }

            @Override
            public void onAdCache() {
                events.add("cache");
                // The video is shown only once it is cached, the order the SDK expects: load,
                // cache, then show.
                inspire[0].showInspire();
            }

            @Override
            public void onAdDismiss(Boolean isReward) {
                events.add("dismiss " + isReward);
            }

            @Override
            public void onAdReward() {
                events.add("reward");
            }
        });
        await(() -> events.stream().anyMatch(e -> e.startsWith("dismiss") || e.startsWith("error")));
        // Reward must come before dismiss, and dismiss must carry true.
        assertEquals(List.of("cache", "show", "reward", "dismiss true"), events);
        await(() -> !adLog("reward").isEmpty());
        // The reward is logged against the second slot of the placement.
        assertTrue(adLog("reward").get(0).endsWith(" hbao_inspire-2"));
    }

    @Test
    public void emptyPlacementIdAnswersAnErrorWithoutARequest() throws Exception {
        new MbFlow(activity, "", "100001", 300, flowListener());
        // The error is already present with no looper run: an empty id fails synchronously.
        assertEquals(List.of("error 1 广告id为空"), events);
        shadowOf(getMainLooper()).idle();
        // Idling afterwards confirms no placement request reached the server.
        assertEquals(List.of(), adLog("placement"));
    }

    @Test
    public void placementAnsweredWithoutDataReportsAnError() throws Exception {
        // A handler returning null makes the placement answer carry no data.
        server.handle("api/ad/placement", AdServerApi.AD_KEY, call -> null);
        new MbFlow(activity, "hbao_flow_task", "100001", 300, flowListener());
        // Waiting for the flow's error before starting the draw keeps the two errors in a fixed
        // order.
        await(() -> !events.isEmpty());
        new MbDraw(activity, "hbao_draw", "100001", 300, 500, new MbDrawListener() {
            @Override
            public void onAdLoad(View view, Object extra) {
                events.add("load");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdError(int code, String msg) {
                events.add("error " + code + " " + msg);
            }
        });
        await(() -> events.size() > 1);
        // Both loaders report the same 401 code and message for a placement without data.
        assertEquals(List.of("error 401 无数据", "error 401 无数据"), events);
    }
}
