/*
 * Function2 that renders an f_2 value and a title through one of three iconTitle functions chosen
 * by kind: 0 selects DetailViews, 1 selects HeaderViews, and any other value selects PlayViews.
 */
package app.feed;

import app.core2.DetailViews;
import app.core2.HeaderViews;
import app.core2.PlayViews;
import la.Function2;
import x2.f_2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ResourceInvoker implements Function2 {
    public final int kind;
    public final f_2 source;
    public final String title;

    /**
     * kind comes from the last constructor argument, so for example (icon, title, 0, 1) selects
     * HeaderViews.
     */
    public ResourceInvoker(f_2 icon, String str, int i, int i2) {
        this.kind = i2;
        this.source = icon;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                DetailViews.iconTitle(this.source, this.title, composer, b_2.D(1));
                return Unit.a;
            case 1:
                HeaderViews.iconTitle(this.source, this.title, composer, b_2.D(1));
                return Unit.a;
            default:
                PlayViews.iconTitle(this.source, this.title, composer, b_2.D(1));
                return Unit.a;
        }
    }
}
