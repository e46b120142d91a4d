/*
 * Runs one of two view-model actions when invoked and returns y9.o_2.a either way. The send path
 * reads the session, send state and preview draft from the view model and passes the work to
 * ProfileSyncTask through wa.a0_2.r.
 */
package app.passport;

import app.ble.BleDeviceClient;
import app.core2.LocalizedStrings;

// kind 0 sends the edited profile sections to the connected device; any other kind resets the view model.
public final class ProfileSyncAction implements la.a_2 {
    public final int kind;
    public final BootMusicViewModel $viewModel;

    public ProfileSyncAction(BootMusicViewModel bootMusicViewModel, int kind) {
        this.kind = kind;
        this.$viewModel = bootMusicViewModel;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                {
                    BootMusicViewModel bootMusicViewModel = this.$viewModel;
                    BleDeviceClient bleDeviceClient = bootMusicViewModel.session;
                    // Only a null send state allows a new send, and BATCH is set before the task
                    // is started, so taps made while a send is pending do nothing.
                    if (bleDeviceClient != null && bootMusicViewModel.getSendState() == null) {
                        Draft draft = bootMusicViewModel.getPreview();
                        // With no dirty sections nothing happens, not even a status message.
                        if (!draft.getDirtySections().isEmpty()) {
                            if (!bootMusicViewModel.isValid()) {
                                bootMusicViewModel.setStatus(LocalizedStrings.pick("个人信息有误，请先修改", "Please fix your profile first"));
                            } else {
                                // The count is taken at tap time, before the task starts; for
                                // example, 3 dirty sections pass 3 to ProfileSyncTask.
                                int updatedSections = draft.getDirtySections().size();
                                bootMusicViewModel.setSendState(SyncMode.BATCH);
                                bootMusicViewModel.setHistoryPosition(0);
                                wa.a0_2.r(androidx.lifecycle.r0_2.k(bootMusicViewModel), null, new ProfileSyncTask(draft, bleDeviceClient, bootMusicViewModel, updatedSections), 3);
                            }
                        }
                    }
                    return y9.o_2.a;
                }
            default:
                this.$viewModel.reset();
                return y9.o_2.a;
        }
    }
}
