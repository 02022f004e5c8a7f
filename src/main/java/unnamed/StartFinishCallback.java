/*
 * Base ResultCallback whose start and finish hooks do nothing unless overridden.
 */
package unnamed;

/**
 * 开始与结束回调的空实现
 */
public abstract class StartFinishCallback implements ResultCallback<ResultData> {

    public void onFinish() {
    }

    public void onStart() {
    }
}
