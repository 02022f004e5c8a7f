/*
 * Shows a paged list of ingot records that loads more pages only when the user pulls up, because
 * pull-down refresh is turned off. loadRecords fetches the current page. On the first page it
 * saves failRemark and replaces the shared records list; on later pages it adds to that list. The
 * adapter is built on the same records list. itemClickListener picks a dialog from the tapped
 * item's transfer status and reuses the failRemark saved from the first page.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.RecordAdapter;
import com.valmedex.hbao.databinding.ActivityIngotRecordBinding;
import com.valmedex.hbao.networds.responses.IngotItemResponse;
import com.valmedex.hbao.networds.responses.IngotResponse;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import unnamed.Defaults;
import unnamed.ItemActionListener;
import unnamed.ResponseCallback;
import unnamed.RuleDialog;
import unnamed.TaskApi;
import unnamed.WithdrawVerifyDialog;

public class IngotRecordActivity extends BaseActivity {

    /**
     * This is the list given to the adapter. Only the success callback in loadRecords changes it.
     */
    public final List<IngotItemResponse> records = new ArrayList<>();

    public ActivityIngotRecordBinding binding;
    public RecordAdapter adapter;
    /**
     * Current page number. It starts at Defaults.FIRST_PAGE, and failures lower it but never below
     * that value.
     */
    public int page = Defaults.FIRST_PAGE;

    /**
     * Read from the first page's response only, so every failed item shows this same remark.
     */
    public String failRemark = "";

    @Override
    public View getContentViewId() {
        binding = ActivityIngotRecordBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.withdraw_record_title, R.string.empty, View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this, records, itemClickListener);
        binding.recyclerView.setAdapter(adapter);
        // With refresh off, the first page is requested only once, from the call at the end of
        // initUI.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. failed() takes it back, so the next
                // pull asks for the same page again.
                page = page + 1;
                loadRecords();
            }
        });
        loadRecords();
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBlackBase) {
            finish();
        }
    }

    public final void loadRecords() {
        TaskApi.getIngotRecords(page, new ResponseCallback<IngotResponse>() {
            @Override
            public void onSuccess(IngotResponse response, String msg) {
                binding.refreshLayout.finishLoadMore();
                // Only the first page clears the list, so the items of each later page go after
                // the earlier ones.
                if (page == Defaults.FIRST_PAGE) {
                    failRemark = response.getFailRemark();
                    records.clear();
                    // An empty first page hides the whole list and shows emptyView. An empty later
                    // page just adds nothing.
                    if (response.getList().isEmpty()) {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                records.addAll(response.getList());
                adapter.setItems(records);
            }

            @Override
            public void failed(String failedCode, String msg) {
                // Undoes the increment made in onLoadMore. For example, if page 3 fails, page goes
                // back to 2. The max keeps a failed first load at FIRST_PAGE.
                page = Math.max(Defaults.FIRST_PAGE, page - 1);
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    public ItemActionListener<IngotItemResponse> itemClickListener = new ItemActionListener<IngotItemResponse>() {

        @Override
        public void onItemClick(int position, IngotItemResponse ingotItem) {
            // Taps on items without a transfer are ignored.
            if (ingotItem.getTransfer() == null) {
                return;
            }
            // Status 1 opens the verify dialog, and 4 or 5 shows the saved failRemark. Any other
            // status does nothing.
            if (ingotItem.getTransfer().getStatus() == 1) {
                new WithdrawVerifyDialog(IngotRecordActivity.this).show();
            } else if (ingotItem.getTransfer().getStatus() == 4 || ingotItem.getTransfer().getStatus() == 5) {
                new RuleDialog(IngotRecordActivity.this,
                        failRemark,
                        "提现失败原因")
                        .show();
            }
        }
    };
}
