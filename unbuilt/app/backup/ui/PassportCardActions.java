/*
 * Builds the body of a passport card for one operating mode. The body receives the card's a0_2
 * receiver, the Composer and the change flags, then switches on mode to emit title and hint texts,
 * a file-picker button or a three-step status list. All inputs are fixed at construction, so a new
 * instance is needed whenever mode, firmware, file or step flags change. Only the factory branch
 * reads the three boolean step flags, only flash-file reads fileName and onPickFile, only restore
 * reads filePath, and only the two firmware modes read firmware.
 */
package app.backup.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.account.api.Firmware;
import app.account.api.Play;
import app.camera2.LoadState;
import app.camera2.SignalComponentsKt;
import app.core2.LocalizedStrings;

import b1.a0_2;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

public final class PassportCardActions implements Function3 {
    public final String mode;
    /**
     * Null while firmware details are not yet available; the installer and flash-play modes then
     * show a loading indicator instead of any text.
     */
    public final Play firmware;
    /**
     * Null means no file has been chosen yet; in flash-file mode it switches both the title and
     * the button label.
     */
    public final String fileName;
    public final Function0 onPickFile;
    /**
     * Read only in restore mode, where just its last path component is shown; it must be non-null
     * there because the File constructor throws on a null path.
     */
    public final String filePath;
    /**
     * Drive the three step states of the factory mode; the mapping from these flags to LoadState
     * values is traced in that branch.
     */
    public final boolean cableConnected;
    public final boolean rearQrScanned;
    public final boolean confirmed;

