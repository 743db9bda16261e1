package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxPermissions (not served): requestEach(permissions) emits one PermissionInfo per
 * permission with whether it is granted now and whether a rationale should be shown, and asks the
 * system for those not granted.
 */
public class RxPermissions {
    public final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<PermissionInfo> requestEach(String... permissions) {
        List<PermissionInfo> results = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            results.add(new PermissionInfo(permission, granted, ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
            if (!granted) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
        return Observable.fromIterable(results);
    }
}
