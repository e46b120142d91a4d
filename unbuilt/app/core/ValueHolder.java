/*
 * Holds two collaborators, first and second, whose meaning depends on which constructor built the
 * instance, and runs whichever role those collaborators fit. The roles include a persisted cookie
 * store, a per-key profile store in a JSON file with side files, a bitmap memory cache with a
 * fallback, image request option building, listener maps, node sets, and a logger with a prefix.
 * Each constructor sets kind and fills the two fields. Every method then casts those fields to its
 * own expected types, so a method must only be called on an instance built by the constructor that
 * stores those types; otherwise the casts throw ClassCastException.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseIntArray;

import b.g0_2;

import bb.t_2;

import cn.dradarex.aipassport.App;

import com.google.android.gms.common.api.Status;

import e5.a0_2;
import e5.c0_2;
import e5.q_2;
import e5.w_2;
import e5.z_2;

import app.values.r_2;

import h3.h1_2;
import h3.i1_2;
import h3.j0_2;

import j3.d0_2;
import j3.h0_2;
import j3.y1_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import k2.o_2;

import o8.u_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core2.a2_2;
import app.core2.fd;
import app.core2.hd;
import app.core2.xb;
import app.core2.zd;

import q8.pa_2;

import r0.m0_2;

import y1.d1_2;

import app.device2.KeyedComparator;
import app.bluetooth.ActionFunction;
import app.bluetooth.CallbackAction;

/**
 * One class serves many interfaces, and the constructor decides which role is live. kind is the
 * only runtime tag, and only f, u and toString branch on it; every other method relies on the
 * field types alone.
 */
public final class ValueHolder implements u8.b_2, c7.g_2, fb.k_2, q_2, i1_2, c0.c_2, h2.m_2
{
    /**
     * Role-dependent slot, for example the cookie SharedPreferences, the profile root directory,
     * the span holder built lazily by b, or the fallback bitmap cache.
     */
    public Object first;
    /**
     * Role-dependent slot, for example the cookie ArrayList, the synced.json file, the c7.e_2
     * memory cache, or the logging tag.
     */
    public Object second;

    /**
     * Read by f, u and toString to pick behaviour; kind 15 selects the single-surface branches.
     */
    public final int kind;

    /**
     * value01 is stored in second and valueElse in first, which is the reverse of the argument
     * order.
     */
    public ValueHolder(int kind, Object value01, Object valueElse)
    {
        this.kind = kind;
        this.second = value01;
        this.first = valueElse;
    }

    /**
     * The value is fetched before the checks, but it is returned only when the key exists and is
     * not JSON null. A missing key and an explicit null both give Java null rather than the empty
     * string or "null" text that optString would produce.
     */
    public static final String optStringOrNull(JSONObject json, String key) {
        String value = json.optString(key);
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return value;
    }

