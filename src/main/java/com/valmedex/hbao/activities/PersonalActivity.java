/*
 * Shows the signed-in user's profile from the server and lets the user change nickname, sex,
 * birthday and avatar, bind a phone, WeChat or Alipay, log out, or open account deletion. Every
 * edit goes through updateProfile, whose success calls refreshProfile, so the screen is always
 * redrawn from server data rather than from the local change. The avatar path runs through shared
 * filePath: the permission check leads to openImagePicker (request 2), then cropImage writes into
 * filePath (request 3), then uploadAvatar sends that file to OSS and saves its URL. Alipay binding
 * fetches signed auth info, runs the Alipay AuthTask on a worker thread and hands the result to
 * authHandler on the main thread, which binds the returned code. WeChat binding starts from the
 * row click but finishes only when a WX_BIND string event reaches refreshUser, which reads the
 * stored code.
 */
package com.valmedex.hbao.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.AuthTask;
import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;
import com.valmedex.hbao.activities.base.BaseActivity;
import com.valmedex.hbao.databinding.ActivityPersonBinding;
import com.valmedex.hbao.networds.requests.PersonalRequest;
import com.valmedex.hbao.networds.responses.AlipayResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.OssInfoResponse;
import com.valmedex.hbao.utils.FinishActivityManager;
import com.valmedex.hbao.utils.ImageLoader;
import com.valmedex.hbao.utils.OrderInfoUtil2_0;
import com.valmedex.hbao.utils.SpfUtils;
import com.valmedex.hbao.utils.SystemOutClass;
import com.valmedex.hbao.utils.ToastUtils;
import com.valmedex.hbao.utils.ToolUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import unnamed.PermissionTipPopup;
import unnamed.PermissionRequester;
import unnamed.PrefKeys;
import unnamed.AlipayAuthResult;
import unnamed.DatePickerPopup;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Defaults;
import unnamed.NickNameDialog;
import unnamed.PermissionDeniedDialog;
import unnamed.TaskApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventAction;
import unnamed.ChoicePopup;

/**
 *  个人资料
 */
public class PersonalActivity extends BaseActivity {

    //更换昵称
    public NickNameDialog nickDialog;

    //更换性别
    public ChoicePopup sexPopup;

    /**
     * Assigned in getContentViewId; every other method reaches its views through this field, so
     * none of them can run before that assignment.
     */
    public ActivityPersonBinding binding;

    /**
     * Storage permissions requested below Android 13 (API 33, TIRAMISU); from that level on the
     * media-images permission in the next field is requested instead.
     */
    public String[] permision = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String [] permission_newVersion=new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    public PermissionRequester rxPermissions;
    /**
     * Written by openImagePicker, then used by cropImage as the crop output target and by
     * uploadAvatar as the upload source, so those three must run in that order.
     */
    public String filePath;
    public DatePickerPopup birthdayPicker;