    public PassportCardActions(String mode, Play firmware, String fileName, Function0 onPickFile, String filePath, boolean cableConnected, boolean rearQrScanned, boolean confirmed) {
        this.mode = mode;
        this.firmware = firmware;
        this.fileName = fileName;
        this.onPickFile = onPickFile;
        this.filePath = filePath;
        this.cableConnected = cableConnected;
        this.rearQrScanned = rearQrScanned;
        this.confirmed = confirmed;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String zh;
        String en;
        a0_2 PassportCard = (a0_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(PassportCard, "$this$PassportCard");
        // When the change flags equal 16 under mask 17 and the composer reports it may skip,
        // nothing is emitted and the composer jumps to the end of the group; otherwise the mode
        // switch runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = this.mode;
            // Mode strings are matched exactly, so any other value, including one that differs
            // only in case, reaches the default branch, which emits nothing between its X and p
            // calls.
            switch (str) {
                // installer and flash-play share one branch; the only difference is the extra
                // install-mode hint that installer adds after the size line.
                case "installer":
                case "flash-play":
                    composer.X(-129101102);
                    if (this.firmware != null) {
                        composer.X(-129052525);
                        ProvidableCompositionLocal compositionKey = y5_2.a;
                        // Title line: the firmware title, passed with the h member of the x5_2
                        // value consumed for y5_2.a. The body lines that follow reuse the same key
                        // but pass the l member and the theme text color.
                        w5_2.b(this.firmware.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey)).h, composer, 0, 0, 65534);
                        Firmware firmware = this.firmware.firmware;
                        String sizeText;
                        if (firmware != null) {
                            // Size is bytes divided by 1048576, so 2621440 bytes becomes 2.5 and
                            // reads as Size 2.5 MB. String.format uses the default locale, so the
                            // decimal separator can differ between devices.
                            sizeText = String.format(LocalizedStrings.of("固件大小 %.1f MB", "Size %.1f MB"), Arrays.copyOf(new Object[]{Double.valueOf(firmware.size / 1048576.0d)}, 1));
                        } else {
                            // A Play whose firmware field is null still shows its title, with a
                            // no-firmware notice in place of the size.
                            sizeText = LocalizedStrings.of("没有可用固件", "No firmware available");
                        }
                        // Text color comes from ThemeChecks.isDark at each call, so the dark and
                        // light palettes are chosen per composition.
                        w5_2.b(sizeText, null, ThemeChecks.isDark() ? DarkColors.text : LightColors.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey)).l, composer, 0, 0, 65530);
                        if (str.equals("installer")) {
                            w5_2.b(LocalizedStrings.of("写入后自动进入安装模式，之后即可免插线无线换玩法。", "Boots into install mode after flashing."), null, ThemeChecks.isDark() ? DarkColors.text : LightColors.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey)).l, composer, 0, 0, 65530);
                        }
                        composer.p(false);
                    } else {
                        composer.X(-281258865);
                        // Shown until a Play value arrives; none of the text lines are emitted in
                        // this case.
                        SignalComponentsKt.LoadingIndicator(null, composer, 0);
                        composer.p(false);
                    }
                    // Closes the X call made at the start of this case; the inner pair just above
                    // belongs to the choice between firmware text and loading indicator, so both
                    // p(false) calls are needed.
                    composer.p(false);
                    break;
                case "flash-file":
                    composer.X(-128280408);
                    ProvidableCompositionLocal compositionKey2 = y5_2.a;
                    String selectedName = this.fileName;
                    String title;
                    // Before a file is chosen, the title prompts for a .bin file; afterwards it
                    // shows the chosen name as given.
                    if (selectedName == null) {
                        title = LocalizedStrings.of("选择 .bin 固件文件", "Choose .bin firmware");
                    } else {
                        title = selectedName;
                    }
                    w5_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey2)).h, composer, 0, 0, 65534);
                    w5_2.b(LocalizedStrings.of("支持 AI Passport 完整固件文件（.bin）。", "Select a full AI Passport .bin image."), null, ThemeChecks.isDark() ? DarkColors.text : LightColors.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey2)).l, composer, 0, 0, 65530);
                    // The button label follows the same null check: Choose file before a pick and
                    // Change file after it. In both cases the button calls onPickFile.
                    if (selectedName == null) {
                        zh = "选择固件文件";
                    } else {
                        zh = "重新选择";
                    }
                    if (selectedName == null) {
                        en = "Choose file";
                    } else {
                        en = "Change file";
                    }
                    SignalComponentsKt.OutlinedActionButton(LocalizedStrings.of(zh, en), null, false, false, this.onPickFile, composer, 0, 14);
                    composer.p(false);
                    break;
                case "backup":
                    composer.X(-127828893);
                    ProvidableCompositionLocal compositionKey3 = y5_2.a;
                    // Backup mode shows only fixed texts and reads none of the constructor inputs
                    // besides mode.
                    w5_2.b(LocalizedStrings.of("整机备份", "Full Backup"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey3)).h, composer, 0, 0, 65534);
                    w5_2.b(LocalizedStrings.of("只读不写，完成后自动校验。", "Verified read-only backup."), null, ThemeChecks.isDark() ? DarkColors.text : LightColors.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey3)).l, composer, 0, 0, 65530);
                    composer.p(false);
                    break;
                case "factory":
                    composer.X(-127261004);
                    w5_2.b(LocalizedStrings.of("3 步恢复官方默认固件", "Restore in 3 Steps"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(y5_2.a)).h, composer, 0, 0, 65534);
                    String of = LocalizedStrings.of("用 USB-C 数据线连接手机和设备", "Connect via USB-C cable");
                    LoadState loadState = LoadState.DONE;
                    LoadState loadState2 = LoadState.ACTIVE;
                    boolean z = this.cableConnected;
                    // Step 1 is DONE once the cable is connected and ACTIVE while waiting, with a
                    // status text that matches.
                    LoadState loadState3 = z ? loadState : loadState2;
                    if (z) {
                        zh = "已连接";
                    } else {
                        zh = "等待插入数据线";
                    }
                    if (z) {
                        en = "Connected";
                    } else {
                        en = "Waiting for cable";
                    }
                    // Steps 2 and 3 below pass null in place of a status text and 8 as the last
                    // argument, while step 1 passes its text and 0.
                    SignalComponentsKt.StatusRow(1, of, loadState3, LocalizedStrings.of(zh, en), composer, 6, 0);
                    String of2 = LocalizedStrings.of("扫背面二维码写回 S/K（身份完好可跳过）", "Scan rear QR for S/K (optional if intact)");
                    boolean z2 = this.rearQrScanned;
                    LoadState loadState4 = LoadState.IDLE;
                    LoadState scanState;
                    // Step 2 is DONE as soon as the rear QR has been scanned, even without a
                    // cable. Otherwise it is ACTIVE only after the cable is connected, and IDLE
                    // before that.
                    if (z2) {
                        scanState = loadState;
                    } else if (z) {
                        scanState = loadState2;
                    } else {
                        scanState = loadState4;
                    }
                    SignalComponentsKt.StatusRow(2, of2, scanState, null, composer, 6, 8);
                    String of3 = LocalizedStrings.of("勾选确认并点「开始恢复」", "Confirm and tap Start");
                    LoadState confirmState;
                    // Step 3 never reaches DONE here: it is ACTIVE only when the cable is
                    // connected and confirmed is set, and IDLE otherwise. For example, cable
                    // connected, QR not scanned and not confirmed gives DONE, ACTIVE, IDLE for
                    // steps 1 to 3.
                    if (z && this.confirmed) {
                        confirmState = loadState2;
                    } else {
                        confirmState = loadState4;
                    }
                    SignalComponentsKt.StatusRow(3, of3, confirmState, null, composer, 6, 8);
                    composer.p(false);
                    break;
                case "restore":
                    composer.X(-127556155);
                    // Only the last path component is shown, so a path ending in /backups/dev1.bin
                    // displays dev1.bin.
                    String name = new File(this.filePath).getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    ProvidableCompositionLocal compositionKey5 = y5_2.a;
                    w5_2.b(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey5)).h, composer, 0, 0, 65534);
                    w5_2.b(LocalizedStrings.of("仅可恢复到备份时的同一台设备。", "Restores to original device only."), null, ThemeChecks.isDark() ? DarkColors.text : LightColors.text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.consume(compositionKey5)).l, composer, 0, 0, 65530);
                    composer.p(false);
                    break;
                default:
                    // Unknown modes emit an empty group, leaving the card with no body content.
                    composer.X(-126259332);
                    composer.p(false);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
