/*
 * The three modes a FoundDevice can report.
 */
package bluetooth;

public enum DeviceMode {
    INSTALLER,
    BLUFI,
    WORK_CARD;

    DeviceMode() {
    }
}
