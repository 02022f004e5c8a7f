/*
 * Shows a paged list of withdrawal records. Tapping a record opens a dialog that depends on the
 * record's transfer status. loadRecords fetches the current page and handles both the first load
 * and load-more. The first page resets the list and the failure note, or swaps in the empty view
 * when it has no rows. Later pages are appended. Load-more raises the page before the request, and
 * a failure lowers it again.
 */
package com.valmedex.hbao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.adapter.RecordAdapter;
import com.valmedex.hbao.databinding.FragmentWithdrawBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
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

public class WithdrawFragment extends BaseFragment {
    public RecordAdapter adapter;

    public final List<IngotItemResponse> items = new ArrayList<>();

    public FragmentWithdrawBinding binding;

    public int page = Defaults.FIRST_PAGE;

    /**
     * Failure note from the first-page response, shown when a failed record is tapped.
     */
    public String failRemark = "";
    public ItemActionListener itemClickListener = new ItemActionListener<IngotItemResponse>() {
        @Override
        public void onItemClick(int pos, IngotItemResponse item) {
            // Records without a transfer do nothing when tapped.
            if (item.getTransfer() == null)
                return;
            // Status 1 opens the verification dialog; 4 or 5 open the failure-reason dialog; any
            // other status does nothing.
            if (item.getTransfer().getStatus() == 1) {
                new WithdrawVerifyDialog(getActivity())
                        .show();
            } else if (item.getTransfer().getStatus() == 4 || item.getTransfer().getStatus() == 5) {
                // Every failed record shows the same note, the one taken from the first page.
                new RuleDialog(getActivity(), failRemark, "提现失败原因")
                        .show();
            }
        }
    };

    @Override
    public void loadData() {
        loadRecords();
    }


    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the same list that loadRecords fills.
        binding.recyclerView.setAdapter(adapter = new RecordAdapter(getActivity(), items, itemClickListener));
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed request takes it back.
                page++;
                loadRecords();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {

        binding = FragmentWithdrawBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void loadRecords() {
        TaskApi.getIngotRecords(page, new ResponseCallback<IngotResponse>() {
            @Override
            public void onSuccess(IngotResponse data, String msg) {
                binding.refreshLayout.finishLoadMore();
                // Only the first page replaces the list and the failure note; later pages are
                // appended.
                if (page == Defaults.FIRST_PAGE) {
                    failRemark = data.getFailRemark();
                    items.clear();
                    // An empty first page hides the list and shows the empty view, and returns
                    // before anything is added.
                    if (data.getList().isEmpty()) {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                items.addAll(data.getList());
                // Passes the same list the adapter was built with, after it has been changed in
                // place.
                adapter.setItems(items);
            }

            @Override
            public void failed(String err, String msg) {
                // Takes back the page raised by load-more, never going below the first page, e.g.
                // a failed page 3 goes back to 2 so the next load-more asks for 3 again.
                page = Math.max(Defaults.FIRST_PAGE, page - 1);
                binding.refreshLayout.finishLoadMore();
            }
        });
    }
}
