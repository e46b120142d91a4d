/*
 * Handles an input change in two steps: it writes the new value into one state holder, then writes
 * into a second holder that tracks a pending reset. The variant decides three things. It sets
 * whether the value is a Boolean or a String, and whether a String first passes through ua.j_2.O.
 * It also sets what the second holder gets: TRUE for variant 0, FALSE for the default, and null
 * for every other case.
 */
package app.camera2;

import app.form.FormLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function1 and always returns Unit.INSTANCE.
 */
public final class FieldResetHandler implements Function1 {
    public final int variant;
    /**
     * Receives the incoming value: a Boolean for variants 0, 3 and 6, and a String for all others.
     */
    public final y1.u0_2 $value$delegate;
    /**
     * After an update this holds TRUE, FALSE or null depending on the variant, so anything reading
     * it must handle all three.
     */
    public final y1.u0_2 $pendingReset$delegate;

    public FieldResetHandler(y1.u0_2 valueState, y1.u0_2 pendingResetState, int variant) {
        this.variant = variant;
        this.$value$delegate = valueState;
        this.$pendingReset$delegate = pendingResetState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    Boolean value = (Boolean) obj;
                    this.$value$delegate.setValue(value);
                    // Only variant 0 marks the reset as pending by writing TRUE.
                    this.$pendingReset$delegate.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String it = (String) obj;
                    float spacing = FormLayout.spacing;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String it = (String) obj;
                    float spacing = FormLayout.spacing;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean value = (Boolean) obj;
                    float spacing = FormLayout.spacing;
                    this.$value$delegate.setValue(value);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Boolean value = (Boolean) obj;
                    this.$value$delegate.setValue(value);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    String it = (String) obj;
                    // Stores the String form of ua.j_2.O(it) rather than the raw text. Every other
                    // String case stores its input unchanged.
                    this.$value$delegate.setValue(ua.j_2.O(it).toString());
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    this.$pendingReset$delegate.setValue(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String it = (String) obj;
                    this.$value$delegate.setValue(it);
                    // Covers 11 and every unlisted variant, and writes FALSE instead of null.
                    this.$pendingReset$delegate.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
