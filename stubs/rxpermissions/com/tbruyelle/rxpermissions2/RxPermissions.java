/*
 * Stands in for RxPermissions (com.tbruyelle.rxpermissions2); a small replacement written for
 * this project.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and reports, as one Boolean, whether all of them are granted.
 * Permissions not yet granted are requested through a headless fragment added to the activity.
 */
public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // An empty permission list emits true here, while the library throws
        // IllegalArgumentException.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // The system request starts when request() is called, not on subscription as in the
        // library.
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null)
                .commitAllowingStateLoss();
        return fragment.mResult;
    }

    /** Makes the system request once added, emits the answer and removes itself. */
    public static class RequestFragment extends Fragment {

        String[] mPermissions;
        final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Null when the activity was recreated: that request is already on screen.
            if (mPermissions != null) {
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mResult.onNext(granted);
            mResult.onComplete();
        }
    }
}
