/*
 * Shows the user's coin records in a list that grows only by load-more. initView wires the
 * RecyclerView to an adapter over the shared records list; loadData fetches the current page, and
 * each load-more raises page and fetches again. A successful fetch appends to records and hands
 * that same list back to the adapter, so records holds every page loaded so far.
 */
package com.valmedex.hbao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.valmedex.hbao.adapter.BeanRecordAdapter;
import com.valmedex.hbao.databinding.FragmentWithdrawBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.BeanRecoredResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.Defaults;
import unnamed.ResponseCallback;
import unnamed.TaskApi;

/**
 * 喵币明细: the coin records, one more page on each load-more.
 */
public class BeanFragment extends BaseFragment {
    public FragmentWithdrawBinding binding;

    public BeanRecordAdapter adapter;

    public final List<BeanRecoredResponse> records = new ArrayList<>();

    /**
     * The page loadRecords asks for; it starts at Defaults.FIRST_PAGE and only ever goes up, by
     * one per load-more.
     */
    public int page = Defaults.FIRST_PAGE;

    @Override
    public void loadData() {
        loadRecords();
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here and used in onSuccess, so initView has to run before a
        // non-empty page arrives.
        binding.recyclerView.setAdapter(adapter = new BeanRecordAdapter(getActivity(), records));
        // With pull-to-refresh off, page never returns to the first page, and records is never
        // reloaded from the start.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
        TaskApi.getBeanRecords(page, new ResponseCallback<List<BeanRecoredResponse>>() {
            @Override
            public void onSuccess(List<BeanRecoredResponse> data, String msg) {
                // Called on success and on failure alike, so the load-more footer always leaves
                // its loading state.
                binding.refreshLayout.finishLoadMore();
                // Only an empty first page counts as having no records, and swaps the list for the
                // empty view; an empty later page, such as page 3 after two full ones, adds
                // nothing and leaves the list as it is.
                if (page == Defaults.FIRST_PAGE && data.isEmpty()) {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                records.addAll(data);
                // records is the list the adapter was built with, so it receives every page loaded
                // so far, not only the new one.
                adapter.setRecords(records);
            }

            @Override
            public void failed(String code, String msg) {
                binding.refreshLayout.finishLoadMore();
            }
        });
    }
}
