/*
 * Creates a ViewModel by calling the given class's no-argument constructor through reflection. A
 * missing constructor, an abstract class or an inaccessible constructor each become a
 * RuntimeException naming the class. Other errors, such as InvocationTargetException from the
 * constructor body, pass out unchanged through sneakyThrow.
 */
package app.core2;

import androidx.lifecycle.ViewModel;

import app.util2.Intrinsics;

public abstract class ViewModelCreator {
    public static ViewModel createViewModel(Class modelClass) {
        try {
            try {
                // A null parameter array means no parameters, so the class needs a no-argument
                // constructor. setAccessible is never called, so a private constructor ends in
                // IllegalAccessException.
                Object instance = modelClass.getDeclaredConstructor(null).newInstance(null);
                Intrinsics.checkNotNullExpressionValue(instance, "{\n            modelClass…).newInstance()\n        }");
                return (ViewModel) instance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
