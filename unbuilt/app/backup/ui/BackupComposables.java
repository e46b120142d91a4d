/*
 * Holds the fixed values used by the backup list and delete dialog. Each field pairs one shared
 * BackupItemContent or BackupDialogActions constant with false and a distinct fixed int, and is
 * created once when the class is loaded.
 */
package app.backup.ui;

import g2.e_2;

public abstract class BackupComposables {
    public static final e_2 localBackupNoticeContent = new e_2(BackupItemContent.LOCAL_BACKUP_NOTICE, false, -668403611);
    public static final e_2 noBackupsNoticeContent = new e_2(BackupItemContent.NO_BACKUPS_HINT, false, 1195899529);
    public static final e_2 exportButtonContent = new e_2(BackupItemContent.EXPORT_BUTTON_TEXT, false, 227567457);
    public static final e_2 shareButtonContent = new e_2(BackupItemContent.SHARE_BUTTON_TEXT, false, -421874230);
    /**
     * This field and deleteTextButtonContent wrap kinds 0 and 4, which emit identical output but
     * are kept as separate values.
     */
    public static final e_2 deleteButtonContent = new e_2(BackupItemContent.DELETE_BUTTON_TEXT, false, -1687750615);
    public static final e_2 deleteTextButtonContent = new e_2(BackupItemContent.DELETE_CONFIRM_BUTTON_TEXT, false, 1007198485);
    public static final e_2 cancelButtonContent = new e_2(BackupItemContent.CANCEL_BUTTON_TEXT, false, -400527465);
    public static final e_2 deleteBackupActionContent = new e_2(BackupDialogActions.DELETE_BACKUP_TITLE, false, -1510604708);
}
