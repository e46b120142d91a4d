/*
 * Acts as a one-argument callback with two roles chosen by kind. Kinds 0 and 1 forward a progress
 * fraction to ProfileSyncTask.reportProgress under a localized label. For these kinds the shared
 * fields hold the account state, reference and index. Kind 2 writes a byte array to a GATT
 * characteristic and returns whether the write was accepted.
 */
package app.passport;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import app.ble.GattConnection;
import app.core2.LocalizedStrings;

import java.io.Serializable;

public final class CharacteristicWriter implements la.c_2 {
   public final int kind;
   /**
    * Holds a BluetoothGattCharacteristic for kind 2 and an AccountState for kinds 0 and 1; data
    * and writeType are reused the same way.
    */
   public final Object characteristic;
   public final Serializable data;
   public final int writeType;

   public CharacteristicWriter(BluetoothGattCharacteristic characteristic, byte[] data, int writeType, GattConnection connection) {
      this.kind = 2;
      this.characteristic = characteristic;
      this.data = data;
      this.writeType = writeType;
   }

   @Override
   public final Object g(Object arg) {
      String label;
      switch(this.kind) {
      case 0: {
         AccountState accountState = (AccountState)this.characteristic;
         ma.t_2 ref = (ma.t_2)this.data;
         float progress = (Float)arg;
         label = LocalizedStrings.localized("头像", "Avatar");
         ProfileSyncTask.reportProgress(accountState, ref, this.writeType, label, progress);
         break;
      }
      case 1: {
         AccountState accountState = (AccountState)this.characteristic;
         ma.t_2 ref = (ma.t_2)this.data;
         float progress = (Float)arg;
         label = LocalizedStrings.localized("全屏图片", "Full-screen picture");
         ProfileSyncTask.reportProgress(accountState, ref, this.writeType, label, progress);
         break;
      }
      default: {
         BluetoothGattCharacteristic target = (BluetoothGattCharacteristic)this.characteristic;
         byte[] value = (byte[])this.data;
         BluetoothGatt gatt = (BluetoothGatt)arg;
         boolean written;
         // Android 13+ passes the value directly and reports a status code
         if(Build.VERSION.SDK_INT >= 33) {
            // From API 33 the call returns a status code, and 0 (BluetoothStatusCodes.SUCCESS)
            // counts as written. Older releases stage the write type and value on the
            // characteristic and get a boolean back.
            written = gatt.writeCharacteristic(target, value, this.writeType) == 0;
         } else {
            target.setWriteType(this.writeType);
            target.setValue(value);
            written = gatt.writeCharacteristic(target);
         }

         // Kind 2 returns a Boolean instead of the unit value the progress kinds return.
         return written;
      }
      }

      return y9.o_2.a;
   }

   /**
    * Kind must be 0 or 1 here; any other value would send the account state into the GATT branch
    * and its cast.
    */
   public CharacteristicWriter(AccountState accountState, ma.t_2 ref, int index, int kind) {
      this.kind = kind;
      this.characteristic = accountState;
      this.data = ref;
      this.writeType = index;
   }
}
