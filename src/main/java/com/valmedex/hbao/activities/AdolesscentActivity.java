/*
 * Runs a password flow that the "type" extra selects. Type 1 takes a new password and opens a
 * second instance as type 2, passing the entry on. Type 2 checks the repeat against it, saves it,
 * posts an EventBus event chosen by sourceName, closes the instances through
 * FinishActivityManager, and opens MainActivity. Type 3, or any other type, checks the entry
 * against the saved password, then blanks it and opens MainActivity. Each instance registers with
 * FinishActivityManager so that the type-1 screen left underneath can be closed from type 2.
 */
package com.valmedex.hbao.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityAdolesscentBinding;
import com.valmedex.hbao.networds.requests.EventBusRequest;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.maning.pswedittextlibrary.MNPasswordEditText;

import unnamed.EventAction;
import unnamed.PrefKeys;
import org.greenrobot.eventbus.EventBus;

public class AdolesscentActivity extends BaseActivity {
    public ActivityAdolesscentBinding binding;
    /**
     * Holds the value an entry is compared against: the first entry in type 2 and the saved one in
     * type 3. In type 1 it stays unused.
     */
    public String password = "";
    /**
     * Replaced in initUI by the "sourceName" extra; type 1 forwards it to type 2.
     */
    public String sourceName = "mine";

    @Override
    public View getContentViewId() {
        binding = ActivityAdolesscentBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // Defaults to 1 without the extra. Other values, such as 5, get the type-1 title but take
        // the final else branch when entry completes.
        int type = getIntent().getIntExtra("type", 1);
        FinishActivityManager.getInstance().addActivity(this);
        sourceName = getIntent().getStringExtra("sourceName");
        if (type == 3) {
            binding.tvTitle.setText("输入密码");
            binding.tvTip.setText("请输入您设置的青少年模式密码");
            password = SpfUtils.getString2(PrefKeys.ADOLESCENT_PASSWORD);
            setBaseTopTitle(false, View.VISIBLE, R.string.adolesscent_password2, 0, View.GONE);
        } else {
            setBaseTopTitle(false, View.VISIBLE, R.string.adolesscent_password, 0, View.GONE);
        }
        // This runs after the title choice above, so type 2 keeps the adolesscent_password title
        // and only replaces the two texts.
        if (type == 2) {
            password = getIntent().getStringExtra("password");
            binding.tvTitle.setText("确认密码");
            binding.tvTip.setText("请确认您设置的青少年模式密码");
        }
        binding.editPassword.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text, boolean isComplete) {
                // Only a complete entry acts; all other calls are ignored.
                if (isComplete) {
                    // Type 1 does not finish itself; it stays beneath the confirm screen until the
                    // type-2 step closes it.
                    if (type == 1) {
                        startActivity(new Intent(AdolesscentActivity.this, AdolesscentActivity.class).putExtra("type", 2).putExtra("password", text).putExtra("sourceName", sourceName));
                    } else if (type == 2) {
                        // On a mismatch, a toast is shown and nothing is saved; the user stays on
                        // the confirm screen.
                        if (!text.equals(password)) {
                            ToastUtils.showTitleToast("两次密码不统一");
                            return;
                        }
                        SpfUtils.putString2(PrefKeys.ADOLESCENT_PASSWORD, text);
                        // The "setting" source posts RESET_TABS, and every other source posts
                        // CLOSE_ADOLESCENT_DIALOG.
                        if (sourceName.equals("setting")) {
                            EventBus.getDefault().post(new EventBusRequest(EventAction.RESET_TABS, ""));
                        } else {
                            EventBus.getDefault().post(new EventBusRequest(EventAction.CLOSE_ADOLESCENT_DIALOG, ""));
                        }
                        // The event is posted before the screens close and MainActivity opens, and
                        // finish() then ends the current instance as well.
                        FinishActivityManager.getInstance().finishActivity(AdolesscentActivity.class);
                        startActivity(new Intent(AdolesscentActivity.this, MainActivity.class));
                        finish();
                    } else {
                        if (!text.equals(password)) {
                            ToastUtils.showTitleToast("密码错误");
                            return;
                        }
                        // A correct entry replaces the saved password with an empty value before
                        // returning to MainActivity.
                        SpfUtils.putString2(PrefKeys.ADOLESCENT_PASSWORD, "");
                        startActivity(new Intent(AdolesscentActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        });
        // Focus and the keyboard go to the password field at once, so entry can start without a
        // tap.
        ToolUtils.focusAndShowKeyboard(this, binding.editPassword);
    }

    @Override
    public void initViewListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
        }
    }
}
