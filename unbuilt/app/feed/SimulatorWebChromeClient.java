/*
 * WebChromeClient for the simulator page. It writes the page's console output to the Android debug
 * log under the Simulator tag and denies every permission request the page makes.
 */
package app.feed;

import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import app.util2.Intrinsics;

public final class SimulatorWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Intrinsics.checkNotNullParameter(consoleMessage, "message");
        android.util.Log.d("Simulator", consoleMessage.message());
        // Returning true marks the message as handled by this client.
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        Intrinsics.checkNotNullParameter(permissionRequest, "request");
        // No request is ever granted; every request is denied whatever resources it asks for.
        permissionRequest.deny();
    }
}
