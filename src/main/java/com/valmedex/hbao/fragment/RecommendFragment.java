/*
 * Shows a two-column staggered feed of videos recommended for the videoId passed in the arguments,
 * with ad cells mixed in and filled lazily. Each loadData call shows the loading dialog, fetches
 * one page and appends it. After layout, the fully visible positions are checked for ad slots, and
 * the same check runs whenever scrolling stops. checkAdsInRange picks the first visible slot that
 * has not yet been requested, and loadAdAt asks the ad SDK for it. canShowAd keeps just one
 * request in flight. The loading dialog closes when no request starts, when an ad loads or fails,
 * or when a page fails.
 */
package com.valmedex.hbao.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.ShoreActivity;
import com.valmedex.hbao.adapter.RecommendNewAdapter;
import com.valmedex.hbao.databinding.FragmentRecommendBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;
import com.valmedex.hbao.networds.responses.VideoResponse;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.valmedex.hbao.view.StaggeredSpaceItemDecoration;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import unnamed.AdConfig;
import unnamed.Defaults;
import unnamed.ItemActionListener;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Feed rows in adapter order; an entry whose getVideo() is null is treated as an ad slot, and
     * its ad view is attached later through setView.
     */
    public final List<ReVideoAdvReponse> videos = new ArrayList<>();
    public RecommendNewAdapter adapter;
    /**
     * Keyed by adapter position; once a position is marked true it is never requested again, even
     * if the load failed.
     */
    public final Map<Integer, Boolean> adRequested = new HashMap<>();
    /**
     * Every ad loader created by loadAdAt, kept so onDestroyView can visit them.
     */
    public final List<MbFlow> flows = new ArrayList<>();
    public StaggeredGridLayoutManager layoutManager;
    public String videoId;
    /**
     * Gate shared by loadAdAt and the ad callbacks: it is false while a request is pending and set
     * back to true on load or error.
     */
    public Boolean canShowAd = true;
    public FragmentRecommendBinding binding;
    public ItemActionListener videoClickListener = new ItemActionListener<VideoResponse>() {
        @Override
        public void onItemClick(int pos, VideoResponse video) {
            // Opens the player screen for the tapped video, passing its id under the same
            // "videoId" key this fragment reads from its own arguments.
            startActivity(new Intent(getActivity(), ShoreActivity.class).putExtra("videoId", video.getId()));
        }
    };
    /**
     * Called when the close icon is tapped; it is null when the fragment is built through the
     * no-argument constructor.
     */
    public final ItemActionListener closeListener;

    /**
     * For the FragmentManager, which re-creates fragments through the no-argument constructor.
     */
    public RecommendFragment() {
        // Delegates with a null close listener.
        this(null);
    }

    public RecommendFragment(ItemActionListener closeListener) {
        this.closeListener = closeListener;
    }

    /** The next page to ask for. */
    public int page = Defaults.FIRST_PAGE;

    @Override
    public void loadData() {
        showLoading();
        // The request is keyed by the recommended-for id and the current page; the page only
        // advances on success, so a failed load retries the same page.
        TaskApi.getRecommendVideos(videoId, page, new ResponseCallback<List<VideoResponse>>() {
            @Override
            public void onSuccess(List<VideoResponse> data, String msg) {
                // After a late answer, binding and the adapter may no longer belong to a live
                // view.
                if (!isAdded()) {
                    return; // the page left before its answer
                }
                page++;
                // An empty page marks the footer as having no more data, so load-more stops
                // firing.
                binding.refreshLayout.finishLoadMore(0, true, data.isEmpty());
                // Records the old size so only the appended rows are announced, e.g. 12 rows plus
                // 8 new gives an insert of 8 at position 12.
                int from = videos.size();
                videos.addAll(ReVideoAdvReponse.feed(data, 6));
                adapter.notifyItemRangeInserted(from, videos.size() - from);
                // the cells shown without a scroll get their ads too; this also ends the loading
                binding.recyclerView.post(() -> {
                    // Runs after the new rows are laid out, so the visible range includes them.
                    int[] range = computeVisibleRange();
                    checkAdsInRange(range[0], range[1]);
                });
            }

            @Override
            public void failed(String code, String msg) {
                // Loading must close here because no ad check follows a failed page.
                hideLoading();
                binding.refreshLayout.finishLoadMore(false);
                ToastUtils.showTitleToast(msg);
            }
        });
    }

    @Override
    public void initView() {
        // Assumes arguments were set with a "videoId" entry before the view is created.
        videoId = getArguments().getString("videoId");
        // Pull-to-refresh is off; the list only grows by load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Spacing between cells, converted from 7dp to pixels.
        binding.recyclerView.addItemDecoration(new StaggeredSpaceItemDecoration(ToolUtils.dpToPx(7.0F)));
        binding.recyclerView.setAdapter(adapter = new RecommendNewAdapter(videos, videoClickListener));
        // Each load-more asks for the next page through the same path as the first load.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The ad check waits for the list to settle rather than running on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] range = computeVisibleRange();
                    if (range != null && range.length > 1) {
                        checkAdsInRange(range[0], range[1]);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 计算当前屏幕上可见item范围
     */
    public final int[] computeVisibleRange() {
        // Takes the first fully visible position of span 0 and the largest last fully visible
        // position across spans. For example, firsts [4,5] and lasts [11,10] give [4,11]. When
        // nothing is fully visible, the positions are RecyclerView.NO_POSITION (-1).
        int[] range = new int[2];
        int[] firstItemIds = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstCompletelyVisibleItemPositions(firstItemIds);
        int[] lastItemIds = new int[layoutManager.getSpanCount()];
        layoutManager.findLastCompletelyVisibleItemPositions(lastItemIds);
        range[0] = firstItemIds[0];
        // Sorting brings the span with the furthest-down fully visible cell to the end.
        Arrays.sort(lastItemIds);
        range[1] = lastItemIds[lastItemIds.length - 1];
        return range;
    }


    /**
     * 检查可见区域内Items中是否有需要填充广告位
     */
    public final void checkAdsInRange(int start, int end) {
        // Also catches the -1 from computeVisibleRange.
        if (start < 0 || end < start) {//数据有问题的时候尽快关掉loading
            hideLoading();
            return;
        }
        boolean hasAddLoad = false;
        // The end position is inclusive.
        for (int i = start; i < end + 1; i++) {
            //有广告可以展示；没填充广告并且没有请求过广告（请求了就是填充啦）
            if (videos != null && !videos.isEmpty() && videos.size() > i) {
                // A slot needs an ad when it has no video and its position has not been requested
                // yet.
                if (videos.get(i).getVideo() == null && !Boolean.TRUE.equals(adRequested.get(i))) {
                    loadAdAt(i);
                    hasAddLoad = true;
                    // Only one slot per check is requested; the next idle scroll or page load
                    // picks up the rest.
                    break;
                }
            }
        }
        if (!hasAddLoad) {//都没有item 可以展示广告了
            hideLoading();
        }
    }

    /**
     * The ad width is half the value from ToolUtils.getScreenWidth(true) minus 15, e.g. 1080 gives
     * 525. The user id from preferences goes along with the flow ad code.
     */
    public final void loadAdAt(final int i) {
        //不能添加的就别搞片请求
        if (!canShowAd) {
            return;
        }
        //标注改为说表示请求过广告
        adRequested.put(i, true);
        // Closes the gate until onAdLoad or onAdError opens it again.
        canShowAd = false;
        int adWidth = ToolUtils.getScreenWidth(true) / 2 - 15;
        String userId = SpfUtils.getString2(PrefKeys.keyUserId);
        MbFlow bidFlow = new MbFlow(getActivity(), AdConfig.FLOW_AD_CODE, userId, adWidth, new MbFlowListener() {
            @Override
            public void onAdDismiss(View view) {
                // Finds the row holding the dismissed ad view by identity, removes it and reports
                // its adapter index.
                int index = 0;
                Iterator<ReVideoAdvReponse> iterator = videos.iterator();
                while (iterator.hasNext()) {
                    ReVideoAdvReponse model = iterator.next();
                    if (model.getView() == view) {
                        iterator.remove();
                        adapter.notifyItemRemoved(index);
                        break;
                    }
                    index++;
                }
            }

            @Override
            public void onAdShow(View view, float v) {
            }


            @Override
            public void onAdLoad(View view) {
                // Loading closes here because a started request skipped the hideLoading in
                // checkAdsInRange.
                hideLoading();
                canShowAd = true;
                // Uses the position captured when the request was made to attach the view and
                // redraw that cell.
                videos.get(i).setView(view);
                adapter.notifyItemChanged(i);
            }

            @Override
            public void onAdError(int code, String msg) {
                // The position stays marked as requested, so this slot is not asked for again.
                canShowAd = true;
                hideLoading();

            }
        });
        // Kept only for the pass in onDestroyView.
        flows.add(bidFlow);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // Position 0 and an empty string are passed; the listener only learns that close was
            // tapped.
            closeListener.onItemClick(0, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Calls isDestroy on each ad loader when the view goes away.
        for (MbFlow flow : flows) {
            flow.isDestroy();
        }
    }
}
