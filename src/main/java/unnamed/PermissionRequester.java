package unnamed;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions and tells the answer as one PermissionResult: at once when they are
 * held already, else after the system's dialog, through a view-less fragment that receives it.
 */
public class PermissionRequester {
    public static final String TAG = "PermissionRequester";
    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<PermissionResult> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean held = true;
            for (String permission : permissions) {
                held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (held) {
                emitter.onNext(new PermissionResult(permissions[0], true, false));
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            fragment.setRetainInstance(true);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(permissions, 42);
        });
    }

    /** Receives the system's answer to the request and hands it on; kept over a rotation, with its emitter. */
    public static class RequestFragment extends Fragment {
        public ObservableEmitter<PermissionResult> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            String name = permissions.length > 0 ? permissions[0] : "";
            emitter.onNext(new PermissionResult(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
