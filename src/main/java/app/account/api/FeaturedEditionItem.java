/*
 * Immutable value for one entry of a featured edition: project and author ids, a slot position,
 * text fields such as slug, title and image, and download, heart and comment counters. isValid
 * judges an entry on its id and slug alone, while equals, hashCode and toString cover all thirteen
 * fields, so lists of these items compare by content.
 */
package app.account.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FeaturedEditionItem {

   public final long projectId;
   public final long authorId;
   public final long downloads;
   public final long hearts;
   public final long commentCount;
   public final int position;
   public final String slug;
   public final String source;
   public final String title;
   public final String description;
   public final String author;
   public final String authorAvatar;
   public final String image;

   public FeaturedEditionItem(long projectId, int position, String slug, String source, String title, String description, String author, long authorId, String authorAvatar, String image, long downloads, long hearts, long commentCount) {
      this.projectId = projectId;
      this.position = position;
      this.slug = slug;
      this.source = source;
      this.title = title;
      this.description = description;
      this.author = author;
      this.authorId = authorId;
      this.authorAvatar = authorAvatar;
      this.image = image;
      this.downloads = downloads;
      this.hearts = hearts;
      this.commentCount = commentCount;
   }

   /**
    * True only when projectId is above zero and slug has at least one non-whitespace character;
    * for example projectId 0, or a slug of two spaces, makes the entry invalid whatever the other
    * fields hold.
    */
   public final boolean isValid() {
      return this.projectId > 0L && !StringsKt.isBlank(this.slug);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FeaturedEditionItem)) {
         return false;
      } else {
         FeaturedEditionItem that = (FeaturedEditionItem)other;
         // Compares fields in declaration order and stops at the first mismatch; numbers are
         // compared with == and strings through Intrinsics.areEqual.
         return this.projectId != that.projectId?false:(this.position != that.position?false:(!Intrinsics.areEqual(this.slug, that.slug)?false:(!Intrinsics.areEqual(this.source, that.source)?false:(!Intrinsics.areEqual(this.title, that.title)?false:(!Intrinsics.areEqual(this.description, that.description)?false:(!Intrinsics.areEqual(this.author, that.author)?false:(this.authorId != that.authorId?false:(!Intrinsics.areEqual(this.authorAvatar, that.authorAvatar)?false:(!Intrinsics.areEqual(this.image, that.image)?false:(this.downloads != that.downloads?false:(this.hearts != that.hearts?false:this.commentCount == that.commentCount)))))))))));
      }
   }

   public int hashCode() {
      long id = this.projectId;
      // Starts from the project id's hash times 31, then folds in position, the five strings slug
      // through author, and authorId, each step multiplying by 31.
      int hash = (((((((((Long)id).hashCode() * 31 + Integer.hashCode(this.position)) * 31 + this.slug.hashCode()) * 31 + this.source.hashCode()) * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.author.hashCode()) * 31 + Long.hashCode(this.authorId)) * 31;
      // authorAvatar and image get explicit null checks and contribute 0 when null, so these two
      // may be null without breaking hashing.
      hash = (hash + (this.authorAvatar == null?0:this.authorAvatar.hashCode())) * 31;
      hash = (((hash + (this.image == null?0:this.image.hashCode())) * 31 + Long.hashCode(this.downloads)) * 31 + Long.hashCode(this.hearts)) * 31;
      // commentCount is added last without a further multiply, matching the pattern used for the
      // final field in the other value types here.
      return Long.hashCode(this.commentCount) + hash;
   }

   /**
    * Builds text listing all thirteen fields in declaration order; a null string field appears as
    * the word null.
    */
   public String toString() {
      StringBuilder b = new StringBuilder("FeaturedEditionItem(projectId=");
      b.append(this.projectId);
      b.append(", position=");
      b.append(this.position);
      b.append(", slug=").append(this.slug).append(", source=").append(this.source);
      b.append(", title=").append(this.title).append(", description=").append(this.description);
      b.append(", author=");
      b.append(this.author);
      b.append(", authorId=");
      b.append(this.authorId);
      b.append(", authorAvatar=");
      b.append(this.authorAvatar);
      b.append(", image=");
      b.append(this.image);
      b.append(", downloads=");
      b.append(this.downloads);
      b.append(", hearts=");
      b.append(this.hearts);
      b.append(", commentCount=");
      b.append(this.commentCount);
      b.append(")");
      return b.toString();
   }
}
