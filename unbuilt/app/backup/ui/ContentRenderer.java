/*
 * Stores the arguments for ContentComposables.render and replays them whenever it is invoked with
 * a composer, so the same title, subtitle and expanded flag are drawn each time.
 */
package app.backup.ui;

public final class ContentRenderer implements la.e_2 {
    public final String title;
    public final String subtitle;
    public final boolean expanded;
    public final int changedBits;
    public final int defaultBits;

    public ContentRenderer(String str, String str2, boolean z, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.expanded = z;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        y1.n_2 composer = (y1.n_2) p0;
        ((Number) p1).intValue();
        // The int in p1 is read and dropped; the flags always come from changedBits with bit 0
        // set.
        int updateChangedFlags = y1.b_2.D(this.changedBits | 1);
        ContentComposables.render(this.title, this.subtitle, this.expanded, composer, updateChangedFlags, this.defaultBits);
        return y9.o_2.a;
    }
}
