/*
 * Runs one action when b() is called, chosen by which constructor built the instance. Kind 0 opens
 * a CreatorPost's discussion page through an ACTION_VIEW intent, but only if the post is
 * available. Kind 1 stores a File in a state holder and then passes its name to a launcher. The
 * three Object fields hold different types per kind, so b() casts them according to kind.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.account.api.CreatorPost;
import app.core2.LocaleUtils;
import app.core2.ResultKt;
import app.settings.AppSettings;

/**
 * 点击帖子卡片：有讨论区就用系统浏览器打开讨论页；另一用法：记下选中的文件，并以文件名启动 launcher。
 */
public final class DeferredAction implements la.a_2 {
    /**
     * 0 from the post constructor and 1 from the file constructor; it decides how b() casts
     * payload, resolver and host.
     */
    public final int kind;
    public final Object payload; /* post / file */
    public final Object resolver; /* settings / launcher */
    public final Object host; /* context / state */

    public DeferredAction(CreatorPost post, AppSettings settings, d1.d_2 scope, Context context) {
        super();
        this.kind = 0;
        this.payload = post;
        this.resolver = settings;
        this.host = context;
    }
    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                // For an unavailable post nothing happens, and y9.o_2.a is still returned.
                if (((CreatorPost) this.payload).available) {
                    String localePrefix = LocaleUtils.isEnglish ? "/en" : "";
                    AppSettings settings = (AppSettings) this.resolver;
                    // For post id 42 with English active, settings.urls.resolve receives
                    // "/en/discussion/42"; otherwise it receives "/discussion/42".
                    String path = "/discussion/" + ((CreatorPost) this.payload).id;
                    String url = settings.urls.resolve(localePrefix + path);

                    Context context = (Context) this.host;

                    // Any Throwable from startActivity, such as no activity accepting the intent,
                    // is logged through ResultKt.logError rather than propagated to the caller.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Throwable e) {
                        ResultKt.logError(e);
                    }
                }

                return y9.o_2.a;
            default:
                y1.u0_2 selectedFile = (y1.u0_2) this.host;
                File file = (File) this.payload;
                // The file is stored before launcher.a runs, so the state already holds it when
                // the launch begins.
                selectedFile.setValue(file);
                c.l_2 launcher = (c.l_2) this.resolver;
                String name = file.getName();
                ma.k_2.e(name, "getName(...)");
                launcher.a(name);
                return y9.o_2.a;
        }
    }

    public DeferredAction(File file, c.l_2 launcher, y1.u0_2 selectedFile) {
        super();
        this.kind = 1;
        this.payload = file;
        this.resolver = launcher;
        this.host = selectedFile;
    }
}
