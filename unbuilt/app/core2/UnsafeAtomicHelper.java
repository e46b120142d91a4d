/*
 * Performs atomic compare-and-set and plain stores on fields of b1_2 (M, L, K) and a1_2 (a, b)
 * through sun.misc.Unsafe. It uses field offsets resolved once when the class initializes. The two
 * swap methods call the compare-and-set methods in a retry loop to detach a whole listener or
 * waiter list and leave a sentinel in its place, so a later swap returns the sentinel itself.
 */
package app.core2;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import app.core2.a1_2;
import app.core2.b1_2;
import app.core2.d1_2;
import app.core2.dh;
import app.core2.t0_2;
import app.core2.y0_2;
import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends dh {
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe unsafe;

    static {
        Unsafe instance;
        // Unsafe.getUnsafe throws SecurityException for callers outside the boot class path, so
        // the instance is then obtained through the privileged action y0_2. If that action fails,
        // class initialization fails with a RuntimeException.
        try {
            instance = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                instance = (Unsafe) AccessController.doPrivileged(new y0_2());
            } catch (PrivilegedActionException e2) {
                throw new RuntimeException("Could not initialize intrinsics", e2.getCause());
            }
        }
        try {
            // Offsets are looked up by field name, so renaming M, L, K, a or b in those classes
            // makes initialization throw.
            waitersOffset = instance.objectFieldOffset(b1_2.class.getDeclaredField("M"));
            listenersOffset = instance.objectFieldOffset(b1_2.class.getDeclaredField("L"));
            valueOffset = instance.objectFieldOffset(b1_2.class.getDeclaredField("K"));
            threadOffset = instance.objectFieldOffset(a1_2.class.getDeclaredField("a"));
            nextOffset = instance.objectFieldOffset(a1_2.class.getDeclaredField("b"));
            unsafe = instance;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final t0_2 a(b1_2 future) {
        t0_2 listener;
        t0_2 empty = t0_2.d;
        // The loop retries until the listener field is swapped for the sentinel t0_2.d. If the
        // field already holds the sentinel, nothing is written and the sentinel is returned.
        do {
            listener = future.L;
            if (empty == listener) {
                break;
            }
        } while (!e(future, listener, empty));
        return listener;
    }

    @Override
    public final a1_2 b(b1_2 future) {
        a1_2 waiter;
        a1_2 empty = a1_2.c;
        do {
            waiter = future.M;
            if (empty == waiter) {
                break;
            }
        } while (!g(future, waiter, empty));
        return waiter;
    }

    @Override
    public final void c(a1_2 waiter, a1_2 next) {
        unsafe.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void d(a1_2 waiter, Thread thread) {
        unsafe.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean e(b1_2 future, t0_2 oldNode, t0_2 newNode) {
        return d1_2.a(unsafe, future, listenersOffset, oldNode, newNode);
    }

    @Override
    public final boolean f(b1_2 future, Object oldValue, Object newValue) {
        return d1_2.a(unsafe, future, valueOffset, oldValue, newValue);
    }

    @Override
    public final boolean g(b1_2 future, a1_2 oldWaiter, a1_2 newWaiter) {
        return d1_2.a(unsafe, future, waitersOffset, oldWaiter, newWaiter);
    }
}
