package com.valmedex.hbao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.FlashActivity;
import com.valmedex.hbao.activities.HomeDetailActivity;
import com.valmedex.hbao.activities.MainActivity;
import com.valmedex.hbao.activities.ShoreActivity;
import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.ButtonUtils;
import com.valmedex.hbao.utils.SpfUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.State;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import xyz.doikki.videoplayer.player.VideoView;

/** The home tab: the Kuaishou page, the watch-time ring, the app's own stream and category feeds. */
public class HomeFeedTest extends AppTestBase {

    /**
     * Returns the first fragment that is both a FullFragment and resumed. A home fragment that
     * exists but is not resumed does not count, and the AssertionError fails the test when none
     * qualifies.
     */
    private FullFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullFragment && fragment.isResumed()) {
                return (FullFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private State.User user() {
        // Takes the first user in the server's map, so it relies on the test having only one user.
        return server.state.users.values().iterator().next();
    }

    /**
     * Searches depth first from view for a TextView whose text equals text exactly, and returns
     * the first match in child order or null.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof check sits in the loop condition, so a leaf that is not a ViewGroup skips
        // the loop and is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Settles until the condition holds (the ad code's callbacks and the ring's timer run off OkHttp). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms, calling settle() between checks, for at most 20 s; the final
        // assertion fails the test if the deadline passes first.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void kuaishouPagePlaysOneAfterAnotherReportingPlaysAndLikes() {
        home(launch());
        // Launching starts the first video, which the server records as playing under "90001_0".
        assertTrue(user().playing.containsKey("90001_0"));

        // Advancing 15 s moves the page on: the first video joins today's list and the second
        // starts playing.
        advance(15_000);
        assertEquals(Arrays.asList("90001_0"), Arrays.asList(user().videosToday.toArray()));
        assertTrue(user().playing.containsKey("90001_1"));
        // The like control is found by its label under the first root, not by an id.
        click(withText(roots().get(0), "赞"));
        assertTrue(user().likes.containsKey("90001_1"));

        // Pausing the front activity stops playback, so the playing map empties and the second
        // video is also counted for today.
        front().pause();
        settle();
        assertTrue(user().playing.isEmpty());
        assertTrue(user().videosToday.contains("90001_1"));
    }

    @Test
    public void ringFillsWhilePlayingAndItsClaimPaysOnce() throws Exception {
        // keyRound holds a wait in seconds and a timestamp in one string; the timestamp is far in
        // the past, so the ring may run at once.
        SpfUtils.putString2(PrefKeys.keyRound, "30-20000101000000"); // an ad wait long over
        FullFragment full = home(launch());
        // 600 is the ring's full value.
        assertEquals(600, full.binding.progressView.getMaxProgress());
        assertNotNull(full.timer);
        // Pausing clears the ring's timer and stores the progress reached; the 120 ms sleep then
        // shows nothing advances while paused.
        front().pause();
        settle();
        assertNull(full.timer);
        int paused = full.binding.progressView.getProgress();
        Thread.sleep(120);
        settle();
        assertEquals(paused, full.binding.progressView.getProgress());
        assertEquals(paused, SpfUtils.getInt2(PrefKeys.keyRoundProgress, 0));

        // the next start goes on from the stored progress
        SpfUtils.putInt2(PrefKeys.keyRoundProgress, 596);
        // Stored progress of 596 sits just short of 600, so after the restart the ring fills
        // within the await: it shows the round animation and stores 600.
        front().stop().destroy();
        start(FlashActivity.class);
        FullFragment again = home(open(MainActivity.class));
        await(() -> again.binding.roundAnimation.getVisibility() == View.VISIBLE);
        assertEquals(600, SpfUtils.getInt2(PrefKeys.keyRoundProgress, 0));
        // The server must also see the watched seconds before it accepts the claim.
        user().secondsToday += 30; // watched earlier today, as the stored progress says
        click(again.binding.progressLayout);
        // Resetting lastClickTime keeps the confirm tap, which follows the ring tap at once, from
        // being dropped.
        ButtonUtils.lastClickTime = 0;
        click(find(R.id.confirm_button));
        await(() -> user().bean == 40);
        assertTrue(screen().contains("「喵币」+40"));
        // After the 40-coin claim the task count is 1, the animation is hidden and the ring
        // restarts from low progress.
        assertEquals(1, again.taskItem.getCurrentNum());
        assertEquals(View.GONE, again.binding.roundAnimation.getVisibility());
        assertTrue(again.binding.progressView.getProgress() < 100);

        // A one-element array lets the anonymous callback hand back its result, since captured
        // locals must be effectively final.
        String[] refused = new String[1];
        // A second claim made straight through the API is refused for short watch time and the
        // balance stays 40.
        TaskApi.receiveTask(new TaskReceiveRequest("lookCircle", 2), new ResponseCallback<TaskReceiveResponse>() {
            @Override
            public void onSuccess(TaskReceiveResponse data, String msg) {
                refused[0] = "paid";
            }

            @Override
            public void failed(String code, String msg) {
                refused[0] = msg;
            }
        });
        settle();
        assertEquals("观看时长不足", refused[0]);
        assertEquals(40, user().bean);
    }

    @Test
    public void ownStreamPlaysPageByPageAndOpensTheRecommendedFeed() {
        // With personalized push on, the home tab hosts the app's own stream as a
        // FullChildFragment.
        SpfUtils.putBoolean2(PrefKeys.keyPersonalizedPush, true);
        FullChildFragment stream = (FullChildFragment) home(launch()).videoFragment;
        assertEquals(24, stream.videoList.size());
        assertTrue(user().playing.containsKey("v1"));

        // The first page holds 24 videos; moving to position 21 loads the next page, which makes
        // 48 and builds item 23's view.
        stream.binding.viewPager.setCurrentItem(21, false);
        settle();
        assertEquals(48, stream.videoList.size());
        assertNotNull(stream.videoList.get(23).getView());
        assertTrue(user().videosToday.contains("v1"));
        assertTrue(user().playing.containsKey(stream.videoResponse.getId()));

        // Share opens a popup whose report item opens a dialog; the dialog is dismissed so later
        // taps reach the page.
        click(stream.adapter.getViewByPosition(21, R.id.tv_video_share));
        click(stream.popup.binding.reportText);
        assertTrue(stream.reportDialog.isShowing());
        stream.reportDialog.dismiss();

        click(stream.adapter.getViewByPosition(21, R.id.tv_video_recommend));
        // The recommend list starts with the current video; tapping item 1 opens ShoreActivity on
        // that video, which the server then has playing.
        RecommendFragment recommend = (RecommendFragment) stream.getChildFragmentManager().findFragmentById(R.id.fl_recommend);
        assertEquals(stream.videoResponse.getId(), recommend.videos.get(0).getVideo().getId());
        click(recommend.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        String picked = recommend.videos.get(1).getVideo().getId();
        ShoreActivity shore = open(ShoreActivity.class);
        assertEquals(picked, shore.currentVideo.getId());
        assertTrue(user().playing.containsKey(picked));
        // Destroying the main tabs releases the stream's player, which returns to STATE_IDLE.
        stack.get(1).destroy(); // the main tabs go: the stream's player is released
        assertEquals(VideoView.STATE_IDLE, stream.videoView.getCurrentPlayState());
    }

    /** Teen mode on: the app launched, its prompt dismissed, back on the home tab (category tabs). */
    private FullFragment teenModeHome() {
        // A stored teen-mode password switches the home tab to category tabs and makes the launch
        // show a prompt within 100 ms.
        SpfUtils.putString2(PrefKeys.ADOLESCENT_PASSWORD, "1234");
        MainActivity main = launch();
        advance(100);
        ShadowDialog.getLatestDialog().dismiss(); // the teen prompt, over the mine tab
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        settle();
        return home(main);
    }

    @Test
    public void teenModeShowsCategoryTabsWhoseVideosPlayAndOpenTheirDetail() {
        FullFragment full = teenModeHome();
        assertNotNull("the ring fills once the page shows", full.timer);
        HomeFragment tabs = (HomeFragment) full.videoFragment;
        // The tab titles, read in order, are the four categories.
        assertEquals(Arrays.asList("推荐", "搞笑", "美食", "旅行"), texts(tabs.binding.tabLayout));
        HomeChildFragment first = (HomeChildFragment) tabs.fragments.get(0);
        String playing = first.currentVideo.getId();
        assertTrue(user().playing.containsKey(playing));

        // Switching tabs counts the first video for today, and the second tab plays a video of
        // category "2".
        tabs.binding.viewPager.setCurrentItem(1, false);
        settle();
        assertTrue(user().videosToday.contains(playing));
        HomeChildFragment second = (HomeChildFragment) tabs.fragments.get(1);
        assertEquals("2", second.currentVideo.getCategoryId());

        // Tapping a title opens the detail screen for that video. The category fragment marks
        // itself not resumed and the ring's timer is cleared.
        click(second.adapter.getViewByPosition(0, R.id.tv_title));
        HomeDetailActivity detail = open(HomeDetailActivity.class);
        assertEquals(second.videoList.get(0).getVideo().getId(), detail.videoId);
        assertFalse(second.resumed);
        assertNull("the ring stops while another screen is up", full.timer);
    }

    @Test
    public void categoryDetailWhoseAnswerFailsShowsTheEmptyViewAndItsButtonLoadsAgain() {
        HomeFragment tabs = (HomeFragment) teenModeHome().videoFragment;
        tabs.binding.viewPager.setCurrentItem(3, false); // 旅行
        settle();
        HomeChildFragment travel = (HomeChildFragment) tabs.fragments.get(3);
        // failNext makes the next detail request fail with this message, so the detail screen
        // opens on its empty view with a blank title.
        server.failNext("api/video/detail", "网络异常");
        click(travel.adapter.getViewByPosition(0, R.id.tv_title));
        HomeDetailActivity detail = open(HomeDetailActivity.class);
        assertTrue(screen().contains("暂无数据，点击重新加载"));
        assertEquals("", detail.binding.tvDetailTitle.getText().toString());

        // This time the reload succeeds: the empty view goes and the title matches the tapped
        // item's name.
        click(detail, R.id.bt_reload);
        assertFalse(screen().contains("暂无数据，点击重新加载"));
        assertEquals(travel.videoList.get(0).getVideo().getName(), detail.binding.tvDetailTitle.getText().toString());
        click(detail.binding.ivDetailBack);
        assertTrue(detail.isFinishing());
    }
}
