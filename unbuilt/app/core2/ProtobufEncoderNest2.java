/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. Its static block
 * nests ApiPaths.o three deep around ProtobufTag(1), with 2 and 3 passed through ApiPaths.q.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderNest2 implements z8.BiOperation {

    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }

    public static final ProtobufEncoderNest2 instance = new ProtobufEncoderNest2();

    static {
        ApiPaths.w(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, new ProtobufTag(1)), 2)), 3)));
    }
}
