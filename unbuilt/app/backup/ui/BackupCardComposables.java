/*
 * Static values for the Bluetooth provisioning card: the usage text, the shuffle button and the
 * step rows, each built once from a BackupItemContent constant.
 */
package app.backup.ui;

import g2.e_2;

public abstract class BackupCardComposables {
    public static final e_2 usageCardContent = new e_2(BackupItemContent.BLUFI_USAGE, false, 1888997548);
    public static final e_2 shuffleButtonContent = new e_2(BackupItemContent.SHUFFLE_BUTTON, false, -1526218248);
    public static final e_2 bluetoothCardContent = new e_2(BackupItemContent.BLUFI_STEPS, false, 1141428899);
}
