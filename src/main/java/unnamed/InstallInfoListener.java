package unnamed;

import android.text.TextUtils;

public final class InstallInfoListener implements InstallInfoMonitor.UpdateCallback {
    public final InstallInfoStore.Tag listener;

    public InstallInfoListener(InstallInfoStore.Tag listener) {
        this.listener = listener;
    }

    @Override
    public final void onUpdate(String installInfoStr) {
        DebugLog.log("install_info onUpdate " + installInfoStr);

        final InstallInfo installInfo = InstallInfo.parse(installInfoStr);

        // A failed parse, or an entry with an empty id or data, is logged and dropped before
        // reaching the listener.
        if (installInfo == null
                || TextUtils.isEmpty(installInfo.getId())
                || TextUtils.isEmpty(installInfo.getData())) {
            DebugLog.log("install_info onUpdate invalid value " + installInfo);
            return;
        }

        // A non-null listener must be an InstallInfoDispatcher, or this cast throws.
        if (listener != null) {
            ((InstallInfoDispatcher) listener).onInstallInfo(installInfo);
        }
    }
}
