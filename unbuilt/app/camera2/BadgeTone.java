/*
 * Six tones that ComposableAction passes on to StatusIcon and HintText.
 */
package app.camera2;

public enum BadgeTone {
    GREEN, CYAN, PURPLE, WARN, DANGER, MUTED
}
