/*
 * Searches a registered view tree for the view that should handle an unhandled key event, going
 * depth first through the views recorded in attachedViews. Matching listeners are read from a view
 * tag holding a list.
 */
package view.compat;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.dradarex.aipassport.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyEventManager {
    /**
     * A static list, so every manager instance shares it.
     */
    public static final ArrayList pending = new ArrayList();
    public WeakHashMap attachedViews;
    public SparseArray keyListenerTags;
    public WeakReference rootView;

    /**
     * Only views that are keys in attachedViews are searched, so an unregistered view returns null
     * without its children being visited. Children are tried from the last index to the first, so
     * a deeper match in a later child wins over one in an earlier child or in the parent itself.
     */
    public final View findUnhandledKeyTarget(View v) {
        WeakHashMap weakHashMap = this.attachedViews;
        if (weakHashMap != null && weakHashMap.containsKey(v)) {
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View viewFindUnhandledKeyTarget = findUnhandledKeyTarget(viewGroup.getChildAt(i));
                    if (viewFindUnhandledKeyTarget != null) {
                        return viewFindUnhandledKeyTarget;
                    }
                }
            }
            // A missing tag or an empty list leaves this view unmatched, and the method falls
            // through to return null.
            ArrayList listeners = (ArrayList) v.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                int last = listeners.size() - 1;
                if (last >= 0) {
                    // A stored listener cannot be handled here and fails the cast.
                    listeners.get(last).getClass();
                    throw new ClassCastException();
                }
            }
        }
        return null;
    }
}
