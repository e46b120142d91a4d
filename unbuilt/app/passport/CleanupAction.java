/*
 * Runs one of two closing actions on a ProvisionController and always ends with onDone.dismiss().
 * Kind 0 may first start a DeviceStateSync on the controller's scope. Any other kind resets the
 * controller before dismissing.
 */
package app.passport;

import app.control.ControllerState;
import app.device.DeviceStateSync;
import app.device.ProvisionController;
import app.device.WirelessState;
import app.firmware.FirmwareController;

public final class CleanupAction implements la.a_2 {
   public final int kind;
   public final ProvisionController viewModel;
   public final ControllerState onDone;

   public CleanupAction(ProvisionController viewModel, ControllerState onDone, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.onDone = onDone;
   }

   @Override
   public final Object b() {
      switch(this.kind) {
      case 0:
         ProvisionController controller = this.viewModel;
         FirmwareController firmware = (FirmwareController)controller.activeFirmware;
         // sync the device state unless the wireless link is still busy
         if(firmware != null && !((WirelessState)((za.k0_2)controller.wirelessState).getValue()).isBusy()) {
            wa.a0_2.r((bb.c_2)controller.scope, null, new DeviceStateSync(firmware, controller, null, 0), 3);
         }

         this.onDone.dismiss();
         break;
      default:
         this.viewModel.reset();
         this.onDone.dismiss();
      }

      return y9.o_2.a;
   }
}
