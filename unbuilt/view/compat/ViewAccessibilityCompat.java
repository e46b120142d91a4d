/*
 * Backports accessibility and insets-animation features on top of the View API. The pane-title and
 * delegate methods work together: on API levels below 28, setPaneTitle stores the title in a view
 * tag and installs a compat delegate through setAccessibilityDelegate. It then calls
 * sendAccessibilityStateChange, which reads that same tag back to decide which event to send. A
 * shared listener tracks the visibility of views that have a pane title. Below API 30,
 * insets-animation callbacks are adapted into an apply-insets listener kept in a tag.
 */
package view.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;

import cn.dradarex.aipassport.R;

import java.lang.reflect.Field;
import java.util.List;

public abstract class ViewAccessibilityCompat {
    /**
     * Cached reflective handle to the delegate field, looked up once on first use.
     */
    public static Field accessibilityDelegateField;
    /**
     * Once set, this flag makes reflection never be tried again for any view.
     */
    public static boolean fetchFailed;
    /**
     * One listener instance is shared by every view with a pane title. Its viewVisibility map
     * holds each view's last known shown state.
     */
    public static final PaneTitleListener paneTitleListener = new PaneTitleListener();

    public static View.AccessibilityDelegate getAccessibilityDelegate(View v) {
        if (Build.VERSION.SDK_INT >= 29) {
            return IAccessibilityDelegate.getAccessibilityDelegate(v);
        }
        // Older platforms only expose the delegate through reflection; give up after the first failure.
        if (!fetchFailed) {
            try {
                if (accessibilityDelegateField == null) {
                    accessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField.setAccessible(true);
                }
                // Any value that is not a View.AccessibilityDelegate, including null, gives null.
                Object delegate = accessibilityDelegateField.get(v);
                if (delegate instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) delegate;
                }
                return null;
            } catch (Throwable th) {
                fetchFailed = true;
                return null;
            }
        }
        return null;
    }

    public static void sendAccessibilityStateChange(View view, int i) {
        // Nothing is sent or notified unless the accessibility manager is enabled.
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext().getSystemService("accessibility");
        if (accessibilityManager.isEnabled()) {
            int sdk = Build.VERSION.SDK_INT;
            Object paneTitle;
            if (sdk >= 28) {
                paneTitle = PaneTitleApi28.getAccessibilityPaneTitle(view);
            } else {
                paneTitle = view.getTag(R.id.tag_accessibility_pane_title);
                if (!(paneTitle instanceof CharSequence)) {
                    paneTitle = null;
                }
            }
            // The view counts as a pane only if it has a title, is shown, and its window
            // visibility equals 0.
            boolean isAccessibilityPane = paneTitle != null && view.isShown() && view.getWindowVisibility() == 0;
            boolean isLiveRegionChange = false;
            // This is the first of three exclusive paths. A live-region view or a pane sends an
            // event here. Otherwise a change type of 32 sends a fully populated event through the
            // manager. Anything else is reported to the parent as a subtree change.
            if (view.getAccessibilityLiveRegion() != 0 || isAccessibilityPane) {
                AccessibilityEvent accessibilityEventObtain = AccessibilityEvent.obtain();
                if (!isAccessibilityPane) {
                    isLiveRegionChange = true;
                }
                // Example: a view with live region 1 and no pane title gets type 2048, while a
                // visible pane gets 32. The caller's change type i is attached in both cases.
                accessibilityEventObtain.setEventType(isLiveRegionChange ? 2048 : 32);
                accessibilityEventObtain.setContentChangeTypes(i);
                if (isAccessibilityPane) {
                    List<CharSequence> text = accessibilityEventObtain.getText();
                    Object title = null;
                    if (sdk >= 28) {
                        title = PaneTitleApi28.getAccessibilityPaneTitle(view);
                    } else {
                        Object tag = view.getTag(R.id.tag_accessibility_pane_title);
                        if (tag instanceof CharSequence) {
                            title = tag;
                        }
                    }
                    text.add((CharSequence) title);
                    // Raising the importance from 0 to 1 makes the pane's view take part in
                    // accessibility.
                    if (view.getImportantForAccessibility() == 0) {
                        view.setImportantForAccessibility(1);
                    }
                }
                view.sendAccessibilityEventUnchecked(accessibilityEventObtain);
                return;
            }
            if (i == 32) {
                AccessibilityEvent accessibilityEventObtain2 = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(accessibilityEventObtain2);
                accessibilityEventObtain2.setEventType(32);
                accessibilityEventObtain2.setContentChangeTypes(i);
                accessibilityEventObtain2.setSource(view);
                view.onPopulateAccessibilityEvent(accessibilityEventObtain2);
                List<CharSequence> text = accessibilityEventObtain2.getText();
                Object title = null;
                if (sdk >= 28) {
                    title = PaneTitleApi28.getAccessibilityPaneTitle(view);
                } else {
                    Object tag = view.getTag(R.id.tag_accessibility_pane_title);
                    if (tag instanceof CharSequence) {
                        title = tag;
                    }
                }
                // The pane title is appended even when it resolved to null.
                text.add((CharSequence) title);
                accessibilityManager.sendAccessibilityEvent(accessibilityEventObtain2);
                return;
            }
            if (view.getParent() != null) {
                try {
                    view.getParent().notifySubtreeAccessibilityStateChanged(view, view, i);
                } catch (AbstractMethodError e) {
                    Log.e("ViewCompat", view.getParent().getClass().getSimpleName() + " does not fully implement ViewParent", e);
                }
            }
        }
    }

    public static void saveAttributeData(View view, Context context, int[] attrs, AttributeSet set, TypedArray typedArray, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The trailing 0 is passed as the default style resource. Below API 29 this method
            // does nothing.
            IAccessibilityDelegate.saveAttributeDataForStyleable(view, context, attrs, set, typedArray, defStyleAttr, 0);
        }
    }

    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegateCompat) {
        // Passing null normally clears the delegate. But if the current delegate is a compat
        // wrapper, a plain default compat delegate is installed instead.
        if (delegateCompat == null && (getAccessibilityDelegate(v) instanceof AccessibilityDelegateWrapper)) {
            delegateCompat = new AccessibilityDelegateCompat();
        }
        // Importance is raised from 0 to 1 whenever a delegate is set, including when it is
        // cleared.
        if (v.getImportantForAccessibility() == 0) {
            v.setImportantForAccessibility(1);
        }
        v.setAccessibilityDelegate(delegateCompat == null ? null : delegateCompat.platformDelegate);
    }

    public static void setPaneTitle(View view, CharSequence paneTitle) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            PaneTitleApi28.setAccessibilityPaneTitle(view, paneTitle);
        } else {
            Object currentTitle;
            if (sdk >= 28) {
                currentTitle = PaneTitleApi28.getAccessibilityPaneTitle(view);
            } else {
                currentTitle = view.getTag(R.id.tag_accessibility_pane_title);
                if (!(currentTitle instanceof CharSequence)) {
                    currentTitle = null;
                }
            }
            // TextUtils.equals treats two nulls as equal, so setting the same title again, or null
            // over none, sends no event and changes no delegate.
            if (!TextUtils.equals((CharSequence) currentTitle, paneTitle)) {
                AccessibilityDelegateCompat compat = null;
                View.AccessibilityDelegate del = getAccessibilityDelegate(view);
                if (del != null) {
                    // An existing compat wrapper is reused, and a plain platform delegate is
                    // wrapped so its behaviour is kept.
                    compat = del instanceof AccessibilityDelegateWrapper ?
                            ((AccessibilityDelegateWrapper) del).compat :
                            new AccessibilityDelegateCompat(del);
                }
                if (compat == null) {
                    compat = new AccessibilityDelegateCompat();
                }
                setAccessibilityDelegate(view, compat);
                view.setTag(R.id.tag_accessibility_pane_title, paneTitle);
                // Change type 8 is reported after the tag is written, because
                // sendAccessibilityStateChange reads the title back from that tag.
                sendAccessibilityStateChange(view, 8);
            }
        }
        // This listener bookkeeping runs on every API level. A non-null title records the current
        // shown state and adds the attach listener. The global-layout listener is added only if
        // the view is already attached. A null title removes the view from the map and detaches
        // both listeners.
        if (paneTitle != null) {
            paneTitleListener.viewVisibility.put(view, view.isShown() && view.getWindowVisibility() == 0);
            view.addOnAttachStateChangeListener(paneTitleListener);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(paneTitleListener);
                return;
            }
            return;
        }
        paneTitleListener.viewVisibility.remove(view);
        view.removeOnAttachStateChangeListener(paneTitleListener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(paneTitleListener);
    }

    public static void setWindowInsetsAnimationCallback(View view, WindowInsetsAnimationCallback callback) {
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above the platform handles the animation, and a null callback clears
            // it.
            view.setWindowInsetsAnimationCallback(callback != null ? new WindowInsetsAnimationWrapper(callback) : null);
            return;
        }
        // Reading this field makes sure the interpolator class is loaded.
        PathInterpolator interpolator = AnimationInterpolators.pathInterpolator;
        CompatInsetsListener listener = null;
        if (callback != null) {
            listener = new CompatInsetsListener(view, callback);
        }
        // The listener is always stored in the tag, even when it is null. It becomes the view's
        // apply-insets listener only when neither the compat-dispatch tag nor the apply-listener
        // tag is set, so an existing apply-insets listener is not replaced.
        view.setTag(R.id.tag_window_insets_animation_callback, listener);
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null
                && view.getTag(R.id.tag_on_apply_window_listener) == null) {
            view.setOnApplyWindowInsetsListener(listener);
        }
    }
}
