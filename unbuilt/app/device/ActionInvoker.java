/*
 * Single two-argument callback class whose kind field picks one of nine bodies. Kind 0 is a
 * progress listener: it receives done and total counts as Longs and writes a Checking percent into
 * ProvisionController.checks under the key held in second. Kinds 1 to 8 call a composable function
 * with first and second cast to the types that function takes, the Composer given as the first
 * invoke argument, and a changed-flags value from ComposerUtils.updateChangedFlags. For those
 * kinds the second invoke argument is unused. Every branch returns Unit.INSTANCE.
 */
package app.device;

import app.account.api.CreatorPost;
import app.backup.ui.NdefPayloadScreen;
import app.collections.MapUtils;
import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core2.CreatorPostViews;
import app.core2.QrZoomScreen;
import app.core2.SyncBanner;
import app.flow.MutableStateFlow;
import app.function.Action;
import app.function.Callback;
import app.function.ComposeFunction2;
import app.label.Labels;
import app.lang.Pair;
import app.lang.Unit;
import app.nfc.NdefPayload;
import app.passport.BootMusicViewModel;
import app.passport.PassportScreenKt;
import app.ui.Modifier;

import java.util.Map;

/** Shared two-argument lambda; kind selects the body that runs. */
public final class ActionInvoker implements ComposeFunction2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first int argument is not stored; kind alone selects the branch in invoke.
     */
    public ActionInvoker(int ignored, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long lastDone;
        switch (this.kind) {
            case 0:
                ProvisionController controller = (ProvisionController) first;
                String str = (String) second;
                lastDone = (Long) obj;
                long total = (Long) obj2;
                // A total of 0 or less is skipped, which also avoids dividing by zero. For
                // example, done 3 and total 4 give (3 * 100) / 4 = 75.
                if (total > 0) {
                    MutableStateFlow mutableStateFlow = (MutableStateFlow) controller.checks;
                    // The product is formed in long arithmetic before the int cast, so counts
                    // beyond the int range still yield a correct percent.
                    int percent = (int) ((lastDone * (long) 100) / total);
                    Object obj3;
                    // Retries until compareAndSet succeeds, so an entry another writer put into
                    // the map between getValue and the swap is not lost.
                    do {
                        obj3 = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(obj3, MapUtils.plus((Map) obj3, new Pair(str, new Checking(percent)))));
                }
                return Unit.INSTANCE;
            case 1:
                Labels.LabelColumn((String) second, (Modifier) first, (Composer) obj, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                QrZoomScreen.QrZoomContent((String) second, (Callback) first, (Composer) obj, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                PassportScreenKt.AvatarPicker((BootMusicViewModel) first, (Callback) second, (Composer) obj, ComposerUtils.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 4:
                int i = ComposerUtils.updateChangedFlags(57);
                PassportScreenKt.AvatarCard((BootMusicViewModel) first, (Modifier) second, (Composer) obj, i);
                return Unit.INSTANCE;
            case 5:
                SyncBanner.SyncBannerContent((Action) first, (Callback) second, (Composer) obj, ComposerUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                int i2 = ComposerUtils.updateChangedFlags(7);
                SyncBanner.SyncBannerRow((Action) first, (Modifier) second, (Composer) obj, i2);
                return Unit.INSTANCE;
            case 7:
                CreatorPostViews.CreatorPostItem((CreatorPost) first, (Action) second, (Composer) obj, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kind 8 and any unlisted kind value end up here.
            default:
                NdefPayloadScreen.NdefPayloadContent((NdefPayload) first, (Callback) second, (Composer) obj, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public ActionInvoker(int ignored, int kind, Object first, String second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Shortcut for the kind 0 progress listener, bound to a controller and the checks key to
     * update.
     */
    public ActionInvoker(ProvisionController provisionController, String str) {
        this.kind = 0;
        this.first = provisionController;
        this.second = str;
    }
}
