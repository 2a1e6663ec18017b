package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, not served by the registries
 * reached here): asks for permissions through a headless fragment, as the library does, and emits
 * one Permission per name.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    /** One Permission per name: at once for those granted, after the system's dialog for the rest. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            RequestFragment f = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
            if (f == null) {
                f = new RequestFragment();
                fragmentManager.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            }
            List<Observable<Permission>> out = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                // Unlike the library, which answers a permission revoked by policy with a denial
                // at once, this stub only checks whether each one is granted and asks the system
                // for all the rest.
                if (ContextCompat.checkSelfPermission(f.requireContext(), p) == PackageManager.PERMISSION_GRANTED) {
                    out.add(Observable.just(new Permission(p, true, false)));
                } else {
                    out.add(f.subject.filter(r -> r.name.equals(p)).take(1));
                    ask.add(p);
                }
            }
            if (!ask.isEmpty()) {
                f.requestPermissions(ask.toArray(new String[0]), 42);
            }
            return Observable.merge(out);
        });
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> subject = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            for (int i = 0; i < permissions.length; i++) {
                subject.onNext(new Permission(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
        }
    }
}
