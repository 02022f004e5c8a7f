/*
 * Shows the withdrawal records as two swipeable tabs, with a TabLayout linked to a ViewPager. The
 * first tab hosts BeanFragment and the second WithdrawFragment, and tab titles are taken from
 * tabTitles by position.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.adapter.ViewPagerAdapter;
import com.valmedex.hbao.databinding.ActivityWithdrawRecordBinding;
import com.valmedex.hbao.fragment.BeanFragment;
import com.valmedex.hbao.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
    public ActivityWithdrawRecordBinding binding;
    /**
     * The order must match the fragment list built in initUI, since titles are looked up by page
     * position. A third fragment without a title would index past this array.
     */
    public final String[] tabTitles = new String[]{"喵币", "钱包明细"};

    @Override
    public View getContentViewId() {
        binding = ActivityWithdrawRecordBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.withdraw_record_title, R.string.empty, View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BeanFragment());
        fragments.add(new WithdrawFragment());
        binding.viewPager.setAdapter(new ViewPagerAdapter(this, fragments));
        // With the true flag, the tabs are rebuilt when the adapter's data changes. attach throws
        // if the pager has no adapter yet, so it must come after setAdapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the base top bar's back icon is handled here.
        if (v.getId() == R.id.iv_backBlackBase) {
            finish();
        }
    }
}
