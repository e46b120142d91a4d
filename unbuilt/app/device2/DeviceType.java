/*
 * Device categories that DeviceUtils.parseDeviceType assigns to normalized kind strings.
 */
package app.device2;

public enum DeviceType {
    STANDARD,
    MOTION,
    TRAE,
    JD,
    UNKNOWN
}
