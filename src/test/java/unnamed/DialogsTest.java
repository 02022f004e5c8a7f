/*
 * Exercises the task dialogs on a created AboutActivity while a StandInServer answers their HTTP
 * calls. Each test starts a fresh server and stops it afterwards. await() alternates idling the
 * main looper with short sleeps so callbacks from network threads get delivered on the test
 * thread. The tests cover three flows: ad reward claims up to AdServerApi.REWARD_LIMIT followed by
 * a wait shown in an ErrorDialog, the turntable landing on the option the server returned, and the
 * date picker limiting a choice to its range.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;

import com.google.gson.Gson;
import com.valmedex.hbao.activities.AboutActivity;
import com.valmedex.hbao.networds.responses.TaskItemResponse;
import com.valmedex.hbao.networds.responses.TaskOptionsResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdServerApi;
import standin.StandInServer;

/** The task dialogs on a real screen, against the stand-in app and ad servers. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private StandInServer server;
    private AboutActivity activity;
    /**
     * Holds the ad flag passed to each confirm listener, in order. Its size counts the claims
     * made, and it is printed in the timeout message.
     */
    private final List<Boolean> claims = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts ad log lines beginning with "reward ". The read holds the lock on server.state, so it
     * never overlaps another holder of that lock changing the log.
     */
    private int rewards() {
        synchronized (server.state) {
            return (int) server.state.adLog.stream().filter(l -> l.startsWith("reward ")).count();
        }
    }

    /** Runs the main looper until done, while OkHttp's threads answer (10 s at most). */
    private void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            // The deadline is checked before each sleep, so a condition that never comes true
            // fails with the current claims after about 10 s instead of hanging.
            assertTrue("timed out; claims " + claims, System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static TaskItemResponse task(String json) {
        return new Gson().fromJson(json, TaskItemResponse.class);
    }

    @Test
    public void adClaimIsToldOnlyAfterTheRewardAndAWaitShowsInTheErrorDialog() throws Exception {
        TaskItemResponse box = task("{code:'box',bean:30,isAd:1,adMutileNum:2}");
        // Right after the click, no claim for round i exists yet (size i - 1). await then needs
        // the i-th claim, the i-th reward in the ad log, and the dialog closed.
        for (int i = 1; i <= AdServerApi.REWARD_LIMIT; i++) {
            RewardDialog dialog = new RewardDialog(activity, box);
            dialog.setOnConfirmListener((item, ad) -> claims.add(ad));
            dialog.show();
            ButtonUtils.lastClickTime = 0; // a tap within 2 s of the last one is dropped
            dialog.binding.confirmButton.performClick();
            assertEquals(i - 1, claims.size());
            int done = i;
            // i is copied into done because a lambda can capture only effectively final locals.
            await(() -> claims.size() == done && rewards() == done && !dialog.isShowing());
            assertEquals(Boolean.TRUE, claims.get(i - 1));
        }

        // Past the hourly cap the ad server asks for a wait: no claim, the wait is shown and kept.
        TaskItemResponse sign = task("{code:'signin',isAd:1,adMutileNum:2,currentNum:0,"
                + "signItems:[{day:1,bean:10},{day:2,bean:20}]}");
        SignDialog dialog = new SignDialog(activity, sign);
        dialog.setOnConfirmListener((item, ad) -> claims.add(ad));
        dialog.show();
        ButtonUtils.lastClickTime = 0;
        dialog.binding.llSure.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog error = (ErrorDialog) ShadowDialog.getLatestDialog();
        // seconds is the wait length, and the message must contain it as formatDurationMs renders
        // it; for example, 125 would appear as 02:05.
        assertTrue(error.seconds > 0);
        assertTrue(error.binding.contentText.getText().toString().contains(ToolUtils.formatDurationMs(error.seconds)));
        assertEquals(AdServerApi.REWARD_LIMIT, claims.size());
        // The wait is kept in preferences under keySign as text beginning with the seconds and a
        // "-".
        assertTrue(SpfUtils.getString2(PrefKeys.keySign).startsWith(error.seconds + "-"));
        assertFalse(dialog.binding.llSure.isEnabled());
        assertTrue(dialog.binding.tvSure.getText().toString().startsWith("加载超时"));

        // A dialog opened later keeps counting down the same wait.
        SignDialog again = new SignDialog(activity, sign);
        assertFalse(again.binding.llSure.isEnabled());
    }

    @Test
    public void turntableLandsOnTheOptionTheServerReturned() throws Exception {
        // A one-slot array lets the anonymous callback hand back the result, since captured locals
        // must be effectively final.
        TaskItemResponse[] wheel = new TaskItemResponse[1];
        TaskApi.getTaskItem("turntable", 0, new ResponseCallback<TaskItemResponse>() {
            @Override
            public void onSuccess(TaskItemResponse data, String msg) {
                wheel[0] = data;
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
        await(() -> wheel[0] != null);
        TurntableDialog dialog = new TurntableDialog(activity, wheel[0]);
        dialog.setOnConfirmListener(() -> { });
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ButtonUtils.lastClickTime = 0;
        dialog.binding.ivTurntable.performClick();
        await(() -> dialog.receiveResponse != null);
        // Idling 5 s of looper time lets delayed main-looper work run, so the result dialog is
        // open before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        int option = dialog.receiveResponse.getOption();
        int cell = dialog.adapter.selectedIndex;
        // Cells above 4 map to option cell - 1, and lower cells map to themselves. For example,
        // cell 6 is option 5 and cell 2 is option 2.
        assertEquals(option, cell > 4 ? cell - 1 : cell);
        TaskOptionsResponse won = wheel[0].getOptions().get(option);
        Dialog result = ShadowDialog.getLatestDialog();
        // The win shows in either a TurntablePrizeDialog or a TurntableBoxDialog. The reference
        // comparison requires the very object from the fetched options list.
        TaskOptionsResponse shown = result instanceof TurntablePrizeDialog
                ? ((TurntablePrizeDialog) result).options : ((TurntableBoxDialog) result).taskOptions;
        assertTrue(result.isShowing() && shown == won);
    }

    @Test
    public void birthdayPickerHandsOnTheChosenDayWithinItsRange() {
        DatePickerPopup picker = new DatePickerPopup(activity, DatePickerPopup.Mode.YEAR_MONTH_DAY);
        // The first expectation below shows the range ending on 2024-06-15, so month 5 comes out
        // as 06, counting from zero.
        picker.setRange(1949, 2024, 5, 15);
        picker.setSelectedDate(ToolUtils.parseDate("2030-01-01"));
        List<String> chosen = new ArrayList<>();
        picker.setOnTimeSelectListener(date -> chosen.add(ToolUtils.formatDate(date)));
        picker.showPicker();
        // 2030-01-01 lies past the end, so this confirm hands on 2024-06-15. 1990-10-10 lies
        // inside the range and passes through unchanged.
        picker.binding.confirmText.performClick();
        picker.setSelectedDate(ToolUtils.parseDate("1990-10-10"));
        picker.binding.confirmText.performClick();
        assertEquals(List.of("2024-06-15", "1990-10-10"), chosen);
    }
}
