/*
 * Two permission checks. One asks AppOpsManager whether fine location is allowed for this package;
 * the other reports whether a runtime permission is not granted.
 */
package com.velrano.util.tool;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionTool {

    public static boolean isFineLocationAllowed(Context context) {
        AppTools.getSdkVersion();
        boolean permissionCheckResult = false;
        // Below API 19, AppOpsManager is not queried and the answer is always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            // Check to see if the security manager is denying
            // permission to Apps if using API19+
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Outside a binder call, Binder.getCallingUid returns this process's own uid. Only
            // MODE_ALLOWED counts as allowed, so MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
            // give false.
            int result = appOps.checkOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), context.getPackageName());
            permissionCheckResult = (result == AppOpsManager.MODE_ALLOWED);
        }
        return permissionCheckResult;
    }

    /**
     * True for any result other than PERMISSION_GRANTED.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        int permissionCheckResult = ContextCompat.checkSelfPermission(context, permission);
        if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
