/*
 * A linked node holding a Runnable and a listener. The shared EMPTY node has neither, while every
 * node built with a Runnable gets PlaysPage.INSTANCE as its listener.
 */
package app.core2;

public final class TaskNode {
    public static final TaskNode EMPTY;
    public TaskNode next;

    public final Runnable action;
    public final PlaysPage listener;

    static {
        EMPTY = new TaskNode();
    }

    public TaskNode() {
        action = null;
        listener = null;
    }

    public TaskNode(Runnable runnable) {
        action = runnable;
        listener = PlaysPage.INSTANCE;
    }
}
