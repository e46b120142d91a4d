/*
 * Finds the meta table in a font mapped as a buffer, then the emoji data map inside it, and
 * returns a MetadataList placed on that data. Work is done on a duplicate, so the caller's buffer
 * position and order are untouched. Every failure path throws the same IOException.
 */
package app.core2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import f5.MetadataList;

public abstract class FontMetadataReader {
    public static MetadataList readMetadata(MappedByteBuffer mappedBuffer) throws IOException {
        long metaOffset;
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // The table count is an unsigned 16-bit value, and a count above 100 is rejected before
        // the directory is walked.
        int tableCount = buffer.getShort() & 65535;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);

        // Each directory record is 16 bytes: the tag, a skipped int, the unsigned offset and
        // another skipped int. metaOffset stays -1 if no tag matches.
        int i = 0;
        while (true) {
            if (i >= tableCount) {
                metaOffset = -1;
                break;
            }
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            metaOffset = buffer.getInt() & 4294967295L;
            ((Buffer) buffer).position(buffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                break;
            }
            i++;
        }
        if (metaOffset != -1) {
            ((Buffer) buffer).position(buffer.position() + ((int) (metaOffset - buffer.position())));
            ((Buffer) buffer).position(buffer.position() + 12);
            long entryCount = buffer.getInt() & 4294967295L;
            int entry = 0;
            while (entry < entryCount) {
                int entryTag = buffer.getInt();
                long dataOffset = buffer.getInt() & 4294967295L;
                buffer.getInt();
                // 'Emji' / 'emji' metadata tags
                if (1164798569 != entryTag && 1701669481 != entryTag) {
                    entry++;
                } else {
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    MetadataList metadata = new MetadataList();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // From here the data is little-endian. The first int is an offset from the
                    // current position to a table, and the int stored at that table, subtracted
                    // from its position, gives the start assigned to L.
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    metadata.N = buffer;
                    metadata.K = tablePosition;
                    int vtableStart = tablePosition - buffer.getInt(tablePosition);
                    metadata.L = vtableStart;
                    metadata.M = ((ByteBuffer) metadata.N).getShort(vtableStart);
                    return metadata;
                }
            }
            throw new IOException("Cannot read metadata.");
        } else {
            throw new IOException("Cannot read metadata.");
        }
    }
}
