/*
 * Renders one row of a list of firmware files. Given the row's d_2 item, its index, the Composer
 * and change flags, it picks the File at that index and wraps an ItemContent for it in a
 * SurfaceCard. Every row shares the same scope, picker callback, context, fileState and
 * messageState, so an action in any row updates the same screen state.
 */
package app.backup.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.camera2.SignalComponentsKt;
import app.passport.ItemContent;

import app.camera.l_2;

import controller.ControllerState;

import d1.d_2;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class FirmwareListItem extends Lambda implements Function4 {
    public final List files;
    public final ControllerState scope;
    public final l_2 onPickFile;
    public final Context context;
    public final MutableState fileState;
    public final MutableState messageState;

    public FirmwareListItem(List files, ControllerState scope, l_2 onPickFile, Context context, MutableState fileState, MutableState messageState) {
        super(4);
        this.files = files;
        this.scope = scope;
        this.onPickFile = onPickFile;
        this.context = context;
        this.fileState = fileState;
        this.messageState = messageState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        d_2 item = (d_2) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int changed;
        // The item and index add change bits only when the caller left their slots unset: 4 or 2
        // for the item and 32 or 16 for the index, depending on composer.changed.
        if ((intValue2 & 6) == 0) {
            changed = (composer.changed(item) ? 4 : 2) | intValue2;
        } else {
            changed = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            changed |= composer.changed(intValue) ? 32 : 16;
        }
        // The card is emitted only when composer.O returns true for these bits; otherwise the
        // row's group is skipped and its previous content stays.
        if (composer.O(changed & 1, (changed & 147) != 146)) {
            // The index must lie within files or List.get throws, so files must match the row
            // count the list was built with.
            File file = (File) this.files.get(intValue);
            composer.X(428386725);
            SignalComponentsKt.SurfaceCard(null, false, null, null, ComposableLambdaKt.d(1383857465, new ItemContent(file, this.scope, this.onPickFile, this.context, this.fileState, this.messageState), composer), composer, 24576, 15);
            composer.p(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
