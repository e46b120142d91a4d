/*
 * One-argument function whose meaning depends on kind, with first, second and third holding
 * different things for each kind. Kind 0 draws a cropped bitmap, kind 1 reports the first usable
 * scanned value once, kind 2 releases video slots and playback, and kind 3 builds and loads a
 * WebView. Kind 4 registers a lifecycle observer, and any other kind swaps placeholder painters
 * into a load state. The three constructors differ only in parameter order and typing, and the
 * last one always produces kind 2.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.device2.Crop;
import app.player.WebClientFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaSlotAction implements la.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaSlotAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final java.lang.Object g(java.lang.Object arg) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) first;
                r2.e_2 image = (r2.e_2) second;
                y1.u0_2 cropState = (y1.u0_2) third;
                t2.d_2 drawScope = (t2.d_2) arg;
                // This g0 call with r2.q_2.c runs before the image draw, so the image is painted
                // on top of it.
                t2.d_2.g0(drawScope, r2.q_2.c, 0L, 0L, 0.0f, null, 126);
                // drawScope.d() packs width in the high 32 bits and height in the low 32 bits as
                // raw float bits, so each half is shifted or masked and then reinterpreted.
                float canvasWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32));
                float canvasHeight = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L));
                // Takes the larger of the two fit ratios so the image covers the canvas on both
                // axes, then multiplies by the crop scale. Example: canvas 1000x500 and bitmap
                // 2000x2000 give ratios 0.5 and 0.25, so 0.5 is used; a crop scale of 1.2 makes it
                // 0.6 and the image 1200x1200.
                float scale = Math.max(canvasWidth / bitmap.getWidth(), canvasHeight / bitmap.getHeight()) * ((Crop) cropState.getValue()).scale;
                float width = bitmap.getWidth() * scale;
                float height = bitmap.getHeight() * scale;
                // Offset and size are each packed as two 32-bit halves of a long.
                t2.d_2.i0(drawScope, image, 0L, ((long) oa.a_2.d(((canvasWidth - width) / 2.0f) + (((Crop) cropState.getValue()).offsetX * canvasWidth)) << 32) | (oa.a_2.d(((canvasHeight - height) / 2.0f) + (((Crop) cropState.getValue()).offsetY * canvasHeight)) & 4294967295L), ((long) oa.a_2.d(width) << 32) | (4294967295L & oa.a_2.d(height)), 0.0f, null, 2, 486);
                return y9.o_2.a;
            }
            case 1: {
                // The flag is shared across invocations, so the callback fires at most once over
                // the action's lifetime. A list with no usable value leaves the flag false, so a
                // later list can still fire it.
                AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                x.k_2 controller = (x.k_2) second;
                la.c_2 callback = (la.c_2) third;
                List list = (List) arg;
                Iterator iterator = list.iterator();
                String found = null;
                // Takes the first non-blank value from the scanned entries.
                while (iterator.hasNext()) {
                    t7.h itemHolder = ((r9.a_2) iterator.next()).a;
                    String value;
                    // K selects the type of L: 4 means a p8.cj read through M, and anything else
                    // is treated as p8.hg read through L.
                    switch (itemHolder.K) {
                        case 4:
                            value = ((p8.cj) itemHolder.L).M;
                            break;
                        default:
                            value = ((p8.hg) itemHolder.L).L;
                            break;
                    }
                    if (value != null && !ua.j_2.y(value)) {
                        found = value;
                        break;
                    }
                }
                // Only the invocation that wins compareAndSet acts. It first calls j(false) on
                // controller.a() and then hands the callback the value after ua.j_2.O; values
                // found later are dropped.
                if (found != null && atomicBoolean.compareAndSet(false, true)) {
                    controller.a().j(false);
                    callback.g(ua.j_2.O(found).toString());
                }
                return y9.o_2.a;
            }
            case 2: {
                y1.u0_2 releasedState = (y1.u0_2) third;
                y1.u0_2 firstSlot = (y1.u0_2) first;
                y1.u0_2 secondSlot = (y1.u0_2) second;
                ViewGroup container = (FrameLayout) arg;
                // The released flag and both slots are updated first, whatever the container
                // holds.
                releasedState.setValue(Boolean.TRUE);
                firstSlot.setValue(null);
                secondSlot.setValue(null);
                // Only the child at index 0 is checked; an empty container or another view type
                // makes this null and skips the playback teardown.
                View childAt = container.getChildAt(0);
                VideoView videoView = childAt instanceof VideoView ? (VideoView) childAt : null;
                if (videoView != null) {
                    // Listeners are detached before stopping, so none of them runs during or after
                    // stopPlayback.
                    videoView.setOnPreparedListener(null);
                    videoView.setOnCompletionListener(null);
                    videoView.setOnErrorListener(null);
                    videoView.setOnInfoListener(null);
                    // Anything stopPlayback throws is handed to p8.a2_2.a and does not propagate
                    // out of the action.
                    try {
                        videoView.stopPlayback();
                    } catch (Throwable th) {
                        p8.a2_2.a(th);
                    }
                }
                return y9.o_2.a;
            }
            case 3: {
                String url = (String) first;
                y1.u0_2 webViewState = (y1.u0_2) second;
                y1.u0_2 clientState = (y1.u0_2) third;
                Context context = (Context) arg;
                // The new WebView has JavaScript and DOM storage on, the default cache mode, a
                // wide viewport and overview mode, and it is also the value this action returns.
                WebView webView = new WebView(context);
                webView.setBackgroundColor(Color.parseColor("#0B1014"));
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                webView.setWebChromeClient(new WebChromeClient());
                // WebClientFactory kind 0 receives clientState, so the page client can report into
                // that state.
                webView.setWebViewClient(new WebClientFactory(0, clientState));
                // The view is published to webViewState before loadUrl, so the state already holds
                // it when loading starts.
                webViewState.setValue(webView);
                webView.loadUrl(url);
                return webView;
            }
            case 4: {
                androidx.lifecycle.t_2 lifecycleOwner = (androidx.lifecycle.t_2) first;
                y1.u0_2 firstState = (y1.u0_2) third;
                y1.u0_2 secondState = (y1.u0_2) second;
                // The observer wraps both states and is added through f().a. The returned b1.b2_2
                // keeps the owner and observer together.
                b.f_2 observer = new b.f_2(1, firstState, secondState);
                lifecycleOwner.f().a(observer);
                return new b1.b2_2(6, lifecycleOwner, observer);
            }
            default: {
                w2.b_2 firstPainter = (w2.b_2) first;
                w2.b_2 secondPainter = (w2.b_2) second;
                w2.b_2 thirdPainter = (w2.b_2) third;
                v6.f_2 state = (v6.f_2) arg;
                // A v6.d_2 state gets firstPainter, and a v6.c_2 state gets secondPainter when
                // errorState.b.c is an e7.l_2, or thirdPainter otherwise, always keeping
                // errorState.b. Other states, or a null chosen painter, pass through unchanged.
                if (state instanceof v6.d_2) {
                    if (firstPainter != null) {
                        state = new v6.d_2(firstPainter);
                    }
                } else if (state instanceof v6.c_2) {
                    v6.c_2 errorState = (v6.c_2) state;
                    if (errorState.b.c instanceof e7.l_2) {
                        if (secondPainter != null) {
                            state = new v6.c_2(secondPainter, errorState.b);
                        }
                    } else if (thirdPainter != null) {
                        state = new v6.c_2(thirdPainter, errorState.b);
                    }
                }
                return state;
            }
        }
    }

    public MediaSlotAction(Object first, y1.u0_2 third, y1.u0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public MediaSlotAction(y1.u0_2 third, y1.u0_2 first, y1.u0_2 second) {
        this.kind = 2;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
