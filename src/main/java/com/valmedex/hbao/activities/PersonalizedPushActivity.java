/*
 * Shows one of two consent settings, chosen by the int extra "type": 1, which is also the default
 * when the extra is absent, means personalized content, and any other value means personalized
 * ads. initUI fills the title and the two text views for that case. It reads the matching boolean
 * preference through SpfUtils and sets the switch to the opposite of it. A listener attached
 * afterwards writes the opposite of each new switch state under the same key, so the switch and
 * the stored flag always stay inverted copies of each other.
 */
package com.valmedex.hbao.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityPersonalizedPushBinding;
import com.valmedex.hbao.utils.SpfUtils;

import unnamed.PrefKeys;

public class PersonalizedPushActivity extends BaseActivity {


    public int type;
    public Boolean pushEnabled;


    public ActivityPersonalizedPushBinding binding;

    @Override
    public View getContentViewId() {
        binding = ActivityPersonalizedPushBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // The switch listener reads this field too, so it writes under the same key that was
        // chosen here.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setBaseTopTitle(false, View.VISIBLE, R.string.personalized_title, 0, View.VISIBLE);
            binding.tvTitle.setText("个性化内容");
            binding.tvTip.setText("开启个性化推送后，我们将根据您的喜好推荐内容。\n\n若你选择关闭，你看到的内容数量不会减少，但本产品将不再向你展示个性化内容，你看到的内容将可能与你的偏好相关度降低。");
            binding.tvContent.setText("关于个性化内容\n\n为向您展示相关性更高的信息，提供更便捷和个性化的服务，我们会基于您提供的个人信息，通过计算机算法向您推荐您可能感兴趣的内容。\n\n为此，我们可能使用的个人信息主要有：设备信息、地理位置信息、您的浏览记录（您的关注、浏览）和点击操作记录 (兴趣、点击、搜索、点赞、收藏、分享、评论、发布记录及有关行为）。我们会使用计算机算法对上述信息进行自动计算和分析，以此来提取您的个性化特征，并向您推荐您可能感兴趣的内容。\n\n当你对具体信息内容不感兴趣，你可以在页面上点击更多按钮，选择「不感兴趣」，我们会基于你的反馈调整策略。\n\n我们严格遵守法律、法规的相关规定，尊重并保护用户隐私。");
        } else {
            setBaseTopTitle(false, View.VISIBLE, R.string.personalized_title2, 0, View.VISIBLE);
            binding.tvTitle.setText("个性化广告展示");
            binding.tvTip.setText("开启个性化广告推送后，我们将根据您的喜好推荐广告。\n\n若你选择关闭，你看到的广告数量不会减少，但本产品将不再向你展示个性化广告，你看到的广告将可能与你的偏好相关度降低。");
            binding.tvContent.setText("关于个性化广告\n\n个性化广告推荐技术是一种常见、通行、安全的广告兴趣度适度匹配技术。\n\n为了您获取对您更有价值的广告信息、节约您的成本，向您提供个性化的广告服务，可以供您在应用中收到您可能更感兴趣的广告内容。\n\n我们应用上的广告主，会选择投放个性化广告，以提供对您更有价值更契合您需求的的信息。在向您展示广告的过程中，我们努力运用先进技术妥善保护您的隐私。\n\n我们严格遵守法律、法规的相关规定，尊重并保护用户隐私。");
        }

        if (type == 1) {
            // A missing value counts as false, which the switch then shows as checked.
            pushEnabled = SpfUtils.getBoolean2(PrefKeys.keyPersonalizedPush, false);
        } else {
            pushEnabled = SpfUtils.getBoolean2(PrefKeys.keyPersonalizedType, false);
        }

        // The switch is set before the listener is attached, so this initial state triggers no
        // write. Example: a stored false shows the switch on, and turning it off stores true.
        binding.switchPersonalized.setChecked(!pushEnabled);
        //开关
        binding.switchPersonalized.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (type == 1) {
                    SpfUtils.putBoolean2(PrefKeys.keyPersonalizedPush, !isChecked);
                } else {
                    SpfUtils.putBoolean2(PrefKeys.keyPersonalizedType, !isChecked);
                }

            }
        });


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

}
