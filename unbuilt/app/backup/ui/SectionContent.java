/*
 * Holds every argument for CardComposables.sectionCard and replays them when invoked with a
 * composer: the card's texts, the Play value, the enabled, selected and checked flags, and the
 * click action. The int in p1 is ignored; the flags come from changedBits with bit 0 set before
 * y1.b_2.D.
 */
package app.backup.ui;

import app.account.api.Play;

import cards.CardComposables;

public final class SectionContent implements la.e_2 {
    public final la.a_2 onClick;
    public final String title;
    public final int changedBits;
    public final Play play;
    public final String subtitle;
    public final String caption;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;

    public SectionContent(String str, Play play, String str2, String str3, boolean z, boolean z2, boolean z3, la.a_2 action, int i) {
        this.title = str;
        this.play = play;
        this.subtitle = str2;
        this.caption = str3;
        this.enabled = z;
        this.selected = z2;
        this.checked = z3;
        this.onClick = action;
        this.changedBits = i;
    }

    @Override
    public final Object e(Object $composer, Object p1) {
        y1.n_2 $composer2 = (y1.n_2) $composer;
        ((Number) p1).intValue();
        CardComposables.sectionCard(this.title, this.play, this.subtitle, this.caption, this.enabled, this.selected, this.checked, this.onClick, $composer2, y1.b_2.D(this.changedBits | 1));
        return y9.o_2.a;
    }
}
