/*
 * Builder for a runtime permission request: callers set the permissions and the success, failure
 * and optional permanent-denial actions, then call start. Below Android M, or when every
 * permission is already granted, success runs at once. Otherwise the missing ones are requested
 * from the activity, whose result callback must pass the result to handleResult. There the first
 * permission still not granted picks failure or permanent denial, and a result with all granted
 * runs success.
 */
package com.raldeza.board.monsterzz.audio;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private static final int PERMISSION_REQUEST_CODE = 1005001;

    private Activity activity;
    private String[] permissions;
    private Runnable successAction;
    private Runnable failureAction;
    private Runnable permanentDenyAction;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    private boolean isNotGranted(String permission) {
        return ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    private void requestMissing() {
        String[] permissions = getMissingPermissions();

        if (permissions.length > 0) {
            activity.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else {
            successAction.run();
        }
    }

    /**
     * The platform reports no rationale after a "don't ask again" denial, which is read here as
     * permanent.
     */
    private boolean isPermanentlyDenied(String permission) {
        return !this.activity.shouldShowRequestPermissionRationale(permission);
    }

    private boolean hasListeners() {
        return successAction != null && failureAction != null;
    }


    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * Keeps the order of the permissions passed in, dropping those already granted.
     */
    private String[] getMissingPermissions() {
        List<String> requestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (this.isNotGranted(permission)) {
                requestedPermissions.add(permission);
            }
        }
        return requestedPermissions.toArray(new String[requestedPermissions.size()]);
    }

    private void notifyPermanentlyDenied() {
        if (permanentDenyAction != null)
            permanentDenyAction.run();
    }

    public PermissionRequest onSuccess(Runnable action) {
        this.successAction = action;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Throws unless both success and failure actions are set; the permanent-denial action is
     * optional and skipped when absent.
     */
    public void start() {
        if (!hasListeners())
            throw new RuntimeException("OnPermissionSuccessListener or OnPermissionFailureListener not installed. Please, use onSuccess and onFailure methods");

        if(needsRuntimePermission()) {
            requestMissing();
        }
        else {
            successAction.run();
        }
    }


    /**
     * Grant state is read again from the system rather than from grantResults. A result with
     * another request code, or on a version below M, goes straight to the success action.
     */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && needsRuntimePermission()) {
            for (String permission : permissions) {
                if (isNotGranted(permission)) {
                    if (isPermanentlyDenied(permission))
                        notifyPermanentlyDenied();
                    else {
                        failureAction.run();
                    }
                    return;
                }
            }
        }
        successAction.run();
    }

    public PermissionRequest onFailure(Runnable runnable) {
        this.failureAction = runnable;
        return this;
    }

    public PermissionRequest onPermanentDenied(Runnable runnable) {
        this.permanentDenyAction = runnable;
        return this;
    }
}
