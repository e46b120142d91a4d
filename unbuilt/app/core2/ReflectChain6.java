/*
 * Singleton BiOperation whose class loading builds the deepest chain here: seven Marker-annotated
 * levels, with ProtobufTag(1) innermost and tags 2 to 7 added one per level outward.
 */
package app.core2;

import encoding.BiOperation;
import meta.ApiPaths;

public final class ReflectChain6 implements BiOperation {
   public static final ReflectChain6  instance = new ReflectChain6 ();
   static {
      // Builds the nested descriptor chain, tagging each level in order.
      ApiPaths.build(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class, new ProtobufTag(1)),2)),3)),4)),5)),6)),7)));
   }

   /**
    * Never returns normally: it throws the exception CanvasUtils builds from the first argument,
    * and o1 is ignored.
    */
   @Override
   public final void accept(Object o,Object o1) {
      throw CanvasUtils.createException(o);
   }

}
