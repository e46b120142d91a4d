/*
 * Keeps app-update progress in a single state object and moves it through checking, downloading
 * and installing. Every change rereads _state, builds a copy and retries until _state.h accepts
 * it. startCheck and installDownloaded mark work as running before launching it on scope.
 * installApk either sends the user to the unknown-apps setting or hands the file to the system
 * installer.
 */
package app.account.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.core2.LocalizedStrings;
import app.task.BackgroundTask;

import cn.dradarex.aipassport.App;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

import parsing.JsonParsers;

/**
 * Drives the in-app upgrade flow: fetch releases.json, expose the status to
 * the UI, then download + hand off to the package installer.
 */
public final class UpdateManager {
    public final App app;
    public final bb.c_2 scope;
    public final fb.x_2 http;

    public final String releasesUrl = "https://downloads.example/tools/ai-passport-desktop/releases.json";

    public final za.k0_2 _state;
    /**
     * Same object as _state, assigned in the constructor, so readers of state see every update.
     */
    public final za.k0_2 state;

    public UpdateManager(App app, bb.c_2 scope, fb.x_2 http) {
        ma.k_2.f(http, "http");
        this.app = app;
        this.scope = scope;
        this.http = http;
        // Starts with all flags false, the number 0 and every reference null.
        this._state = za.b0_2.b(new AppUpdateState(false, false, null, false, 0, null, null, false));
        this.state = _state;
    }

    /**
     * Requests JSON with no-cache and a fixed user agent, then parses the body. A response whose
     * e() check fails throws IllegalStateException carrying the status; for example, a 503 gives
     * "Update check failed (HTTP 503)" in the English variant.
     */
    public static final AppUpdateInfo fetchRelease(UpdateManager manager) throws IOException, JSONException {
        q.y0_2 request = new fb.z_2(0)
                .C(manager.releasesUrl)
                .t("Accept", "application/json")
                .t("Cache-Control", "no-cache")
                .t("User-Agent", "AI-Passport-Android/0.3.16")
                .h();
        fb.c0_2 response = manager.http.b(request).e();
        int code = response.N;
        AppUpdateInfo release;
        try {
            if (!response.e()) {
                throw new IllegalStateException(LocalizedStrings.pick("检查更新失败（HTTP " + code + "）", "Update check failed (HTTP " + code + ")"));
            }
            fb.e0_2 responseBody = response.Q;
            String body = responseBody != null ? responseBody.p() : null;
            // A missing body is parsed as an empty string rather than passed on as null.
            release = JsonParsers.parseRelease(body != null ? body : "");
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                p8.ie.a(response, th);
            }
        }
        response.close();
        return release;
    }

    public final void startCheck(boolean keepError) {
        // A call made while a check or download is running does nothing.
        if (((AppUpdateState) this._state.getValue()).checking || ((AppUpdateState) this._state.getValue()).downloading) {
            return;
        }
        // The last argument of copy() is the mask of fields left at their current value.
        while (true) {
            Object value = this._state.getValue();
            AppUpdateState appUpdateState = (AppUpdateState) value;
            // keepError carries the current error into the copy; otherwise null is passed in its
            // place.
            if (this._state.h(value, AppUpdateState.copy(appUpdateState, true, null, false, 0, null, keepError ? appUpdateState.error : null, false, 190))) {
                break;
            }
        }
        wa.a0_2.r(this.scope, null, new UpdateCoroutine(this, keepError, null, 0), 3);
    }

    public final void installDownloaded(Context context) {
        za.k0_2 mutableState = this._state;
        AppUpdateInfo latest = ((AppUpdateState) mutableState.getValue()).latest;
        if (latest == null) {
            return;
        }
        long expectedSize = latest.apkSize;
        File file = ((AppUpdateState) mutableState.getValue()).downloadedApk;
        // An already downloaded file is installed directly when it exists and its length equals
        // apkSize; an apkSize of 0 or less skips the length check. For example, apkSize 1000 with
        // a 999-byte file falls through to a new download.
        if (file != null && file.exists() && (expectedSize <= 0 || file.length() == expectedSize)) {
            installApk(context, file);
            return;
        }
        // If a download is already running, a second one is not started.
        if (((AppUpdateState) mutableState.getValue()).downloading) {
            return;
        }
        while (true) {
            Object value = mutableState.getValue();
            AppUpdateState appUpdateState = (AppUpdateState) value;
            if (mutableState.h(value, AppUpdateState.copy(appUpdateState, false, null, true, 0, null, null, false, 39))) {
                // The download task starts only after the state update is accepted, and only once
                // per call.
                wa.a0_2.r(this.scope, null, new BackgroundTask(this, latest, context, null, 1), 3);
                return;
            }
        }
    }

    public final void openInstallPermissionSettings(Context context) {
        // 268435456 = FLAG_ACTIVITY_NEW_TASK
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + this.app.getPackageName())).addFlags(268435456);
        ma.k_2.e(intent, "addFlags(...)");
        context.startActivity(intent);
    }

    public final void installApk(Context context, File file) {
        App app = this.app;
        // Without install permission, this stores an explanatory error with the last flag true and
        // opens settings; install must be requested again once the permission is granted.
        if (!app.getPackageManager().canRequestPackageInstalls()) {
            while (true) {
                Object value = this._state.getValue();
                AppUpdateState appUpdateState = (AppUpdateState) value;
                if (this._state.h(value, AppUpdateState.copy(appUpdateState, false, null, false, 0, null, LocalizedStrings.pick("请先在系统设置中允许「安装未知应用」，返回后再点安装。", "Please allow \"Install unknown apps\" in Settings, then come back and tap Install."), true, 63))) {
                    break;
                }
            }
            openInstallPermissionSettings(context);
            return;
        }
        while (true) {
            Object value2 = this._state.getValue();
            AppUpdateState appUpdateState2 = (AppUpdateState) value2;
            // Clears the error before handing off, so an earlier permission message does not
            // linger.
            if (this._state.h(value2, AppUpdateState.copy(appUpdateState2, false, null, false, 0, null, null, false, 63))) {
                break;
            }
        }
        Uri uri = FileProvider.d(app, "cn.dradarex.aipassport.files", file);
        Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive");
        // 1 = FLAG_GRANT_READ_URI_PERMISSION, 268435456 = FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(1);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
