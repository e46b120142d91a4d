/*
 * Singleton BiOperation whose class loading builds a three-level Marker-annotated descriptor
 * chain, with tag 1 innermost and tag 3 outermost.
 */
package app.core2;

import encoding.BiOperation;
import meta.ApiPaths;

public final class ReflectChain2C implements BiOperation {
   public static final ReflectChain2C  instance = new ReflectChain2C ();
   static {
      // Builds the nested descriptor chain, tagging each level in order.
      ApiPaths.build(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class,ApiPaths.withTag(ApiPaths.annotate(Marker.class, new ProtobufTag(1)),2)),3)));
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
