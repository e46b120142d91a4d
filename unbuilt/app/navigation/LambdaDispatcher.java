/*
 * Bundles fourteen small callbacks into one Callback class. The constructor stores a branch number
 * and up to two captured values. invoke casts those values to the types its branch expects, then
 * acts on the single argument. The branches register every navigation route on a NavHost builder,
 * react to a map of Boolean results, turn a camera tap into a focus point, apply window and
 * orientation effects inside DisposableEffect scopes, set up a lazy row and a web view, write a
 * Bluetooth descriptor, and remove a posted handler callback. No state is shared between
 * instances. Each branch number must be paired with objects of matching types, or the casts throw
 * ClassCastException.
 */
package app.navigation;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import b.ActivityContext;
import b.WindowHelper;

import b1.DisposableHandle;

import app.camera.DisposableEffectResult;

import app.account.api.Country;

import c8.ScopeState;

import d1.LazyListScope2;

import g2.ComposableLambda;

import app.ble.IconPainter;

import androidx.lifecycle.r0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k4.ResponseWaiter;

import app.passport.IndexedItemAction;

import app.player.EmptyCallback;
import app.player.WebClientFactory;

import o5.ContentSlot;
import o5.ControllerState;
import o5.NavArgument;
import o5.NavDestinationResolver;
import o5.ObserverAdapter;

import app.navigation2.UiActionLambda;

import app.feed.FeedViewModel;
import app.feed.ItemCardsLambda;
import app.feed.SimulatorWebChromeClient;
import app.feed.ValueMapper;

import app.core2.HomeContinuation;
import app.core2.ReadResultKt;

import w5.AppSettings;

import x.Controller;
import x.FocusPoint;
import x.MeteringPointFactory;

import view.compat.HomeResult;
import view.compat.PlaysPage;

import y1.DisposableScope;
import y1.MutableState;

import y9.Unit;

import z.Future;

import z9.Lists;
import z9.ArrayUtils;

import la.Action;
import la.Callback;

import n0.ContextCallback;

import app.util2.Intrinsics;

import xa.HandlerHolder;

import q2.PackedOffset;

import jb.OnResultCallback;

import b0.WindowController;

import view.compat.DecorViewHelper;
import view.compat.Api30WindowController;

import n0.PointFactoryImpl;

import bluetooth.GattClient;

public final class LambdaDispatcher implements Callback {
    /**
     * Chooses the branch in invoke. Values 0 to 13 have explicit cases, and any other value runs
     * the handler-removal default.
     */
    public final int switchId;

    /**
     * First captured value. Its type depends on switchId, for example a ControllerState for 0 and
     * a BluetoothGattDescriptor for 13.
     */
    public final Object primary;
    /**
     * Second captured value, for example the Action for 0 or the byte array for 13.
     */
    public final Object secondary;

