// Part of the XXPermissions stand-in (com.hjq.permissions): headless fragment that asks the system and reports the answer.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the permissions as soon as the fragment is added, asks again for only the denied ones
 * while constant is set and none is denied for good, then removes itself and reports granted and
 * denied separately.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private String[] permissions;
    private int count;
    private boolean constant;
    private OnPermission callback;
    private final List<String> granted = new ArrayList<>();

    static void request(FragmentActivity activity, List<String> permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.count = fragment.permissions.length;
        fragment.constant = constant;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept over configuration changes; recreated after process death nobody waits for it.
        setRetainInstance(true);
        if (callback == null) {
            remove();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                quick |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (constant && !denied.isEmpty() && !quick) {
            this.permissions = denied.toArray(new String[0]);
            requestPermissions(this.permissions, REQUEST_CODE);
            return;
        }
        remove();
        if (!granted.isEmpty()) {
            callback.hasPermission(new ArrayList<>(granted), granted.size() == count);
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
