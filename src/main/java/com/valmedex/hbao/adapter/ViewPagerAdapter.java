package com.valmedex.hbao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    /** Pages held by a fragment (its child fragments, living and ending with it). */
    public ViewPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged(); // 数据更新时刷新ViewPager
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position); // 根据位置返回对应的Fragment
    }

    @Override
    public int getItemCount() {
        return fragments.size(); // 返回页面数量
    }

    /**
     * The id follows the fragment instance, not its position. A list holding new instances
     * therefore gives new ids and new pages after setFragments; containsItem agrees with it.
     */
    @Override
    public long getItemId(int position) {
        // 使用 Fragment 的 hashCode 作为 id
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