    /**
     * Drops every character that is not a letter or digit, so "user-42/a" becomes "user42a".
     * saveProfile and ensureDirectory both use it to turn a key into a directory name, so the two
     * always agree on the directory.
     */
    public static String keepLettersAndDigits(String str) throws IOException {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int index = 0; index < length; index++) {
            char ch = str.charAt(index);
            if (Character.isLetterOrDigit(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * First walks the node's p0 chain and calls Y on every j3.q_2 element carrying bit 256. It
     * does this only when the node is Idle, q() and r() are false, z0 is false and I() is true. It
     * then clears y0 and recurses into every child returned by y(), so the whole subtree is
     * visited depth-first.
     */
    public static void dispatchFragmentTree(h0_2 node) {
        d0_2 idle = d0_2.Idle;
        d0_2 state = node.q0.d;
        if (state == idle && !node.q() && !node.r() && !node.z0 && node.I()) {
            o_2 head = node.p0.e;
            // N on the head aggregates the chain's flags, so when bit 256 is absent no element
            // needs visiting and the walk is skipped entirely.
            if ((head.N & 256) != 0) {
                while (head != null) {
                    if ((head.M & 256) != 0) {
                        o_2 current = head;
                        a2.e_2 stack = null;
                        // Depth-first walk over one element's delegates: a j3.q_2 is a leaf that
                        // receives Y, and a j3.n_2 with bit 256 is expanded through its children
                        // linked by P.
                        while (current != null) {
                            if (current instanceof j3.q_2) {
                                j3.q_2 target = (j3.q_2) current;
                                target.Y(j3.f_2.v(target, 256));
                            } else if ((current.M & 256) != 0 && (current instanceof j3.n_2)) {
                                int count = 0;
                                for (o_2 child = ((j3.n_2) current).Z; child != null; child = child.P) {
                                    if ((child.M & 256) != 0) {
                                        count++;
                                        // A single matching child is followed directly without
                                        // allocating the stack. From the second match on, the
                                        // first child and every later one are pushed onto a stack
                                        // created lazily with capacity 16.
                                        if (count == 1) {
                                            current = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new a2.e_2(new o_2[16]);
                                            }
                                            if (current != null) {
                                                stack.c(current);
                                                current = null;
                                            }
                                            stack.c(child);
                                        }
                                    }
                                }
                                // Exactly one matching child means current already holds it, so
                                // the loop continues without popping. Zero or several matches fall
                                // through to take the next element via j3.f_2.f(stack).
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = j3.f_2.f(stack);
                        }
                    }
                    // The outer scan stops once the rest of the chain, as summarised by N, has no
                    // element with bit 256.
                    if ((head.N & 256) != 0) {
                        head = head.P;
                    } else {
                        break;
                    }
                }
            }
        }
        // y0 is cleared on every visited node, even when the walk above was skipped because the
        // node was not Idle.
        node.y0 = false;
        a2.e_2 children = node.y();
        Object[] items = children.K;
        int size = children.M;
        // Iterates only the first M slots of the backing array K, because slots past M are not
        // live children.
        for (int index = 0; index < size; index++) {
            dispatchFragmentTree((h0_2) items[index]);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Whatever the throwable's type, the result always carries a null first value, the request and
     * th.
     */
    public static e7.e_2 createErrorResult(e7.i_2 request, Throwable th) {
        if (th instanceof e7.l_2) {
            request.getClass();
            e7.c_2 defaults = request.z;
            defaults.getClass();
            e7.c_2 fallback = i7.d_2.a;
            defaults.getClass();
        } else {
            request.z.getClass();
            e7.c_2 fallback = i7.d_2.a;
        }
        return new e7.e_2(null, request, th);
    }

    /**
     * Both the tag and the level are passed straight to the platform check.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /**
     * Builds decode options for a request and a target size. The bitmap config is kept when
     * request.f is empty or z9.l_2.p accepts it, and otherwise becomes ARGB_8888. Scale is forced
     * to FIT when either dimension equals f7.b_2.a, and otherwise comes from request.w.
     */
    public e7.m_2 createRequest(e7.i_2 request, f7.g_2 size) {
        Bitmap.Config config = request.d;
        Bitmap.Config hardware = request.f.isEmpty() || z9.l_2.p(i7.e_2.a, config) ? config : Bitmap.Config.ARGB_8888;
        Bitmap.Config config2 = Bitmap.Config.HARDWARE;
        // A HARDWARE config is downgraded to ARGB_8888 when request.k is false, or when the i7.h
        // held in second rejects the size. For example, k=true with a size that a() refuses still
        // ends as ARGB_8888.
        if (hardware == config2 && ((!request.k && hardware == config2) || !((i7.h) this.second).a(size))) {
            hardware = Bitmap.Config.ARGB_8888;
        }
        xb dimensionSize = size.a;
        f7.b_2 dimensionSize2 = f7.b_2.a;
        f7.f_2 scale = (dimensionSize.equals(dimensionSize2) || size.b.equals(dimensionSize2)) ? f7.f_2.FIT : request.w;
        // Inexact sizing is allowed only when request.l is set, request.f is empty and the config
        // is not ALPHA_8.
        boolean allowInexact = request.l && request.f.isEmpty() && hardware != Bitmap.Config.ALPHA_8;
        return new e7.m_2(request.a, hardware, null, size, scale, i7.d_2.a(request), allowInexact, request.m, null, request.h, request.i, request.x, request.n, request.o, request.p);
    }

    /**
     * Serialises the whole in-memory cookie list into the "all" preference as a JSON array. The
     * short keys n, v, p, d, e, ho, s and h must match what the App constructor parses back.
     */
    public void saveCookies() {
        try {
            JSONArray jsonArray = new JSONArray();
            int size = ((ArrayList) this.second).size();
            for (int index = 0; index < size; index++) {
                fb.j_2 cookie = (fb.j_2) ((ArrayList) this.second).get(index);
                long expiresAt = Long.MAX_VALUE;
                // Cookies with h set keep their own expiry c; a c of Long.MAX_VALUE still stays
                // Long.MAX_VALUE.
                if (cookie.h) {
                    long storedExpiry = cookie.c;
                    if (storedExpiry != Long.MAX_VALUE) {
                        expiresAt = storedExpiry;
                    }
                } else {
                    // Cookies without h are given now plus 2,592,000,000 ms, which is 30 days, so
                    // they survive a restart only for that window.
                    expiresAt = System.currentTimeMillis() + 2592000000L;
                }
                jsonArray.put(new JSONObject().put("n", cookie.a).put("v", cookie.b).put("p", cookie.e).put("d", cookie.d).put("e", expiresAt).put("ho", cookie.i).put("s", cookie.f).put("h", cookie.g));
            }
            ((SharedPreferences) this.first).edit().putString("all", jsonArray.toString()).apply();
        } catch (Throwable th) {
            // Any failure, including a JSONException, escapes unchecked through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Parses the file in second. Any read or parse failure is captured through a2_2.a, and when
     * y9.j_2.a reports that captured value, the method falls back to an empty JSONObject, so
     * callers always get an object back.
     */
    public JSONObject readJsonFile() {
        Object result;
        try {
            result = new JSONObject(ja.j_2.c((File) this.second));
        } catch (Throwable th) {
            result = a2_2.a(th);
        }
        if (y9.j_2.a(result) != null) {
            result = new JSONObject();
        }
        return (JSONObject) result;
    }

    /**
     * Read-modify-write of the whole profile file, synchronized so that concurrent saves cannot
     * lose each other's entries. Only non-null arguments change the entry for key. updatedAt is
     * refreshed on every call, and the file in second is rewritten only after stale entries are
     * pruned.
     */
    public synchronized void saveProfile(String key, y9.m_2 profileSnapshot, y9.g_2 settings, String score, String traeAvatar, byte[] avatarBytes, byte[] fullscreenBytes) throws IOException, JSONException {
        JSONObject all = readJsonFile();
        JSONObject entry = all.optJSONObject(key);
        if (entry == null) {
            entry = new JSONObject();
        }
        if (profileSnapshot != null) {
            entry.put("name", profileSnapshot.K).put("title", profileSnapshot.L).put("intro", profileSnapshot.M);
        }
        if (settings != null) {
            entry.put("sleepMin", settings.K).put("volume", settings.L);
        }
        if (score != null) {
            entry.put("score", score);
        }
        // Setting a remote avatar string deletes any stored avatar.png. Because the byte branch
        // runs next, passing both means the bytes win and traeAvatar ends as "".
        if (traeAvatar != null) {
            entry.put("traeAvatar", traeAvatar);
            ensureDirectory(key, "avatar.png").delete();
        }
        if (avatarBytes != null) {
            ja.j_2.e(ensureDirectory(key, "avatar.png"), avatarBytes);
            entry.put("traeAvatar", "");
        }
        if (fullscreenBytes != null) {
            ja.j_2.e(ensureDirectory(key, "fullscreen.jpg"), fullscreenBytes);
        }
        entry.put("updatedAt", System.currentTimeMillis());
        all.put(key, entry);
        Iterator<String> keys = all.keys();
        ma.k_2.e(keys, "keys(...)");
        // Everything after the first 8 entries in the sorted order is removed.
        List<String> staleKeys = (List<String>) z9.m_2.o(z9.m_2.D(ta.i_2.g(ta.i_2.b(keys)), new KeyedComparator(0, all)), 8);
        Iterator<String> staleIterator = staleKeys.iterator();
        while (staleIterator.hasNext()) {
            String staleKey = staleIterator.next();
            all.remove(staleKey);
            // Each pruned entry also loses its directory under the root in first, named through
            // keepLettersAndDigits exactly as ensureDirectory builds it.
            File root = (File) this.first;
            ma.k_2.c(staleKey);
            String directoryName = keepLettersAndDigits(staleKey);
            ja.j_2.a(new File(root, directoryName));
        }
        File file = (File) this.second;
        String string = all.toString();
        ma.k_2.e(string, "toString(...)");
        ja.j_2.f(file, string);
    }

    /**
     * A HARDWARE config is downgraded when the i7.h in second returns false from b(). When the
     * network policy's K is set, the lock in first is queried. If it reports offline, the policy
     * becomes DISABLED and the options are always rebuilt. Otherwise a new object is built only if
     * the config changed, and unchanged options are returned as the same instance.
     */
    public e7.m_2 adjustForHardware(e7.m_2 options) {
        boolean hardwareChanged;
        Bitmap.Config config = options.b;
        e7.b_2 networkPolicy = options.o;
        Bitmap.Config config2 = Bitmap.Config.HARDWARE;
        boolean changed = true;
        if (config == config2 && !((i7.h) this.second).b()) {
            config = Bitmap.Config.ARGB_8888;
            hardwareChanged = true;
        } else {
            hardwareChanged = false;
        }
        if (options.o.K) {
            i7.k_2 lock = (i7.k_2) this.first;
            boolean online;
            // O is read under the lock right after a(), so the online flag matches the state that
            // a() left behind.
            synchronized (lock) {
                lock.a();
                online = lock.O;
            }
            if (!online) {
                networkPolicy = e7.b_2.DISABLED;
            } else {
                changed = hardwareChanged;
            }
        } else {
            changed = hardwareChanged;
        }
        return changed ? new e7.m_2(options.a, config, options.c, options.d, options.e, options.f, options.g, options.h, options.i, options.j, options.k, options.l, options.m, options.n, networkPolicy) : options;
    }

    /**
     * Copies both maps under their own locks and then iterates the copies, so callbacks run
     * without holding either lock. With all=true every entry is notified; otherwise only entries
     * whose Boolean value is true are notified.
     */
    public void notifyCallbacks(boolean all, Status status) {
        HashMap map;
        HashMap map2;
        synchronized (this.first) {
            map = new HashMap((Map) this.first);
        }
        synchronized (this.second) {
            map2 = new HashMap((Map) this.second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            if (all || ((Boolean) entry2.getValue()).booleanValue()) {
                ((u8.f_2) entry2.getKey()).a(new a8.e_2(status));
            }
        }
    }

    /**
     * A null prefix leaves str unchanged. The tag-and-prefix constructor stores an empty prefix as
     * null, so "" is never concatenated.
     */
    public String withPrefix(String str) {
        String prefix = (String) this.first;
        return prefix == null ? str : prefix.concat(str);
    }

    /**
     * Null until b has attached at least one span.
     */
    @Override
    public Object a() {
        return (c0_2) this.first;
    }

    /**
     * Spans whose c has bit 4 set are accepted without being attached. The c0_2 holder is created
     * lazily on the first real span, copying the text into a SpannableString when it is not
     * already Spannable. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the method always returns
     * true.
     */
    @Override
    public boolean b(CharSequence charSequence, int start, int end, z_2 span) {
        if ((span.c & 4) > 0) {
            return true;
        }
        if (((c0_2) this.first) == null) {
            this.first = new c0_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((u_2) this.second).getClass();
        ((c0_2) this.first).setSpan(new a0_2(span), start, end, 33);
        return true;
    }

    @Override
    public Object c(Object obj) {
        return ((la.c_2) this.second).g(obj);
    }

    /**
     * Completion hook: removes the listener held in first from the map in the outer holder's
     * second, which is the map notifyCallbacks iterates, so a finished task is not notified again.
     */
    @Override
    public void d(u8.i_2 task) {
        ((Map) ((ValueHolder) this.second).second).remove((u8.f_2) this.first);
    }

    @Override
    public Object e(h2.b_2 scope, Object obj) {
        return ((la.e_2) this.first).e(scope, obj);
    }

    /**
     * kind 15 hands the surface to the h0.e_2 in the b0.d_2 owner's L. Every other kind uses the
     * h0.p_2 in the fb.z_2 owner's K. getClass makes a null surface throw before delegation.
     */
    @Override
    public void f(Object obj) {
        int type = this.kind;
        Object owner = this.second;
        switch (type) {
            case 15:
                h0.o_2 surface = (h0.o_2) obj;
                surface.getClass();
                ((h0.e_2) ((b0.d_2) owner).L).b(surface);
                return;
            default:
                h0.o_2 surface2 = (h0.o_2) obj;
                surface2.getClass();
                ((h0.p_2) ((fb.z_2) owner).K).b(surface2);
                return;
        }
    }

    /**
     * The size from zd.a is compared with the cache maximum, which is read under cache.c. For
     * example, with a maximum of 1000 a 600-sized bitmap is stored in memory, while a 1500-sized
     * one evicts any old entry for the key and goes to the fallback in first.
     */
    @Override
    public void g(c7.a_2 key, Bitmap bitmap, Map map) {
        int size = zd.a(bitmap);
        c7.e_2 cache = (c7.e_2) this.second;
        int maxSize;
        synchronized (cache.c) {
            maxSize = cache.a;
        }
        if (size <= maxSize) {
            ((c7.e_2) this.second).c(key, new c7.d_2(bitmap, map, size));
        } else {
            ((c7.e_2) this.second).d(key);
            ((b8.a0_2) this.first).i(key, bitmap, map, size);
        }
    }

    /**
     * A cancellation for target 2 is logged through pa_2.a without the throwable; every other
     * failure is logged through pa_2.f with the target text and the throwable. The tag is
     * "SurfaceProcessorNode" only for kind 15.
     */
    @Override
    public void u(Throwable th) {
        int target = ((h0.n_2) this.first).f;
        int type = this.kind;
        if (target == 2 && (th instanceof CancellationException)) {
            pa_2.a(type != 15 ? "DualSurfaceProcessorNode" : "SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            pa_2.f(type != 15 ? "DualSurfaceProcessorNode" : "SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + hd.a(target), th);
        }
    }

    /**
     * Counts ids per key computed by the keyer in first and removes any id whose key already has
     * 7. For example, nine ids sharing one key keep the first seven and drop the last two.
     */
    @Override
    public void h(h1_2 slotIds) {
        r0.d0_2 counts = (r0.d0_2) this.second;
        counts.a();
        Iterator iterator = slotIds.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Object key = ((f1.u_2) this.first).b(obj);
            int slot = counts.d(key);
            int count = slot >= 0 ? counts.c[slot] : 0;
            if (count == 7) {
                slotIds.remove(obj);
            } else {
                counts.g(count + 1, key);
            }
        }
    }

    /**
     * A level of 40 or more calls g(-1) on the cache. Levels 10 to 19 trim it to half its current
     * size using integer division, so 901 becomes 450. All other levels leave the cache untouched.
     */
    @Override
    public void i(int level) {
        if (level >= 40) {
            ((c7.e_2) this.second).g(-1);
        } else if (10 <= level && level < 20) {
            c7.e_2 cache = (c7.e_2) this.second;
            int currentSize;
            synchronized (cache.c) {
                currentSize = cache.d;
            }
            cache.g(currentSize / 2);
        }
    }

    /**
     * For each incoming cookie, stored entries selected by CallbackAction for that cookie are
     * removed first. The cookie is then added only if its expiry is after now, so an
     * already-expired cookie acts as a deletion. The whole list is persisted afterwards.
     */
    @Override
    public synchronized void j(r_2 url, List list) {
        ma.k_2.f(url, "url");
        for (fb.j_2 cookie : (List<fb.j_2>) list) {
            z9.s_2.m((ArrayList) this.second, new CallbackAction(0, cookie));
            if (cookie.c > System.currentTimeMillis()) {
                ((ArrayList) this.second).add(cookie);
            }
        }
        saveCookies();
    }

    /**
     * Two items are equal when the keyer in first maps them to equal keys, which is the same key
     * used for counting in h.
     */
    @Override
    public boolean k(Object obj, Object obj2) {
        f1.u_2 keyer = (f1.u_2) this.first;
        return ma.k_2.a(keyer.b(obj), keyer.b(obj2));
    }

    /**
     * Drops stored entries selected by ActionFunction with the current time, then returns a fresh
     * list of cookies whose a(url) is true. This pruning is not written to preferences until the
     * next saveCookies.
     */
    @Override
    public synchronized List l(r_2 url) {
        ma.k_2.f(url, "url");
        long now = System.currentTimeMillis();
        z9.s_2.m((ArrayList) this.second, new ActionFunction(0, now));
        ArrayList cookies = (ArrayList) this.second;
        ArrayList matching = new ArrayList();
        for (Object obj : cookies) {
            if (((fb.j_2) obj).a(url)) {
                matching.add(obj);
            }
        }
        return matching;
    }

    /**
     * Consults only the memory cache in second; a miss returns null even if the fallback in first
     * holds the bitmap.
     */
    @Override
    public c7.b_2 m(c7.a_2 key) {
        c7.d_2 value = (c7.d_2) ((c7.e_2) this.second).b(key);
        if (value != null) {
            return new c7.b_2(value.a, value.b);
        }
        return null;
    }

    /**
     * The map key comes from the i9.a_2 in second, so a later entry with the same key replaces the
     * earlier one.
     */
    public void storeEntry(e9.f_2 entry) {
        ((ConcurrentHashMap) this.first).put(((i9.a_2) this.second).c(entry), entry);
    }

    /**
     * With useFirst the node goes into both sets. Otherwise it is added to second only when first
     * does not already contain it.
     */
    public void addNode(h0_2 node, boolean useFirst) {
        a1.a_2 secondSet = (a1.a_2) this.second;
        a1.a_2 firstSet = (a1.a_2) this.first;
        if (useFirst) {
            firstSet.b(node);
            secondSet.b(node);
            return;
        }
        if (!((y1_2) firstSet.L).contains(node)) {
            secondSet.b(node);
        }
    }

    /**
     * Stores "name=value" for toString. String.valueOf renders a null value as "null".
     */
    public void addField(Object value, String name) {
        String field = a0.f_2.j(name, "=", String.valueOf(value));
        ((ArrayList) this.first).add(field);
    }

    /**
     * With useFirst only the first set is checked; otherwise membership in either set counts.
     */
    public boolean containsNode(h0_2 node, boolean useFirst) {
        boolean contains = ((y1_2) ((a1.a_2) this.first).L).contains(node);
        if (useFirst) {
            return contains;
        }
        return contains || ((y1_2) ((a1.a_2) this.second).L).contains(node);
    }

    public void throwNotAttached() {
        throw new IllegalStateException("FragmentManager has not been attached to a host.");
    }

    /**
     * Creates the per-key directory under the root in first; the mkdirs result is not checked. The
     * returned file itself is not created.
     */
    public File ensureDirectory(String key, String fileName) throws IOException {
        File directory = new File((File) this.first, keepLettersAndDigits(key));
        directory.mkdirs();
        return new File(directory, fileName);
    }

    public j0_2 getCurrentValue() {
        return (j0_2) ((d1_2) this.second).getValue();
    }

    /**
     * The level check uses the tag in second at level 4, but the message is always written under
     * "AutoZoom" with the prefix applied.
     */
    public void logDebug(String str) {
        if (Log.isLoggable((String) this.second, 4)) {
            Log.i("AutoZoom", withPrefix(str));
        }
    }

    @Override
    public String toString() {
        // Kind 6 prints the simple class name of second followed by the stored fields, for example
        // "Foo{a=1, b=2}". Kind 19 prints fixed text around the identity hash.
        switch (this.kind) {
            case 6:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                int size = ((ArrayList) this.first).size();
                for (int index = 0; index < size; index++) {
                    sb.append((String) ((ArrayList) this.first).get(index));
                    if (index < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            case 19:
                StringBuilder sb2 = new StringBuilder(128);
                sb2.append("FragmentManager{");
                sb2.append(Integer.toHexString(System.identityHashCode(this)));
                sb2.append(" in ");
                sb2.append("null");
                sb2.append("}}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * True when either set stored by kind 24 still holds a node.
     */
    public boolean hasPendingItems() {
        return !((y1_2) ((a1.a_2) this.second).L).isEmpty() || !((y1_2) ((a1.a_2) this.first).L).isEmpty();
    }

    /**
     * key goes to first and value to second; flag is not stored.
     */
    public ValueHolder(Object key, boolean flag, Object value, int kind) {
        this.kind = kind;
        this.first = key;
        this.second = value;
    }

    /**
     * Each case builds the fields the matching role needs: kind 7 has a SparseIntArray and a
     * default, kind 19 a list and an AtomicInteger, kind 21 two kind-6 holders, kind 24 two node
     * sets, and kind 27 a 16-slot array. Kind 28 leaves both fields null. The default gives two
     * synchronized WeakHashMaps in the shape notifyCallbacks and d expect.
     */
    public ValueHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                z7.d_2 defaultValue = z7.d_2.d;
                this.first = new SparseIntArray();
                this.second = defaultValue;
                return;
            case 19:
                this.first = new ArrayList();
                new u_2();
                new g0_2(1, this);
                this.second = new AtomicInteger();
                Collections.synchronizedMap(new HashMap());
                Collections.synchronizedMap(new HashMap());
                Collections.synchronizedMap(new HashMap());
                new l9.a_2(this);
                new CopyOnWriteArrayList();
                new ArrayDeque();
                new a5.b_2(11, this);
                return;
            case 21:
                l9.a_2 source = new l9.a_2(7);
                this.first = new ValueHolder(source);
                z7.g_2 builder = new z7.g_2(6);
                this.second = new ValueHolder(builder);
                return;
            case 24:
                this.first = new a1.a_2(27);
                this.second = new a1.a_2(27);
                return;
            case 27:
                h0_2[] nodes = new h0_2[16];
                this.first = new a2.e_2(nodes);
                return;
            case 28:
                return;
            default:
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
                return;
        }
    }

    /**
     * Kind 6 pairs the described object with the field list that addField fills and toString
     * prints.
     */
    public ValueHolder(Object obj) {
        this.kind = 6;
        this.second = obj;
        this.first = new ArrayList();
    }

    public ValueHolder(String str, e8.b_2 config, n9.b_2 provider) {
        this.kind = 0;
        this.second = str;
        this.first = config;
    }

    /**
     * Tags longer than 23 characters are rejected with IllegalArgumentException, so a 24-character
     * tag throws here rather than at logging time.
     */
    public ValueHolder(String tag, String prefix) {
        this.kind = 5;
        if (!(tag.length() <= 23)) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
        }
        this.second = tag;
        this.first = (prefix == null || prefix.length() <= 0) ? null : prefix;
    }

    /**
     * Creates filesDir/passport at construction, and synced.json inside it becomes the file used
     * by readJsonFile and saveProfile.
     */
    public ValueHolder(Application application) {
        this.kind = 20;
        ma.k_2.f(application, "context");
        File filesDir = application.getFilesDir();
        File file = new File(filesDir, "passport");
        file.mkdirs();
        this.first = file;
        this.second = new File(file, "synced.json");
    }

    public ValueHolder(u6.g_2 networkInfo, i7.k_2 ticketVerifier) {
        this.kind = 12;
        this.first = ticketVerifier;
        int sdk = Build.VERSION.SDK_INT;
        // second is f0.a_2(false) when i7.a_2.a is set, i7.j_2 on SDK 26 or 27, and f0.a_2(true)
        // on any other SDK.
        this.second = i7.a_2.a ? new f0.a_2(false) : sdk != 26 && sdk != 27 ? new f0.a_2(true) : new i7.j_2();
    }

    /**
     * Restores cookies saved by saveCookies. The first invalid record stops parsing, and the
     * throwable is swallowed through a2_2.a. Cookies already added stay in the list, so a bad
     * third record still leaves the first two loaded.
     */
    public ValueHolder(App app) {
        this.kind = 9;
        SharedPreferences sharedPreferences = app.getSharedPreferences("cookies", 0);
        this.first = sharedPreferences;
        this.second = new ArrayList();
        String string = sharedPreferences.getString("all", null);
        if (string != null) {
            try {
                JSONArray jsonArray = new JSONArray(string);
                int length = jsonArray.length();
                for (int index = 0; index < length; index++) {
                    JSONObject cookieJson = jsonArray.getJSONObject(index);
                    String name = cookieJson.getString("n");
                    ma.k_2.e(name, "getString(...)");
                    if (!ma.k_2.a(ua.j_2.O(name).toString(), name)) {
                        throw new IllegalArgumentException("name is not trimmed");
                    }
                    String value = cookieJson.getString("v");
                    ma.k_2.e(value, "getString(...)");
                    if (!ma.k_2.a(ua.j_2.O(value).toString(), value)) {
                        throw new IllegalArgumentException("value is not trimmed");
                    }
                    String path = cookieJson.getString("p");
                    ma.k_2.e(path, "getString(...)");
                    if (!ua.q_2.l(path, "/", false)) {
                        throw new IllegalArgumentException("path must start with '/'");
                    }
                    long expiresAt = cookieJson.getLong("e");
                    // A non-positive expiry becomes Long.MIN_VALUE, and anything above
                    // 253402300799999 is clamped to that value.
                    if (expiresAt <= 0) {
                        expiresAt = Long.MIN_VALUE;
                    }
                    long clampedExpiry = 253402300799999L;
                    if (expiresAt <= 253402300799999L) {
                        clampedExpiry = expiresAt;
                    }
                    String domain;
                    boolean hostOnly;
                    // Both branches normalise the domain through fd.b and reject null; only the
                    // hostOnly flag differs.
                    if (cookieJson.getBoolean("ho")) {
                        String rawDomain = cookieJson.getString("d");
                        ma.k_2.e(rawDomain, "getString(...)");
                        domain = fd.b(rawDomain);
                        if (domain == null) {
                            throw new IllegalArgumentException("unexpected domain: ".concat(rawDomain));
                        }
                        hostOnly = true;
                    } else {
                        String rawDomain = cookieJson.getString("d");
                        ma.k_2.e(rawDomain, "getString(...)");
                        domain = fd.b(rawDomain);
                        if (domain == null) {
                            throw new IllegalArgumentException("unexpected domain: ".concat(rawDomain));
                        }
                        hostOnly = false;
                    }
                    boolean secure = cookieJson.getBoolean("s");
                    boolean httpOnly = cookieJson.getBoolean("h");
                    ((ArrayList) this.second).add(new fb.j_2(name, value, clampedExpiry, domain, path, secure, httpOnly, true, hostOnly));
                }
            } catch (Throwable th) {
                a2_2.a(th);
            }
        }
    }

    public ValueHolder(h0_2 node, j0_2 measurePolicy) {
        this.kind = 25;
        this.first = node;
        this.second = y1.b_2.w(measurePolicy);
    }

    /**
     * Wires loader, reader, a fresh kind-21 holder and an empty concurrent map into one w_2, kept
     * in second beside the scope in first.
     */
    public ValueHolder(t_2 scope, h9.a_2 loader, h9.b_2 reader) {
        this.kind = 23;
        ValueHolder inner = new ValueHolder(21);
        w_2 holder = new w_2();
        holder.K = loader;
        holder.L = reader;
        holder.M = inner;
        holder.N = new ConcurrentHashMap();
        this.first = scope;
        this.second = holder;
    }

    public ValueHolder(i9.a_2 keys) {
        this.kind = 22;
        this.first = new ConcurrentHashMap();
        this.second = keys;
    }

    /**
     * The c7.e_2 cache receives this holder. g, m and i work on that cache, and oversized bitmaps
     * go to the b8.a0_2 in first.
     */
    public ValueHolder(int maxSize, b8.a0_2 fallbackCache) {
        this.kind = 4;
        this.first = fallbackCache;
        this.second = new c7.e_2(maxSize, this);
    }

    public ValueHolder(f1.u_2 keyer) {
        this.kind = 13;
        this.first = keyer;
        r0.d0_2 empty = m0_2.a;
        this.second = new r0.d0_2();
    }

    /**
     * Attaches the watcher, then installs one shared editable factory. The factory is created at
     * most once, with a second null check under the g5.a_2.a lock. A failed class lookup is
     * ignored and leaves g5.a_2.c unset.
     */
    public ValueHolder(k.n_2 field) {
        this.kind = 14;
        this.first = field;
        g5.i_2 watcher = new g5.i_2(field);
        this.second = watcher;
        field.addTextChangedListener(watcher);
        if (g5.a_2.b == null) {
            Object lock = g5.a_2.a;
            synchronized (lock) {
                if (g5.a_2.b == null) {
                    g5.a_2 factory = new g5.a_2();
                    try {
                        g5.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, g5.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    g5.a_2.b = factory;
                }
            }
        }
        field.setEditableFactory(g5.a_2.b);
    }
}
