/*
 * Stores the arguments of one PassportScreen call so the screen can be run again on recomposition.
 * The constructor captures the device-name list, the language, expansion and chat flags, the two
 * callbacks, the draft text and the two flag ints. invoke then replays them unchanged with the
 * composer it is handed. No field is reassigned after construction, so every replay sees the same
 * inputs.
 */
package app.passport;

import java.util.ArrayList;

import app.core2.PassportScreenKt;
import base.Unit;
import functions.Action;
import functions.ComposeFunction2;
import runtime.Composer;
import runtime.ComposerUtils;

public final class PassportScreenAction implements ComposeFunction2 {
    public final ArrayList knownDeviceNames;
    public final boolean knownDevicesExpanded;
    public final boolean langEn;
    public final Action onDismissChat;
    public final ComposeFunction2 onSetEntryPage;
    public final String passportChatDraft;
    public final boolean passportChatVisible;
    /**
     * Changed-flag bits from the first call. invoke ORs in 1 before passing them on.
     */
    public final int $$changed;
    /**
     * Default-argument mask, passed through to PassportScreen untouched.
     */
    public final int $$default;

    /**
     * The parameter order puts langEn before knownDevicesExpanded, which matches the
     * PassportScreen call and not the field order, so callers must pass the two booleans in that
     * order.
     */
    public PassportScreenAction(ArrayList knownDeviceNames, boolean langEn, boolean knownDevicesExpanded, Action onDismissChat, ComposeFunction2 onSetEntryPage, String passportChatDraft, boolean passportChatVisible, int changed, int defaults) {
        this.knownDeviceNames = knownDeviceNames;
        this.langEn = langEn;
        this.knownDevicesExpanded = knownDevicesExpanded;
        this.onDismissChat = onDismissChat;
        this.onSetEntryPage = onSetEntryPage;
        this.passportChatDraft = passportChatDraft;
        this.passportChatVisible = passportChatVisible;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    // Re-invokes the screen composable on recomposition with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the low bit on the captured flags before updateChangedFlags adjusts them for the
        // replay. For example, a captured 16 becomes 17.
        int updatedChanged = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        PassportScreenKt.PassportScreen(this.knownDeviceNames, this.langEn, this.knownDevicesExpanded, this.onDismissChat, this.onSetEntryPage, this.passportChatDraft, this.passportChatVisible, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