    @Override
    public View getContentViewId() {
        binding = ActivityPersonBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initUI() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBaseTopTitle(false, View.VISIBLE, R.string.mine_personal, 0, View.VISIBLE);
        // Starts the asynchronous profile load; the views are filled only when its callback
        // succeeds.
        refreshProfile();
        FinishActivityManager.getInstance().addActivity(this);

        birthdayPicker = new DatePickerPopup(this, DatePickerPopup.Mode.YEAR_MONTH_DAY);

        rxPermissions=new PermissionRequester(this);

        //当前日期
        Calendar calendar = Calendar.getInstance();
        // nowMonth stays zero-based as Calendar returns it (June gives 5) and is passed unchanged
        // into setRange.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        //设置选择器可以选择的时间范围
        birthdayPicker.setRange(1949, nowYear, nowMonth, nowDay);

        birthdayPicker.setTitle("出生日期");
        // Default selection used while the profile has no birthday; onClick replaces it with the
        // displayed date when one exists.
        birthdayPicker.setSelectedDate(ToolUtils.parseDate("1990-10-10"));
        birthdayPicker.setOnTimeSelectListener(new DatePickerPopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Only the birthday is set on the request, so the update sends just that field;
                // refreshProfile then shows the server's value.
                final String formatDate = ToolUtils.formatDate(date);
                PersonalRequest req = new PersonalRequest();
                req.setBirthday(formatDate);
                updateProfile(req);
            }
        });

    }

    @Override
    public void initViewListener() {
        // Every row routes into onClick, which dispatches on the view id.
        binding.rlPersonalNick.setOnClickListener(this);
        binding.rlPersonal.setOnClickListener(this);
        binding.rlPersonalSex.setOnClickListener(this);
        binding.rlExit.setOnClickListener(this);
        binding.rlPhone.setOnClickListener(this);
        binding.rlZfb.setOnClickListener(this);
        binding.rlPersonalBirthday.setOnClickListener(this);
        binding.rlLogout.setOnClickListener(this);
        binding.rlWx.setOnClickListener(this);
    }



    /**
     * 用支付宝授权码绑定账号
     */
    public final void bindAlipayAccount(String code) {
        // Binds the auth code obtained in authHandler; success reloads the profile, which disables
        // the Alipay row once an Alipay id comes back. Failure is silent and leaves the row
        // clickable.
        final ResponseCallback<String> result = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                refreshProfile();
            }

            @Override
            public void failed(String errorCode, String msg) {
            }
        };
        //request
        TaskApi.bindAlipay(code, result);
    }


    /**
     *  用保存的微信授权码绑定微信
     */
    public final void bindWechat() {
        // Binds WeChat with the code stored under keyWeixinCode, then reloads the profile once the
        // server accepts it.
        final ResponseCallback<String> result = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                refreshProfile();
            }

            @Override
            public void failed(String errorCode, String msg) {
            }
        };
        //request
        TaskApi.bindWechat(SpfUtils.getString2(PrefKeys.keyWeixinCode), result);
    }

    /**
     * 绑定支付宝
     */
    public final void bindAlipay() {
        // First of three Alipay steps: fetch pid, app id, target id and sign from the server, then
        // startAlipayAuth, then authHandler.
        TaskApi.getAlipayAuthInfo(new ResponseCallback<AlipayResponse>() {
            @Override
            public void onSuccess(AlipayResponse response, String msg) {
                // 获取授权信息
                startAlipayAuth(response);
            }

            @Override
            public void failed(String error, String msg) {
            }
        });
    }


    /**
     * 发起支付宝授权
     * @param response
     */
    public void startAlipayAuth(AlipayResponse response) {
        // Auth string is the encoded parameter map followed by "&" and the server's signature,
        // appended exactly as returned.
        final String orderInfo = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildAuthInfoMap(response.getPid(),
                response.getApp_id(), response.getTarget_id(), true)) + "&" + response.getSign();
        // authV2 returns its result map synchronously, so it runs on a fresh thread and posts the
        // map to authHandler instead of touching views itself.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(PersonalActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                authHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Only has to match between the message sent in startAlipayAuth and the case in authHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    public final Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    SystemOutClass.printLog("支付宝回调",resultStatus);
                    SystemOutClass.printLog("支付宝回调",authResult.toString());
                    // resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        bindAlipayAccount(authCode);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 are the ones passed by openImagePicker and cropImage; resultCode
        // is not consulted, so only a null data (as after backing out) stops a step.
        switch (requestCode) {
            case 2://选择裁剪图片
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
                break;
            case 3://裁剪完成
                // The cropped image is written to filePath through EXTRA_OUTPUT, so the intent is
                // only checked for null and the file is what gets uploaded.
                if (data != null) {
                    //将头像文件上传到服务端去
                    uploadAvatar();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sex popup and only finishes the screen when none is showing.
        if (sexPopup != null && sexPopup.isShowing()) {
            sexPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;

            case R.id.rl_wx://微信绑定
                // The WeChat reply is not handled here; binding continues in refreshUser when a
                // WX_BIND event arrives and the code is read from preferences.
                if (ToolUtils.isWeixinInstalled(this)) {
                    //发送授权
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "bind";
                    MyApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.showToast("您未安装微信");
                }
                break;

            case R.id.rl_zfb://支付宝绑定
                bindAlipay();
                break;

            case R.id.rl_personal:
                final PermissionTipPopup popupWindow = new PermissionTipPopup(this, "存储空间权限使用说明：", "用于读取/修改/删除/保存/上传/下载图片、文件等信息，以便于选取照片设置头像验证等目的。");
                // The explanation popup stays up while the system permission prompt runs and is
                // dismissed in onStoragePermissionResult whether or not access is granted.
                popupWindow.showAtLocation(binding.rlPersonal, Gravity.TOP, 0, 0);

                // Picks the permission set by API level; see the two permission fields.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? permission_newVersion
                        : permision;
                rxPermissions.request(permissions)
                        .subscribe(granted -> onStoragePermissionResult(popupWindow, granted));

                break;
            case R.id.rl_personal_nick://更改昵称
                // Dialogs are built on first use and reused, so the listener attached here serves
                // every later opening.
                if (nickDialog == null) {
                    nickDialog = new NickNameDialog(PersonalActivity.this, "");
                    nickDialog.setOnConfirmListener(new NickNameDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String nickName) {
                            nickDialog.dismiss();
                            PersonalRequest req = new PersonalRequest();
                            req.setNickName(nickName);
                            updateProfile(req);
                        }
                    });
                }
                nickDialog.show();
                break;

            case R.id.rl_personal_sex://更改性别
                if (sexPopup == null) {
                    // First choice "男" sends sex 1 and second "女" sends sex 2, matching
                    // refreshProfile, which shows 0 as unset, 1 as "男" and any other value as "女".
                    sexPopup = new ChoicePopup(PersonalActivity.this, "选择性别", "男", "女");
                    sexPopup.setOnConfirmListener(new ChoicePopup.OnChoiceListener() {
                        @Override
                        public void onSecondChosen() {
                            sexPopup.dismiss();
                            PersonalRequest req = new PersonalRequest();
                            req.setSex(2);
                            updateProfile(req);
                        }

                        @Override
                        public void onFirstChosen() {
                            sexPopup.dismiss();
                            PersonalRequest req = new PersonalRequest();
                            req.setSex(1);
                            updateProfile(req);
                        }
                    });
                }
                // Dims the window to half opacity behind the popup.
                sexPopup.setBackgroundAlpha(this, 0.5f);
                sexPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_personal_birthday://更改生日
                // Seeds the picker with the shown birthday; the "未填写" placeholder or empty text is
                // skipped so the previous selection (initially 1990-10-10) is kept.
                String beginTime = binding.tvBirthday.getText().toString().trim();
                if (!TextUtils.isEmpty(beginTime) && !beginTime.contains("未填写")) {
                    birthdayPicker.setSelectedDate(ToolUtils.parseDate(beginTime));
                }
                birthdayPicker.showPicker();
                break;

            case R.id.rl_phone://绑定手机号
                startActivity(new Intent(this, LoginPhoneActivity.class).putExtra("type", 1));
                break;

            case R.id.rl_exit://退出登录
                // The loading dialog stays up across logout and the follow-up profile fetch; it is
                // dismissed by either failure branch or by changeAccountEvent's success.
                showLoadingDialog();
                final ResponseCallback<Boolean> logoutResult = new ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response, String msg) {
                        // Ends the Umeng analytics profile session before account state is
                        // cleared.
                        MobclickAgent.onProfileSignOff();
                        changeAccountEvent();
                    }

                    @Override
                    public void failed(String error, String msg) {
                        dismissLoadingDialog();
                    }
                };
                TaskApi.logout(logoutResult);
                break;

            case R.id.rl_logout://注销账号
                Intent intent = new Intent(PersonalActivity.this, LogoutActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initUI.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出登录后保存账号状态并返回登录页
     */
    private void changeAccountEvent() {
        // Runs after a successful server logout: fetches the now signed-out profile to store its
        // status values, clears the stored user id, and replaces this screen with the login
        // screen.
        ResponseCallback<MineResponse> callback = new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse response, String msg) {
                dismissLoadingDialog();
                // Logged out: the mine tab offers the login again.
                SpfUtils.putString2(PrefKeys.keyUserId, "");
                SpfUtils.putInt2(PrefKeys.keyUserStatus, response.getStatus());
                SpfUtils.putInt2(PrefKeys.keyVisitorStatus, response.getVisitorStatus());
                // finish follows startActivity so back from the login screen does not return here.
                startActivity(new Intent(PersonalActivity.this, LoginWxActivity.class));
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                dismissLoadingDialog();
            }
        };
        TaskApi.getMineInfo(callback);
    }

    /**
     * 刷新用户信息
     */
    public final void refreshProfile() {
        // Shown here and dismissed in both callbacks; when called from updateProfile it covers
        // that call's dialog too.
        showLoadingDialog();
        final ResponseCallback<MineResponse> result = new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse response, String msg) {
                dismissLoadingDialog();
                ImageLoader.loadWithPlaceholder(response.getAvatar(), binding.ivAvatar, R.mipmap.default_head);
                binding.tvNickName.setText(response.getNickName());
                // Sex codes map as 0 to "未填写", 1 to "男", anything else to "女".
                binding.tvSex.setText(response.getSex() == 0 ? "未填写" : response.getSex() == 1 ? "男" : "女");

                if (TextUtils.isEmpty(response.getMobile())) {
                    binding.tvPhoneTitle.setText("绑定手机");
                    binding.tvPhone.setText("未绑定");
                    binding.ivPhoneArrow.setVisibility(View.VISIBLE);
                } else {
                    // Once a phone is bound the row is disabled; nothing in this class enables it
                    // again.
                    binding.rlPhone.setEnabled(false);
                    binding.tvPhoneTitle.setText("手机号");
                    binding.ivPhoneArrow.setVisibility(View.INVISIBLE);
                    // Keeps the first three and last four characters, e.g. "12345678901" becomes
                    // "123****8901".
                    binding.tvPhone.setText(response.getMobile().substring(0, 3) + "****" + response.getMobile().substring(response.getMobile().length() - 4));
                }

                if (TextUtils.isEmpty(response.getBirthday())) {
                    binding.tvBirthday.setText("未填写");
                } else {
                    binding.tvBirthday.setText(response.getBirthday());
                }

                // WeChat and Alipay rows follow the phone row's pattern: a non-empty id disables
                // the row, hides its arrow and shows "已绑定".
                if (TextUtils.isEmpty(response.getWxOpenId())) {
                    binding.tvWx.setText("未绑定");
                    binding.ivWxArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.rlWx.setEnabled(false);
                    binding.tvWx.setText("已绑定");
                    binding.ivWxArrow.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(response.getAlipayId())) {
                    binding.tvZfb.setText("未绑定");
                    binding.ivZfbArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.rlZfb.setEnabled(false);
                    binding.tvZfb.setText("已绑定");
                    binding.ivZfbArrow.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(String error, String msg) {
                dismissLoadingDialog();
            }
        };

        //request
        TaskApi.getMineInfo(result);
    }

    /**
     * 打开选择图片页面
     */
    public final void openImagePicker() {
        File tempFile;

        // From Android 11 (API 30, R) the file goes in the shared Pictures directory, below that
        // in the app's own external Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "lgt_head_dst.jpg");
        } else {
            tempFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "lgt_head_dst.jpg");
        }

        filePath = tempFile.getAbsolutePath();
        try {
            // The file is recreated empty so the crop step writes into a fresh file; a failure
            // here is only printed and the picker still opens.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Opens the system gallery for any image; the chosen URI returns under request code 2.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, 2);
    }

    /**
     * Called with the permission outcome; granted continues to the picker, denied shows a dialog
     * pointing to system settings.
     */
    private void onStoragePermissionResult(PermissionTipPopup dialog, Boolean granted) {
        dialog.dismiss();
        if (granted) {
            openImagePicker();
        } else {
            new PermissionDeniedDialog(PersonalActivity.this,
                    "无法访问<span style='color:#E85633'>存储</span>，开启<span style='color:#E85633'>存储</span>权限，" +
                            "才能选取内容进行头像设置，请点击前往系统设置授权。").show();
        }
    }

    /**
     * 上传头像到oss
     */
    public final void uploadAvatar() {
        // Object name is a random UUID with dashes removed, e.g.
        // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000", so
        // each upload gets a new key.
        String avatarFileName = UUID.randomUUID().toString();
        avatarFileName = avatarFileName.replaceAll("-", "");
        final String finalAvatarFileName = avatarFileName;
        final ResponseCallback<OssInfoResponse> callback = new ResponseCallback<OssInfoResponse>() {
            @Override
            public void onSuccess(OssInfoResponse response, String msg) {
                //获取临时访问密钥
                OSSStsTokenCredentialProvider fed = new OSSStsTokenCredentialProvider(response.getAccessKeyId(),
                        response.getAccessKeySecret(), response.getSecurityToken());
                //第一步：创建上传客户端实例
                ClientConfiguration conf = new ClientConfiguration();
                // An IP endpoint carries the bucket's host in the Host header.
                conf.setIpWithHeader(Uri.parse(Defaults.OSS_ENDPOINT).getAuthority());
                // A client is built per upload from the short-lived STS credentials returned just
                // now, so no credentials outlive this call.
                OSSClient oss = new OSSClient(getApplicationContext(), Defaults.OSS_ENDPOINT, fed, conf);
                //第二步：构造上传请求
                final PutObjectRequest put = new PutObjectRequest(Defaults.BUCKET_NAME, Defaults.AVATAR_PATH + finalAvatarFileName + ".png", filePath);
                //第三步：设置监听（异步）
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Upload failure is only printed; the profile is left unchanged and
                        // nothing is shown to the user.
                        System.out.println("上传失败111111：" + clientExcepion + " " + serviceException);
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        System.out.println("上传成功22222222");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PersonalRequest req = new PersonalRequest();
                                // The saved avatar URL is the object store's bucket address
                                // followed by the same object key that was just uploaded.
                                req.setAvatar(Defaults.OSS_ENDPOINT + Defaults.BUCKET_NAME + "/" + request.getObjectKey());
                                System.out.println("1111文件：" + req.getAvatar());
                                updateProfile(req);
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        };
        // Starts the upload by asking the server for STS credentials; a refusal shows the server
        // message.
        TaskApi.getOssToken(callback);
    }

    public final void cropImage(Uri uri) {
        // Asks a crop activity to cut a square 600x600 JPEG from the picked image into filePath
        // and return under request code 3; return-data false keeps the bitmap out of the result
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On Android 7.0 (API 24, N) and later the crop app needs a read grant for the picked
        // content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是Android 7.0以上的版本的话就添加这个权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // Output goes to the file openImagePicker created, so filePath must already be set.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    /**
     * 更新个人资料
     * @param req
     */
    public final void updateProfile(PersonalRequest req) {
        // Shared by every profile edit: the request carries only the changed field, success
        // reloads the profile, and failure dismisses the dialog and shows the server message.
        showLoadingDialog();
        final ResponseCallback<String> result = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                refreshProfile();
            }

            @Override
            public void failed(String errorCode, String msg) {
                dismissLoadingDialog();
                ToastUtils.showToast(msg);
            }
        };
        //request
        TaskApi.updatePersonal(req, result);
    }

    /**
     * Receives every String posted to the default EventBus; only WX_BIND and REFRESH_USER act,
     * each checked on its own.
     */
    @Subscribe
    public void refreshUser(String action) {
        if (action.equals(EventAction.WX_BIND)){
            bindWechat();
        }
        if (action.equals(EventAction.REFRESH_USER)){
            refreshProfile();
        }
    }

}
