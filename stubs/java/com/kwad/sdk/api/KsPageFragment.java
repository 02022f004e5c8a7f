/*
 * Imitates a content feed page by timing made-up items with a main-looper timer, not by playing
 * network videos as the SDK does; the count pauses and resumes with the fragment.
 */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content SDK's page screen, behind KsContentPage, KsFeedPage and
 * KsHorizontalFeedPage. It plays items one after another while it is resumed: each item is
 * entered and started, runs for its duration (pausing and resuming with the page), completes and
 * is left, and the next one starts. A like button reports to the button listener.
 */
public class KsPageFragment extends Fragment {
    static final String POS_ID = "posId";

    KsContentPage.VideoListener videoListener;
    KsContentPage.PageListener pageListener;
    KsContentPage.KsVideoBtnClickListener btnListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private KsContentPage.ContentItem item;
    private long played;
    private long startedAt;
    private boolean playing;
    private boolean liked;
    private TextView titleView;
    private TextView likeView;

    static KsPageFragment create(long posId) {
        KsPageFragment fragment = new KsPageFragment();
        Bundle args = new Bundle();
        args.putLong(POS_ID, posId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        titleView = new TextView(inflater.getContext());
        titleView.setTextColor(Color.WHITE);
        likeView = new TextView(inflater.getContext());
        likeView.setTextColor(Color.WHITE);
        likeView.setPadding(40, 40, 40, 40);
        likeView.setOnClickListener(v -> {
            if (item == null) {
                return;
            }
            liked = !liked;
            show();
            if (btnListener != null) {
                btnListener.onClickLikeBtn(item.position, liked);
            }
        });
        root.addView(titleView);
        root.addView(likeView);
        show();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (item == null) {
            next();
        } else {
            if (pageListener != null) {
                pageListener.onPageResume(item);
            }
            play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (item == null) {
            return;
        }
        if (playing) {
            handler.removeCallbacks(completion);
            played += SystemClock.uptimeMillis() - startedAt;
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
        }
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(completion);
    }

    private void play() {
        if (playing) {
            return;
        }
        boolean resume = played > 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, item.videoDuration - played);
        if (videoListener != null) {
            if (resume) {
                videoListener.onVideoPlayResume(item);
            } else {
                videoListener.onVideoPlayStart(item);
            }
        }
    }

    private void complete() {
        playing = false;
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(item);
        }
        if (pageListener != null) {
            pageListener.onPageLeave(item);
        }
        next();
    }

    /** Items are numbered per page; their length varies between 15 and 25 seconds. */
    private void next() {
        int position = item == null ? 0 : item.position + 1;
        item = new KsContentPage.ContentItem();
        item.position = position;
        item.id = getArguments().getLong(POS_ID) + "_" + position;
        // The length cycles with position: 0 gives 15000 ms, 1 gives 20000, 2 gives 25000, and 3
        // gives 15000 again, while the id is posId_position.
        item.videoDuration = 15000 + (position % 3) * 5000;
        played = 0;
        liked = false;
        show();
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        play();
    }

    private void show() {
        if (titleView == null) {
            return;
        }
        titleView.setText(item == null ? "" : "快手视频 " + item.id + " (" + item.videoDuration / 1000 + "秒)");
        likeView.setText(liked ? "已赞" : "赞");
    }
}
