/*
 * Draws a numbered row for every firmware stage in states, and marks each row as done, active,
 * idle or failed from the current stage and failedIndex. A progress bar is shown while a transfer
 * stage is running. failedIndex serves as the position of the step in progress, and activeIndex
 * supplies the percentage.
 */
package app.backup.ui;

import java.util.List;

import common.LocalizedStrings;

import firmware.FirmwareStage;

import app.camera2.LoadState;
import app.camera2.SignalComponentsKt;

import util.ApiPaths;

public final class StepProgressCard implements la.f_2 {
    public final List states;
    public final FirmwareStage currentState;
    public final int activeIndex;
    public final int failedIndex;

    public StepProgressCard(List list, FirmwareStage firmwareStage, int i, int i2) {
        this.states = list;
        this.currentState = firmwareStage;
        this.activeIndex = i;
        this.failedIndex = i2;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        b1.a0_2 PassportCard = (b1.a0_2) scopeArg;
        y1.n_2 composer = (y1.n_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ma.k_2.f(PassportCard, "$this$PassportCard");
        if ((intValue & 17) == 16 && composer.B()) {
            composer.R();
        } else {
            composer.X(-1740431548);
            int position = 0;
            for (Object element : this.states) {
                int number = position + 1;
                if (position < 0) {
                    z9.n_2.i();
                    throw null;
                }
                FirmwareStage firmwareStage = (FirmwareStage) element;
                LoadState loadState;
                // Take four stages with failedIndex 2. If currentState is WRITING, positions 0 and
                // 1 are DONE, 2 is ACTIVE and 3 is IDLE. If it is FAILED, position 2 is FAILED
                // instead. If it is DONE, all four are DONE. With a negative failedIndex under
                // FAILED, Math.max marks position 0.
                if (this.currentState == FirmwareStage.FAILED && position == Math.max(0, this.failedIndex)) {
                    loadState = LoadState.FAILED;
                } else if (this.currentState != FirmwareStage.DONE && position >= this.failedIndex) {
                    loadState = position == this.failedIndex ? LoadState.ACTIVE : LoadState.IDLE;
                } else {
                    loadState = LoadState.DONE;
                }
                // The row text is picked between the stage's label and its description.
                String label = LocalizedStrings.pick(firmwareStage.label, firmwareStage.description);
                String progressText = null;
                // Only the active transfer step shows a percentage
                if (loadState == LoadState.ACTIVE && (firmwareStage == FirmwareStage.WRITING || firmwareStage == FirmwareStage.BACKUP || firmwareStage == FirmwareStage.DOWNLOADING)) {
                    progressText = ApiPaths.format(this.activeIndex, "%");
                }
                SignalComponentsKt.StatusRow(number, label, loadState, progressText, composer, 0, 0);
                position = number;
            }
            composer.p(false);
            // The bar also uses activeIndex, and it appears only while the current stage itself is
            // WRITING, BACKUP or DOWNLOADING.
            if (this.currentState == FirmwareStage.WRITING || this.currentState == FirmwareStage.BACKUP || this.currentState == FirmwareStage.DOWNLOADING) {
                SignalComponentsKt.ProgressBar(this.activeIndex, 0, composer);
            }
        }
        return y9.o_2.a;
    }
}
