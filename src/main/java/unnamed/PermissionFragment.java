/*
 * Requests runtime permissions and delivers each result through an RxJava PublishSubject stored
 * per permission name. Callers register a subject with putSubject and then call
 * requestPermissions. onRequestPermissionsResult gathers the grant results and rationale flags and
 * passes them to dispatchResults, which emits one PermissionResult to each waiting subject,
 * completes it and removes it from the map.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class PermissionFragment extends Fragment {

    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 42;

    /**
     * Holds one pending subject per permission name; calling putSubject again for the same name
     * replaces the stored subject and returns the old one.
     */
    public Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();


    public boolean hasSubject(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<PermissionResult> getSubject(@NonNull String permission) {
        return subjects.get(permission);
    }


    @TargetApi(Build.VERSION_CODES.M)
    public boolean isGranted(String permission) {
        // Needs the fragment to be attached, because getActivity() supplies the context; returns
        // true only for PERMISSION_GRANTED.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public boolean isRevokedByPolicy(String permission) {
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    /**
     * 发送权限申请结果
     */
    public void dispatchResults(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        int size = permissions.length;
        for (int i = 0; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            PublishSubject<PermissionResult> subject = subjects.get(permissions[i]);

            if (subject == null) {
                // No subject is waiting for this result; discard the remaining results.
                return;
            }

            // The subject is removed before it emits, so it receives exactly one result, and a
            // later request for the same permission needs a new subject.
            subjects.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationales[i]));
            subject.onComplete();
        }
    }

    public PublishSubject<PermissionResult> putSubject(@NonNull String permission, @NonNull PublishSubject<PermissionResult> subject) {
        return subjects.put(permission, subject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subjects map across configuration changes, so results
        // that arrive after a rotation still find their subjects.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != REQUEST_CODE) {
            return;
        }

        // Computes one rationale flag per permission, in the same order as grantResults, after the
        // system dialog has returned.
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationales);

    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }


    public void log(String message) {
    }
}
