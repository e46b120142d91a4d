/*
 * Click handler for a play. Kinds 0 and 1 select the play on the provision controller, and any
 * other kind starts its firmware download. The download path needs a FirmwareController connection
 * and a wireless state that is not busy. If both hold, it atomically moves the shared state to
 * DOWNLOADING for this play and launches a FirmwareDownloadTask on the controller's worker scope.
 * If either check fails, the click does nothing.
 */
package app.feed;

import app.account.api.Play;
import app.device.FirmwareDownloadTask;
import app.device.InstallPhase;
import app.device.ProvisionController;
import app.device.WirelessState;
import concurrent.Coroutines;
import control.FirmwareController;
import flow.StateCell;
import functions.Action;
import lang.Unit;
import scopes.WorkerScope;
import settings.AppSettings;

public final class DownloadStarter implements Action {

    public final int kind;

    public final AppSettings settings;

    public final Play play;

    public DownloadStarter(AppSettings settings, Play play, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.play = play;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.settings.provisionController.selectPlay(this.play);
                return Unit.INSTANCE;
            case 1:
                this.settings.provisionController.selectPlay(this.play);
                return Unit.INSTANCE;
            default:
                ProvisionController provisionController = this.settings.provisionController;
                StateCell stateCell = (StateCell) provisionController.stateFlow;
                // A null connection ends the click here, without touching the state.
                FirmwareController firmwareController = (FirmwareController) provisionController.connection;
                if (firmwareController != null) {
                    if (!((WirelessState) stateCell.getValue()).isBusy()) {
                        Object value;
                        Play play;
                        // Move the state to DOWNLOADING for this play, retrying until no concurrent update wins
                        do {
                            // The value read in each pass is the one compared, so a state changed
                            // by another writer in between makes the set fail and the loop read
                            // again.
                            value = stateCell.getValue();
                            if (((WirelessState) value).isBusy()) {
                                return Unit.INSTANCE;
                            }
                            play = this.play;
                        } while (!stateCell.compareAndSet(value, WirelessState.copy((WirelessState) value, false, null, null, null, false, null, null, play, InstallPhase.DOWNLOADING, null, 0, null, 639)));
                        // The launch happens only after the compare-and-set succeeds, so the task
                        // starts with the state already at DOWNLOADING for the same play it is
                        // given.
                        Coroutines.launch((WorkerScope) provisionController.scope, null, new FirmwareDownloadTask(play, provisionController, firmwareController, null), 3);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
