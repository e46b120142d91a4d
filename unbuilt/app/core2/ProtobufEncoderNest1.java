/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. At class load it
 * wraps ProtobufTag(1) in two ApiPaths.o levels joined by ApiPaths.q with 2.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderNest1 implements z8.BiOperation {
    public static final ProtobufEncoderNest1 instance = new ProtobufEncoderNest1();

    static {
        ApiPaths.w(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, new ProtobufTag(1)), 2)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }
}
