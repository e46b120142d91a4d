/*
 * Fixed output bitmap sizes; each constant lists width first, then height.
 */
package cn.dradarex.aipassport.passport;

public enum PassportImageKind {
    AVATAR(96, 156),
    FULLSCREEN(240, 320);

    public final int height;
    public final int width;

    PassportImageKind(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
