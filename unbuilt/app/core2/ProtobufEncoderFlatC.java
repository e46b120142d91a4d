/*
 * Singleton BiOperation whose a method always throws the result of CanvasUtils.f. Its static block
 * passes one ApiPaths.o over ProtobufTag(1) to ApiPaths.w.
 */
package app.core2;

import a0.ApiPaths;

public final class ProtobufEncoderFlatC implements z8.BiOperation {

    public static final ProtobufEncoderFlatC instance = new ProtobufEncoderFlatC();

    @Override
    public final void a(Object value, Object context) {
        throw CanvasUtils.f(value);
    }



    static {
        ApiPaths.w(ApiPaths.o(Protobuf.class, new ProtobufTag(1)));
    }
}
