/*
 * Runs one no-argument action on AppSettings, chosen by kind. Kinds 0, 1, 3 and 8 disconnect the
 * connection manager, and 2 hides the overlay. Kinds 4 to 7 start, cancel, resume and cancel the
 * session controller. Any other value refreshes the sync manager.
 */
package app.passport;

import app.settings.AppSettings;

public final class ActionRunner implements la.a_2 {
   public final int kind;
   public final AppSettings settings;

   public ActionRunner(AppSettings settings, int kind) {
      this.kind = kind;
      this.settings = settings;
   }

   @Override
   public final Object b() {
      switch(this.kind) {
      case 0:
         this.settings.connectionManager.disconnect();
         break;
      case 1:
         this.settings.connectionManager.disconnect();
         break;
      case 2:
         this.settings.overlayState.setVisible(false);
         break;
      case 3:
         this.settings.connectionManager.disconnect();
         break;
      case 4:
         this.settings.sessionController.start();
         break;
      case 5:
         this.settings.sessionController.cancel();
         break;
      case 6:
         this.settings.sessionController.resume();
         break;
      case 7:
         this.settings.sessionController.cancel();
         break;
      case 8:
         this.settings.connectionManager.disconnect();
         break;
      default:
         this.settings.syncManager.refresh();
      }

      // Returns the unit value for every kind.
      return y9.o_2.a;
   }
}
