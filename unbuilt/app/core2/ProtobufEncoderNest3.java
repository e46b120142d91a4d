/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. Its static block
 * nests ApiPaths.o four deep around ProtobufTag(1), with 2, 3 and 4 passed through ApiPaths.q,
 * then hands the result to ApiPaths.w.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderNest3 implements z8.BiOperation {

    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }

    public static final ProtobufEncoderNest3 instance = new ProtobufEncoderNest3();

    static {
        ApiPaths.w(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)));
    }
}
