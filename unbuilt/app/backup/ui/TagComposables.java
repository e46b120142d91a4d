/*
 * Static values for the tag-lock and tag action dialogs. They mix BackupItemContent text buttons
 * with BackupDialogActions titles, the warning text and icon-plus-label pieces, each paired with
 * false and a distinct fixed int.
 */
package app.backup.ui;

import g2.e_2;

public abstract class TagComposables {
    public static final e_2 lockButtonContent = new e_2(BackupItemContent.LOCK_BUTTON_TEXT, false, -144199670);
    public static final e_2 cancelDialogButtonContent = new e_2(BackupItemContent.CANCEL_LOCK_BUTTON_TEXT, false, 2019416904);
    public static final e_2 lockTagContent = new e_2(BackupDialogActions.LOCK_TAG_TITLE, false, -1317524765);
    public static final e_2 lockedWarningContent = new e_2(BackupDialogActions.LOCK_WARNING_TEXT, false, -235716478);
    public static final e_2 cancelContent = new e_2(BackupDialogActions.CANCEL_ICON, false, -2043087823);
    /**
     * copyTagContent and copyLinkContent wrap kinds 5 and 6, which differ only in 18 versus 16 in
     * their numeric argument. deleteTagContent wraps kind 2, which shows the copy icon with a
     * Delete label.
     */
    public static final e_2 copyTagContent = new e_2(BackupDialogActions.COPY_ICON_LABEL, false, -289219058);
    public static final e_2 openFileContent = new e_2(BackupDialogActions.OPEN_ICON_LABEL, false, 145308838);
    public static final e_2 copyLinkContent = new e_2(BackupDialogActions.COPY_ICON_LABEL_SMALL, false, -46896715);
    public static final e_2 deleteTagContent = new e_2(BackupDialogActions.DELETE_ICON_LABEL, false, -1393911734);
}
