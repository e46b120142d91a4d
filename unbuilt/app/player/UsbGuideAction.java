/*
 * Hands an endpoint string to e0_2.l or sets whether the full-screen picture shows when invoked with no arguments.
 * Modes 0 to 4 pick the endpoint, and mode 5, which the BootMusicViewModel constructor always
 * uses, falls to the default branch and calls setShowFullscreen with enabled.
 */
package app.player;

import app.passport.BootMusicViewModel;
import la.a_2;
import o5.e0_2;
import y9.o_2;

public final class UsbGuideAction implements a_2 {
    public final int mode;
    public final boolean enabled;
    public final Object target;
    public UsbGuideAction(boolean enabled, e0_2 viewModel, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        // Modes 0 to 4 expect target to be an e0_2 and every other mode expects a
        // BootMusicViewModel, because each branch casts target to its own type.
        this.target = viewModel;
    }

    public UsbGuideAction(BootMusicViewModel viewModel, boolean enabled) {
        this.mode = 5;
        this.target = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object b() {
        String endpoint;

        switch (this.mode) {
            default:
                BootMusicViewModel viewModel = (BootMusicViewModel) this.target;
                viewModel.setShowFullscreen(this.enabled);
                return o_2.a;

            case 4: {
                // Modes 1 to 4 do nothing when enabled is false.
                if (this.enabled) {
                    endpoint = "usb/backup?slug=";
                    e0_2.l((e0_2) this.target, endpoint, null, 6);
                }
            }
            break;

            case 3: {
                if (this.enabled) {
                    endpoint = "usb/flash-file?slug=";
                    e0_2.l((e0_2) this.target, endpoint, null, 6);
                }
            }
            break;

            case 2: {
                if (this.enabled) {
                    endpoint = "usb/installer?slug=";
                    e0_2.l((e0_2) this.target, endpoint, null, 6);
                }
            }
            break;

            case 1: {
                if (this.enabled) {
                    endpoint = "usb/factory?slug=";
                    e0_2.l((e0_2) this.target, endpoint, null, 6);
                }
            }
            break;

            case 0: {
                // Mode 0 always calls e0_2.l: enabled picks the factory endpoint, otherwise
                // "guide?tab=restore" is used.
                if (this.enabled) {
                    endpoint = "usb/factory?slug=";
                } else {
                    endpoint = "guide?tab=restore";
                }

                e0_2.l((e0_2) this.target, endpoint, null, 6);
            }
            break;
        }

        return o_2.a;
    }
}
