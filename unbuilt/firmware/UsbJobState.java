/*
 * An immutable snapshot of one USB firmware job as shown to the user: its kind, title, current and
 * failed stage, percent, device facts, log lines, and result or error details. A snapshot is never
 * changed in place. Callers build a new one with copy, whose bit mask chooses which fields come
 * from the old snapshot, and swap it into shared state. equals, hashCode and toString cover every
 * field, so two snapshots with the same content compare equal.
 */
package firmware;

import java.util.List;

import collections.EmptyList;
import app.core2.CanvasUtils;
import support.DataClassUtils;
import app.util2.Intrinsics;

public final class UsbJobState {

    public final UsbJobKind kind;

    public final String title;

    public final FirmwareStage stage;

    /**
     * Kept apart from stage and null until set.
     */
    public final FirmwareStage failedStage;

    /**
     * Not range-checked here; the value is whatever callers pass.
     */
    public final int percent;

    public final String chip;

    public final String mac;

    public final String flash;

    /**
     * Must be non-null: copy checks it, and hashCode calls logs.hashCode() with no null test.
     */
    public final List logs;

    public final String cardIdNotice;
    public final String resultFile;

    public final Boolean restarted;

    public final String errorCode;

    public final String errorMessage;

    public UsbJobState(UsbJobKind kind, String title, FirmwareStage stage, FirmwareStage failedStage, int percent, String chip, String mac, String flash, List logs, String cardIdNotice, String resultFile, Boolean restarted, String errorCode, String errorMessage) {
        // Only title is null-checked here; logs can still be null when this constructor is called
        // directly.
        Intrinsics.checkNotNullParameter(title, "title");
        this.kind = kind;
        this.title = title;
        this.stage = stage;
        this.failedStage = failedStage;
        this.percent = percent;
        this.chip = chip;
        this.mac = mac;
        this.flash = flash;
        this.logs = logs;
        this.cardIdNotice = cardIdNotice;
        this.resultFile = resultFile;
        this.restarted = restarted;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Bit 1 sets kind to null, bit 2 replaces title with "", and bit 4 leaves stage null instead
     * of CHECKING; every other field starts empty, with percent 0 and an empty log list. Example:
     * mask 6 keeps the given kind but gives title "" and no stage.
     */
    public UsbJobState(UsbJobKind kind, String title, int mask) {
        this((mask & 1) != 0 ? null : kind, (mask & 2) != 0 ? "" : title, (mask & 4) == 0 ? FirmwareStage.CHECKING : null, null, 0, null, null, null, EmptyList.INSTANCE, null, null, null, null, null);
    }

    /** Copies the state; a set bit in {@code mask} keeps the source's value for that field. */
    public static UsbJobState copy(UsbJobState source, String title, FirmwareStage stage, FirmwareStage failedStage, int percent, String chip, String mac, String flash, List logs, String cardIdNotice, String resultFile, Boolean restarted, String errorCode, String errorMessage, int mask) {
        // kind always comes from source, since no bit exists for it, and bit 1 has no effect in
        // copy.
        UsbJobKind newKind = source.kind;
        // Bits 2 through 8192 stand for title, stage, failedStage, percent, chip, mac, flash,
        // logs, cardIdNotice, resultFile, restarted, errorCode and errorMessage, in that order.
        // Example: 16351 sets every one of those bits except 32, so only chip takes the argument.
        String newTitle = (mask & 2) != 0 ? source.title : title;
        FirmwareStage newStage = (mask & 4) != 0 ? source.stage : stage;
        FirmwareStage newFailedStage = (mask & 8) != 0 ? source.failedStage : failedStage;
        int newPercent = (mask & 16) != 0 ? source.percent : percent;
        String newChip = (mask & 32) != 0 ? source.chip : chip;
        String newMac = (mask & 64) != 0 ? source.mac : mac;
        String newFlash = (mask & 128) != 0 ? source.flash : flash;
        List newLogs = (mask & 256) != 0 ? source.logs : logs;
        String newCardIdNotice = (mask & 512) != 0 ? source.cardIdNotice : cardIdNotice;
        String newResultFile = (mask & 1024) != 0 ? source.resultFile : resultFile;
        Boolean newRestarted = (mask & 2048) != 0 ? source.restarted : restarted;
        String newErrorCode = (mask & 4096) != 0 ? source.errorCode : errorCode;
        String newErrorMessage = (mask & 8192) != 0 ? source.errorMessage : errorMessage;
        source.getClass();
        // The checks run after merging, so kept values are checked too; passing null for a title
        // or logs that is being replaced throws here.
        Intrinsics.checkNotNullParameter(newTitle, "title");
        Intrinsics.checkNotNullParameter(newLogs, "logs");
        return new UsbJobState(newKind, newTitle, newStage, newFailedStage, newPercent, newChip, newMac, newFlash, newLogs, newCardIdNotice, newResultFile, newRestarted, newErrorCode, newErrorMessage);
    }

    public final boolean isInProgress() {
        FirmwareStage currentStage = this.stage;
        // Only a non-null stage other than DONE or FAILED counts as running, so a fresh state at
        // CHECKING is in progress and one built with mask bit 4 is not.
        return (currentStage == null || currentStage == FirmwareStage.DONE || currentStage == FirmwareStage.FAILED) ? false : true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsbJobState)) {
            return false;
        }
        UsbJobState state = (UsbJobState) other;
        return this.kind == state.kind && Intrinsics.areEqual(this.title, state.title) && this.stage == state.stage && this.failedStage == state.failedStage && this.percent == state.percent && Intrinsics.areEqual(this.chip, state.chip) && Intrinsics.areEqual(this.mac, state.mac) && Intrinsics.areEqual(this.flash, state.flash) && Intrinsics.areEqual(this.logs, state.logs) && Intrinsics.areEqual(this.cardIdNotice, state.cardIdNotice) && Intrinsics.areEqual(this.resultFile, state.resultFile) && Intrinsics.areEqual(this.restarted, state.restarted) && Intrinsics.areEqual(this.errorCode, state.errorCode) && Intrinsics.areEqual(this.errorMessage, state.errorMessage);
    }

    @Override
    public final int hashCode() {
        int nullHash = 0;
        UsbJobKind jobKind = this.kind;
        // Folds the fields in declaration order as h*31 + fieldHash, with a null field counting as
        // 0, the same fields equals compares.
        int titleHash = DataClassUtils.hashString((jobKind == null ? 0 : jobKind.hashCode()) * 31, 31, this.title);
        FirmwareStage currentStage = this.stage;
        int stageHash = (titleHash + (currentStage == null ? 0 : currentStage.hashCode())) * 31;
        FirmwareStage failed = this.failedStage;
        int failedHash = (stageHash + (failed == null ? 0 : failed.hashCode())) * 31;
        int percentHash = CanvasUtils.combine(this.percent, failedHash, 31);
        String chipValue = this.chip;
        int chipHash = (percentHash + (chipValue == null ? 0 : chipValue.hashCode())) * 31;
        String macValue = this.mac;
        int macHash = (chipHash + (macValue == null ? 0 : macValue.hashCode())) * 31;
        String flashValue = this.flash;
        int flashHash = (macHash + (flashValue == null ? 0 : flashValue.hashCode())) * 31;
        int logsHash = (this.logs.hashCode() + flashHash) * 31;
        String notice = this.cardIdNotice;
        int noticeHash = (logsHash + (notice == null ? 0 : notice.hashCode())) * 31;
        String file = this.resultFile;
        int fileHash = (noticeHash + (file == null ? 0 : file.hashCode())) * 31;
        Boolean restartedValue = this.restarted;
        int restartedHash = (fileHash + (restartedValue == null ? 0 : restartedValue.hashCode())) * 31;
        String code = this.errorCode;
        int codeHash = (restartedHash + (code == null ? 0 : code.hashCode())) * 31;
        String message = this.errorMessage;
        return codeHash + (message != null ? message.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UsbJobState(kind=");
        sb.append(this.kind);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", stage=");
        sb.append(this.stage);
        sb.append(", failedStage=");
        sb.append(this.failedStage);
        sb.append(", percent=");
        sb.append(this.percent);
        sb.append(", chip=");
        sb.append(this.chip);
        sb.append(", mac=");
        DataClassUtils.appendSegments(sb, this.mac, ", flash=", this.flash, ", logs=");
        sb.append(this.logs);
        sb.append(", cardIdNotice=");
        sb.append(this.cardIdNotice);
        sb.append(", resultFile=");
        sb.append(this.resultFile);
        sb.append(", restarted=");
        sb.append(this.restarted);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", errorMessage=");
        sb.append(this.errorMessage);
        sb.append(")");
        return sb.toString();
    }
}
