/*
 * Binds to and unbinds from Android services, refusing to bind into a package in the stopped state
 * and dropping errors on unbind.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.k0_2;

import c8.b0_2;

import j8.b_2;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ServiceBinder {
    public static volatile ServiceBinder instance;
    public static final Object LOCK = new Object();

    public final boolean bind(Context context, String str, Intent intent, b0_2 serviceConnection, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found throws NameNotFoundException, which is caught so
            // binding still goes ahead.
            try {
                // 0x200000: the target package is in the stopped state
                if ((b_2.a(context).a.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (executor == null) {
            executor = null;
        }
        // Before API 29, or without an executor, the plain bindService call with flags 4225 is
        // used; otherwise the executor is passed on through k0_2.q.
        if (Build.VERSION.SDK_INT < 29 || executor == null) {
            return context.bindService(intent, serviceConnection, 4225);
        }
        return k0_2.q(context, intent, executor, serviceConnection);
    }

    public final void unbind(Context context, b0_2 serviceConnection) {
        // The three caught exception types are dropped, so calling unbind for a connection that
        // was never bound does not throw.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }
}
