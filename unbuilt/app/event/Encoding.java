/*
 * Wraps a non-null encoding name as an immutable value compared and hashed by that name alone.
 */
package app.event;

import a0.ApiPaths;

public final class Encoding {
   public final String name;

   public Encoding(String name) {
      if (name == null) {
         throw new NullPointerException("name is null");
      }
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Encoding)) {
         return false;
      }
      String otherName = ((Encoding)other).name;
      return this.name.equals(otherName);
   }

   @Override
   public final int hashCode() {
      // XORs with a fixed constant, so equal names always give equal hashes.
      return this.name.hashCode() ^ 0xf4243;
   }

   @Override
   public final String toString() {
      // Passes the opening text, the name and the closing text to ApiPaths.append.
      return ApiPaths.append(new StringBuilder("Encoding{name=\""), this.name, "\"}");
   }
}
