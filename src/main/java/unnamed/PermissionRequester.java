/*
 * Builds one Boolean observable per call to request. Permissions that are already granted, or
 * every permission below Android M, count as granted at once. The rest are asked for through a
 * PermissionFragment whose per-permission subjects deliver the answers. The fragment is found by
 * TAG, so all requesters on one activity share it.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a PermissionFragment added to the activity; each request
 * answers once with true when every permission is granted.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds the fragment on first use and runs executePendingTransactions so it is attached before
     * requestPermissions is called on it. commitAllowingStateLoss keeps the add from throwing
     * after the activity has saved its state.
     */
    private PermissionFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        List<Observable<PermissionResult>> results = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        PermissionFragment fragment = null;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            // An existing subject means the permission is already being asked for, so it is reused
            // and not asked again. For example, request(CAMERA, CAMERA) asks once and waits on the
            // same subject twice.
            PublishSubject<PermissionResult> subject = fragment.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.putSubject(permission, subject);
                asked.add(permission);
            }
            results.add(subject);
        }
        if (!asked.isEmpty()) {
            fragment.requestPermissions(asked.toArray(new String[0]));
        }
        // concat subscribes to the results in order, and all emits false at the first refusal.
        // With no permissions passed, all emits true.
        return Observable.concat(results).all(result -> result.granted).toObservable();
    }
}
