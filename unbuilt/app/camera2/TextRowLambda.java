/*
 * Deferred composable call with two constructors: the first sets variant 0 and forwards to
 * ClickableListItem, the second sets variant 1 and forwards to ListItem. The untyped fields mean
 * different things in each variant, so e casts each one back to the type its constructor took.
 */
package app.camera2;

public final class TextRowLambda implements la.e_2 {
    public final int variant;
    public final String label;
    public final Object content;
    public final Object icon;
    public final Object tone;
    public final Object detail;
    public final Object leading;
    public final Object footer;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Fields follow their names here: content and detail hold Strings and icon holds an x2.f_2.
     */
    public TextRowLambda(String label, String content, x2.f_2 icon, BadgeTone tone, String detail, la.e_2 leading, la.a_2 footer, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.label = label;
        this.content = content;
        this.icon = icon;
        this.tone = tone;
        this.detail = detail;
        this.leading = leading;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public TextRowLambda(v6.ListItemModel listItemModel, String label, k2.p_2 modifier, la.c_2 icon, la.c_2 tone, k2.d_2 leading, h3.j_2 footer, int changedFlags, int defaultFlags) {
        this.variant = 1;
        // Variant 1 reuses the fields: content holds the ListItemModel, detail the modifier, icon
        // and tone two la.c_2 callbacks, leading a k2.d_2 and footer an h3.j_2.
        this.content = listItemModel;
        this.label = label;
        this.detail = modifier;
        this.icon = icon;
        this.tone = tone;
        this.leading = leading;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        switch (this.variant) {
            case 0:
                String rowLabel = this.label;
                String rowContent = (String) this.content;
                x2.f_2 imageVector = (x2.f_2) this.icon;
                BadgeTone badgeTone = (BadgeTone) this.tone;
                String rowDetail = (String) this.detail;
                la.e_2 leadingContent = (la.e_2) this.leading;
                la.a_2 action = (la.a_2) this.footer;
                // Only changedFlags gets its lowest bit set and goes through y1.b_2.D;
                // defaultFlags is forwarded unchanged.
                int changed = y1.b_2.D(this.changedFlags | 1);
                int defaults = this.defaultFlags;
                SignalComponentsKt.ClickableListItem(rowLabel, rowContent, imageVector, badgeTone, rowDetail, leadingContent, action, composer, changed, defaults);
                return y9.o_2.a;
            default:
                // Unlike variant 0, defaultFlags also passes through y1.b_2.D here, without the
                // extra bit.
                v6.ListItemKt.ListItem((v6.ListItemModel) this.content, this.label, (k2.p_2) this.detail, (la.c_2) this.icon, (la.c_2) this.tone, (k2.d_2) this.leading, (h3.j_2) this.footer, composer, y1.b_2.D(this.changedFlags | 1), y1.b_2.D(this.defaultFlags));
                return y9.o_2.a;
        }
    }
}
