/*
 * A shared singleton zero-argument function whose every invocation throws IllegalStateException
 * saying LocalLifecycleOwner is not present.
 */
package app.lifecycle.local;

public final class LifecycleOwnerLocal extends ma.l_2 implements la.a_2 {
    public static final LifecycleOwnerLocal INSTANCE = new LifecycleOwnerLocal(0);

    @Override
    public final java.lang.Object b() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public LifecycleOwnerLocal(int arity) {
        super(arity);
    }
}
