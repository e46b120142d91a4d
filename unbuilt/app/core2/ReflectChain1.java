/*
 * Singleton BiOperation whose class loading builds a two-level Marker-annotated descriptor chain
 * tagged 1 inside and 2 outside.
 */
package app.core2;

import encoding.BiOperation;
import meta.ApiPaths;

public final class ReflectChain1 implements BiOperation {
   public static final ReflectChain1  instance = new ReflectChain1 ();
   static {
      // Builds the nested descriptor chain, tagging each level in order.
      ApiPaths.build(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class, new ProtobufTag(1)),2)));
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
