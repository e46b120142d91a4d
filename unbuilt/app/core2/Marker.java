/*
 * Annotation type with no members; ThrowingInvoker passes its class to ApiPaths.withAnnotation.
 */
package app.core2;

public @interface Marker {
}
