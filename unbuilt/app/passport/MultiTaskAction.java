/*
 * Bundles six unrelated no-argument tasks behind one Action, with variant choosing which one runs
 * and first and second holding its two inputs. The tasks are: setting a MutableState to a string
 * or a File, draining HTTP/2 frames from a FrameSource for a Connection, switching the selected
 * code of a FeedViewModel, navigating to a USB restore route, and sharing a file through a
 * FileProvider chooser.
 */
package app.passport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.core2.LocalizedStrings;
import app.feed.FeedViewModel;
import app.util2.Intrinsics;
import controller.ControllerState;
import http2.Connection;
import http2.FrameSource;
import lambdas.Action;
import lang.Unit;
import runtime.MutableState;
import runtime.SnapshotState;
import streams.Closeables;

import java.io.File;
import java.io.IOException;

public final class MultiTaskAction implements Action {
    public final int variant;
    public final Object first;
    public final Object second;

    public MultiTaskAction(int defaultClass, Object obj, Object obj2) {
        this.variant = defaultClass;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * This constructor swaps the order: its first argument lands in second and its third in first,
     * and the boolean is not stored.
     */
    public MultiTaskAction(Object obj, boolean aBoolean, Object obj2, int defaultClass) {
        this.variant = defaultClass;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final Object run() {
        FrameSource source;
        Connection connection;
        MutableState mutableState;
        Object obj;
        MutableState mutableState2;
        File file;
        Context context;
        String str;
        switch (this.variant) {
            case 0:
                mutableState = (MutableState) this.second;
                obj = this.first;
                int initialIndex = PassportScreenKt.initialIndex;
                mutableState.setValue((String) obj);
                return Unit.INSTANCE;
            case 1:
                connection = (Connection) this.second;
                source = (FrameSource) this.first;
                try {
                    // The first call passes true and must succeed; otherwise the thrown
                    // IOException sends control through the IOException handler. Later calls pass
                    // false and repeat until nextFrame returns false.
                    if (!source.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (source.nextFrame(false, this));
                } catch (IOException e) {
                    connection.close(2, 2, e);
                    Closeables.closeQuietly(source);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    connection.close(3, 3, null);
                    Closeables.closeQuietly(source);
                    throw th;
                }
                connection.close(1, 9, null);
                Closeables.closeQuietly(source);
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) this.first;
                FeedViewModel feedViewModel = (FeedViewModel) this.second;
                Intrinsics.checkNotNullParameter(str2, "c");
                SnapshotState selectedCode = feedViewModel.selectedCode;
                // Reloading happens only when the code actually changes, so choosing the already
                // selected code does nothing.
                if (!str2.equals(selectedCode.getValue())) {
                    selectedCode.setValue(str2);
                    FeedViewModel.reload(feedViewModel, false, 7);
                }
                return Unit.INSTANCE;
            case 3:
                // Uri.encode escapes the whole path, slashes included, so "/a b" becomes
                // "%2Fa%20b" and fits in a single query value.
                String encoded = Uri.encode(((File) this.second).getPath());
                Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
                ControllerState.navigate((ControllerState) this.first, "usb/restore?slug=".concat(encoded), null, 6);
                return Unit.INSTANCE;
            case 4:
                context = (Context) this.first;
                // The provider authority is the package name with ".files" appended.
                str = context.getPackageName() + ".files";
                Uri uri = FileProvider.getUriForFile(context, str, (File) this.second);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                // the shared content URI.
                Intent intent = new Intent("android.intent.action.SEND").setType("application/octet-stream").putExtra("android.intent.extra.STREAM", uri).addFlags(1);
                Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
                context.startActivity(Intent.createChooser(intent, LocalizedStrings.pick("分享备份", "Share backup")));
                return Unit.INSTANCE;
            default:
                mutableState2 = (MutableState) this.second;
                file = (File) this.first;
                mutableState2.setValue(file);
                return Unit.INSTANCE;
        }
    }
}
