/*
 * Answers permission checks for the calling process and supplies a main-thread executor, choosing
 * the mechanism by API level.
 */
package app.core2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public abstract class PermissionUtils {
    public static int checkPermission(Context context, String permission) {
        if (permission != null) {
            // Below API 33 the notification permission is answered from whether notifications are
            // enabled: 0 (granted) when they are, -1 (denied) when not.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return new n4.d_2(context).a.areNotificationsEnabled() ? 0 : -1;
            } else {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            }
        } else {
            throw new NullPointerException("permission must be non-null");
        }
    }

    public static Executor mainExecutor(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return a5.k_2.d(context);
        }
        Handler handler = new Handler(context.getMainLooper());
        return new b8.k_2(handler, 1);
    }
}
