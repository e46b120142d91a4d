/*
 * Opens bundled resources by path, logging a warning when one is missing.
 */
package app.resources;

import e9.a_2;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements a_2 {
    public static final Logger logger = Logger.getLogger(ResourceLoader.class.getName());

    public final InputStream a(String path) {
        InputStream resourceAsStream = ResourceLoader.class.getResourceAsStream(path);
        // Class.getResourceAsStream resolves a path without a leading slash against this class's
        // package; a missing resource returns null, which is passed back to the caller.
        if (resourceAsStream == null) {
            Logger logger2 = logger;
            Level level = Level.WARNING;
            StringBuilder sb = new StringBuilder("File ");
            sb.append(path);
            sb.append(" not found");
            logger2.log(level, sb.toString());
        }
        return resourceAsStream;
    }
}
