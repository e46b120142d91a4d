/*
 * Fixed output bitmap sizes; each constant lists width first, then height.
 */
package app.device2;

public enum ImageSize {
    AVATAR(96, 156),
    FULLSCREEN(240, 320);

    public final int height;
    public final int width;

    ImageSize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
