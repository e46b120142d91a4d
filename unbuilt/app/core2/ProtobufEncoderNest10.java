/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. Its static block
 * runs once, at class initialization.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderNest10 implements z8.BiOperation {

    public static final ProtobufEncoderNest10 instance = new ProtobufEncoderNest10();



    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }

    static {
        // Read from the innermost call out: ApiPaths.o over ProtobufTag(1), then eleven more
        // ApiPaths.o levels, each paired with ApiPaths.q and the numbers 2 through 12. The final
        // value only goes to ApiPaths.w.
        ApiPaths.w(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class,
                ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, ApiPaths.q(ApiPaths.o(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)), 10)), 11)), 12)));
    }
}
