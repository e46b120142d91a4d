/*
 * Handles the result of a document picker in one of two directions chosen by kind: exporting a
 * held File's bytes to the picked Uri, or reading the picked Uri fully into memory. Both paths
 * open streams through the Context's ContentResolver and catch every Throwable into a failure
 * value. Each reports its outcome as a Chinese and English text pair in messageState. fileState is
 * shared with the screen: export reads a File from it and then clears it, and import writes a Pair
 * of name and bytes into it.
 */
package app.backup.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.core2.CloseableUtils;
import app.core2.LocalizedStrings;
import app.core2.ResultKt;
import app.core2.StreamsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FirmwareFileHandler implements Function1 {
    // 0 exports the file held in fileState to the picked document, 1 reads the picked document into fileState
    public final int kind;
    public final Context context;
    public final MutableState fileState;
    public final MutableState messageState;

    /**
     * Parameter order alone selects the mode: state, Context, state builds the exporter with kind
     * 0; swapping the first two arguments builds the importer.
     */
    public FirmwareFileHandler(MutableState fileState, Context context, MutableState messageState) {
        this.kind = 0;
        this.fileState = fileState;
        this.context = context;
        this.messageState = messageState;
    }

    public FirmwareFileHandler(Context context, MutableState fileState, MutableState messageState) {
        this.kind = 1;
        this.context = context;
        this.fileState = fileState;
        this.messageState = messageState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) obj;
                MutableState mutableState = this.fileState;
                File file = (File) mutableState.getValue();
                // A null uri means the picker returned nothing, and a null file leaves nothing to
                // export. In both cases no message is set, but fileState is still cleared below.
                if (uri != null && file != null) {
                    try {
                        OutputStream openOutputStream = this.context.getContentResolver().openOutputStream(uri);
                        // A null output stream makes checkNotNull throw here; the outer catch
                        // turns that into an Export failed message.
                        Intrinsics.checkNotNull(openOutputStream);
                        long copied;
                        try {
                            // The streams are nested so the input closes before the output and
                            // each closes on both paths. closeFinally receives the thrown error
                            // before it is rethrown to the outer catch.
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                copied = StreamsKt.copyTo(fileInputStream, openOutputStream);
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(fileInputStream, th);
                                throw th;
                            }
                            fileInputStream.close();
                        } catch (Throwable th) {
                            CloseableUtils.closeFinally(openOutputStream, th);
                            throw th;
                        }
                        openOutputStream.close();
                        // On success obj2 holds the copied byte count; only whether it is a
                        // failure is used afterwards.
                        obj2 = copied;
                    } catch (Throwable th2) {
                        obj2 = ResultKt.createFailure(th2);
                    }
                    MutableState mutableState2 = this.messageState;
                    // The success message is set only when obj2 is not a Result.Failure. A
                    // non-null throwable from y9.j_2.a sets the failure text instead, including
                    // the exception's message, which may be null.
                    if (!(obj2 instanceof Result.Failure)) {
                        mutableState2.setValue(LocalizedStrings.of(q.u_2.c("已导出 ", file.getName()), "Exported " + file.getName()));
                    }
                    Throwable exceptionOrNull = y9.j_2.a(obj2);
                    if (exceptionOrNull != null) {
                        mutableState2.setValue(LocalizedStrings.of(q.u_2.c("导出失败：", exceptionOrNull.getMessage()), "Export failed: " + exceptionOrNull.getMessage()));
                    }
                }
                // Cleared unconditionally, so a cancelled or failed export also drops the pending
                // file, and the next export needs a new value in fileState.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri2 = (Uri) obj;
                MutableState mutableState3 = this.fileState;
                Unit unit = Unit.INSTANCE;
                if (uri2 != null) {
                    try {
                        String str = uri2.getLastPathSegment();
                        // The name is the text after the last slash of the last path segment, or
                        // the whole segment when it has no slash; for example Download/fw.bin
                        // gives fw.bin. Only a null segment falls back to firmware.bin.
                        String name = str != null ? StringsKt.substringAfterLast(str, '/', str) : "firmware.bin";
                        InputStream openInputStream = this.context.getContentResolver().openInputStream(uri2);
                        Intrinsics.checkNotNull(openInputStream);
                        byte[] byteArray;
                        try {
                            // The whole document is buffered in memory. available() only sizes the
                            // initial buffer, with 8192 bytes as a floor, and does not limit how
                            // much is read.
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                            StreamsKt.copyTo(openInputStream, buffer);
                            byteArray = buffer.toByteArray();
                        } catch (Throwable th) {
                            CloseableUtils.closeFinally(openInputStream, th);
                            throw th;
                        }
                        openInputStream.close();
                        // fileState is written only after the stream has been read and closed, so
                        // any failure leaves the previous value in place.
                        mutableState3.setValue(new Pair(name, byteArray));
                        obj2 = unit;
                    } catch (Throwable th3) {
                        obj2 = ResultKt.createFailure(th3);
                    }
                    // Only failures produce a message here; a successful read updates fileState
                    // silently.
                    Throwable exceptionOrNull2 = y9.j_2.a(obj2);
                    if (exceptionOrNull2 != null) {
                        this.messageState.setValue(LocalizedStrings.of(q.u_2.c("无法读取文件：", exceptionOrNull2.getMessage()), "Couldn't read the file: " + exceptionOrNull2.getMessage()));
                    }
                }
                // A null uri returns without touching fileState or messageState, unlike the export
                // path, which always clears fileState.
                return unit;
            }
        }
    }
}
