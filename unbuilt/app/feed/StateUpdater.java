/*
 * Zero-argument callback that updates one state holder according to `kind`. Most kinds write a
 * fixed value: true, false, null or `BackupTarget.WIFI`. Kinds 2 and 16, and any unlisted kind,
 * flip a Boolean instead. The caller must pair each kind with a state of the matching type,
 * because the toggle cases cast the current value.
 */
package app.feed;

import app.backup.ui.BackupDefaults;
import app.backup.ui.BackupTarget;

import java.util.List;

import y1.u0_2;
import y9.o_2;

public final class StateUpdater implements la.a_2 {
    /**
     * Kinds 0 to 18 are listed; any other value reaches the default toggle.
     */
    public final int kind;
    public final u0_2 state;

    public StateUpdater(int kind, u0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object b() {
        o_2 unit = o_2.a;
        switch (kind) {
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                List list = BackupDefaults.defaults;
                // `true ^ x` is `!x`, so true becomes false. A null or non-Boolean current value
                // throws here instead of toggling.
                state.setValue(Boolean.valueOf(true ^ ((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 15:
                List list2 = BackupDefaults.defaults;
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                // The only kind that stores a non-null value other than a Boolean.
                state.setValue(BackupTarget.WIFI);
                return unit;
            case 11:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(Boolean.valueOf(true ^ ((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 1:
                state.setValue(null);
                return unit;
            case 0:
                state.setValue(null);
                return unit;
            default:
                // Same toggle as kinds 2 and 16, and it needs the same non-null Boolean state.
                state.setValue(Boolean.valueOf(true ^ ((Boolean) state.getValue()).booleanValue()));
                return unit;
        }
    }
}
