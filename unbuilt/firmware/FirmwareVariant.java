/*
 * Lists the firmware builds the app knows, each with a fixed string id.
 */
package firmware;

public enum FirmwareVariant {
    STANDARD_CN("ai-passport-default"),
    STANDARD_INTL("ai-passport-default-intl"),
    MOTION_CN("ai-passport-motion-cn"),
    MOTION_INTL("ai-passport-motion-intl"),
    TRAE("trae-default");


    public final String id;

    FirmwareVariant(String id) {
        this.id = id;
    }
}
