/*
 * Pairs a required payload with a priority as an immutable value; equality and hashing use both
 * fields.
 */
package app.event;

public final class Event {
   public final Object payload;
   public final Priority priority;

   public Event(Object payload, Priority priority) {
      // Rejects a null payload at construction so that equals and hashCode can dereference it
      // later.
      if (payload == null) {
         throw new NullPointerException("Null payload");
      }
      this.payload = payload;
      this.priority = priority;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof Event) {
         Event event = (Event)other;
         if (this.payload.equals(event.payload)
               && (this.priority == null ? event.priority == null : this.priority.equals(event.priority))) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // The constant product is evaluated first and wraps in int arithmetic, then it is XORed with
      // the payload hash and multiplied again.
      int hash = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
      return (this.priority == null ? 0 : this.priority.hashCode()) ^ hash;
   }

   @Override
   public final String toString() {
      // The code field is always printed as null.
      return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
   }
}
