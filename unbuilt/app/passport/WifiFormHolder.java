/*
 * Holds the arguments of one PassportScreenKt.StatusMessage call so the call can be repeated later
 * with a composer. In e, the same title, hint, enabled flag and content are passed again, together
 * with $$changed with bit 1 set and run through y1.b_2.D, plus $$default unchanged.
 */
package app.passport;

public final class WifiFormHolder implements la.e_2 {
    public final int $$changed;
    public final int $$default;
    public final la.e_2 content;
    public final boolean enabled;
    public final String hint;
    public final String title;

    public WifiFormHolder(String str, String str2, boolean z, la.e_2 content, int i10, int i11) {
        this.title = str;
        this.hint = str2;
        this.enabled = z;
        this.content = content;
        this.$$changed = i10;
        this.$$default = i11;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        y1.n_2 composer = (y1.n_2) obj;
        int iUpdateChangedFlags = y1.b_2.D(this.$$changed | 1);
        PassportScreenKt.StatusMessage(this.title, this.hint, this.enabled, this.content, composer, iUpdateChangedFlags, this.$$default);
        return y9.o_2.a;
    }
}
