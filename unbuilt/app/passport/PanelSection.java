/*
 * Lists four sections, AVATAR, FULLSCREEN, SCORE and SETTINGS, with no fields or behaviour.
 */
package app.passport;

public enum PanelSection {
    AVATAR,
    FULLSCREEN,
    SCORE,
    SETTINGS
}
