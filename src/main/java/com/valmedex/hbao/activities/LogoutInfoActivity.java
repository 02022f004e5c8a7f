/*
 * Static page under the logout title; its home button and back arrow both close the screen.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityLogoutInfoBinding;

public class LogoutInfoActivity extends BaseActivity {

    public ActivityLogoutInfoBinding binding;

    @Override
    public View getContentViewId() {
        binding = ActivityLogoutInfoBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        setBaseTopTitle(false, View.VISIBLE, R.string.mine_logout, 0, View.GONE);
    }

    @Override
    public void initViewListener() {
        binding.btLogoutHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
            // Both ids reach the same finish(), so the home button acts exactly like back.
            case R.id.bt_logout_home:
                finish();
                break;
            default:
                break;
        }
    }
}
