/*
 * Handles a scanned QR string for one of four screens chosen by kind; the kinds differ only in
 * their status wording. Each branch first clears the scan flag, then asks
 * BleProtocol.parseInstallSn for an install serial. If no serial is found, only the status text
 * changes. Otherwise the current link is dropped, the serial is stored in the code state and a
 * status naming part of it is shown.
 */
package app.passport;

import app.core2.LocalizedStrings;
import app.settings.AppSettings;
import app.state.ScopeState;
import passport.device.BleProtocol;

import java.util.Locale;

public final class QrCodeHandler implements la.c_2 {
   public final int kind;
   public final ScopeState scopeState;
   public final AppSettings settings;
   public final y1.u0_2 mutableState;
   public final y1.u0_2 status;
   public final y1.u0_2 code;

   public QrCodeHandler(ScopeState scopeState, AppSettings settings, y1.u0_2 mutableState, y1.u0_2 status, y1.u0_2 code, int kind) {
      this.kind = kind;
      this.scopeState = scopeState;
      this.settings = settings;
      this.mutableState = mutableState;
      this.status = status;
      this.code = code;
   }

   @Override
   public final Object g(Object arg) {
      int kind = this.kind;
      y9.o_2 unit = y9.o_2.a;
      y1.u0_2 codeState = this.code;
      y1.u0_2 statusState = this.status;
      y1.u0_2 scanState = this.mutableState;
      AppSettings settings = this.settings;
      ScopeState scopeState = this.scopeState;
      String message;
      String suffix;
      String serial;
      switch(kind) {
      case 0:
         serial = (String)arg;
         // The flag is cleared before parsing, so scanning stops even for an unrecognized code.
         scanState.setValue(Boolean.FALSE);
         serial = BleProtocol.parseInstallSn(serial);
         // A null serial means the text was not an install code; the code state keeps its previous
         // value.
         if(serial == null) {
            statusState.setValue(LocalizedStrings.localized("未识别到安装二维码，请先在设备进入安装模式。", "Invalid QR. Enter install mode first."));
         } else {
            // matchesCode decides whether the connection manager or the scope's fallback action
            // tears down the current link; exactly one runs before the new serial is stored.
            if(scopeState.matchesCode) {
               settings.connectionManager.disconnect();
            } else {
               ((la.a_2)scopeState.fallback).b();
            }

            // This handler starts no connection itself; besides the teardown above, it only
            // updates the code and status states.
            codeState.setValue(serial);
            // ua.j_2.N(4, serial) supplies the shown part, upper-cased with Locale.ROOT so the
            // result does not vary with the device locale.
            statusState.setValue(LocalizedStrings.localized("已识别设备尾号 " + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + "，正在自动匹配并连接…", "Found ····" + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + ". Connecting…"));
         }
         break;
      case 1:
         serial = (String)arg;
         scanState.setValue(Boolean.FALSE);
         serial = BleProtocol.parseInstallSn(serial);
         if(serial == null) {
            statusState.setValue(LocalizedStrings.localized("未识别到安装二维码，请对准设备屏幕圆角二维码。", "Not a valid install QR code."));
         } else {
            if(scopeState.matchesCode) {
               settings.connectionManager.disconnect();
            } else {
               ((la.a_2)scopeState.fallback).b();
            }

            codeState.setValue(serial);
            // Same flow as case 0; only the wording differs, describing a switch of connection.
            statusState.setValue(LocalizedStrings.localized("已识别设备尾号 " + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + "，正在切换连接…", "Found ····" + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + ". Switching…"));
         }
         break;
      case 2:
         serial = (String)arg;
         scanState.setValue(Boolean.FALSE);
         serial = BleProtocol.parseInstallSn(serial);
         if(serial == null) {
            statusState.setValue(LocalizedStrings.localized("未识别到安装二维码，请确认设备已进入安装模式。", "Not a valid install QR code."));
         } else {
            if(scopeState.matchesCode) {
               settings.connectionManager.disconnect();
            } else {
               ((la.a_2)scopeState.fallback).b();
            }

            codeState.setValue(serial);
            statusState.setValue(LocalizedStrings.localized("已识别设备尾号 " + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + "，正在自动匹配并连接…", "Found ····" + ua.j_2.N(4, serial).toUpperCase(Locale.ROOT) + ". Connecting…"));
         }
         break;
      default:
         // Any kind other than 0 to 2 lands here, with its own wording and the same flow.
         serial = (String)arg;
         scanState.setValue(Boolean.FALSE);
         serial = BleProtocol.parseInstallSn(serial);
         if(serial == null) {
            message = LocalizedStrings.localized("未识别到安装二维码，请确认设备屏幕已显示安装码。", "Invalid QR. Show the install QR on screen.");
            statusState.setValue(message);
         } else {
            if(scopeState.matchesCode) {
               settings.connectionManager.disconnect();
            } else {
               ((la.a_2)scopeState.fallback).b();
            }

            codeState.setValue(serial);
            suffix = ua.j_2.N(4, serial).toUpperCase(Locale.ROOT);
            suffix = "已识别尾号 " + suffix + "，正在自动连接…";
            message = ua.j_2.N(4, serial).toUpperCase(Locale.ROOT);
            statusState.setValue(LocalizedStrings.localized(suffix, "Found ····" + message + ". Connecting…"));
         }
      }

      // Failures are reported only through the status state, never by the return value.
      return unit;
   }
}
