/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. At class load it
 * nests ApiPaths.o three deep around ProtobufTag(1), using 2 and 3 with ApiPaths.q.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderNest2B implements z8.BiOperation {

    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }


    public static final ProtobufEncoderNest2B instance = new ProtobufEncoderNest2B();

    static {
        ApiPaths.w(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, new ProtobufTag(1)), 2)), 3)));
    }
}
