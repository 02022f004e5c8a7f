/*
 * Pages through my published videos with pull to refresh and load more: page one replaces the
 * list, later pages append to it. Publishing is a chain of steps. The type popup records
 * videoType, the system picker returns a content URI, and onActivityResult copies it into the
 * cache dir and reads its length. VideoSettingActivity then gets the path, the type and the
 * duration. A PUBLISH_SUCCESS string on the EventBus reloads page one, and a delete removes the
 * row only after the server accepts it.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.VideoUserAdapter;
import com.valmedex.hbao.databinding.ActivityPublishBinding;
import com.valmedex.hbao.networds.responses.PublishResponse;
import com.valmedex.hbao.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChoicePopup;
import unnamed.Defaults;
import unnamed.EventAction;
import unnamed.ResponseCallback;
import unnamed.TaskApi;
import unnamed.VideoTypePopup;
import unnamed.VideoUserListener;

/**
 * 我的作品: my published videos with their review status; "发布" picks a video of the chosen type
 * for VideoSettingActivity, a row plays in ShortDetailActivity, its more icon deletes it.
 */
public class PublishActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int PICK_VIDEO = 1;

    public ActivityPublishBinding binding;
    public VideoUserAdapter adapter;
    public final List<PublishResponse> items = new ArrayList<>();
    /**
     * Next page to request: refresh resets it to FIRST_PAGE and load more raises it before the
     * request.
     */
    public int page = Defaults.FIRST_PAGE;
    /** The type chosen in VideoTypePopup: 1 long, 2 short. */
    public int videoType;

    @Override
    public View getContentViewId() {
        binding = ActivityPublishBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.publish_title, R.string.publish, View.GONE);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter = new VideoUserAdapter(this, items, videoListener));
        binding.refreshLayout.setOnRefreshListener((@NonNull RefreshLayout layout) -> {
            page = Defaults.FIRST_PAGE;
            loadVideos();
        });
        binding.refreshLayout.setOnLoadMoreListener((@NonNull RefreshLayout layout) -> {
            page++;
            loadVideos();
        });
        loadVideos();
    }

    @Override
    public void initViewListener() {
    }

    /**
     * Assigned during construction, so it already exists when initUI hands it to the adapter.
     */
    public final VideoUserListener<PublishResponse> videoListener = new VideoUserListener<PublishResponse>() {
        @Override
        public void onItemClick(int position, PublishResponse item) {
            startActivity(new Intent(PublishActivity.this, ShortDetailActivity.class).putExtra("video", item));
        }

        @Override
        public void onMoreClick(int position, PublishResponse item) {
            ChoicePopup popup = new ChoicePopup(PublishActivity.this, "删除该作品？", "删除", "取消");
            popup.setOnConfirmListener(new ChoicePopup.OnChoiceListener() {
                @Override
                public void onFirstChosen() {
                    // The popup closes before the request, so the delete runs without it.
                    popup.dismiss();
                    deleteVideo(item);
                }

                @Override
                public void onSecondChosen() {
                    popup.dismiss();
                }
            });
            popup.setBackgroundAlpha(PublishActivity.this, 0.5f);
            popup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    };

    public final void loadVideos() {
        TaskApi.getMyPublishes(page, new ResponseCallback<List<PublishResponse>>() {
            @Override
            public void onSuccess(List<PublishResponse> data, String msg) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // For example, a refresh sets page back to FIRST_PAGE, so the old rows are dropped
                // before the answer is added.
                if (page == Defaults.FIRST_PAGE) {
                    items.clear();
                }
                items.addAll(data);
                // The adapter is handed this same list after each load.
                adapter.setItems(items);
                binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String code, String msg) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    public final void deleteVideo(PublishResponse item) {
        TaskApi.deletePublish(item.getId(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The row is found by the item object when the answer arrives, since a reload may
                // have shifted positions; -1 means it is no longer listed and nothing is removed.
                int position = items.indexOf(item);
                if (position >= 0) {
                    adapter.removeItem(position);
                }
                binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.showTitleToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.tv_baseTopTitleRight:
                VideoTypePopup popup = new VideoTypePopup(this);
                // The popup hands back the chosen type, which is kept for the result of the picker
                // started next.
                popup.setOnConfirmListener(type -> {
                    videoType = type;
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    // Restricts the picker to videos in the shared media store.
                    pick.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(pick, PICK_VIDEO);
                });
                popup.setWindowAlpha(this, 0.5f);
                popup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code ends here without any copy.
        if (requestCode != PICK_VIDEO || data == null || data.getData() == null) {
            return;
        }
        // VideoSettingActivity and the upload read a file path: the picked video is copied.
        File file = new File(getCacheDir(), "publish_" + System.currentTimeMillis() + ".mp4");
        // Try-with-resources closes both streams on every path; a null stream from the resolver
        // fails at read and lands in the same catch, which shows a toast and opens nothing.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtils.showTitleToast("无法读取该视频");
            return;
        }
        // The duration is read from the copy that was just written.
        startActivity(new Intent(this, VideoSettingActivity.class).putExtra("url", file.getAbsolutePath())
                .putExtra("type", videoType).putExtra("duration", durationSeconds(file)));
    }

    /**
     * The metadata gives milliseconds, and integer division truncates to whole seconds; for
     * example, 65400 gives 65. Missing metadata or any failure gives 0.
     */
    private static int durationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            // release can itself throw; swallowing that here keeps the value already chosen in the
            // try or catch as the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublished(String action) {
        // Only this action triggers a reload; other strings posted on the bus are ignored.
        if (EventAction.PUBLISH_SUCCESS.equals(action)) {
            page = Defaults.FIRST_PAGE;
            loadVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
