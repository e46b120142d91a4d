/*
 * Singleton BiOperation whose class loading builds a five-level Marker-annotated descriptor chain,
 * with ProtobufTag(1) innermost and tags 2 to 5 added outward.
 */
package app.core2;

import encoding.BiOperation;
import meta.ApiPaths;

public final class ReflectChain4 implements BiOperation {
   public static final ReflectChain4  instance = new ReflectChain4 ();
   static {
      // Builds the nested descriptor chain, tagging each level in order.
      ApiPaths.build(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class, new ProtobufTag(1)),2)),3)),4)),5)));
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
