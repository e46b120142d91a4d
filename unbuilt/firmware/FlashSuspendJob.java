/*
 * Runs, as a coroutine body, the step that opens a USB candidate, puts its chip into download mode
 * and checks that it suits this firmware. It opens the serial port and builds a loader with the
 * stub image from EspImageProvider kind 2, then enters the bootloader. It then reads chip name,
 * security flags, MAC and flash size, storing chip, mac and flash in the manager's shared
 * UsbJobState as it goes. Each failed check throws a DownloadException with a short code and a
 * localized message. On success the open loader comes back inside a FlashResult, and on any
 * failure it is closed before the error propagates.
 */
package firmware;

import java.util.List;

import app.account.api.FunctionRefAdapter;
import collections.ListFactory;
import concurrency.CoroutineScope;
import core.LocalizedStrings;
import app.core2.ResultKt;
import coroutines.Continuation;
import app.devicekey.DownloadException;
import esp.Constants;
import esp.EspException;
import flow.MutableState;
import functions.ComposeFunction2;
import lang.Pair;
import lang.Unit;
import suspend.SuspendLambda;
import text.StringUtils2;
import tools.GattWriter;

public final class FlashSuspendJob extends SuspendLambda implements ComposeFunction2 {

    public final FirmwareManager manager;

    public final UsbCandidate candidate;

    public final int bootMode;

    public final boolean allowEncrypted;

    public final boolean requireExactFlashSize;

    public FlashSuspendJob(FirmwareManager manager, UsbCandidate candidate, int bootMode, boolean allowEncrypted, boolean requireExactFlashSize, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.candidate = candidate;
        this.bootMode = bootMode;
        this.allowEncrypted = allowEncrypted;
        this.requireExactFlashSize = requireExactFlashSize;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy tied to the given continuation, so one instance can be
        // launched more than once.
        return ((FlashSuspendJob) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        boolean encrypted = this.allowEncrypted;
        boolean exactSize = this.requireExactFlashSize;
        return new FlashSuspendJob(this.manager, this.candidate, this.bootMode, encrypted, exactSize, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows when the body is resumed with a failure result instead of starting
            // normally.
            ResultKt.throwOnFailure(result);
            FirmwareManager firmwareManager = this.manager;
            MutableState state = firmwareManager.state;
            UsbSerialManager usbConnector = firmwareManager.usbConnector;
            UsbCandidate usbCandidate = this.candidate;
            // If opening the port throws, no loader exists yet, so nothing here closes it.
            SerialPortConnection connection = usbConnector.openPort(usbCandidate);
            Constants loader = new Constants(connection, new EspImageProvider(firmwareManager, 2));
            // usbJtag ends up true for any device with vendor id 12346, and it sets both
            // loader.usbJtagMode and which sync commands are built.
            boolean usbJtag = usbCandidate.isEsp32C3Device();
            if (!usbJtag) {
                usbJtag = usbCandidate.hasEspVendorId();
            }
            loader.usbJtagMode = usbJtag;
            loader.logger = new FunctionRefAdapter(1, firmwareManager, FirmwareManager.class, "log", "log(Ljava/lang/String;)V", 0, 0, 19);
            try {
                try {
                    List syncCommands = GattWriter.buildSyncCommands(usbJtag);
                    loader.enterBootloader(this.bootMode, syncCommands);
                } catch (EspException e) {
                    // Only EspException becomes code connect; other errors from enterBootloader
                    // pass through as they are, and the loader is still closed below.
                    throw new DownloadException("connect", LocalizedStrings.get("无法进入下载模式：" + e.getMessage(), "Couldn't enter download mode: " + e.getMessage()));
                }
                firmwareManager.setStage(FirmwareStage.IDENTIFY);
                String chipName = loader.readChipName();
                Object expected;
                UsbJobState updated;
                // Retries until no other writer changed the state between the read and the write,
                // so concurrent progress or log updates are not lost. Mask 16351 keeps every field
                // except chip.
                do {
                    expected = state.getValue();
                    updated = UsbJobState.copy((UsbJobState) expected, null, null, null, 0, chipName, null, null, null, null, null, null, null, null, 16351);
                } while (!state.compareAndSet(expected, updated));
                // The chip name is stored before this check, so the user sees what was found even
                // when it is rejected.
                if (!StringUtils2.containsString(chipName, "ESP32-C3", false)) {
                    throw new DownloadException("wrong_chip", LocalizedStrings.get("检测到 " + chipName + "，AI Passport 使用 ESP32-C3", "Found " + chipName + ", but AI Passport uses ESP32-C3"));
                }
                Pair securityFlags;
                try {
                    securityFlags = loader.readSecurityFlags();
                } catch (EspException e) {
                    throw new DownloadException("secure", LocalizedStrings.get("无法确认安全设置：" + e.getMessage(), "Couldn't check security settings: " + e.getMessage()));
                }
                boolean secureBoot = (Boolean) securityFlags.first;
                boolean flashEncryption = (Boolean) securityFlags.second;
                // Secure boot always rejects; flash encryption rejects only when allowEncrypted is
                // false, and otherwise only logs a warning that the backup is ciphertext.
                if (secureBoot || (flashEncryption && !this.allowEncrypted)) {
                    throw new DownloadException("secure", LocalizedStrings.get("设备开启了安全启动或 Flash 加密", "The device has secure boot or flash encryption turned on"));
                }
                if (flashEncryption) {
                    firmwareManager.appendLog(LocalizedStrings.get("警告：设备开启了 Flash 加密，备份内容为密文", "Warning: the device has flash encryption turned on, so the backup is encrypted"));
                }
                String mac = loader.readMac();
                int flashSize = loader.readFlashSize();
                Object companion = Constants.Companion;
                String flashLabel = GattWriter.formatFlashSize(flashSize);
                Object expectedState;
                String unknownText;
                UsbJobState updatedState;
                do {
                    expectedState = state.getValue();
                    unknownText = "未知";
                    // Mask 16191 keeps every field except mac and flash; an empty size label shows
                    // as the localized Unknown.
                    updatedState = UsbJobState.copy((UsbJobState) expectedState, null, null, null, 0, null, mac, flashLabel.length() == 0 ? LocalizedStrings.get("未知", "Unknown") : flashLabel, null, null, null, null, null, null, 16191);
                } while (!state.compareAndSet(expectedState, updatedState));
                boolean exactSize = this.requireExactFlashSize;
                // With requireExactFlashSize set, only 8388608 bytes (8 MB) passes, so a 16 MB
                // chip fails here. Without it 8, 16 or 32 MB pass, and any other size, such as
                // 4194304, fails with the under 8 MB message.
                if (exactSize && flashSize != 8388608) {
                    String message = LocalizedStrings.get("闪存容量是 " + (flashLabel.length() != 0 ? flashLabel : unknownText) + "，需要 8 MB", "Flash size is " + String.valueOf(flashLabel.length() == 0 ? "unknown" : flashLabel) + ", 8 MB is needed");
                    throw new DownloadException("flash_size", message);
                }
                if (!exactSize && !ListFactory.asList(new Integer[]{new Integer(8388608), new Integer(16777216), new Integer(33554432)}).contains(new Integer(flashSize))) {
                    throw new DownloadException("flash_size", LocalizedStrings.get("闪存容量不足 8 MB", "Flash size is under 8 MB"));
                }
                return new FlashResult(loader, usbCandidate, mac, flashSize);
            } catch (Throwable error) {
                // Closes the loader after any failure once it exists, then rethrows the same
                // error; the caller owns the loader only on success.
                loader.close();
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
