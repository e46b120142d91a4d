/*
 * Wraps one of several unrelated backing objects in source and guard, and the constructor used
 * fixes which: an ImageReader with a lock object, an r5.f_2 owner with an r5.e_2 registry, a
 * ya.j_2 channel with a job from a0_2.r, or a lock with a lazily made queue of u8.h listeners.
 * Each method casts both fields to the types its own role needs, so calling a method meant for
 * another role fails on the cast or on a null field. The static methods check t_2 ranges against
 * supported and constraint sets, then log, refuse or throw.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import app.touch.s_2;
import app.touch.v;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import q8.aa_2;
import q8.pa_2;

import wa.a0_2;
import wa.n1_2;
import wa.y_2;

import x.p0_2;
import x.t_2;

import z.t0_2;
import z.u0_2;

public final class ImageReaderHolder implements u0_2 {

    public Object source, guard;

    /**
     * Read per role: as attached in the registry role, as a drain in progress in the listener
     * role, set by e() and cleared by g() for the reader, and for the coroutine role seeded from
     * enabled and cleared by PreviewController.
     */
    public boolean active;

    public ImageReaderHolder(y_2 scope, boolean enabled, la.e_2 block, PreviewController callback) {
        this.active = enabled;

        this.source = ya.j_2.a(-2, 4, ya.a_2.SUSPEND);

        // The job is kept so cancelPendingWork can call e(null) on it after calling h on the
        // channel in source.
        this.guard = a0_2.r(scope, null, new InstallerCoroutine(callback, block, this, null, 0), 3);
    }

    public ImageReaderHolder(r5.f_2 owner) {
        this.source = owner;
        this.guard = new r5.e_2();
    }

    public ImageReaderHolder(ImageReader stream) {
        this.guard = new Object();
        this.active = true;

        this.source = stream;
    }

    /**
     * Leaves both fields null; source must hold a non-null lock before addListener or
     * drainListeners, since both synchronize on it.
     */
    public ImageReaderHolder() {}

    // Must be called while the owner's lifecycle is still in its initial state.
    public final void attachRestorer() {
        androidx.lifecycle.t_2 owner = (r5.f_2) this.source;
        androidx.lifecycle.r0_2 lifecycle = owner.f();

        if (lifecycle.i() != androidx.lifecycle.o_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during " +
                    "owner's initialization stage");
        }

        lifecycle.a(new r5.b_2(0, owner));
        r5.e_2 registry = (r5.e_2) this.guard;
        if (registry.b) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }

        lifecycle.a(new o5.n_2(2, registry));
        // active mirrors b so performRestore2 can tell whether attachRestorer still has to run.
        registry.b = true;
        this.active = true;
    }

    @Override
    public final p0_2 i() {
        synchronized (this.guard) {
            Image frame = null;
            try {
                frame = ((ImageReader) this.source).acquireNextImage();
            } catch (RuntimeException ex) {
                // An uninitialized reader context is treated as "no image available".
                String message = ex.getMessage();
                if (!"ImageReaderContext is not initialized".equals(message)) {
                    throw ex;
                }
            }

            // A null frame, from an empty queue or from the tolerated exception, gives null
            // instead of a wrapper.
            if (frame != null) {
                x.a_2 androidImage = new x.a_2(frame);
                return androidImage;
            }

            return null;
        }
    }

    @Override
    public final p0_2 c() {
        synchronized (this.guard) {
            Image frame = null;
            try {
                // Unlike i(), which takes the oldest queued frame, acquireLatestImage returns the
                // newest one and drops older ones.
                frame = ((ImageReader) this.source).acquireLatestImage();
            } catch (RuntimeException ex) {
                // An uninitialized reader context is treated as "no image available".
                String message = ex.getMessage();
                if (!"ImageReaderContext is not initialized".equals(message)) {
                    throw ex;
                }
            }

            if (frame != null) {
                x.a_2 androidImage = new x.a_2(frame);
                return androidImage;
            }

            return null;
        }
    }

    /**
     * The queue is created lazily under source's lock and keeps arrival order; listeners run only
     * when drainListeners is called.
     */
    public final void addListener(u8.h listener) {
        synchronized (this.source) {
            if (((ArrayDeque) this.guard) == null) {
                this.guard = new ArrayDeque<>();
            }

            ((ArrayDeque<u8.h>) this.guard).add(listener);
        }
    }

    /**
     * Only valid on a holder built by the coroutine constructor, where source is the channel and
     * guard the job.
     */
    public final void cancelPendingWork() {
        ((ya.c_2) this.source).h(new CancellationException("onBack cancelled"), true);
        ((n1_2) this.guard).e(null);
    }

    @Override
    public final void e() {
        synchronized (this.guard) {
            this.active = true;
            ((ImageReader) this.source).setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public final void close() {
        synchronized (this.guard) {
            ((ImageReader) this.source).close();
        }
    }

    public final void drainListeners(u8.i_2 target) {
        synchronized (this.source) {
            // Returns at once if nothing was ever queued or a drain is already running, including
            // a call made from inside a listener; otherwise active marks this call as the one
            // draining.
            if (((ArrayDeque) this.guard) == null || this.active) {
                return;
            }
            this.active = true;
        }

        while (true) {
            u8.h next;
            synchronized (this.source) {
                // Each listener is polled under the lock but run outside it, so a listener may
                // call addListener, and this same loop picks up what it adds.
                next = ((ArrayDeque<u8.h>) this.guard).poll();
                if (next == null) {
                    // active is cleared only while the lock confirms the queue is empty, so
                    // anything queued after this needs a new drainListeners call.
                    this.active = false;
                    return;
                }
            }

            next.a(target);
        }
    }

    @Override
    public final Surface getSurface() {
        synchronized (this.guard) {
            return ((ImageReader) this.source).getSurface();
        }
    }

    /**
     * Linear search of guard's L list for the first v whose a matches id by s_2.d; returns its h,
     * or false when nothing matches or the list is empty. With entries for ids 3 and 7,
     * hasFlagAt(7) returns the second entry's h.
     */
    public final boolean hasFlagAt(long id) {
        Object entry = null;

        List<?> list = (List<?>) ((a8.d_2) this.guard).L;
        int size = list.size();

        for (int index = 0; index < size; index++) {
            entry = list.get(index);
            if (s_2.d(((v) entry).a, id)) {
                break;
            } else {
                entry = null;
            }
        }

        v payload = (v) entry;
        if (payload != null) {
            return payload.h;
        }

        return false;
    }

    @Override
    public final int a() {
        // a() reports height and b() width, so callers must not swap them.
        synchronized (this.guard) {
            int height = ((ImageReader) this.source).getHeight();
            return height;
        }
    }

    @Override
    public final int b() {
        synchronized (this.guard) {
            int width = ((ImageReader) this.source).getWidth();
            return width;
        }
    }

    @Override
    public final int d() {
        synchronized (this.guard) {
            int format = ((ImageReader) this.source).getImageFormat();
            return format;
        }
    }

    @Override
    public final int f() {
        synchronized (this.guard) {
            int maxImages = ((ImageReader) this.source).getMaxImages();
            return maxImages;
        }
    }

    @Override
    public final void g(t0_2 imageAvailable, Executor executor) {
        synchronized (this.guard) {
            this.active = false;
            x.b_2 listener = new x.b_2(this, executor, imageAvailable);
            Handler handler = a0.g_2.b();
            ((ImageReader) this.source).setOnImageAvailableListener(listener, handler);
        }
    }

    public void performRestore2(Bundle savedState) {
        // Attaching here means a first restore also needs the owner to be INITIALIZED, since
        // attachRestorer checks that.
        if (!this.active) {
            attachRestorer();
        }

        r5.f_2 owner = (r5.f_2) this.source;
        androidx.lifecycle.r0_2 lifecycle = owner.f();

        // Enum order is compared, so STARTED and every later state are refused.
        if (lifecycle.i().compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
            String message = "performRestore cannot be called when owner is " + lifecycle.i();
            throw new IllegalStateException(message.toString());
        }

        r5.e_2 registry = (r5.e_2) this.guard;
        boolean attached = registry.b;
        if (!attached) {
            throw new IllegalStateException(
                    "You must call performAttach() before calling " +
                            "performRestore(Bundle).");
        }
        if (registry.d) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // Only the nested bundle under the registry key is kept; a null savedState or a missing
        // key leaves c null, and setting d makes any second restore throw.
        registry.c = savedState != null
                ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                : null;
        registry.d = true;
    }

    public final void saveState(Bundle bundle) {
        r5.e_2 registry = (r5.e_2) this.guard;

        Bundle out = new Bundle();
        Bundle restoredState = registry.c;
        // Restored state that was never consumed is copied first, so a provider under the same key
        // overwrites it.
        if (restoredState != null) {
            out.putAll(restoredState);
        }

        m.f_2 components = registry.a;

        m.d_2 iterator = new m.d_2(components);
        components.M.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Object entry = iterator.next();

            String key = (String) ((Map.Entry<?, ?>) entry).getKey();
            r5.d_2 value = (r5.d_2) ((Map.Entry<?, ?>) entry).getValue();
            Bundle saveState = value.a();

            out.putBundle(key, saveState);
        }

        // With no restored state and no providers, bundle gets no entry under the key.
        if (!out.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", out);
        }
    }

    /**
     * candidate must be fully specified, as checked by aa_2.e. Encoding 1 is refused when range's
     * is 2, and a range encoding other than 0 or 2 must equal the candidate's; a range bit depth
     * of 0 takes any depth. Range (2, 0) with candidate (3, 10) returns true; range (3, 10) with
     * candidate (4, 10) fails on encoding.
     */
    public static boolean isCompatible(t_2 range, t_2 candidate) {
        boolean fullySpecified = candidate.b();
        int encoding = candidate.a;
        aa_2.e("Fully specified range is not actually fully specified.", fullySpecified);
        int otherEncoding = range.a;
        if (otherEncoding == 2 && encoding == 1) {
            return false;
        }
        if (otherEncoding != 2 && otherEncoding != 0 && otherEncoding != encoding) {
            return false;
        }
        int bitDepth = range.b;
        if (bitDepth == 0) {
            return true;
        }
        int otherBits = candidate.b;

        return bitDepth == otherBits;
    }

    public static boolean isCandidateAllowed(t_2 range, t_2 candidate, HashSet<t_2> constraints) {
        // A candidate outside constraints is logged under the DynamicRangeResolver tag and refused
        // without calling isCompatible.
        if (!constraints.contains(candidate)) {
            String message = "Candidate Dynamic range is not within constraints." +
                    "\nDynamic range to resolve:\n" + "  " +
                    range + "\nCandidate dynamic range:\n" + "  " + candidate;
            pa_2.a("DynamicRangeResolver", message);
            return false;
        }

        return isCompatible(range, candidate);
    }

    /**
     * A range with encoding 1 never resolves. Otherwise supported is walked in insertion order,
     * and the first non-null, fully specified candidate whose encoding is not 1 and that
     * isCandidateAllowed accepts is returned, else null.
     */
    public static t_2 findCompatibleRange(t_2 range, LinkedHashSet<t_2> supported, HashSet<t_2> constraints) {
        int encoding = range.a;
        if (encoding == 1) {
            return null;
        }

        for (t_2 next : supported) {
            aa_2.d(next, "Fully specified DynamicRange cannot be null.");
            int encoding2 = next.a;
            boolean fullySpecified = next.b();
            String message = "Fully specified DynamicRange must have fully defined encoding.";
            aa_2.e(message, fullySpecified);
            if (encoding2 != 1 && isCandidateAllowed(range, next, constraints)) {
                return next;
            }
        }
        return null;
    }

    public static void intersectConstraints(HashSet<t_2> constraints, t_2 range, k.l_2 holder) {
        String message = "Cannot update already-empty constraints.";
        aa_2.e(message, !constraints.isEmpty());
        Set<t_2> dynamicRanges = ((s.b_2) holder.L).c(range);
        if (dynamicRanges.isEmpty()) {
            return;
        }

        // The copy exists only for the error text, because retainAll narrows the caller's set in
        // place, and that set is left empty when the exception is thrown.
        HashSet<t_2> hashSet = new HashSet<>(constraints);
        constraints.retainAll(dynamicRanges);
        if (constraints.isEmpty()) {
            String list1 = TextUtils.join("\n  ", dynamicRanges);
            String list2 = TextUtils.join("\n  ", hashSet);
            throw new IllegalArgumentException("Constraints of dynamic range cannot be combined with existing constraints." +
                    "\nDynamic range:\n" + "  " + range + "\nConstraints:\n" + "  " + list1 + "\nExisting constraints:\n" + "  " + list2);
        }
    }
}
