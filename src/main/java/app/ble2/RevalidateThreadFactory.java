/*
 * Gives every thread the fixed name motion-cache-revalidate and daemon status, so a running
 * revalidation never keeps the JVM from exiting.
 */
package app.ble2;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the daemon threads used for motion-cache revalidation.
 */
public final class RevalidateThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "motion-cache-revalidate");
        t.setDaemon(true);
        return t;
    }
}
