/*
 * Emits the text buttons, notices, empty-state hint and Bluetooth provisioning card content for
 * the backup and tag screens, one shared instance per kind. The static constants are wrapped by
 * the holder classes in this package (BackupComposables, BackupCardComposables, TagComposables,
 * RestoreComposables), and every call to d switches on the kind fixed at construction. Each branch
 * either takes the composer's skip path or emits its content, then returns o_2.a. Colours are
 * chosen per call from ThemeChecks, and every string goes through LocalizedStrings.pick, which
 * gets a Chinese and an English variant.
 */
package app.backup.ui;

import app.camera2.BadgeTone;
import app.camera2.LoadState;
import app.camera2.SignalComponentsKt;

import app.core2.LocalizedStrings;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.icons.ShuffleIcons;

import u1.s1;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

import x2.f_2;

import y1.n_2;

import y9.o_2;

/** 文字按钮、列表项与卡片内的复合内容；各实例由构造函数的 kind 参数区分。 */
public final class BackupItemContent implements la.f_2 {
    /**
     * Kinds 0 to 11 have their own cases in d. Kind 12, and any other value given to the public
     * constructor, falls into default.
     */
    public static final BackupItemContent DELETE_BUTTON_TEXT = new BackupItemContent(0);
    public static final BackupItemContent CANCEL_BUTTON_TEXT = new BackupItemContent(1);
    public static final BackupItemContent SHARE_BUTTON_TEXT = new BackupItemContent(2);
    public static final BackupItemContent LOCAL_BACKUP_NOTICE = new BackupItemContent(3);
    public static final BackupItemContent DELETE_CONFIRM_BUTTON_TEXT = new BackupItemContent(4);
    public static final BackupItemContent NO_BACKUPS_HINT = new BackupItemContent(5);
    public static final BackupItemContent EXPORT_BUTTON_TEXT = new BackupItemContent(6);
    public static final BackupItemContent SHUFFLE_BUTTON = new BackupItemContent(7);
    public static final BackupItemContent BLUFI_STEPS = new BackupItemContent(8);
    public static final BackupItemContent BLUFI_USAGE = new BackupItemContent(9);
    public static final BackupItemContent LOCK_BUTTON_TEXT = new BackupItemContent(10);
    public static final BackupItemContent CANCEL_LOCK_BUTTON_TEXT = new BackupItemContent(11);
    public static final BackupItemContent RESTORE_FIRMWARE_TEXT = new BackupItemContent(12);

    public final int kind;

