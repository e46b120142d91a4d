/*
 * One class whose five fields take a different meaning in each constructor. The roles are: a retry
 * task for an event batch, an NFC reader controller around a state flow, a component builder, a
 * grid span and paging helper, a concurrent-camera pair table, and a Paint wrapper. Each method
 * casts the fields as its matching constructor set them, so a method called on a holder built
 * another way fails with ClassCastException or works on unrelated data. For NFC, updateReaderMode
 * and setPendingOperation both publish new NfcState copies through compare-and-set loops on the
 * shared flow. For paging, getItemCount, getPageIndex and slice all use state as the page size.
 */
package app.lazy;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.nfc.FormatException;
import android.nfc.NfcAdapter;
import android.nfc.TagLostException;
import android.os.Build;
import android.os.Bundle;

import backend.BatchInfo;

import camera2.CameraInfoAdapter;
import camera2.Strings;

import cameracore.CameraUnavailableError;

import cameras.CameraInfoHandle;

import checks.Preconditions;

import cn.dradarex.aipassport.App;

import collections.EmptyItems;

import compat.CameraAccessError;
import compat.CameraManagerWrapper;
import compat.DrawContext;

import components.Component;
import components.ComponentFactory;
import components.Dependency;

import core.CameraCompat;
import core.Failures;
import core.LocalizedStrings;

import flow.MutableState;
import flow.StateFlowFactory;

import functions.Action;
import functions.ComposeFunction2;

import graphics.ColorFilterWrapper;
import graphics.PaintConversions;
import graphics.PathEffectWrapper;

import items.ItemInfo;

import app.nfc.IdlePending;
import app.nfc.NfcException;
import app.nfc.NfcResult;
import app.nfc.NfcState;
import app.nfc.PendingOp;
import app.nfc.TagDiscoveryCallback;

import preconditions.NullGuard;

import runtime.NullChecks;

import scheduling.ScheduledEvent;

import spans.LineBucket;

import store.EventStore;
import store.StoreHolder;

import support.ArgumentChecks;
import support.Logger;

import sync.Task;

import time.Clock;

import transport.EventIds;

import uploader.EventContext;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Shared holder; each constructor gives the fields their own meaning. */
public final class MultiHolder implements Task {
    public final Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public int state;

    /**
     * The event batch task form. execute later reads these five fields, with state holding the
     * attempt number.
     */
    public MultiHolder(EventContext eventContext, BatchInfo batchInfo, Iterable events, EventIds eventIds, int attempt) {
        primary = eventContext;
        secondary = batchInfo;
        tertiary = events;
        quaternary = eventIds;
        state = attempt;
    }

    /**
     * Runs the action and turns any Exception into a failed NfcResult with a localized message.
     * Errors that are not Exceptions propagate.
     */
    public static NfcResult runNfcOperation(String successMessage, Action action) {
        try {
            action.invoke();
            return new NfcResult(successMessage, true);
        } catch (Exception e) {
            String message;
            if (e instanceof NfcException) {
                message = e.getMessage();
                // An NfcException must carry a message. A null message fails this check.
                NullChecks.checkNotNull(message);
            } else if (e instanceof TagLostException) {
                message = LocalizedStrings.pick("\u6807\u7b7e\u79bb\u5f00\u4e86\uff0c\u8bf7\u4fdd\u6301\u8d34\u7d27\u76f4\u5230\u63d0\u793a\u5b8c\u6210",
                        "The tag moved away. Keep it close until you see it's done.");
            } else if (e instanceof FormatException) {
                message = LocalizedStrings.pick("\u6570\u636e\u683c\u5f0f\u4e0d\u6b63\u786e", "The data format is wrong");
            } else if (e instanceof IOException) {
                // The IOException message is appended to the localized prefix when present.
                // Otherwise a retry prompt is used.
                String cause = e.getMessage();
                if (cause != null) {
                    message = LocalizedStrings.pick("\u4e0e\u6807\u7b7e\u901a\u4fe1\u5931\u8d25\uff1a".concat(cause),
                            "Couldn't talk to the tag: ".concat(cause));
                } else {
                    message = LocalizedStrings.pick("\u4e0e\u6807\u7b7e\u901a\u4fe1\u5931\u8d25\uff1a\u8bf7\u91cd\u8bd5",
                            "Couldn't talk to the tag. Please try again.");
                }
            } else {
                // Any other exception uses its own message, and falls back to a generic text only
                // when that message is null.
                message = e.getMessage();
                if (message == null) {
                    message = LocalizedStrings.pick("\u64cd\u4f5c\u5931\u8d25", "Something went wrong");
                }
            }
            return new NfcResult(message, false);
        }
    }

