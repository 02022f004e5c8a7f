/*
 * Shows the home feed's category tabs. loadData fetches the categories, creates one
 * HomeChildFragment per category with its id as the "id" argument, and binds the fragments to a
 * ViewPager2 with TabLayout titles. Playback follows what is visible: dispatchVisibility pauses
 * (state 1) or resumes (any other state) the child at a tab index. A page change pauses the old
 * tab and resumes the new one, and onPause and onResume do the same for the current tab.
 */
package com.valmedex.hbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import com.valmedex.hbao.adapter.ViewPagerAdapter;
import com.valmedex.hbao.databinding.FragmentHomeBinding;
import com.valmedex.hbao.fragment.base.BaseFragment;
import com.valmedex.hbao.networds.responses.NavContentResponse;
import com.valmedex.hbao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseCallback;
import unnamed.TaskApi;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public FragmentHomeBinding binding;

    public ViewPagerAdapter viewPagerAdapter;

    /**
     * Categories in tab order; the mediator reads the tab titles from this list by position.
     */
    public final List<NavContentResponse> navList = new ArrayList<>();

    /**
     * Child fragments handed to the adapter, rebuilt on each successful load.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab whose child was last told to resume.
     */
    public int currentTab = 0;
    public boolean isLoaded = false;
    public boolean isRefreshing = false;

    @Override
    public void loadData() {
        TaskApi.getVideoCategories(new ResponseCallback<List<NavContentResponse>>() {
            @Override
            public void onSuccess(List<NavContentResponse> data, String msg) {
                if (!isAdded()) {
                    return; // the page left before its answer
                }
                navList.clear();
                navList.addAll(data);
                fragments.clear();
                for (NavContentResponse nav : navList) {
                    Fragment child = new HomeChildFragment();
                    Bundle args = new Bundle();
                    args.putString("id", nav.getId());
                    child.setArguments(args);
                    fragments.add(child);
                }
                // The adapter, the pager and the tab titles are all rebuilt from the fresh list.
                viewPagerAdapter = new ViewPagerAdapter(HomeFragment.this, fragments);
                binding.viewPager.setAdapter(viewPagerAdapter);
                new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                        (tab, position) -> tab.setText(navList.get(position).getName())).attach();
                isLoaded = true;
                // An earlier onResume found no adapter and did nothing, so the current tab starts
                // now if this fragment is resumed.
                if (isResumed()) {
                    dispatchVisibility(currentTab, 0);
                }
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.showTitleToast(msg);
            }
        });
    }

    @Override
    public void initView() {
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reselecting the same page neither pauses nor resumes.
                if (position == currentTab) {
                    return;
                }
                // Pauses the old tab before currentTab moves, and resumes the new one only while
                // this fragment is resumed.
                dispatchVisibility(currentTab, 1);
                currentTab = position;
                if (isResumed()) {
                    dispatchVisibility(currentTab, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public View inflateView(final LayoutInflater inflater, final ViewGroup parent) {
        binding = FragmentHomeBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    public final void dispatchVisibility(int tab, int state) {
        // Does nothing until loadData has built the adapter. It acts only when the adapter returns
        // a HomeChildFragment for that tab.
        if (viewPagerAdapter != null) {
            Fragment fragment = viewPagerAdapter.createFragment(tab);
            if (fragment instanceof HomeChildFragment) {
                HomeChildFragment child = (HomeChildFragment) fragment;
                if (state == 1) {
                    child.pausePlayback();
                } else {
                    child.resumePlayback();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the visible tab's playback while the host is paused.
        dispatchVisibility(currentTab, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the visible tab's playback, or does nothing if the categories have not loaded
        // yet.
        dispatchVisibility(currentTab, 0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop the saved fragment state so child fragments are not restored from it
        outState.putParcelable("android:support:fragments", null);
    }
}