    /**
     * Stores values in argument order, so obj becomes primary and obj2 secondary. The
     * four-argument constructor below swaps this order.
     */
    public LambdaDispatcher(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The result type varies by branch: most branches return Unit, the effect branches return a
     * disposal object, branch 11 returns the WebView and branch 13 returns a Boolean.
     */
    @Override // la.Callback
    public final Object invoke(final Object obj) {
        switch (this.switchId) {
            case 0:
                // Branch 0 fills the NavHost builder. Each route string is bound to a
                // ComposableLambda wrapping a ScreenFactory index, and the indices do not follow
                // route order: "device" uses 5 while "simulator/{slug}?title={title}" uses 0.
                final ControllerState controllerState = (ControllerState) this.primary;
                Action action = (Action) this.secondary;
                final ContentSlot contentSlot = (ContentSlot) obj;
                Intrinsics.checkNotNullParameter(contentSlot, "$this$NavHost");
                ComposableLambda composableLambda = new ComposableLambda(new ScreenFactory(controllerState, 5), true, 1306127886);
                NavigationHelper.composable(contentSlot, "device", composableLambda);
                NavigationHelper.composable(contentSlot, "plays", new ComposableLambda(new ScreenFactory(controllerState, 12), true, 1646297079));
                NavigationHelper.composable(contentSlot, "me", new ComposableLambda(new ScreenFactory(controllerState, 22), true, -771401322));
                NavigationHelper.composable(contentSlot, "tools", new ComposableLambda(new ScreenFactory(controllerState, 23), true, 1105867573));
                NavigationHelper.composable(contentSlot, "motion/arcade", new ComposableLambda(new ScreenFactory(controllerState, 24), true, -1311830828));
                NavigationHelper.composable(contentSlot, "motion/play/{gameId}", new ComposableLambda(new ScreenFactory(controllerState, 25), true, 565438067));
                NavigationHelper.composable(contentSlot, "plays/featured", new ComposableLambda(new ScreenFactory(controllerState, 26), true, -1852260334));
                NavigationHelper.composable(contentSlot, "creator/{id}", new ComposableLambda(new ScreenFactory(controllerState, 27), true, 25008561));
                NavigationHelper.composable(contentSlot, "play/{slug}", new ComposableLambda(new ScreenFactory(controllerState, 28), true, 1902277456));
                // Only routes with a query part get an argument list. Path-only patterns such as
                // "play/{slug}" are registered without one.
                List b10 = ReadResultKt.singletonList(NavDestinationResolver.argument("title", new IconPainter(9)));
                NavigationHelper.composableWithArguments(
                        contentSlot, "simulator/{slug}?title={title}", b10,
                        new ComposableLambda(new ScreenFactory(controllerState, 0), true, -515420945));
                NavigationHelper.composable(contentSlot, "install/wireless/{slug}", new ComposableLambda(new ScreenFactory(controllerState, 1), true, -1819301165));
                NavigationHelper.composableWithArguments(contentSlot, "usb/{mode}?slug={slug}", ReadResultKt.singletonList(NavDestinationResolver.argument("slug", new IconPainter(10))), new ComposableLambda(new ScreenFactory(controllerState, 2), true, 57967730));
                NavigationHelper.composable(contentSlot, "installer/{address}", new ComposableLambda(new ScreenFactory(controllerState, 3), true, 1935236625));
                NavigationHelper.composable(contentSlot, "workcard/{address}", new ComposableLambda(new ScreenFactory(controllerState, 4), true, -482461776));
                // The connect route declares all three query arguments in one list, in the same
                // order as they appear in the pattern.
                NavigationHelper.composableWithArguments(
                        contentSlot, "connect?name={name}&sn={sn}&mode={mode}", Lists.listOf(new NavArgument[]{NavDestinationResolver.argument("name", new IconPainter(11)), NavDestinationResolver.argument("sn", new IconPainter(12)), NavDestinationResolver.argument("mode", new IconPainter(13))}),
                        new ComposableLambda(new ScreenFactory(controllerState, 6), true, 1394807119));
                NavigationHelper.composableWithArguments(contentSlot, "blufi?address={address}", ReadResultKt.singletonList(NavDestinationResolver.argument("address", new IconPainter(14))), new ComposableLambda(new ScreenFactory(controllerState, 7), true, -1022891282));
                NavigationHelper.composable(contentSlot, "backups", new ComposableLambda(new ScreenFactory(controllerState, 8), true, 854377613));
                // The "nfc" and "me/about" routes are built from ActionScreen with the captured
                // Action instead of the controller state.
                NavigationHelper.composable(contentSlot, "nfc", new ComposableLambda(new ActionScreen(action, 0), true, -1563320788));
                NavigationHelper.composableWithArguments(contentSlot, "guide?tab={tab}", ReadResultKt.singletonList(NavDestinationResolver.argument("tab", new IconPainter(15))), new ComposableLambda(new ScreenFactory(controllerState, 9), true, 313948107));
                NavigationHelper.composableWithArguments(contentSlot, "guide/web?url={url}", ReadResultKt.singletonList(NavDestinationResolver.argument("url", new IconPainter(16))), new ComposableLambda(new ScreenFactory(controllerState, 10), true, -2103750294));
                NavigationHelper.composable(contentSlot, "auth/login", new ComposableLambda(new ScreenFactory(controllerState, 11), true, 541459732));
                NavigationHelper.composable(contentSlot, "auth/forgot", new ComposableLambda(new ScreenFactory(controllerState, 13), true, -1876238669));
                NavigationHelper.composable(contentSlot, "me/profile", new ComposableLambda(new ScreenFactory(controllerState, 14), true, 1030226));
                NavigationHelper.composable(contentSlot, "me/settings", new ComposableLambda(new ScreenFactory(controllerState, 15), true, 1878299121));
                NavigationHelper.composable(contentSlot, "me/messages", new ComposableLambda(new ScreenFactory(controllerState, 16), true, -539399280));
                NavigationHelper.composable(contentSlot, "me/bind/phone", new ComposableLambda(new ScreenFactory(controllerState, 17), true, 1337869615));
                NavigationHelper.composable(contentSlot, "me/bind/email", new ComposableLambda(new ScreenFactory(controllerState, 18), true, -1079828786));
                NavigationHelper.composable(contentSlot, "me/about", new ComposableLambda(new ActionScreen(action, 1), true, 797440109));
                NavigationHelper.composable(contentSlot, "me/list/{kind}", new ComposableLambda(new ScreenFactory(controllerState, 19), true, -1620258292));
                NavigationHelper.composable(contentSlot, "me/community", new ComposableLambda(new ScreenFactory(controllerState, 20), true, 257010603));
                NavigationHelper.composable(contentSlot, "me/buy", new ComposableLambda(new ScreenFactory(controllerState, 21), true, -1392746667));
                return Unit.INSTANCE;
            case 1:
                // Branch 1 expects every map value to be a Boolean, and any other value throws
                // ClassCastException. An empty map leaves allTrue true, so the action still runs.
                // For {a=true, b=false}, the loop breaks at b, stores false and skips the action.
                Action action2 = (Action) this.secondary;
                final MutableState mutableState = (MutableState) this.primary;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "result");
                // True only when every entry of the result is true (or there are none)
                boolean allTrue = true;
                for (Object value : map.values()) {
                    if (!((Boolean) value)) {
                        allTrue = false;
                        break;
                    }
                }
                mutableState.setValue(Boolean.valueOf(allTrue));
                // Reads back the value just stored, so the action runs exactly when allTrue was
                // true.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // Branch 2 handles a tap. When the state holds no Controller, it ignores the tap
                // and returns Unit.
                final ContextCallback contextCallback = (ContextCallback) this.primary;
                MutableState mutableState2 = (MutableState) this.secondary;
                PackedOffset packedOffset = (PackedOffset) obj;
                Controller controller = (Controller) mutableState2.getValue();
                if (controller != null) {
                    MeteringPointFactory meteringPointFactory = contextCallback.getMeteringPointFactory();
                    // The packed offset keeps x in the high 32 bits and y in the low 32 bits as
                    // float bit patterns. Shifting right by 32 recovers x, and masking with
                    // 0xFFFFFFFF recovers y, before Float.intBitsToFloat.
                    long packed = packedOffset.packedValue;
                    float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32));
                    float intBitsToFloat2 = Float.intBitsToFloat((int) (packed & 4294967295L));
                    // The factory is cast to PointFactoryImpl to reach its transform, so any other
                    // factory type throws here.
                    PointFactoryImpl pointFactoryImpl = (PointFactoryImpl) meteringPointFactory;
                    // Map the tapped position through the factory's transform, if it has one
                    float[] point = {intBitsToFloat, intBitsToFloat2};
                    PointF mappedPoint;
                    // The matrix is read under the factory's lock. mapPoints overwrites the point
                    // array in place, which is why the mapped coordinates are read back from
                    // point.
                    synchronized (pointFactoryImpl) {
                        Matrix matrix = pointFactoryImpl.surfaceToSensor;
                        if (matrix == null) {
                            // Without a transform, the tapped coordinates are discarded and the
                            // factory's default point is used instead.
                            mappedPoint = PointFactoryImpl.defaultPoint;
                        } else {
                            matrix.mapPoints(point);
                            mappedPoint = new PointF(point[0], point[1]);
                        }
                    }
                    Rational aspectRatio = meteringPointFactory.aspectRatio;
                    FocusPoint focusPoint = new FocusPoint();
                    focusPoint.x = mappedPoint.x;
                    focusPoint.y = mappedPoint.y;
                    focusPoint.aspectRatio = aspectRatio;
                    // The focus point carries the mapped x and y plus the factory's aspect ratio.
                    // It is wrapped in two OnResultCallback layers and submitted to the
                    // controller's Future.
                    Future future = controller.getControl();
                    OnResultCallback pointCallback = new OnResultCallback(focusPoint);
                    future.submit(new OnResultCallback(pointCallback));
                }
                return Unit.INSTANCE;
            case 3:
                // Branch 3 sets the orientation from the Boolean state: false gives 1
                // (SCREEN_ORIENTATION_PORTRAIT) and true gives 6
                // (SCREEN_ORIENTATION_SENSOR_LANDSCAPE). A null activity skips the change, and
                // both paths return an EmptyCallback as the effect result.
                final Activity activity = (ActivityContext) this.primary;
                final MutableState mutableState3 = (MutableState) this.secondary;
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                if (activity != null) {
                    activity.setRequestedOrientation((!((Boolean) mutableState3.getValue()).booleanValue()) ? 1 : 6);
                    return new EmptyCallback();
                }
                return new EmptyCallback();
            case 4:
                // Branch 4 makes up to two windows full-screen. The first is the view's window,
                // found through its parent when that parent is a ResponseWaiter; the second is the
                // activity's window.
                final View view = (View) this.primary;
                final Activity activity2 = (ActivityContext) this.secondary;
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                ViewParent parent = view.getParent();
                ResponseWaiter responseWaiter = parent instanceof ResponseWaiter ? (ResponseWaiter) parent : null;
                Window window = responseWaiter != null ? responseWaiter.getWindow() : null;
                if (window != null) {
                    // -1 is MATCH_PARENT for both width and height, so that window fills its
                    // available area.
                    window.setLayout(-1, -1);
                }
                // filterNotNull drops missing windows, so the list holds zero, one or two entries
                // and the loop never sees null.
                final List windows = ArrayUtils.filterNotNull(new Window[]{window, activity2 != null ? activity2.getWindow() : null});
                Iterator it = windows.iterator();
                while (it.hasNext()) {
                    Window window2 = (Window) it.next();
                    // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
                    window2.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // getAttributes returns the window's parameters, and changes to them take
                    // effect once they are passed back through setAttributes.
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams attributes = window2.getAttributes();
                        WindowHelper.adjustLayoutParams(attributes);
                        window2.setAttributes(attributes);
                    }
                    DecorViewHelper decorViewHelper = new DecorViewHelper(window2.getDecorView());
                    // The window controller is picked by API level, with separate implementations
                    // for 35 and above, 30 to 34, and below 30. System bars are hidden before the
                    // behavior is applied.
                    WindowController api30WindowController = Build.VERSION.SDK_INT >= 35 ? new PlaysPage(window2, decorViewHelper) : Build.VERSION.SDK_INT >= 30 ? new Api30WindowController(window2, decorViewHelper) : new HomeResult(window2, decorViewHelper);
                    api30WindowController.hideSystemBars();
                    api30WindowController.applyBehavior();
                }
                // The same window list goes into the returned effect result, which runs on
                // disposal.
                return new DisposableEffectResult(11, windows);
            case 5:
                // Branch 5 forwards the picked country to the callback first, and only then sets
                // the shown state to false.
                Callback callback = (Callback) this.primary;
                MutableState shownState = (MutableState) this.secondary;
                Country country = (Country) obj;
                Intrinsics.checkNotNullParameter(country, "it");
                callback.invoke(country);
                shownState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Branch 6 runs the scope's action only when its flag is false. It stores the
                // request id in the state whatever the flag.
                ScopeState scopeState = (ScopeState) this.primary;
                MutableState requestState = (MutableState) this.secondary;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "reqId");
                if (!scopeState.flag) {
                    ((Action) scopeState.action).invoke();
                }
                requestState.setValue(str);
                return Unit.INSTANCE;
            case 7:
                // Branch 7 closes the dialog by setting its state to false before navigating to
                // the guide web route.
                ControllerState controllerState2 = (ControllerState) this.primary;
                MutableState dialogState = (MutableState) this.secondary;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "url");
                dialogState.setValue(Boolean.FALSE);
                // Uri.encode escapes reserved characters so the whole URL stays one query value.
                // For example, "a b?c=d" becomes "a%20b%3Fc%3Dd".
                ControllerState.navigate(controllerState2, "guide/web?url=" + Uri.encode(str2), null, 6);
                return Unit.INSTANCE;
            case 8:
                // Branch 8 fills a LazyRow from a single read of the items state. The item count
                // and all three lambdas use that same list, so indexed lookups match the count
                // within this pass. An empty list adds no items.
                final FeedViewModel feedViewModel = (FeedViewModel) this.secondary;
                final ControllerState controllerState3 = (ControllerState) this.primary;
                final LazyListScope2 lazyListScope2 = (LazyListScope2) obj;
                Intrinsics.checkNotNullParameter(lazyListScope2, "$this$LazyRow");
                final List list = (List) feedViewModel.itemsState.getValue();
                int size = list.size();
                ValueMapper valueMapper = new ValueMapper(4);
                UiActionLambda uiActionLambda = new UiActionLambda(4, valueMapper, list);
                IndexedItemAction indexedItemAction = new IndexedItemAction(5, list);
                ItemCardsLambda itemCardsLambda = new ItemCardsLambda(list, controllerState3, 1);
                lazyListScope2.items(size, uiActionLambda, indexedItemAction, new ComposableLambda(itemCardsLambda, true, -632812321));
                return Unit.INSTANCE;
            case 9:
                // Branch 9 registers an observer that writes into the captured state. The returned
                // handle carries both the lifecycle and the observer, for use when the effect is
                // disposed.
                final r0_2 lifecycle = (r0_2) this.primary;
                final MutableState mutableState4 = (MutableState) this.secondary;
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                ObserverAdapter observerAdapter = new ObserverAdapter(1, mutableState4);
                lifecycle.a(observerAdapter);
                return new DisposableHandle(9, lifecycle, observerAdapter);
            case 10:
                // Branch 10 keeps the screen on only when the context is an ActivityContext.
                // Otherwise the window is null, and the handle is still returned with that null
                // window and the state.
                final Context context = (Context) this.primary;
                final MutableState mutableState5 = (MutableState) this.secondary;
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                ActivityContext activityContext = context instanceof ActivityContext ? (ActivityContext) context : null;
                Window window3 = activityContext != null ? activityContext.getWindow() : null;
                if (window3 != null) {
                    window3.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return new DisposableHandle(10, window3, mutableState5);
            case 11:
                // Branch 11 is a view factory. It builds a WebView that fills its parent for the
                // given context, loads the captured URL, publishes the view in the state and
                // returns it.
                final String str3 = (String) this.primary;
                final MutableState mutableState6 = (MutableState) this.secondary;
                Context context2 = (Context) obj;
                Intrinsics.checkNotNullParameter(context2, "ctx");
                WebView webView = new WebView(context2);
                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                webView.setBackgroundColor(Color.parseColor("#0A0D10"));
                // JavaScript is enabled, file and content URL access are disabled, and media may
                // start playing without a user gesture.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowContentAccess(false);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView.setWebViewClient(new WebClientFactory(1, context2));
                webView.setWebChromeClient(new SimulatorWebChromeClient());
                // Loading starts before the view is stored, so readers of the state get a WebView
                // that is already navigating.
                webView.loadUrl(str3);
                mutableState6.setValue(webView);
                return webView;
            case 12:
                final Context context3 = (Context) this.primary;
                final AppSettings appSettings = (AppSettings) this.secondary;
                Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                // Branch 12 follows branch 10, keeping the screen on for an ActivityContext, but
                // pairs the window with the app settings in a handle built with selector 11.
                ActivityContext activityContext2 = context3 instanceof ActivityContext ? (ActivityContext) context3 : null;
                Window window4 = activityContext2 != null ? activityContext2.getWindow() : null;
                if (window4 != null) {
                    window4.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                return new DisposableHandle(11, appSettings, window4);
            case 13:
                // Branch 13 writes the captured bytes to the captured descriptor on the GATT
                // passed in. It returns whether the write call was accepted.
                BluetoothGattDescriptor bluetoothGattDescriptor = (BluetoothGattDescriptor) this.primary;
                byte[] bArr = (byte[]) this.secondary;
                BluetoothGatt bluetoothGatt = (BluetoothGatt) obj;
                Intrinsics.checkNotNullParameter(bluetoothGatt, "gg");
                boolean written;
                if (Build.VERSION.SDK_INT >= 33) {
                    // The newer API returns a status code, 0 meaning success
                    written = 0 == bluetoothGatt.writeDescriptor(bluetoothGattDescriptor, bArr);
                } else {
                    // The older API reads the value from the descriptor itself, so setValue must
                    // come before writeDescriptor.
                    bluetoothGattDescriptor.setValue(bArr);
                    written = bluetoothGatt.writeDescriptor(bluetoothGattDescriptor);
                }
                return Boolean.valueOf(written);
            default:
                // Any switchId outside 0 to 13 removes the pending continuation from the holder's
                // handler. Removing a runnable that was never posted has no effect.
                HandlerHolder handlerHolder = (HandlerHolder) this.primary;
                HomeContinuation homeContinuation = (HomeContinuation) this.secondary;
                handlerHolder.handler.removeCallbacks(homeContinuation);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes switchId to 13 for the descriptor write. The descriptor becomes primary and the bytes
     * become secondary.
     */
    public LambdaDispatcher(BluetoothGattDescriptor bluetoothGattDescriptor, byte[] bArr, GattClient gattClient) {
        this.switchId = 13;
        this.primary = bluetoothGattDescriptor;
        this.secondary = bArr;
    }

    /**
     * Swaps the usual order, so obj lands in secondary and obj2 in primary. Branches built this
     * way, such as 8 with its FeedViewModel in secondary, read their values accordingly.
     */
    public LambdaDispatcher(Object obj, boolean flag, Object obj2, int i) {
        this.switchId = i;
        this.secondary = obj;
        this.primary = obj2;
    }
}
