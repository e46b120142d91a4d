/*
 * Runs one of four button actions against a BootMusicViewModel. Variants 0 and 1 call sendScore
 * with false or true and the stored action. Variant 2 validates the auto-off and volume text and
 * starts a background settings send. Other variants step back through the undo stack. Both variant
 * 2 and the undo path do nothing while getSendState is non-null, so neither starts while a send
 * state is set.
 */
package app.passport;

import app.ble.BleDeviceClient;
import app.core2.LocalizedStrings;
import app.task.BackgroundTask;
import app.util2.Intrinsics;
import collections.ListDeque;
import coroutines.Coroutines;
import lambdas.Action;
import lang.Unit;
import text.StringUtils;
import text.StringUtils2;

public final class ShutdownAction implements Action {
    public final int variant;
    public final Action action;
    public final BootMusicViewModel viewModel;

    public ShutdownAction(BootMusicViewModel bootMusicViewModel, Action action, int defaultClass) {
        this.variant = defaultClass;
        this.viewModel = bootMusicViewModel;
        this.action = action;
    }

    @Override
    public final Object run() {
        BootMusicViewModel bootMusicViewModel;
        Action action;
        int i2;
        switch (this.variant) {
            case 0:
                bootMusicViewModel = this.viewModel;
                action = this.action;
                bootMusicViewModel.sendScore(false, action);
                break;
            case 1:
                bootMusicViewModel = this.viewModel;
                action = this.action;
                bootMusicViewModel.sendScore(true, action);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.action, "onDone");
                bootMusicViewModel = this.viewModel;
                BleDeviceClient session = bootMusicViewModel.session;
                // Without a session nothing happens; with a session, a non-null send state makes
                // the call return without doing anything.
                if (session != null) {
                    if (bootMusicViewModel.getSendState() != null) {
                        return Unit.INSTANCE;
                    }
                    String octave = bootMusicViewModel.getOctave();
                    String tempo = bootMusicViewModel.getTempo();
                    Intrinsics.checkNotNullParameter(octave, "sleep");
                    Intrinsics.checkNotNullParameter(tempo, "volume");
                    // Both values are trimmed before parsing, so " 30 " parses to 30, while an
                    // empty or non-numeric string gives null and shows the shared error status.
                    Integer intOrNull = StringUtils2.toIntOrNull(StringUtils.trim(octave).toString());
                    if (intOrNull == null) {
                        bootMusicViewModel.setStatus(LocalizedStrings.pick("息屏时间需为非负整数，音量为 0–100", "Auto-off must be ≥ 0; volume 0–100."));
                        break;
                    }
                    i2 = intOrNull;
                    Integer intOrNull2 = StringUtils2.toIntOrNull(StringUtils.trim(tempo).toString());
                    if (intOrNull2 == null) {
                        bootMusicViewModel.setStatus(LocalizedStrings.pick("息屏时间需为非负整数，音量为 0–100", "Auto-off must be ≥ 0; volume 0–100."));
                        break;
                    }
                    int intValue = intOrNull2.intValue();
                    // Auto-off must be zero or more and volume must be between 0 and 100
                    // inclusive: sleep 30 with volume 101 is rejected, while sleep 0 with volume
                    // 100 is accepted.
                    if (i2 < 0 || intValue < 0 || intValue > 100) {
                        bootMusicViewModel.setStatus(LocalizedStrings.pick("息屏时间需为非负整数，音量为 0–100", "Auto-off must be ≥ 0; volume 0–100."));
                    } else {
                        // The send state is set to SETTINGS before the launch, so further calls
                        // return early at the send-state check above; Coroutines.launch starts a
                        // BackgroundTask carrying the session, the view model and the onDone
                        // action.
                        bootMusicViewModel.setSendState(SyncMode.SETTINGS);
                        Coroutines.launch(androidx.lifecycle.r0_2.k(bootMusicViewModel), null, new BackgroundTask(session, bootMusicViewModel, this.action, null, 7), 3);
                    }
                }
                return Unit.INSTANCE;
            default:
                bootMusicViewModel = this.viewModel;
                ListDeque undoStack = bootMusicViewModel.undoStack;
                // An empty undo stack runs the stored action instead of undoing.
                if (!undoStack.isEmpty()) {
                    if (bootMusicViewModel.getSendState() == null) {
                        Object removed;
                        if (undoStack.isEmpty()) {
                            removed = null;
                        } else {
                            // The most recent snapshot is popped and shown through previewState;
                            // the full-screen view is left only when the resulting preview has no
                            // fullscreenPreview.
                            removed = undoStack.removeLast();
                        }
                        EditorSnapshot snapshot = (EditorSnapshot) removed;
                        if (snapshot != null) {
                            bootMusicViewModel.previewState.setValue(snapshot);
                        }
                        if (bootMusicViewModel.getPreview().fullscreenPreview == null) {
                            bootMusicViewModel.setShowFullscreen(false);
                            break;
                        }
                    }
                } else {
                    this.action.run();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
