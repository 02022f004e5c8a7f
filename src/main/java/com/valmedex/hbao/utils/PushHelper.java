/*
 * Initializes the Umeng SDK as a phone device with the app key and channel from Defaults and an
 * empty push secret. It turns on automatic page collection and registers the WeChat app id and
 * secret for sharing.
 */
package com.valmedex.hbao.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import unnamed.Defaults;

public class PushHelper {
    public static void initSdk(Context context) {
        // 初始化组件化基础库, 友盟统计等sdk的初始化操作
        UMConfigure.init(context, Defaults.umengAppKey, Defaults.CHANNEL_ID, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 配置需要分享的相关平台
        // 配置微信平台
        PlatformConfig.setWeixin(Defaults.WX_APP_ID,Defaults.weixinAppSecret);
    }
}
