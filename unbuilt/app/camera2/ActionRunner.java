/*
 * Runs one of several fixed side effects, chosen by the integer kind given at construction,
 * whenever the Action is invoked. Kinds 0 to 2 open system settings screens. Kinds 3 to 6 copy
 * links built by the shared ApiClient to the clipboard. Kinds 7 and 8 save bundled QR images to
 * the gallery. Any other kind opens NFC settings and falls back to wireless settings, and every
 * path returns Unit.
 */
package app.camera2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.dradarex.aipassport.R;

import app.core2.ResultKt;
import app.core2.LocalizedStrings;

import app.auth.StorePage;
import app.bluetooth.ApiClient;
import app.player.PlayerControls;

import q8.AppServices;

import la.Action;
import y9.Result;
import y9.Unit;

public final class ActionRunner implements Action {
   /**
    * Picks the branch in invoke; any value outside 0 to 8 falls through to the NFC branch after
    * the switch.
    */
   public final int kind;
   public final Context context;

   public ActionRunner(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit done = Unit.INSTANCE;
      Context context = this.context;
      switch(kind) {
      case 0:
         // Builds a package: URI from this app's own package name, so the settings screen opens on
         // this app's details page.
         context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
         return done;
      case 1:
         context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
         return done;
      case 2:
         context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         return done;
      case 3:
         // Builds the link with two null arguments and hands Chinese and English texts to
         // LocalizedStrings.localized for the confirmation text.
         ApiClient restoreClient = AppServices.from(context).apiClient;
         PlayerControls.copyToClipboard(context, restoreClient.buildLink(null, null), LocalizedStrings.localized("已复制恢复默认固件链接", "Copied Restore Default link"));
         return done;
      case 4:
         ApiClient defaultClient = AppServices.from(context).apiClient;
         PlayerControls.copyToClipboard(context, defaultClient.buildLink(null, null), LocalizedStrings.localized("已复制恢复默认固件链接", "Copied Restore Default link"));
         return done;
      case 5:
         AppServices playsServices = AppServices.from(context);
         // Unlike kinds 3 and 4, this link comes from buildPath with a fixed site path.
         PlayerControls.copyToClipboard(context, playsServices.apiClient.buildPath("/plays/"), LocalizedStrings.localized("已复制官网玩法库链接", "Copied All Apps link"));
         return done;
      case 6:
         AppServices installerServices = AppServices.from(context);
         PlayerControls.copyToClipboard(context, installerServices.apiClient.buildPath("/plays/community-bc6850b5/"), LocalizedStrings.localized("已复制电脑端无线安装器链接", "Copied PC installer link"));
         return done;
      case 7:
         // Saves a bundled drawable under a fixed file name, so every call writes the same name.
         StorePage.saveImageToGallery(context, R.drawable.feishu_qrcode, "ai-passport-feishu-qr.png", LocalizedStrings.localized("飞书群二维码已保存到相册", "Feishu QR saved to gallery"));
         return done;
      case 8:
         StorePage.saveImageToGallery(context, R.drawable.wechat_qrcode, "ai-passport-wecom-qr.png", LocalizedStrings.localized("企业微信群二维码已保存到相册", "WeCom QR saved to gallery"));
         return done;
      }

      // Open NFC settings, falling back to wireless settings when that fails
      Object outcome;
      try {
         context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
         outcome = done;
      } catch (Throwable error) {
         // Catching Throwable turns any launch failure into a failure value instead of letting it
         // leave invoke.
         outcome = ResultKt.createFailure(error);
      }

      // A non-null exception means the NFC launch failed, and only then is wireless settings
      // opened.
      if (Result.exceptionOrNull(outcome) != null) {
         context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
      }

      return done;
   }
}
