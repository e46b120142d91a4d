/*
 * Binds the back camera to a lifecycle owner in a single call to run, using one use case fed by
 * the preview view's surface provider and one that later receives the barcode analyzer. After
 * binding it publishes the camera, its zoom and its torch values into the shared state holders and
 * sets the initial zoom. It then builds a barcode analyzer, stores it in the result holder and
 * hands it to the analysis use case on the given executor. All inputs come from the constructor
 * and are only read. If binding fails, no state is touched.
 */
package app.camera2;

import android.util.Size;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.a2_2;
import app.core2.fi;
import app.core2.ii;

import x.n1_2;

import z.d1_2;
import z.e1_2;

public final class CameraBinder implements Runnable {
    /**
     * Read with get inside run, so it must be able to complete when run is called.
     */
    public final c0.b_2 cameraProviderFuture;
    public final androidx.lifecycle.t_2 lifecycleOwner;
    public final ExecutorService executor;
    public final n0.k_2 previewView;
    public final y1.u0_2 cameraLiveData;
    public final y1.z0_2 zoomStateLiveData;
    public final y1.u0_2 torchStateLiveData;
    /**
     * Its K field receives the analyzer built in run, so other code can reach the same instance.
     */
    public final ma.v resultHolder;
    /**
     * Passed on to the analysis handler together with the analyzer, the camera and the result
     * callback.
     */
    public final AtomicBoolean scanEnabled;
    public final la.c_2 onBarcodeResult;

    public CameraBinder(c0.b_2 providerFuture, y1.e0_2 scope, androidx.lifecycle.t_2 owner, ExecutorService executorService, n0.k_2 view, y1.u0_2 cameraState, y1.z0_2 zoomState, y1.u0_2 torchState, ma.v holder, AtomicBoolean scanFlag, la.c_2 callback) {
        this.cameraProviderFuture = providerFuture;
        this.lifecycleOwner = owner;
        this.executor = executorService;
        this.previewView = view;
        this.cameraLiveData = cameraState;
        this.zoomStateLiveData = zoomState;
        this.torchStateLiveData = torchState;
        this.resultHolder = holder;
        this.scanEnabled = scanFlag;
        this.onBarcodeResult = callback;
    }

    @Override
    public final void run() {
        c0.b_2 providerFuture = this.cameraProviderFuture;
        androidx.lifecycle.t_2 owner = this.lifecycleOwner;
        ExecutorService executorService = this.executor;
        n0.k_2 view = this.previewView;
        y1.u0_2 cameraState = this.cameraLiveData;
        y1.z0_2 zoomState = this.zoomStateLiveData;
        y1.u0_2 torchState = this.torchStateLiveData;
        ma.v holder = this.resultHolder;
        AtomicBoolean scanFlag = this.scanEnabled;
        la.c_2 callback = this.onBarcodeResult;
        // Blocks until the provider is available; nothing below runs before that.
        m0.e_2 provider = (m0.e_2) providerFuture.get();
        d1_2 cameraConfig = d1_2.a(new l0.d_2(6).b);
        e1_2 wrapper = new e1_2(cameraConfig);
        z.s0_2.q(wrapper);
        x.y0_2 useCaseBuilder = new x.y0_2(wrapper);
        useCaseBuilder.p = x.y0_2.w;
        useCaseBuilder.C(view.getSurfaceProvider());
        l0.d_2 builder = new l0.d_2(4);
        k0.a_2 policy = k0.a_2.a;
        // Requested 1920x1080 size for the strategy set on the analysis options below.
        Size size = new Size(1920, 1080);
        k0.c_2 selector = new k0.c_2(size);
        k0.b_2 strategy = new k0.b_2(policy, selector);
        builder.b.p(z.s0_2.x, strategy);
        builder.b.p(z.p0_2.L, 0);
        d1_2 config = d1_2.a(builder.b);
        z.p0_2 previewOptions = new z.p0_2(config);
        z.s0_2.q(previewOptions);
        x.b0_2 setup = new x.b0_2(previewOptions);
        // provider.f() runs before binding so the c call below starts from the provider's state
        // after f.
        provider.f();
        Object result;
        // Bind both use cases to the back camera; a failure yields no camera
        try {
            x.o_2 backCamera = x.o_2.c;
            ma.k_2.e(backCamera, "DEFAULT_BACK_CAMERA");
            // Returns the bound camera; any thrown error is caught below instead of escaping run.
            result = provider.c(owner, backCamera, useCaseBuilder, setup);
        } catch (Throwable e) {
            result = a2_2.a(e);
        }
        // A y9.i_2 result from the catch path gives a null camera, and the whole setup block is
        // skipped.
        x.k_2 camera = (x.k_2) (result instanceof y9.i_2 ? null : result);
        if (camera != null) {
            cameraState.setValue(camera);
            n1_2 range = (n1_2) camera.b().l().d();
            // With no zoom range yet, 1.0 is used as the ceiling.
            float maxZoom = range != null ? range.a() : 1.0f;
            // Initial zoom is the smaller of 1.6 and the ceiling: a ceiling of 8.0 gives 1.6, a
            // ceiling of 1.2 gives 1.2.
            camera.a().e(1.6f > maxZoom ? maxZoom : 1.6f);
            androidx.lifecycle.a0_2 zoomLive = camera.b().l();
            ZoomObserver zoomObserver = new ZoomObserver(zoomState, 0);
            // ZoomObserver with index 0 copies each zoom value's b() into zoomState while owner is
            // active.
            zoomLive.e(owner, new LiveDataObserver(zoomObserver));
            androidx.lifecycle.a0_2 torchLive = camera.b().e();
            ValueSetter torchSetter = new ValueSetter(1, torchState);
            torchLive.e(owner, new LiveDataObserver(torchSetter));
            ZoomSource zoomSource = new ZoomSource(camera, maxZoom);
            // The zoom function gets the same ceiling used for the initial zoom, so both share one
            // limit.
            p9.c_2 zoomFunction = new p9.c_2(zoomSource, maxZoom);
            p9.b_2 formatConfig = new p9.b_2(256, zoomFunction);
            t9.b_2 component = (t9.b_2) n9.f_2.c().a(t9.b_2.class);
            t9.f_2 scannerFactory = (t9.f_2) component.a.b(formatConfig);
            Executor scannerExecutor = (Executor) component.b.a.get();
            // Uses "barcode-scanning" when t9.a_2.c() is true, and the play-services module name
            // otherwise.
            fi moduleRequest = ii.f(true != t9.a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
            n9.f_2 context = component.c;
            t9.c_2 analyzer = (t9.c_2) (holder.K = new t9.c_2(formatConfig, scannerFactory, scannerExecutor, moduleRequest, context));
            AnalysisHandler handler = new AnalysisHandler(scanFlag, analyzer, camera, callback);
            // Takes setup.p and then analyzerHolder.b0 in that order, so the analyzer and its
            // executor change together.
            synchronized(setup.p) {
                x.e0_2 analyzerHolder = setup.o;
                c.b_2 adapter = new c.b_2(13, handler);
                synchronized(analyzerHolder.b0) {
                    analyzerHolder.K = adapter;
                    analyzerHolder.Q = executorService;
                }
                // setup.m() runs only on the first assignment, while setup.q is still null; a
                // handler already set skips it.
                if (setup.q == null) {
                    setup.m();
                }
                setup.q = handler;
            }
        }
    }
}
