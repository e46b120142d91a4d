/*
 * Four passport actions, distinguished only by their names and declaration order.
 */
package app.passport;

public enum PassportAction {
    BATCH,
    SCORE,
    SCORE_CLEAR,
    SETTINGS,
}
