/*
 * Reacts to a chosen crop by raising a flag and handing a new AvatarProcessor, together with the
 * scope, to wa.a0_2.r. The processor gets the view model, error presenter, bitmap, crop and all
 * three states, so each call starts its own processor from the same captured inputs.
 */
package app.passport;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.device2.Crop;
import app.error.ErrorPresenter;
import app.util.Callback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CropCallback implements Callback {
    /**
     * The two kinds differ only in the last value given to AvatarProcessor: kind 0 passes 0 and
     * every other kind passes 1.
     */
    public final int kind;
    public final wa.y_2 scope;
    public final MutableState stateA;
    public final BootMusicViewModel controller;
    public final ErrorPresenter device;
    public final Bitmap bitmap;
    public final MutableState stateB;
    public final MutableState stateC;

    public CropCallback(wa.y_2 scope, MutableState stateA, BootMusicViewModel controller, ErrorPresenter device, Bitmap bitmap, MutableState stateB, MutableState stateC, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.stateA = stateA;
        this.controller = controller;
        this.device = device;
        this.bitmap = bitmap;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override // app.util.Callback
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Crop crop = (Crop) value;
                // A null crop throws here, before any state changes.
                Intrinsics.checkNotNullParameter(crop, "crop");
                // stateA is set to true before the processor is built, and it is also handed to
                // the processor as its last state.
                PassportScreenKt.updateFlag(this.stateA, true);
                wa.a0_2.r(this.scope, null, new AvatarProcessor(this.controller, this.device, this.bitmap, crop, this.stateB, this.stateC, this.stateA, null, 0), 3);
                return Unit.INSTANCE;
            default:
                Crop crop2 = (Crop) value;
                Intrinsics.checkNotNullParameter(crop2, "crop");
                PassportScreenKt.updateFlag(this.stateA, true);
                wa.a0_2.r(this.scope, null, new AvatarProcessor(this.controller, this.device, this.bitmap, crop2, this.stateB, this.stateC, this.stateA, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
