/*
 * Checks whether the running app holds a permission, first through checkPermission for its own pid
 * and uid. Then, when the permission maps to an app op, it checks that op through AppOpsManager.
 * Only a non-null op can turn a granted permission into -2; a granted permission without an op
 * returns 0.
 */
package app.core2;

import android.app.AppOpsManager;
import android.os.Binder;
import android.os.Build;

import cn.dradarex.aipassport.App;

import java.util.Objects;

public abstract class PermissionChecks {
    /**
     * Returns 0 when the permission is granted, -1 when it is denied and -2 when its app op is denied.
     */
    public static int checkAppOpPermission(App app, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = app.getPackageName();
        if (app.checkPermission(permission, myPid, myUid) != -1) {
            String op = AppOpsManager.permissionToOp(permission);
            if (op != null) {
                // With no package name, the first package for the uid is used instead, and a uid
                // with no packages counts as denied.
                if (packageName == null) {
                    String[] packagesForUid = app.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = app.getPackageName();
                int mode;
                if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                    // From API 29 on, the op is checked for Binder.getCallingUid() first and, only
                    // if that gives mode 0, again for the app's own uid with the name from
                    // n3.a_2.b(app). A missing AppOpsManager yields 1, which leads to -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = app.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        int ignoredMode = 1;
                        if (appOpsManager == null) {
                            mode = 1;
                        } else {
                            mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                        }
                        if (mode == 0) {
                            String opPackageName = n3.a_2.b(app);
                            mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(op, myUid, opPackageName) : ignoredMode;
                        }
                    } else {
                        // Below API 29 the code calls noteProxyOpNoThrow, and any mode other than
                        // 0 (MODE_ALLOWED) maps to -2.
                        mode = app.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    mode = app.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }
}
