/*
 * Four shortcut kinds; ScopedCallAction passes one to ItemKt.ShortcutItem when its code is 0.
 */
package app.camera2;

public enum ShortcutKind {
    MOTION_PLAY,
    INSTALLER_QR,
    BADGE_STANDARD,
    BADGE_TRAE;

    private ShortcutKind() {
    }
}
