/*
 * Holds the ten arguments of one SignalComponentsKt.InputField call and repeats that call each
 * time it is invoked with a composer. Text, callback, label, modifier, both flags, the number and
 * hint pass through in the order stored. The low bit of changed is set before it goes through
 * y1.b_2.D, defaults is passed as is, and the second invoke argument is ignored.
 */
package app.camera2;

public final class SettingsRowRenderer implements la.e_2 {
    public final String text;
    public final la.c_2 onChange;
    public final String label;
    public final k2.p_2 modifier;
    public final boolean firstFlag;
    public final int number;
    public final boolean secondFlag;
    public final String hint;
    public final int changed;
    public final int defaults;

    public SettingsRowRenderer(String text, la.c_2 onChange, String label, k2.p_2 modifier, boolean firstFlag, int number, boolean secondFlag, String hint, int changed, int defaults) {
        this.text = text;
        this.onChange = onChange;
        this.label = label;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.number = number;
        this.secondFlag = secondFlag;
        this.hint = hint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object e(java.lang.Object composer, java.lang.Object changedArg) {
        String text = this.text;
        la.c_2 onChange = this.onChange;
        String label = this.label;
        k2.p_2 modifier = this.modifier;
        boolean firstFlag = this.firstFlag;
        int number = this.number;
        boolean secondFlag = this.secondFlag;
        String hint = this.hint;
        int changed = this.changed;
        int defaults = this.defaults;
        SignalComponentsKt.InputField(text, onChange, label, modifier, firstFlag, number, secondFlag, hint, (y1.n_2) composer, y1.b_2.D(changed | 1), defaults);
        return y9.o_2.a;
    }
}
