/*
 * Writes to a single MutableState when invoked, with the write picked by the code given at
 * construction. Most codes set a Boolean to true or false, or flip it. Others store a
 * PanelSection, hand the state to PassportScreenKt.updateToggle or PlayerControls.setVisible,
 * reload a held WebView, or clear the value to null. Each call returns Unit.INSTANCE.
 */
package app.camera2;

import android.webkit.WebView;

import app.passport.PanelSection;
import app.passport.PassportScreenKt;
import app.player.PlayerControls;

import b1.m1_2;

import java.util.List;

import la.Function0;
import y1.MutableState;
import y9.Unit;

public final class StateUpdateAction implements Function0 {
    /**
     * Codes 0 to 28 have their own branches, and any other value behaves like 28.
     */
    public final int code;
    /**
     * The type this holds depends on code: Boolean for most branches, PanelSection for 7 and 10,
     * and a WebView or null for 16.
     */
    public final MutableState arg0;

    public StateUpdateAction(final int id, final MutableState state) {
        this.code = id;
        this.arg0 = state;
    }

    @Override
    public final Object invoke() {
        // Many codes make identical writes (1, 4, 5 and 6 all set false), so renumbering or
        // merging branches must keep what each existing code does.
        switch (code) {
            case 0: {
                arg0.setValue(Boolean.valueOf(true));
                break;
            }
            case 1: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 2: {
                // Reading the static field makes sure SignalComponentsKt is initialized.
                final m1_2 paddingValues = SignalComponentsKt.spacing;
                // Flips the flag, so false becomes true and true becomes false; a null value makes
                // the cast and unboxing throw.
                arg0.setValue(Boolean.valueOf(!((Boolean) arg0.getValue()).booleanValue()));
                break;
            }
            case 3: {
                // As in case 2, the static field is read first and the local is unused; then the
                // flag is forced to false.
                final m1_2 paddingValues2 = SignalComponentsKt.spacing;
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 4: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 5: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 6: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 7: {
                arg0.setValue(PanelSection.SETTINGS);
                break;
            }
            case 8: {
                // Cases 8, 9 and 11 pass the state to updateToggle instead of writing it here.
                PassportScreenKt.updateToggle(arg0, false);
                break;
            }
            case 9: {
                PassportScreenKt.updateToggle(arg0, true);
                break;
            }
            case 10: {
                arg0.setValue(PanelSection.SCORE);
                break;
            }
            case 11: {
                PassportScreenKt.updateToggle(arg0, false);
                break;
            }
            case 12: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 13: {
                // Cases 13 and 14 delegate to PlayerControls.setVisible with false.
                PlayerControls.setVisible(arg0, false);
                break;
            }
            case 14: {
                PlayerControls.setVisible(arg0, false);
                break;
            }
            case 15: {
                // PlayerControls.options is read but unused before the flip, which needs a
                // non-null Boolean like case 2.
                final List options = PlayerControls.options;
                arg0.setValue(Boolean.valueOf(!((Boolean) arg0.getValue()).booleanValue()));
                break;
            }
            case 16: {
                final List options2 = PlayerControls.options;
                // If the state holds null, nothing happens; otherwise the held WebView is reloaded
                // and the state is not written.
                final WebView webView = (WebView) arg0.getValue();
                if (webView != null) {
                    webView.reload();
                    break;
                }
                break;
            }
            case 17: {
                arg0.setValue(Boolean.valueOf(true));
                break;
            }
            case 18: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 19: {
                arg0.setValue(Boolean.valueOf(true));
                break;
            }
            case 20: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 21: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 22: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 23: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 24: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 25: {
                arg0.setValue(Boolean.valueOf(true));
                break;
            }
            case 26: {
                arg0.setValue(Boolean.valueOf(false));
                break;
            }
            case 27: {
                arg0.setValue(Boolean.valueOf(!((Boolean) arg0.getValue()).booleanValue()));
                break;
            }
            case 28: {
                // Code 28 and every unlisted code store null, so readers of this state must accept
                // null.
                arg0.setValue(null);
                break;
            }
            default: {
                arg0.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
