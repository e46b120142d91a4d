/*
 * Finds component initializers named in a metadata Bundle and creates each one once, after its
 * dependencies, and caches what each returns. discoverInitializers picks the bundle keys whose
 * value equals the androidx_startup string resource and loads those class names. It keeps only
 * Initializer subclasses in discovered, then passes each one to initializeComponent.
 * initializeComponent walks dependencies() depth-first, using a per-run initializing set to catch
 * cycles and the shared initialized map to reuse results. getInstance hands out one shared
 * manager.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import cn.dradarex.aipassport.R;

import errors.InitializationException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tools.TraceUtils;

public final class InitializationManager {
    public static final Object LOCK = new Object();
    /**
     * The unlocked null check in getInstance reads this field, and volatile makes a fully built
     * manager visible to other threads.
     */
    public static volatile InitializationManager instance = null;

    public final Context context;

    /**
     * Initializer classes taken from the bundle; it is only ever added to, so a later discovery
     * pass walks every class found so far, and finished ones come back from the cache.
     */
    public final HashSet discovered;

    /**
     * Maps an initializer class to the object its create returned; an entry is added only after
     * create succeeds, so a failed component is tried again on its next request.
     */
    public final HashMap initialized;

    public InitializationManager(Context context) {
        // Keeps the application context rather than the caller's, so the shared manager does not
        // hold an Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static InitializationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // The second check under LOCK means two threads that both pass the first check
                // still create one manager; the context passed on any later call is ignored.
                if (instance == null) {
                    instance = new InitializationManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        HashSet discoveredSet;
        String startupValue = this.context.getString(R.string.androidx_startup);
        // With a null bundle nothing is discovered and nothing is initialized.
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> keys = bundle.keySet().iterator();
                while (true) {
                    boolean hasNext = keys.hasNext();
                    discoveredSet = this.discovered;
                    if (!hasNext) {
                        break;
                    }
                    String key = keys.next();
                    // Keys whose value is missing or differs from the resource string are skipped;
                    // the null default keeps a missing value from matching.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        // An unknown class name throws ClassNotFoundException, which becomes
                        // InitializationException and stops the whole pass before anything is
                        // initialized.
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            discoveredSet.add(cls);
                        }
                    }
                }
                // HashSet order is unspecified; dependency order comes only from the recursion in
                // initializeComponent.
                Iterator components = discoveredSet.iterator();
                while (components.hasNext()) {
                    initializeComponent((Class) components.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> component, HashSet initializing) {
        Object result;
        HashMap initializedMap = this.initialized;
        boolean tracing = TraceUtils.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(TraceUtils.sectionName(component.getSimpleName()));
            }
            // Example: A depends on B and B depends on A. A enters initializing, then B does, and
            // B asks for A, which is still in the set, so this throws; from a nested call it
            // reaches the caller's catch and arrives wrapped in InitializationException.
            if (initializing.contains(component)) {
                StringBuilder sb = new StringBuilder("Cannot initialize ");
                sb.append(component.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }
            if (initializedMap.containsKey(component)) {
                result = initializedMap.get(component);
            } else {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor; reflection failures, dependency failures
                    // and errors from create are all wrapped in InitializationException by the
                    // catch below.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<Class> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> dependency : dependencies) {
                            // Dependencies already in the cache are skipped, so shared
                            // dependencies are created only once.
                            if (!initializedMap.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.context);
                    // Removed only on success; after a failure the class stays in this run's
                    // initializing set, which is discarded with the run.
                    initializing.remove(component);
                    initializedMap.put(component, result);
                } catch (Throwable error) {
                    throw new InitializationException(error);
                }
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
