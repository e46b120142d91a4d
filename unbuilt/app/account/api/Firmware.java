/*
 * Immutable description of a firmware image: whether one is offered, its byte size, a SHA-256
 * text, a URL and a format. isUsable decides whether the entry qualifies, and the value methods
 * cover all five fields.
 */
package app.account.api;

import app.core2.CanvasUtils;
import common.ApiPaths;
import app.util2.Intrinsics;

public final class Firmware {

   public final String url;
   public final String format;
   public final String sha256;
   public final long size;
   public final boolean available;


   public Firmware(boolean available, long size, String sha256, String url, String format) {
      this.available = available;
      this.size = size;
      this.sha256 = sha256;
      this.url = url;
      this.format = format;
   }

   /**
    * Needs available to be true, a non-empty url, and a format that is either empty or exactly the
    * one literal constant; for example available true, any url of length 1 or more and format ""
    * passes, while any other non-empty format fails. url and format must be non-null here.
    */
   public final boolean isUsable() {
      return this.available && this.url.length() != 0 && (this.format.length() == 0 || Intrinsics.areEqual(this.format, "esp-merged-0x0"));
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Firmware)) {
         return false;
      } else {
         Firmware that = (Firmware)other;
         // Checks the flag and size first, then sha256, url and format through
         // Intrinsics.areEqual, stopping at the first mismatch.
         return this.available != that.available?false:(this.size != that.size?false:(!Intrinsics.areEqual(this.sha256, that.sha256)?false:(!Intrinsics.areEqual(this.url, that.url)?false:Intrinsics.areEqual(this.format, that.format))));
      }
   }

   public int hashCode() {
      // Calls format.hashCode directly, so format must be non-null to hash; the other fields are
      // folded in with the multiplier 31.
      return this.format.hashCode() + ApiPaths.hashString(ApiPaths.hashString(CanvasUtils.hashLong(Boolean.hashCode(this.available) * 31, 31, this.size), 31, this.sha256), 31, this.url);
   }

   public String toString() {
      StringBuilder b = new StringBuilder("Firmware(available=");
      b.append(this.available);
      b.append(", size=");
      b.append(this.size);
      ApiPaths.appendFields(b, ", sha256=", this.sha256, ", url=", this.url);
      b.append(", format=");
      b.append(this.format);
      b.append(")");
      return b.toString();
   }
}
