/*
 * Shows paged ingot records in a list that has pull-to-refresh off and load-more on. loadData asks
 * for the first page through loadRecords, and each load-more raises pageNumber before calling
 * loadRecords again. The records list is the same list instance the IngotRecordAdapter renders.
 */
package com.valmedex.hbao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmedex.hbao.adapter.IngotRecordAdapter;
import com.valmedex.hbao.databinding.FragmentWithdrawBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.IngotRecoredResponse;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import unnamed.Defaults;

public class IngotFragment extends BaseFragment {
    /**
     * Inflated from the withdraw layout's binding, which provides the recycler and the refresh
     * layout.
     */
    public FragmentWithdrawBinding binding;


    public IngotRecordAdapter adapter;

    /**
     * Shared with the adapter, so records added here appear in the list.
     */
    public final List<IngotRecoredResponse> records = new ArrayList<>();

    /**
     * Starts at the first page and goes up by one on each load-more.
     */
    public int pageNumber = Defaults.FIRST_PAGE;

    @Override
    public void loadData() {
        loadRecords();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IngotRecordAdapter(getActivity(), records);
        binding.recyclerView.setAdapter(adapter);
        // Only load-more is offered; there is no reset to the first page.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber++;
                loadRecords();
            }
        });
    }


    @Override
    public View inflateView(final LayoutInflater inflater, final ViewGroup parent) {
        binding = FragmentWithdrawBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    public final void loadRecords() {
    }
}
