/*
 * Lists the user's likes page by page in a swipe-menu RecyclerView and lets each one be deleted
 * from a menu on the row's right side. The adapter is built over the same likes list that the
 * activity fills, so loadLikes appends each page to it and onItemDeleted removes from it.
 * Pull-to-refresh resets page to Defaults.FIRST_PAGE and clears the list before loading. Load-more
 * raises page first, and loadLikes then requests whatever page holds. A deletion goes to the
 * server first, and the row leaves the list only when that call succeeds.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.LikeAdapter;
import com.valmedex.hbao.databinding.ActivityPraiseBinding;
import com.valmedex.hbao.networds.responses.LikeResponse;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import unnamed.Defaults;
import unnamed.ItemActionListener;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

/**
 * 点赞列表
 */
public class PraiseActivity extends BaseActivity {

    public LikeAdapter adapter;

    public ActivityPraiseBinding binding;

    /**
     * This is the page the next loadLikes call will request. The refresh and load-more listeners
     * set it before calling, and a failed load lowers it again.
     */
    public int page = Defaults.FIRST_PAGE;

    /**
     * The adapter was given this list, and the load and delete callbacks follow their changes to
     * it with an adapter call so the rows redraw.
     */
    public final List<LikeResponse> likes = new ArrayList<>();


    @Override
    public View getContentViewId() {
        binding = ActivityPraiseBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.mine_praise, 0, View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerView.setOnItemMenuClickListener(swipeMenuItemClickListener);
        binding.recyclerView.setAdapter(adapter = new LikeAdapter(this, likes, videoCallback));
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = Defaults.FIRST_PAGE;
                // Cleared before the request so that the first page is not appended after the old
                // rows.
                likes.clear();
                loadLikes();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadLikes();
            }
        });

        // The initial load runs with page still at Defaults.FIRST_PAGE.
        loadLikes();
    }

    public ItemActionListener<LikeResponse> videoCallback = new ItemActionListener<LikeResponse>() {
        @Override
        public void onItemClick(int i, LikeResponse like) {
        }
    };

    /**
     * 左滑菜单
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(PraiseActivity.this);
            deleteItem.setHeight(ToolUtils.dpToPx(78.0F));
            deleteItem.setWidth(ToolUtils.dpToPx(78.0F));
            deleteItem.setBackground(R.color.color_ff3c0d);
            deleteItem.setText("删除");
            deleteItem.setTextColor(getResources().getColor(R.color.white));
            deleteItem.setTextSize(14);
            // Only rightMenu gets an item; leftMenu stays empty, so the delete button appears on
            // one side only.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 自己监听菜单的点击事件，这里不让直接删除
     */
    public OnItemMenuClickListener swipeMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The row is not removed here. The menu closes, the row's position is passed on, and
            // removal is left to onItemDeleted.
            menuBridge.closeMenu();
            onItemDeleted(adapterPosition);
        }
    };

    public void onItemDeleted(int position) {
        // The item is captured now, while the position still matches it; the callback later finds
        // it through indexOf rather than by this position.
        LikeResponse like = likes.get(position);
        TaskApi.deleteLike(like.getId(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The row is looked up again: the list may have been reloaded meanwhile.
                int index = likes.indexOf(like);
                if (index >= 0) {
                    likes.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // Deleting the last row shows the empty layout without a reload.
                binding.layoutEmpty.setVisibility(likes.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure the row stays in place and the server's message is shown.
                ToastUtils.showTitleToast(msg);
            }
        });
    }

    /**
     * 加载数据
     */
    public final void loadLikes() {
        TaskApi.fetchLikeList(page, new ResponseCallback<List<LikeResponse>>() {
            @Override
            public void onSuccess(List<LikeResponse> likeResponses, String msg) {
                SystemOutClass.printLog("点赞列表", "1111111");
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Only an empty first page counts as having no likes at all. Example: a later page
                // that comes back with zero items takes the else branch, appends nothing and keeps
                // the empty layout hidden.
                if (page == Defaults.FIRST_PAGE && likeResponses.size() == 0) {
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEmpty.setVisibility(View.GONE);
                    likes.addAll(likeResponses);
                    // The whole accumulated list is passed to the adapter, not just the new page.
                    adapter.setItems(likes);
                }
            }

            @Override
            public void failed(String code, String msg) {
                SystemOutClass.printLog("点赞列表2222", msg);
                // On failure, the loading indicators are stopped and the list is left as it was; a
                // failed load-more takes its page back, so the next one asks for it again.
                page = Math.max(Defaults.FIRST_PAGE, page - 1);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initViewListener() {


    }


    @Override
    public void onClick(View v) {
        // Only the view with id iv_backBlackBase is handled; it closes the screen.
        if (v.getId() == R.id.iv_backBlackBase) {
            finish();
        }
    }
}
