package com.valmedex.hbao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.databinding.FragmentPangBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;

public class PangDJFragment extends BaseFragment {

    public FragmentPangBinding binding;

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // This ends the 200 ms retry chain once the fragment is detached. Otherwise the posted
        // callback would keep re-entering loadData.
        if (!isAdded()) {
            return;
        }
        // Poll again until the application flag is set
        if (!MyApplication.isPushRegistered) {
            binding.container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 200);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPangBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
