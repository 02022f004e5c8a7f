/*
 * Drives the app through Robolectric from launch to the last tab and checks two flows against the
 * in-process test server. The first flow is the liked-videos list: its first page, paging again
 * after a failed page, and deleting a like, including one the server no longer has. The second
 * flow publishes a short video from a picked file, finds it in the my-videos list and plays it.
 * Server users are seeded inside synchronized blocks on server.state. Each test opens its screens
 * with launch() and then open(), in the order a person taps them.
 */
package com.valmedex.hbao.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.AppTestBase;
import com.valmedex.hbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.State;
import xyz.doikki.videoplayer.player.VideoView;

/** Mine's liked videos and my videos (publishing one, playing it). */
public class MyVideosTest extends AppTestBase {

    /**
     * Depth-first search that returns the first TextView whose text has the same characters as
     * text. A view is checked before its children, and children are checked in index order.
     * Returns null when nothing matches. A view that is not a ViewGroup ends the loop at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Picks the last tab by the current tab count, so it still reaches the same page when the
     * server configures fewer tabs.
     */
    private static void mineTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        settle();
    }

    @Test
    public void aLikeAppearsInTheLikedListAndItsDeleteReachesTheServer() {
        MainActivity main = launch();
        // Gives every user 20 older likes; with the like added below, the server holds 21, one
        // more than the first page shows.
        synchronized (server.state) {
            for (State.User user : server.state.users.values()) {
                for (int i = 0; i < 20; i++) {
                    user.likes.put("old" + i, 2);
                }
            }
        }
        // Clicks the first view labelled as the like button. This adds the like that heads the
        // list below.
        click(withText(main.getWindow().getDecorView(), "赞"));
        mineTab(main);
        click(main, R.id.rl_mine_praise);
        PraiseActivity praise = open(PraiseActivity.class);
        // 21 likes but 20 rows: the new like comes first and old19 second, so the list runs newest
        // first and its oldest entry waits for the next page.
        assertEquals(20, praise.adapter.getItemCount());
        assertEquals(Arrays.asList("返回", "我的点赞", "视频", "快手视频 90001_0", "作者：快手", "视频", "快手视频 old19"),
                texts(praise.getWindow().getDecorView()).subList(0, 7));
        loadMoreAfterAFailure(praise.binding.refreshLayout, "api/video/likes"); // the failed page is asked for again
        assertEquals(21, praise.adapter.getItemCount());

        View firstRow = praise.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Clicks the parent of the delete label in the first row; this drops the new like and
        // brings the count back to 20.
        click((View) withText(firstRow, "删除").getParent());
        assertEquals(20, praise.adapter.getItemCount());
        // A refresh reloads from the server. It still shows 20 rows headed by old19, which shows
        // the delete reached the server and not only the adapter.
        praise.binding.refreshLayout.autoRefresh();
        advance(1000);
        assertEquals(20, praise.adapter.getItemCount());
        assertEquals("快手视频 old19", praise.likes.get(0).getTitle());

        // a like already gone on the server (taken back elsewhere): refused, the row stays
        synchronized (server.state) {
            server.state.users.values().forEach(user -> user.likes.remove("old19"));
        }
        View row = praise.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        click((View) withText(row, "删除").getParent());
        // The server's refusal comes back as a toast, and the old19 row stays in the list.
        assertEquals("未点赞该视频", toast());
        assertEquals(20, praise.adapter.getItemCount());
    }

    @Test
    public void aPublishedVideoAppearsInMyVideosAndPlays() throws Exception {
        MainActivity main = launch();
        mineTab(main);
        click(main, R.id.rl_mine_publish);
        PublishActivity publish = open(PublishActivity.class);
        assertTrue(screen().contains("还没有作品，点右上角发布"));
        click(publish, R.id.tv_baseTopTitleRight);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_short_video));
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // Eight bytes: a box size of 24 followed by the ftyp box type, the opening of an MP4 file.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(publish).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        // peek, unlike get, leaves the intent queued; type 2 is the extra that the picker result
        // leads the publish screen to send.
        Intent setting = shadowOf(app).peekNextStartedActivity();
        assertEquals(2, setting.getIntExtra("type", 0));
        // Gives ShadowMediaMetadataRetriever an 8x8 frame at time 1 for the clip's url, so a frame
        // request for that url returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(setting.getStringExtra("url"), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        VideoSettingActivity form = open(VideoSettingActivity.class);
        click(form.binding.btPublish);
        assertEquals("请输入标题", toast());
        form.binding.etTitle.setText("我的第一个视频");
        form.binding.cbAgree.setChecked(true);
        // With a title and the agreement box checked, publishing finishes the form and toasts that
        // the video awaits review.
        click(form.binding.btPublish);
        assertTrue(form.isFinishing());
        assertEquals("发布成功，等待审核", toast());

        // The publish screen, still under the form, now lists the new video first with its title
        // and in-review label.
        View row = publish.binding.recyclerView.getChildAt(0);
        assertNotNull(row);
        assertTrue(texts(row).containsAll(Arrays.asList("我的第一个视频", "审核中")));
        click(row);
        ShortDetailActivity detail = open(ShortDetailActivity.class);
        // The detail screen plays on open. Pausing and resuming the front activity pauses and
        // resumes the player.
        assertEquals(VideoView.STATE_PLAYING, detail.videoView.getCurrentPlayState());
        front().pause();
        assertEquals(VideoView.STATE_PAUSED, detail.videoView.getCurrentPlayState());
        front().resume();
        assertEquals(VideoView.STATE_PLAYING, detail.videoView.getCurrentPlayState());
    }
}