    public void addDependency(Dependency dependency) {
        Class type = dependency.type;
        // primary holds the interfaces this component provides, so depending on one of them is
        // rejected before the dependency is stored.
        if (((HashSet) primary).contains(type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        ((HashSet) secondary).add(dependency);
    }

    public void setPendingOperation(PendingOp pendingOp) {
        MutableState stateFlow = (MutableState) secondary;
        // Retries until compareAndSet wins, so a concurrent update between reading and writing is
        // never overwritten. Only the pending operation changes in the copied state.
        while (true) {
            Object value = stateFlow.getValue();
            if (stateFlow.compareAndSet(value, NfcState.copy((NfcState) value, false, false, pendingOp, false, null, null, null, 183))) {
                return;
            }
        }
    }

    @Override
    public Object execute() {
        EventContext eventContext = (EventContext) primary;
        DrawContext drawContext = (DrawContext) eventContext.drawContext;
        StoreHolder storeHolder = (StoreHolder) eventContext.storeHolder;
        BatchInfo batchInfo = (BatchInfo) secondary;
        Iterable iterable = (Iterable) tertiary;
        EventIds eventIds = (EventIds) quaternary;
        int attempt = state;
        int type = batchInfo.type;
        // Type 2 counts a failed attempt. It increments num_attempts for the given ids, then
        // deletes every row that has reached 16 attempts. Both statements run in one transaction,
        // and the batch is enqueued again with attempt + 1.
        if (type == 2) {
            EventStore eventStore = (EventStore) storeHolder;
            // The SQL is skipped when there are no ids, so no statement is built from an empty id
            // list.
            if (iterable.iterator().hasNext()) {
                String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.formatIds(iterable);
                SQLiteDatabase database = eventStore.getReadableDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            drawContext.enqueue(eventIds, attempt + 1, false);
        } else {
            EventStore eventStore = (EventStore) storeHolder;
            if (iterable.iterator().hasNext()) {
                // Any other type deletes the sent events. Type 1 also schedules the next call at
                // the clock's now plus the batch delay.
                String sql = "DELETE FROM events WHERE _id in " + EventStore.formatIds(iterable);
                eventStore.getReadableDatabase().compileStatement(sql).execute();
            }
            if (type == 1) {
                long nextCallTime = ((Clock) eventContext.clock).now() + batchInfo.delay;
                eventStore.schedule(new ScheduledEvent(nextCallTime, eventIds));
            }
            SQLiteDatabase database = eventStore.getReadableDatabase();
            database.beginTransaction();
            Boolean hasRows;
            try {
                // Checks inside one transaction whether any event still exists for the context of
                // eventIds. A missing context counts as empty.
                Long contextId = EventStore.findContextId(database, eventIds);
                if (contextId == null) {
                    hasRows = Boolean.FALSE;
                } else {
                    Cursor cursor = eventStore.getReadableDatabase()
                            .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                    try {
                        hasRows = cursor.moveToNext();
                    } finally {
                        cursor.close();
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Remaining rows cause the batch to be enqueued again, starting at attempt 1 with the
            // flag set to true.
            if (hasRows) {
                drawContext.enqueue(eventIds, 1, true);
            }
        }
        return null;
    }

    public Component build() {
        // The factory in tertiary is required. The two interface and dependency sets are copied,
        // so later addDependency calls do not change the built component.
        if ((ComponentFactory) tertiary == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new Component(new HashSet<>((HashSet) primary), new HashSet<>((HashSet) secondary), state,
                (ComponentFactory) tertiary, (HashSet) quaternary);
    }

    public ItemSlice slice(int pageIndex) {
        // state is the page size. For example, with page size 3 and 8 items, page 2 starts at 6
        // and holds min(3, 8 - 6) = 2 items. A page past the end clamps to 0 items.
        int startingIndex = pageIndex * state;
        int size = Math.min(state, getItemCount() - startingIndex);
        if (size < 0) {
            size = 0;
        }
        List spanList;
        // The span list cached in quaternary is reused whenever its size matches. Otherwise a new
        // list of that many single-cell spans replaces it, so callers share the returned list.
        if (size == ((List) quaternary).size()) {
            spanList = (List) quaternary;
        } else {
            List spanList2 = new ArrayList(size);
            for (int n = 0; n < size; n++) {
                spanList2.add(new ItemSpan(1));
            }
            quaternary = spanList2;
            spanList = spanList2;
        }
        return new ItemSlice(startingIndex, spanList);
    }

    public int getPageIndex(int itemIndex) {
        // With no items every index maps to page 0. Otherwise the index must be below the count.
        // For example, index 7 with page size 3 gives page 2.
        if (this.getItemCount() <= 0) {
            return 0;
        }
        if (!(itemIndex < this.getItemCount())) {
            Preconditions.check("ItemIndex > total count");
        }
        return itemIndex / this.state;
    }

    public String findPairedCameraId(String cameraId) {
        // primary maps a camera id to the ids it can run with concurrently. The first paired id
        // found among the camera infos in tertiary is returned, or null when cameraId is unknown
        // or nothing matches.
        HashMap map = (HashMap) primary;
        if (map.containsKey(cameraId)) {
            for (String pairedId : (List<String>) map.get(cameraId)) {
                ArrayList cameraInfos = (ArrayList) tertiary;
                int size = cameraInfos.size();
                int i = 0;
                while (i < size) {
                    Object o = cameraInfos.get(i);
                    i++;
                    CameraInfoHandle info = ((CameraInfoHandle) o).unwrap();
                    // Every info must unwrap to a CameraInfoAdapter, or the require check fails.
                    ArgumentChecks.require("CameraInfo doesn't contain Camera2 implementation.", info instanceof CameraInfoAdapter);
                    if (pairedId.equals(((CameraInfoAdapter) ((CameraInfoAdapter) info).wrapper.value).cameraId)) {
                        return pairedId;
                    }
                }
            }
        }
        return null;
    }

    public int getStrokeCap() {
        // Maps the Paint cap to an int: BUTT is 0, ROUND is 1 and SQUARE is 2. A null cap also
        // gives 0. setStrokeCap applies the inverse mapping.
        Paint.Cap strokeCap = ((Paint) primary).getStrokeCap();
        if (strokeCap == null) {
            return 0;
        }
        switch (strokeCap) {
            case ROUND:
                return 1;
            case SQUARE:
                return 2;
            default:
                return 0;
        }
    }

    public int getStrokeJoin() {
        // Maps the Paint join to an int: MITER is 0, ROUND is 1 and BEVEL is 2. setStrokeJoin
        // applies the inverse mapping, with unknown values falling back to MITER.
        Paint.Join strokeJoin = ((Paint) primary).getStrokeJoin();
        if (strokeJoin == null) {
            return 0;
        }
        switch (strokeJoin) {
            case BEVEL:
                return 2;
            case ROUND:
                return 1;
            default:
                return 0;
        }
    }

    public int getItemCount() {
        return ((GridItemsProvider) primary).intervals.size;
    }

    public void updateReaderMode() {
        NfcAdapter adapter = (NfcAdapter) primary;
        // The activity is held weakly. A null reference, or one that has been cleared, leaves
        // activity null, and then the adapter is not touched.
        Reference reference = (WeakReference) quaternary;
        Activity activity;
        if (reference != null) {
            activity = (Activity) reference.get();
        } else {
            activity = null;
        }
        boolean enabled = adapter != null && adapter.isEnabled();
        // Reading requires a live activity, an enabled adapter and a positive state.
        boolean reading = activity != null && enabled && state > 0;
        if (activity != null && adapter != null) {
            if (reading) {
                Bundle bundle = new Bundle();
                bundle.putInt("presence", 250);
                try {
                    // Failures while enabling or disabling are passed to Failures.capture instead
                    // of propagating, and the state is still published below.
                    adapter.enableReaderMode(activity, new TagDiscoveryCallback(this), 31, bundle);
                } catch (Throwable e) {
                    Failures.capture(e);
                }
            } else {
                try {
                    adapter.disableReaderMode(activity);
                } catch (Throwable e) {
                    Failures.capture(e);
                }
            }
        }
        MutableState stateFlow = (MutableState) secondary;
        Object value;
        // Publishes the availability and reading flags with the same compare-and-set retry,
        // clearing the pending operation.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                NfcState.copy((NfcState) value, enabled, reading, null, false, null, null, null, 249))) {}
    }

    /**
     * Scales to 0–255 with Math.rint, which rounds half to even. For example, 0.5 gives 127.5,
     * which becomes 128.
     */
    public void setAlpha(float alpha) {
        ((Paint) primary).setAlpha((int) (float) Math.rint(alpha * 255.0F));
    }

    public void setBlendMode(int blendMode) {
        // state caches the last applied mode so repeated calls do nothing. The Paint constructor
        // starts it at 3, so a first call with 3 is skipped.
        if (state == blendMode) {
            return;
        }
        state = blendMode;
        Paint paint = (Paint) primary;
        // API 29 and later take a BlendMode. Older versions fall back to a PorterDuff xfermode.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setBlendMode(PaintConversions.toBlendMode(blendMode));
            return;
        }
        paint.setXfermode(new PorterDuffXfermode(PaintConversions.toPorterDuffMode(blendMode)));
    }

    public void setColor(long color) {
        ((Paint) primary).setColor(PaintConversions.toArgb(color));
    }

    public void setColorFilter(ColorFilterWrapper colorFilter) {
        // The wrapper is kept in tertiary alongside the native filter set on the Paint.
        // setPathEffect and setShader do the same with quaternary and secondary.
        tertiary = colorFilter;
        ((Paint) primary).setColorFilter(colorFilter != null ? colorFilter.nativeFilter : null);
    }

    /**
     * Any nonzero quality turns bitmap filtering on.
     */
    public void setFilterQuality(int filterQuality) {
        ((Paint) primary).setFilterBitmap(!(filterQuality == 0));
    }

    public void setPathEffect(PathEffectWrapper pathEffect) {
        ((Paint) primary).setPathEffect(pathEffect != null ? pathEffect.nativeEffect : null);
        quaternary = pathEffect;
    }

    public void setShader(Shader shader) {
        secondary = shader;
        ((Paint) primary).setShader(shader);
    }

    public void setStrokeCap(int cap) {
        ((Paint) primary)
                .setStrokeCap(cap == 2 ? Paint.Cap.SQUARE
                : cap == 1 ? Paint.Cap.ROUND : cap == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT);
    }

    public void setStrokeJoin(int join) {
        ((Paint) primary)
                .setStrokeJoin(join == 0 ? Paint.Join.MITER
                : join == 2 ? Paint.Join.BEVEL : join == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
    }

    public void setStrokeWidth(float width) {
        ((Paint) primary).setStrokeWidth(width);
    }

    /**
     * Only 1 selects STROKE. Every other value gives FILL.
     */
    public void setStyle(int style) {
        ((Paint) primary).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public int getTypeAt(int itemIndex) {
        ItemInfo info = ((GridItemsProvider) primary).intervals.get(itemIndex);
        // Converts the global index to the position inside its interval. For example, an interval
        // starting at 10 and itemIndex 13 give local index 3, which is passed to the interval's
        // span lambda.
        int localIndex = itemIndex - info.startIndex;
        ComposeFunction2 span = ((GridInterval) info.value).span;
        Integer boxedIndex = localIndex;
        return (int) ((ItemSpan) span.invoke(GridSpanScope.INSTANCE, boxedIndex)).value;
    }

    public MultiHolder(GridItemsProvider itemsProvider) {
        primary = itemsProvider;
        ArrayList buckets = new ArrayList<>();
        // The bucket list starts with one entry at (0, 0), and the span cache starts empty.
        buckets.add(new LineBucket(0, 0));
        secondary = buckets;
        tertiary = new ArrayList<>();
        quaternary = EmptyItems.INSTANCE;
    }

    public MultiHolder(Paint paint) {
        primary = paint;
        state = 3;
    }

    public MultiHolder(CameraManagerWrapper cameraManager) {
        state = 0;
        primary = new HashMap<>();
        quaternary = new HashSet<>();
        secondary = new ArrayList<>();
        tertiary = new ArrayList<>();
        Set cameraIdSets = new HashSet<>();
        try {
            // If the query fails, the error is logged and the empty set is kept, so no pairs are
            // built.
            cameraIdSets = cameraManager.manager.getConcurrentCameraIds();
        } catch (CameraAccessError e) {
            Logger.error("Camera2CameraCoordinator", "Failed to get concurrent camera ids");
        }
        for (Set idSet : (Set<Set>) cameraIdSets) {
            // Only the first two ids of each set are used, in the order the set iterates. Sets
            // with fewer than two ids are ignored.
            ArrayList ids = new ArrayList<>(idSet);
            if (ids.size() >= 2) {
                String firstId = (String) ids.get(0);
                String secondId = (String) ids.get(1);
                try {
                    // A pair is skipped when either camera is not backward compatible or cannot be
                    // queried.
                    if (!CameraCompat.isBackwardCompatible(firstId, cameraManager)) {
                        continue;
                    }
                    if (!CameraCompat.isBackwardCompatible(secondId, cameraManager)) {
                        continue;
                    }
                } catch (CameraUnavailableError e) {
                    Logger.debug("Camera2CameraCoordinator",
                            Strings.concat("Concurrent camera id pair: (", firstId, ", ", secondId, ") is not backward compatible"));
                    continue;
                }
                ((HashSet) quaternary).add(new HashSet<>(Arrays.asList(new String[]{firstId, secondId})));
                // Links the pair in both directions. For example, the set {"0", "1"} yields "0" →
                // ["1"] and "1" → ["0"].
                if (!((HashMap) primary).containsKey(firstId)) {
                    ((HashMap) primary).put(firstId, new ArrayList<>());
                }
                if (!((HashMap) primary).containsKey(secondId)) {
                    ((HashMap) primary).put(secondId, new ArrayList<>());
                }
                ((List) ((HashMap) primary).get(firstId)).add((String) ids.get(1));
                ((List) ((HashMap) primary).get(secondId)).add((String) ids.get(0));
            }
        }
    }

    public MultiHolder(App app) {
        // The default adapter can be null. In that case the initial state reports NFC as
        // unavailable and disabled.
        primary = NfcAdapter.getDefaultAdapter(app);
        boolean available = primary != null;
        boolean enabled = primary != null && ((NfcAdapter) primary).isEnabled();
        EmptyItems empty = EmptyItems.INSTANCE;
        IdlePending idle = IdlePending.INSTANCE;
        // secondary and tertiary refer to the same state flow.
        tertiary = secondary = StateFlowFactory.create(new NfcState(available, enabled, false, idle, false, null, null, empty));
    }

    public MultiHolder(Class anInterface, Class[] additionalInterfaces) {
        primary = new HashSet<>();
        secondary = new HashSet<>();
        state = 0;
        quaternary = new HashSet<>();
        ((HashSet) primary).add(anInterface);
        // Each additional interface is passed to NullGuard before any of them is added to the
        // provided set.
        for (Class type : additionalInterfaces) {
            NullGuard.requireNonNull(type, "Null interface");
        }
        Collections.addAll((HashSet) primary, additionalInterfaces);
    }
}
