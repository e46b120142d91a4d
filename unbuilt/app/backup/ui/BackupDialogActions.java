/*
 * Supplies the localized titles, warning text and icon-plus-label pieces for the backup and
 * tag-lock dialogs, with one shared instance per kind. Callers hold the static constants, and
 * every call to e gets a composer and an int flag set. The kind fixed at construction picks the
 * branch. Each branch either takes the composer's skip path or emits its content, then returns
 * o_2.a. Nothing is kept besides kind, so the same constant can be reused for every call.
 */
package app.backup.ui;

import app.core2.LocalizedStrings;
import app.core2.OpenInNewIcons;

import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import app.icons.CopyIcons;
import app.icons.ShareIcons;

import u1.s1;
import u1.w5_2;

import x2.f_2;

import y1.n_2;

import y9.o_2;

/** 对话框标题、说明文字与带图标按钮的复合内容；各实例由构造函数的 kind 参数区分。 */
public final class BackupDialogActions implements la.e_2 {
    /**
     * Kinds 0 to 6 each have their own case in e. Kind 7 has no case and lands in default, as does
     * any other value given to the public constructor.
     */
    public static final BackupDialogActions DELETE_BACKUP_TITLE = new BackupDialogActions(0);
    public static final BackupDialogActions LOCK_TAG_TITLE = new BackupDialogActions(1);
    public static final BackupDialogActions DELETE_ICON_LABEL = new BackupDialogActions(2);
    public static final BackupDialogActions CANCEL_ICON = new BackupDialogActions(3);
    public static final BackupDialogActions LOCK_WARNING_TEXT = new BackupDialogActions(4);
    public static final BackupDialogActions COPY_ICON_LABEL = new BackupDialogActions(5);
    public static final BackupDialogActions COPY_ICON_LABEL_SMALL = new BackupDialogActions(6);
    public static final BackupDialogActions OPEN_ICON_LABEL = new BackupDialogActions(7);

    /**
     * Read only by the switch in e and never changed, so an instance always emits the same
     * content.
     */
    public final int kind;

    public BackupDialogActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object e(Object composer, Object i) {
        // Every branch first casts composer to n_2, so a caller passing any other type fails with
        // ClassCastException before anything is emitted.
        switch (this.kind) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                // 参数未变化且可跳过时，跳过本次重组
                if ((((Number) i).intValue() & 3) == 2 && composer2.B()) {
                    composer2.R();
                } else {
                    // Both title cases pass just the localized string and the composer. Every
                    // other slot is zero, null or false, and the last int is 131070.
                    w5_2.b(LocalizedStrings.pick("删除备份？", "Delete backup?"), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return o_2.a;
            }
            case 1: {
                n_2 composer3 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer3.B()) {
                    composer3.R();
                } else {
                    w5_2.b(LocalizedStrings.pick("锁定标签？", "Lock the tag?"), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return o_2.a;
            }
            case 2: {
                n_2 composer4 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer4.B()) {
                    composer4.R();
                } else {
                    // Case 2 pairs CopyIcons with the Delete label, while cases 5 and 6 pair
                    // ShareIcons with Copy. The constant names follow the label, not the icon.
                    f_2 icon = CopyIcons.getIcon();
                    String label = LocalizedStrings.pick("删除", "Delete");
                    // The theme is checked again on every pass that is not skipped, so the colour
                    // always matches the current theme whenever content is emitted.
                    long color = ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                            LightColors.textSecondary;
                    // This call passes 384 with a value built from 18 in the third slot. Case 3
                    // instead passes null there, with 0 and 4 as its trailing ints.
                    s1.b(icon, label, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 18), color, composer4, 384, 0);
                }
                return o_2.a;
            }
            case 3: {
                n_2 composer5 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer5.B()) {
                    composer5.R();
                } else {
                    s1.b(CopyIcons.getIcon(), LocalizedStrings.pick("取消", "Cancel"),
                            null, ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                                    LightColors.textSecondary, composer5, 0, 4);
                }
                return o_2.a;
            }
            case 4: {
                n_2 composer6 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer6.B()) {
                    composer6.R();
                } else {
                    // The Chinese text also says the lock cannot be written to or erased
                    // afterwards, so it is longer than the English one. Both go through the same
                    // call shape as the titles.
                    w5_2.b(LocalizedStrings.pick(
                            "锁定后标签永久只读，无法再写入或擦除，也不能撤销。",
                            "Locked tags are permanently read-only. This can't be undone."), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                return o_2.a;
            }
            case 5: {
                n_2 composer7 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer7.B()) {
                    composer7.R();
                } else {
                    f_2 icon = ShareIcons.getIcon();
                    String label = LocalizedStrings.pick("复制", "Copy");
                    long color = ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                            LightColors.textSecondary;
                    s1.b(icon, label, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 18), color, composer7, 384, 0);
                }
                return o_2.a;
            }
            case 6: {
                n_2 composer8 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer8.B()) {
                    composer8.R();
                } else {
                    f_2 icon = ShareIcons.getIcon();
                    String label = LocalizedStrings.pick("复制", "Copy");
                    long color = ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                            LightColors.textSecondary;
                    // Same as case 5 except that 16 replaces 18 in the third argument, so
                    // COPY_ICON_LABEL and COPY_ICON_LABEL_SMALL differ in that one number only.
                    s1.b(icon, label, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 16), color, composer8, 384, 0);
                }
                return o_2.a;
            }
            default: {
                n_2 composer9 = (n_2) composer;
                if ((((Number) i).intValue() & 3) == 2 && composer9.B()) {
                    composer9.R();
                } else {
                    // Default serves kind 7 and any unlisted kind, using OpenInNewIcons with the
                    // Open label at 18.
                    f_2 icon = OpenInNewIcons.getOpenInNewIcon();
                    String label = LocalizedStrings.pick("打开", "Open");
                    long color = ThemeChecks.isDarkTheme() ? DarkColors.textSecondary :
                            LightColors.textSecondary;
                    s1.b(icon, label, androidx.compose.foundation.layout.d_2.k(k2.m_2.a, 18), color, composer9, 384, 0);
                }
                return o_2.a;
            }
        }
    }
}
