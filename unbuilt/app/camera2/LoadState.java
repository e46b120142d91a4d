/*
 * Enumerates four load states; the constants carry no fields or behaviour.
 */
package app.camera2;

public enum LoadState {
   DONE,
   ACTIVE,
   IDLE,
   FAILED;
}