    public BackupItemContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object d(Object lazyItem, Object composer, Object i) {
        switch (this.kind) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                int changed = ((Number) i).intValue();
                // 参数未变化且可跳过时，跳过本次重组
                if ((changed & 17) == 16 && composer2.B()) {
                    composer2.R();
                } else {
                    // The danger colour goes in the third slot, and the last int is 131066. The
                    // uncoloured cases 1 and 11 pass 0L there and use 131070, so a coloured call
                    // is always 4 lower in this code.
                    w5_2.b(LocalizedStrings.pick("删除", "Delete"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.danger :
                                    LightColors.danger, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                }
                return o_2.a;
            }
            case 1: {
                n_2 composer3 = (n_2) composer;
                int changed2 = ((Number) i).intValue();
                if ((changed2 & 17) == 16 && composer3.B()) {
                    composer3.R();
                } else {
                    // Identical to case 11. Both exist because separate constants back
                    // cancelButtonContent and cancelDialogButtonContent.
                    w5_2.b(LocalizedStrings.pick("取消", "Cancel"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer3, 0, 0, 131070);
                }
                return o_2.a;
            }
            case 2: {
                n_2 composer4 = (n_2) composer;
                int changed3 = ((Number) i).intValue();
                if ((changed3 & 17) == 16 && composer4.B()) {
                    composer4.R();
                } else {
                    w5_2.b(LocalizedStrings.pick("分享", "Share"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.accent :
                                    LightColors.accent, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer4,
                            0, 0, 131066);
                }
                return o_2.a;
            }
            case 3: {
                n_2 composer5 = (n_2) composer;
                int changed4 = ((Number) i).intValue();
                if ((changed4 & 17) == 16 && composer5.B()) {
                    composer5.R();
                } else {
                    // The 15th argument is read from the composer via k(y5_2.a) and its field l.
                    // The last int is then 65530, which is 65536 below the 131066 used by coloured
                    // calls that leave that slot null.
                    w5_2.b(LocalizedStrings.pick(
                            "整机备份保存在本应用私有目录，卸载应用会一并删除，重要备份请点「导出」保存到手机文件或网盘。",
                            "Backups stay local and clear on uninstall. Export to keep."),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                                    LightColors.textSecondary, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, ((x5_2)
                            composer5.k(y5_2.a)).l, composer5, 0, 0, 65530);
                }
                return o_2.a;
            }
            case 4: {
                n_2 composer6 = (n_2) composer;
                int changed4 = ((Number) i).intValue();
                if ((changed4 & 17) == 16 && composer6.B()) {
                    composer6.R();
                } else {
                    // Produces exactly the same output as case 0. BackupComposables wraps the two
                    // kinds as separate fields.
                    w5_2.b(LocalizedStrings.pick("删除", "Delete"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.danger :
                                    LightColors.danger, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131066);
                }
                return o_2.a;
            }
            case 5: {
                n_2 composer7 = (n_2) composer;
                int changed5 = ((Number) i).intValue();
                if ((changed5 & 17) == 16 && composer7.B()) {
                    composer7.R();
                } else {
                    // The localized hint is the only content. The remaining arguments are null and
                    // 0.
                    SignalComponentsKt.EmptyState(LocalizedStrings.pick("还没有设备备份记录",
                            "No device backups yet"), null, composer7, 0);
                }
                return o_2.a;
            }
            case 6: {
                n_2 composer8 = (n_2) composer;
                int changed6 = ((Number) i).intValue();
                if ((changed6 & 17) == 16 && composer8.B()) {
                    composer8.R();
                } else {
                    // Export uses the accent colour, like Share in case 2, and the same call
                    // shape.
                    w5_2.b(LocalizedStrings.pick("导出", "Export"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.accent :
                                    LightColors.accent, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer8,
                            0, 0, 131066);
                }
                return o_2.a;
            }
            case 7: {
                n_2 composer9 = (n_2) composer;
                int changed7 = ((Number) i).intValue();
                if ((changed7 & 17) == 16 && composer9.B()) {
                    composer9.R();
                } else {
                    // Two items are emitted in order, first the icon and then the text. The text
                    // begins with a space so that it sits apart from the icon. Both use the
                    // highlight colour.
                    f_2 icon = ShuffleIcons.getIcon();
                    long color = ThemeChecks.isDarkTheme() ? DarkColors.highlight
                            : LightColors.highlight;
                    // The label slot is null here, and 432 is passed where the labelled icon calls
                    // elsewhere use 384.
                    s1.b(icon, null, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 14), color, composer9,
                            432, 0);
                    w5_2.b(LocalizedStrings.pick(" 换一批",
                            " Shuffle"), null, ThemeChecks.isDarkTheme() ? DarkColors.highlight :
                            LightColors.highlight, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, ((x5_2)
                            composer9.k(y5_2.a)).o, composer9, 0,
                            0, 65530);
                }
                return o_2.a;
            }
            case 8: {
                n_2 composer10 = (n_2) composer;
                int changed9 = ((Number) i).intValue();
                if ((changed9 & 17) == 16 && composer10.B()) {
                    composer10.R();
                } else {
                    // The step states are fixed constants in this code: step 1 always gets
                    // LoadState.ACTIVE and step 2 always gets LoadState.IDLE. Both rows pass 390
                    // and 8 as trailing ints.
                    SignalComponentsKt.StepRow(1, LocalizedStrings.pick("连接蓝牙",
                            "Connect Bluetooth"), LoadState.ACTIVE,
                            null, composer10, 390, 8);
                    SignalComponentsKt.StepRow(2, LocalizedStrings.pick(
                            "建立加密通道（DH + AES）", "Set up encrypted channel (DH + AES)"),
                            LoadState.IDLE, null, composer10, 390,
                            8);
                }
                return o_2.a;
            }
            case 9: {
                n_2 composer11 = (n_2) composer;
                int changed10 = ((Number) i).intValue();
                if ((changed10 & 17) == 16 && composer11.B()) {
                    composer11.R();
                } else {
                    // The heading, the body and the banner are emitted in that order. The heading
                    // takes its 15th argument from field h with no colour, and so uses 65534. The
                    // body below takes field l with a colour, and so uses 65530.
                    w5_2.b(LocalizedStrings.pick("适用场景与步骤",
                            "When & How to Use"), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, ((x5_2)
                            composer11.k(y5_2.a)).h,
                            composer11, 0, 0, 65534);
                    // The Chinese body names more example plays than the English one, and its
                    // closing note is longer. Keep the two lines and the three numbered steps in
                    // step when editing either language.
                    w5_2.b(LocalizedStrings.pick(
                            "仅用于明确支持「蓝牙配网（BluFi）」的社区玩法（如倒计时工牌、列车时刻查询、赛博工牌等）。\n"
                                    + "\n"
                                    + "1. 先让设备进入玩法自身的「蓝牙配网」界面\n"
                                    + "2. 打开手机蓝牙，等待下方搜出设备并点选\n"
                                    + "3. 选择或输入 2.4 GHz Wi-Fi 名称与密码\n"
                                    + "\n"
                                    + "注：像小智、口袋百宝箱等「连热点配网」的玩法不支持此入口，请按对应玩法说明连接设备热点配网。",
                            "Only for community plays that explicitly use Bluetooth Wi-Fi provisioning (BluFi).\n"
                                    + "\n"
                                    + "1. Open the play's Bluetooth Wi-Fi setup screen on your device\n"
                                    + "2. Turn on Bluetooth and tap your device below\n"
                                    + "3. Enter your 2.4 GHz Wi-Fi name and password\n"
                                    + "\n"
                                    + "Note: Plays that use a Wi-Fi hotspot (such as Xiaozhi) do not use this tool."),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                                    LightColors.textSecondary, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, ((x5_2)
                            composer11.k(y5_2.a)).l, composer11,
                            0, 0, 65530);
                    // The tip is shown with BadgeTone.CYAN, and 48 and 4 are passed after the
                    // composer.
                    SignalComponentsKt.TipBanner(LocalizedStrings.pick(
                            "提示：无线换玩法给「安装模式」配网，请直接回首页点右上角「扫一扫」。",
                            "Tip: Scan the install QR on Home for Wireless Installer."),
                            BadgeTone.CYAN, null, composer11, 48, 4);
                }
                return o_2.a;
            }
            case 10: {
                n_2 composer12 = (n_2) composer;
                int changed11 = ((Number) i).intValue();
                if ((changed11 & 17) == 16 && composer12.B()) {
                    composer12.R();
                } else {
                    // Lock uses the danger colour, matching Delete in cases 0 and 4.
                    w5_2.b(LocalizedStrings.pick("锁定", "Lock"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.danger :
                                    LightColors.danger, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131066);
                }
                return o_2.a;
            }
            case 11: {
                n_2 composer13 = (n_2) composer;
                int changed12 = ((Number) i).intValue();
                if ((changed12 & 17) == 16 && composer13.B()) {
                    composer13.R();
                } else {
                    w5_2.b(LocalizedStrings.pick("取消", "Cancel"),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer13, 0, 0, 131070);
                }
                return o_2.a;
            }
            default: {
                n_2 composer14 = (n_2) composer;
                int changed13 = ((Number) i).intValue();
                if ((changed13 & 17) == 16 && composer14.B()) {
                    composer14.R();
                } else {
                    // Default serves kind 12 and any unlisted kind, showing the restore-firmware
                    // link text in the highlight colour.
                    w5_2.b(LocalizedStrings.pick("无法启动？去恢复默认固件",
                            "Won't boot? Restore default firmware"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.highlight :
                                    LightColors.highlight, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer14,
                            0, 0, 131066);
                }
                return o_2.a;
            }
        }
    }
}
