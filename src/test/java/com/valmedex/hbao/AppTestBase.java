package com.valmedex.hbao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.valmedex.hbao.activities.FlashActivity;
import com.valmedex.hbao.activities.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;
import unnamed.TaskApi;

/**
 * Shared base of the app's tests: a fresh stand-in server (fresh state) and fresh prefs per test,
 * the app launched as a person does, a bounded wait for the network, and readers of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    protected MyApplication app;
    /** The activities opened through launch/open, last = the one in front. */
    protected final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        app = MyApplication.getAppInstance();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        rxTasks.set(0);
        RxJavaPlugins.setScheduleHandler(task -> {
            rxTasks.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    rxTasks.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopServer() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already past that state
                }
            }
        }
        server.stop();
        // subscribers left by a failed test must not hear the next test's events
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** First run: FlashActivity shows the consent, the user agrees, the main tabs open. */
    protected MainActivity launch() {
        FlashActivity flash = start(FlashActivity.class);
        assertTrue("consent shown", flash.binding.llConsent.isShown());
        click(flash.binding.btAgree);
        return open(MainActivity.class);
    }

    /** Starts an activity as the launcher does (no caller) and waits for its first answers. */
    protected <T extends Activity> T start(Class<T> type) {
        return show(Robolectric.buildActivity(type, new Intent(app, type)));
    }

    /**
     * Opens the screen that the front activity just asked for (it must be of type): the front one
     * pauses, the new one comes up, the old one stops (and is destroyed when it finished).
     */
    protected <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(type, intent));
    }

    private <T extends Activity> T show(ActivityController<T> controller) {
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.get().isDestroyed()) {
            previous.pause();
        }
        stack.add(controller);
        controller.setup();
        if (previous != null && !previous.get().isDestroyed()) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        settle();
        return controller.get();
    }

    /** The front activity's controller (to pause, stop or recreate it). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> front() {
        return (ActivityController<T>) stack.get(stack.size() - 1);
    }

    /**
     * Runs the main looper's due tasks and waits (bounded, 10 s) until no OkHttp call is in
     * flight and the looper has nothing due: the network answers and what they post have run.
     */
    protected static void settle() {
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            quiet = callsInFlight() || !shadowOf(getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(quiet == 0 ? 5 : 1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Rx tasks (the ad code's calls and their answers) scheduled and not yet done. */
    private static final AtomicInteger rxTasks = new AtomicInteger();

    /**
     * TaskApi's calls count from their enqueue until their answer is posted; the ad code's run in
     * Rx tasks; other clients' while OkHttp names a thread after the URL it calls (a dispatcher
     * thread that runs under its own name is about to take a call).
     */
    private static boolean callsInFlight() {
        if (rxTasks.get() > 0 || taskApiCalls() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("OkHttp http")
                    || name.equals("OkHttp Dispatcher") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static int taskApiCalls() {
        try {
            Field field = TaskApi.class.getDeclaredField("api");
            field.setAccessible(true);
            Object api = field.get(null);
            if (api == null) {
                return 0;
            }
            Object handler = Proxy.getInvocationHandler(api);
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the app's clock on by millis, running what falls due, then settles. */
    protected static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** A pull for more whose answer fails (path fails once), then the next pull, as a person tries again. */
    protected void loadMoreAfterAFailure(RefreshLayout list, String path) {
        server.failNext(path, "网络异常");
        list.autoLoadMore();
        advance(1000); // the failed answer
        advance(1000); // the footer closes
        list.autoLoadMore();
        advance(1000);
    }

    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue(view.performClick());
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text of the latest toast (ToastUtils shows its text in a custom view), null if none. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = texts(toast.getView());
        return texts.isEmpty() ? null : String.join(" ", texts);
    }

    /** The texts a person sees under root: shown, on screen, non-empty, in view-tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, root.getWindowToken() == null);
        return out;
    }

    private static void collect(View view, List<String> out, boolean detached) {
        if (view.getVisibility() != View.VISIBLE || (!detached && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, detached);
            }
        }
    }

    /** The front-most shown view with this id in any window (activity, dialog, popup); null if none. */
    public static View find(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The root views of the windows shown now, front last. */
    public static List<View> roots() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.isShown()) {
                out.add(root);
            }
        }
        return out;
    }

    /** The visible texts of every window shown now (activities, dialogs, popups), front last. */
    public static List<String> screen() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            out.addAll(texts(root));
        }
        return out;
    }
}
