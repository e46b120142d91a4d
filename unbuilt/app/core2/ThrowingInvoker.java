/*
 * Singleton BiOperation whose invoke always throws the exception CanvasUtils.toException makes
 * from its first argument; the second argument is ignored.
 */
package app.core2;

import app.encoders.BiOperation;
import app.support.ApiPaths;

public final class ThrowingInvoker implements BiOperation {
    public static final ThrowingInvoker INSTANCE = new ThrowingInvoker();

    static {
        // Builds an ApiPaths description from nested Marker annotations and tags 1, 2 and 3; the
        // result is not stored.
        ApiPaths.describe(ApiPaths.withAnnotation(Marker.class, ApiPaths.withTag(ApiPaths.withAnnotation(Marker.class, ApiPaths.withTag(ApiPaths.withAnnotation(Marker.class, new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        throw CanvasUtils.toException(obj);
    }
}
