package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ms.sdk.env.core.Env;
import ms.sdk.env.core.WorkerThread;

import org.json.JSONObject;

/**
 * 环境变量变化的监听管理类
 */
public final class EnvController implements Handler.Callback {

  public final ms.sdk.env.core.DataStore store;

  //当前的环境变量
  public Env env;
  final public Handler handler;
  final public ms.sdk.env.core.EnvSettings settings;
  final public EnvListener listener;

  // 直接 reload 相关消息标记
  private static final int MSG_RELOAD = 1234;
  // 目前环境变量有变化相关的消息标记
  private static final int MSG_UPDATE_ENV = 1235;

  // 以当前环境重新分发
  public final void reload(boolean force) {
    dispatch(env, force);
  }

  /**
   * Ignores an equal env. Otherwise the new env is stored first, so any reload that runs later
   * dispatches the new env.
   */
  public final void updateEnv(Env newEnv) {
    if (!setEnvIfChanged(newEnv)) {
      Logger.log("the env is the same with before,ignore." + newEnv);
      return;
    }
    //有请求参数变化，重新请求
    handler.removeMessages(MSG_UPDATE_ENV);
    //如果有待执行的 reload 消息，取消后立即以强制模式重新发送
    if (handler.hasMessages(MSG_RELOAD)) {
      handler.removeMessages(MSG_RELOAD);
      // This replaces a pending delayed reload with an immediate one. handleMessage reads this.env
      // when it runs, so it sees newEnv.
      handler.sendMessage(handler.obtainMessage(MSG_RELOAD, true));
    } else {
      //直接更新
      final FetchTask runnable = new EnvFetchTask(newEnv, listener, store, settings);
      if (handler != null) {
        //抛弃掉之前没执行的，执行最新的
        handler.removeMessages(MSG_UPDATE_ENV, runnable);
        // execute() runs here on the calling thread. Its return value becomes the message object,
        // which handleMessage casts to FetchTask.
        Message msg = handler.obtainMessage(MSG_UPDATE_ENV, runnable.execute());
        handler.sendMessage(msg);
      }
    }
  }

  //分发当前环境：注册配置、上报设置并拉取
  public final void dispatch(@NonNull Env env, boolean isAlwaysShowSuccess) {

    EnvConfig config = settings.getConfig();
    String appId = config.getAppId();
    String appKey = config.getAppKey();
    String channel = config.getChannel();
    // Registration runs on every dispatch, even when the ids are empty or settings are not ready.
    ms.sdk.env.core.ReportRegistry.getInstance().register(
        appId,
        appKey,
        channel
    );
    //配置完整时执行初始化任务
    if (!TextUtils.isEmpty(config.getAppId()) && !TextUtils.isEmpty(
        config.getAppKey())) {
      ms.sdk.env.core.TaskRunner.run(new ms.sdk.env.core.ConfigInitTask(config));
    }
    if (settings.isReady()) {
      final FetchTask fetchFuture =
          new EnvFetchTask(
              env,
              listener,
              store,
              settings
          );
      JSONObject settingsJson = settings.toJson();
      ms.sdk.env.core.TaskRunner.run(new ms.sdk.env.core.SettingsReportTask(settingsJson));
      //强制标记或任一设置要求时立即执行拉取
      if (isAlwaysShowSuccess || settings.isForceFetch() || settings.isForceRegister() || settings.isForceReport()) {
        fetchFuture.execute();
      }
      // The retry task is posted whether or not the fetch above was executed.
      WorkerThread.post(
          new FetchRetryTask(this, fetchFuture)
      );

    } else {
      //未就绪时延迟 1 秒重试
      handler.removeMessages(MSG_RELOAD);
      // Removing first keeps at most one delayed reload queued. The force flag travels in msg.obj
      // as a Boolean.
      handler.sendMessageDelayed(
          handler.obtainMessage(MSG_RELOAD, isAlwaysShowSuccess), 1000);
    }
  }

  @Override
  public final boolean handleMessage(@NonNull Message msg) {
    switch (msg.what) {
      case MSG_RELOAD:
        // Dispatches the env current at delivery, not the one present when the message was sent.
        dispatch(env, (Boolean) msg.obj);
        break;
      case MSG_UPDATE_ENV:
        FetchTask future = (FetchTask) msg.obj;
        //未成功时重试
        if (!future.isSuccess()) {
          WorkerThread.post(new FetchRetryTask(this, future));
        }
        break;
      default:
        break;
    }

    // Returning false lets Handler also run its own handleMessage.
    return false;
  }

  public EnvController(
      @NonNull Env env,
      @NonNull EnvListener listener,
      @NonNull ms.sdk.env.core.LocalDataStore store,
      @NonNull ms.sdk.env.core.EnvSettings settings) {
    new AtomicBoolean(false);
    this.listener = listener;
    this.settings = settings;
    this.store = store;
    // All messages are handled on the WorkerThread looper.
    handler = new Handler(WorkerThread.getLooper(), this);
    this.env = env;
    new SyncSetHolder(listener.getContext());
  }

  public static EnvListener getListener(EnvController controller) {
    return controller.listener;
  }

  public static Handler getHandler(EnvController controller) {
    return controller.handler;
  }

  public static final class SyncSetHolder {

    public SyncSetHolder(Context context) {
      Collections.synchronizedSet(new HashSet<String>());
      new AtomicBoolean(false);
    }
  }

  /**
   * this.env must be non-null. Equality is by Env.equals, and settings receive every accepted env.
   */
  public final boolean setEnvIfChanged(Env env) {
    if (this.env.equals(env)) {
      return false;
    }
    this.env = env;
    settings.setEnv(env);
    return true;
  }

}
