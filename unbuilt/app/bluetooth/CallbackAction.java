/*
 * A single Function1 that bundles many small callbacks. kind picks the body, arg holds the object
 * captured when the callback was built, and p1 is the per-call input. Some bodies compare or
 * rebuild values: j_2 snapshots, PlayComment copies and string keys. Others change shared state,
 * either through a compare-and-set loop on a state flow or by setting flags on a reader. Several
 * return OnDisposeAction objects for DisposableEffect cleanup, and the last two render collection
 * and map elements as text while guarding against self-reference.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.net.Uri;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;

import b.n_2;

import app.account.api.FeaturedEdition;
import app.account.api.FeaturedEditionItem;
import app.account.api.PlayComment;

import app.camera.OnDisposeAction;

import app.device.InstallPhase;
import app.device.ProvisionController;
import app.device.WirelessState;

import app.feed.UriHolder;

import app.passport.IndexedItemAction;

import bluetooth.BleScanner;

import d1.i_2;

import app.values.j_2;

import g2.e_2;

import i2.r_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.ItemContent;

import r3.u_2;

import z9.a_2;
import z9.f_2;
import z9.m_2;

import za.k0_2;

public final class CallbackAction implements Function1 {
    // Selects which of the bundled bodies invoke runs.
    public final int kind;
    /**
     * Each kind casts this to its own type, so pairing a kind with the wrong arg fails with
     * ClassCastException inside invoke.
     */
    public final Object arg;

    public CallbackAction(int kind, Object o) {
        this.kind = kind;
        this.arg = o;
    }

    /**
     * Always builds kind 2 holding job. The scope parameter is not stored.
     */
    public CallbackAction(eb.d_2 job, eb.c_2 scope) {
        this(2, job);
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        switch (kind) {
            case 0: {
                j_2 snapshot = (j_2) p1;
                j_2 a = (j_2) arg;
                Intrinsics.checkNotNullParameter(snapshot, "it");
                // True only when fields a, d and e all match under Intrinsics.areEqual, which
                // counts two nulls as equal. Other fields are not compared.
                result = (boolean) (Intrinsics.areEqual(snapshot.a, a.a) && Intrinsics.areEqual(snapshot.d, a.d) && Intrinsics.areEqual(snapshot.e, a.e));
                break;
            }
            case 1: {
                ProvisionController controller = (ProvisionController) arg;
                int progress = (Integer) p1;
                k0_2 stateFlow = (k0_2) controller.stateFlow;
                // Retries the compare-and-set until the update lands.
                while (true) {
                    // Each pass builds the copy from the latest value, so changes other writers
                    // make to the remaining fields are kept.
                    Object current = stateFlow.getValue();
                    if (stateFlow.h(current, WirelessState.copy((WirelessState) current, false, null, null, null, false, null, null, null,
                            InstallPhase.INSTALLING, null, progress, null, 22527))) break;
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                eb.d_2 job = (eb.d_2) arg;
                Throwable it = (Throwable) p1;
                // The Throwable is ignored, and any call ends in f(null) on the job.
                job.f(null);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Context it = (Context) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the captured arg whatever Context is passed in.
                result = arg;
                break;
            }
            case 4: {
                BleScanner bleScanner = (BleScanner) arg;
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
                // The returned dispose action is OnDisposeAction kind 10, carrying bleScanner.
                result = new OnDisposeAction(10, bleScanner);
                break;
            }
            case 5: {
                Activity activity = (n_2) arg;
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) p1;
                Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                // A null arg skips the flag, but a dispose action that holds null is still
                // returned.
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    window.addFlags(128);
                }
                result = new OnDisposeAction(12, activity);
                break;
            }
            case 6: {
                r_2 composable = (r_2) arg;
                List uris = (List) p1;
                Intrinsics.checkNotNullParameter(uris, "uris");
                // This is the room left under a limit of five. With 3 holders present, remaining
                // is 2 and goes to m_2.E along with uris.
                int remaining = 5 - composable.size();
                List snapshot = m_2.E(uris, remaining);
                for (Uri it : (List<Uri>) snapshot) {
                    // Each selected Uri is wrapped in a new UriHolder and appended in list order.
                    composable.add(new UriHolder(it));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                PlayComment reply = (PlayComment) arg;
                PlayComment updated = (PlayComment) p1;
                // Takes the incoming comment but keeps likes and liked from the captured reply.
                result = PlayComment.copy(updated, reply.likes, reply.liked, null, 53247);
                break;
            }
            case 8: {
                FeaturedEdition edition = (FeaturedEdition) arg;
                FeaturedEditionItem item = (FeaturedEditionItem) p1;
                Intrinsics.checkNotNullParameter(item, "it");
                // For example, editionId 7 and position 3 give "ed-7-pos-3".
                result = "ed-" + edition.editionId + "-pos-" + item.position;
                break;
            }
            case 9: {
                List list = (List) arg;
                i_2 description = (i_2) p1;
                Intrinsics.checkNotNullParameter(description, "$this$LazyRow");
                // list.size() sets the count, and the same list is captured by both
                // IndexedItemAction and ItemContent.
                description.o(list.size(), null,
                        new IndexedItemAction(4, list), new e_2(new ItemContent(3, list, list), true, -632812321));
                return Unit.INSTANCE;
            }
            case 10: {
                Context context = (Context) arg;
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) p1;
                Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                Window window = null;
                // Only a context that is an n_2 yields a window. Any other context skips the flag.
                Activity activity = context instanceof n_2 ? (n_2) context : null;
                if (activity != null) {
                    window = activity.getWindow();
                }
                if (window != null) {
                    window.addFlags(128);
                }
                // Unlike kind 5, the dispose action holds the window, which may be null, not the
                // activity.
                result = new OnDisposeAction(15, window);
                break;
            }
            case 11: {
                String memberLevel = (String) arg;
                r3.j_2 sheet = (r3.j_2) p1;
                // d gets memberLevel first, then f gets 5, both on the same sheet.
                u_2.d(sheet, memberLevel);
                u_2.f(sheet, 5);
                result = Unit.INSTANCE;
                break;
            }
            case 12: {
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) arg;
                BluetoothGatt gatt = (BluetoothGatt) p1;
                Intrinsics.checkNotNullParameter(gatt, "it");
                // The result is the boxed boolean from readCharacteristic, which reports whether
                // the read was started, not the characteristic's value.
                result = gatt.readCharacteristic(characteristic);
                break;
            }
            case 13: {
                x6.d_2 reader = (x6.d_2) arg;
                IOException it = (IOException) p1;
                // The exception itself is discarded, and only the reader's U flag is set.
                reader.U = true;
                result = Unit.INSTANCE;
                break;
            }
            case 14: {
                a_2 collection = (a_2) arg;
                // The identity check stops a collection that contains itself from being expanded
                // into its own text.
                result = p1 == collection ? "(this Collection)" : String.valueOf(p1);
                break;
            }
            default: {
                f_2 mapToStringResult = (f_2) arg;
                Map.Entry it = (Map.Entry) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                StringBuilder sb = new StringBuilder();
                Object key = it.getKey();
                // The same identity guard applies to keys and values. For example, key "a" with
                // value 1 gives "a=1".
                sb.append(key == mapToStringResult ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = it.getValue();
                sb.append(value == mapToStringResult ? "(this Map)" : String.valueOf(value));
                result = sb.toString();
                break;
            }
        }
        return result;
    }
}
