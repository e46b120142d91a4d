/*
 * Reads a serialized metadata list from a stream and always closes the stream, whether parsing
 * succeeds or fails. A null stream yields an empty list without reading.
 */
package app.resources;

import e9.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {
    public static final Logger logger = Logger.getLogger(MetadataReader.class.getName());

    public static final List readMetadata(InputStream inputStream) {
        if (inputStream == null) {
            return Collections.EMPTY_LIST;
        }
        ObjectInputStream objectInputStream = null;
        ArrayList arrayList = null;
        Throwable failure = null;
        try {
            try {
                objectInputStream = new ObjectInputStream(inputStream);
                // The list set as K is the one checked and returned, so whatever readExternal
                // leaves there is the result, and an empty list counts as a failure.
                g_2 metadataList = new g_2();
                arrayList = new ArrayList();
                metadataList.K = arrayList;
                metadataList.readExternal(objectInputStream);
                if (arrayList.isEmpty()) {
                    throw new IllegalStateException("Empty metadata");
                }
            } catch (IOException e) {
                // I/O errors become IllegalStateException, which is caught below along with every
                // other failure so that closing happens before the rethrow.
                throw new IllegalStateException("Unable to parse metadata file", e);
            }
        } catch (Throwable th) {
            failure = th;
        }
        if (failure == null) {
            try {
                objectInputStream.close();
            } catch (IOException e) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
            return arrayList;
        }
        // On failure close whichever stream is open, then rethrow.
        if (objectInputStream != null) {
            try {
                objectInputStream.close();
            } catch (IOException e2) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e2);
            }
        } else {
            try {
                inputStream.close();
            } catch (IOException e3) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e3);
            }
        }
        throw rethrow(failure);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
