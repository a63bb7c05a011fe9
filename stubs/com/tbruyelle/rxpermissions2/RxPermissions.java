// Small replacement for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry here
// serves. Written from the app's calls: request(...) emits true when every permission is granted,
// at once when they already are; otherwise Android is asked through a headless fragment and its
// answer is emitted (true only when all are granted).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.AsyncSubject;

/**
 * Emits whether every requested permission is granted, and asks Android through a retained
 * headless fragment when some are not. Below Android M this stub emits the permission check's
 * result, unlike RxPermissions, which emits true there.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return Observable.just(allGranted(permissions));
                }
                AsyncSubject<Boolean> answer = AsyncSubject.create();
                permissionsFragment().request(permissions, answer);
                return answer;
            }
        });
    }

    /**
     * With no permissions this returns true, so request() emits true, whereas RxPermissions
     * signals an IllegalArgumentException for an empty list.
     */
    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives Android's answer to the permission request. */
    public static class PermissionsFragment extends Fragment {

        private AsyncSubject<Boolean> answer;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions, AsyncSubject<Boolean> answer) {
            this.answer = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || answer == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            AsyncSubject<Boolean> pending = answer;
            answer = null;
            pending.onNext(granted);
            pending.onComplete();
        }
    }
}
