/*
 * Implements the Protobuf annotation as a plain object that carries only a field tag. Equality and
 * hashing vary only with tag, since the encoding term is always IntEncoding.DEFAULT.
 */
package app.core2;

/**
 * Protobuf 注解的实现，保存字段 tag
 */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Protobuf) {
            ProtobufTag marker = (ProtobufTag) other;
            return tag == marker.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (tag ^ 0xde0d66);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }

}
