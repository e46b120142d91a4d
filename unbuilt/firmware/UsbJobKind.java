/*
 * Names the four kinds of USB job a UsbJobState can describe.
 */
package firmware;

public enum UsbJobKind {
    FLASH,
    BACKUP,
    RESTORE_BACKUP,
    FACTORY
}
