/*
 * Holds a single static value wrapping kind 12 of BackupItemContent, which is reached through the
 * default branch of d.
 */
package app.backup.ui;

import g2.e_2;

public abstract class RestoreComposables {
    public static final e_2 restoreFirmwareContent = new e_2(BackupItemContent.RESTORE_FIRMWARE_TEXT, false, 1458803869);
}
