/*
 * Immutable snapshot of an app update flow: whether a check is running or has finished, the newest
 * AppUpdateInfo found, whether a download is under way and its progress, the downloaded APK file,
 * an error text, and whether install permission is still needed. A new state is derived from an
 * old one through copy$default, which takes replacement values and a bit mask choosing which
 * fields keep the old value. equals, hashCode and toString cover the same eight fields, so
 * snapshots holding equal values compare equal and hash alike.
 */
package app.account.api;

import java.io.File;

import java.util.Objects;

public final class AppUpdateState {
    public final boolean checking;
    public final boolean checked;
    public final AppUpdateInfo latest;
    public final boolean downloading;
    public final int progress;
    public final File downloadedApk;
    public final String error;
    public final boolean needsInstallPermission;

    public AppUpdateState(boolean checking, boolean checked, AppUpdateInfo latest, boolean downloading, int progress, File downloadedApk, String error, boolean needsInstallPermission) {
        this.checking = checking;
        this.checked = checked;
        this.latest = latest;
        this.downloading = downloading;
        this.progress = progress;
        this.downloadedApk = downloadedApk;
        this.error = error;
        this.needsInstallPermission = needsInstallPermission;
    }

    // A set bit in mask keeps the state's own value for that field; otherwise checked always becomes true.
    public static AppUpdateState copy$default(AppUpdateState state, boolean checking, AppUpdateInfo latest, boolean downloading, int progress, File downloadedApk, String error, boolean needsInstallPermission, int mask) {
        boolean newChecking = (mask & 1) != 0 ? state.checking : checking;
        boolean newChecked = (mask & 2) != 0 ? state.checked : true;
        AppUpdateInfo newLatest = (mask & 4) != 0 ? state.latest : latest;
        boolean newDownloading = (mask & 8) != 0 ? state.downloading : downloading;
        int newProgress = (mask & 16) != 0 ? state.progress : progress;
        File newDownloadedApk = (mask & 32) != 0 ? state.downloadedApk : downloadedApk;
        String newError = (mask & 64) != 0 ? state.error : error;
        boolean newNeedsInstallPermission = (mask & 128) != 0 ? state.needsInstallPermission : needsInstallPermission;
        // Dereferences state, so a null state throws NullPointerException here even when mask is 0
        // and no field was read from it.
        state.getClass();
        return new AppUpdateState(newChecking, newChecked, newLatest, newDownloading, newProgress, newDownloadedApk, newError, newNeedsInstallPermission);
    }

    /**
     * Depends only on latest being non-null; the download fields are not consulted.
     */
    public final boolean hasLatest() {
        return this.latest != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdateState)) {
            return false;
        }
        AppUpdateState appUpdateState = (AppUpdateState) obj;
        // Object fields go through Objects.equals and primitive fields use ==; the checks short-circuit at
        // the first differing field.
        if (this.checking != appUpdateState.checking || this.checked != appUpdateState.checked || !Objects.equals(this.latest, appUpdateState.latest) || this.downloading != appUpdateState.downloading || this.progress != appUpdateState.progress || !Objects.equals(this.downloadedApk, appUpdateState.downloadedApk) || !Objects.equals(this.error, appUpdateState.error) || this.needsInstallPermission != appUpdateState.needsInstallPermission) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with a factor of 31, matching the fields equals
        // compares; a null latest, downloadedApk or error contributes 0.
        int checkedHash = (Boolean.hashCode(this.checking) * 31 + Boolean.hashCode(this.checked)) * 31;
        AppUpdateInfo appUpdateInfo = this.latest;
        int progressHash = (((checkedHash + (appUpdateInfo == null ? 0 : appUpdateInfo.hashCode())) * 31 + Boolean.hashCode(this.downloading)) * 31 + Integer.hashCode(this.progress)) * 31;
        File file = this.downloadedApk;
        int fileHash = (progressHash + (file == null ? 0 : file.hashCode())) * 31;
        String errorText = this.error;
        return Boolean.hashCode(this.needsInstallPermission) + ((fileHash + (errorText != null ? errorText.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "AppUpdateState(checking=" + this.checking + ", checked=" + this.checked + ", latest=" + this.latest + ", downloading=" + this.downloading + ", progress=" + this.progress + ", downloadedApk=" + this.downloadedApk + ", error=" + this.error + ", needsInstallPermission=" + this.needsInstallPermission + ")";
    }
}
