/*
 * Single-argument function whose behaviour is picked by `mode`. Each mode casts the argument to
 * its own expected type, so a caller must pair the mode with a matching argument or get a
 * `ClassCastException`. Results range from unit, Boolean and String to int and pass-through
 * values. Any `Throwable`, including checked ones from `Thread.sleep`, is rethrown unwrapped
 * through `sneakyThrow`.
 */
package app.feed;

import android.bluetooth.BluetoothGatt;

import java.io.File;
import java.util.Arrays;

import app.account.api.Play;
import app.flash.Constants;
import app.gatt.GattWriter;
import app.nfc.NdefPayload;
import firmware.SerialPortConnection;
import app.state.ResultState;

import y9.o_2;

public final class ValueMapper implements la.c_2 {
    /**
     * Values 0 to 17 have their own cases; any other value takes the `BluetoothGatt` default.
     */
    public final int mode;

    public ValueMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object g(Object argument) {
        try {
            switch (mode) {
                case 17:
                    ca.f_2 result = (ca.f_2) argument;
                    // Returns the argument only when it is a `wa.u_2`, and null for any other
                    // `ca.f_2`.
                    if (result instanceof wa.u_2) {
                        return (wa.u_2) result;
                    }
                    return null;
                case 16:
                    return (ResultState) argument;
                case 15:
                    h3.v0_2 it = (h3.v0_2) argument;
                    return o_2.a;
                case 14:
                    // Boxed true for a null argument and false for anything else.
                    return argument == null ? true : false;
                case 13:
                    ma.k_2.f(argument, "it");
                    pa.d_2.K.getClass();
                    // Range is 65536 up to 2147483647 inclusive: `nextInt(2147418112)` gives 0 to
                    // 2147418111, and adding 65536 tops out at exactly `Integer.MAX_VALUE` without
                    // overflow.
                    return pa.d_2.L.a().nextInt(2147418112) + 65536;
                case 12:
                    SerialPortConnection attempt = (SerialPortConnection) argument;
                    ma.k_2.f(attempt, "p");
                    Object constants = Constants.INSTANCE;
                    // Interleaves `writeControl` calls and DTR changes with three 100 ms sleeps.
                    // This blocks the calling thread for about 300 ms, and the order of the steps
                    // must be kept.
                    GattWriter.writeControl(attempt, false);
                    attempt.setDtrEnabled(false);
                    Thread.sleep(100L);
                    attempt.setDtrEnabled(true);
                    GattWriter.writeControl(attempt, false);
                    Thread.sleep(100L);
                    GattWriter.writeControl(attempt, true);
                    attempt.setDtrEnabled(false);
                    GattWriter.writeControl(attempt, true);
                    Thread.sleep(100L);
                    attempt.setDtrEnabled(false);
                    GattWriter.writeControl(attempt, false);
                    return o_2.a;
                case 11:
                    ma.k_2.f((String) argument, "it");
                    return o_2.a;
                case 10:
                    File it2 = (File) argument;
                    ma.k_2.f(it2, "it");
                    // Matches only regular files whose name passes `ua.q_2.f` against the
                    // "-full-flash.bin" suffix or equals "full-flash-before-restore.bin" exactly.
                    return it2.isFile() && (ua.q_2.f(it2.getName(), "-full-flash.bin", false) || ma.k_2.a(it2.getName(), "full-flash-before-restore.bin"));
                case 9:
                    NdefPayload payload = (NdefPayload) argument;
                    ma.k_2.f(payload, "it");
                    return payload.getLabel();
                case 8:
                    // Masking with 255 makes the byte unsigned. Printable ASCII 32 to 126 maps to
                    // its character and everything else to ".": 0x41 gives "A", while -1 becomes
                    // 255 and gives ".".
                    int i = ((Byte) argument).byteValue() & 255;
                    return 32 <= i && i < 127 ? String.valueOf((char) i) : ".";
                case 7:
                    byte it3 = ((Byte) argument).byteValue();
                    // Two uppercase hex digits; a negative byte is formatted unsigned, so -1 gives
                    // "FF" and 10 gives "0A".
                    return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(it3)}, 1));
                case 6:
                    String it4 = (String) argument;
                    ma.k_2.f(it4, "it");
                    return ua.j_2.O(it4).toString();
                case 5:
                    File it5 = (File) argument;
                    ma.k_2.f(it5, "it");
                    String path = it5.getPath();
                    ma.k_2.e(path, "getPath(...)");
                    return path;
                case 4:
                    Play play = (Play) argument;
                    ma.k_2.f(play, "it");
                    return q.u_2.c("feat-", play.slug);
                case 3:
                    Play play2 = (Play) argument;
                    ma.k_2.f(play2, "it");
                    return play2.slug;
                case 2:
                    String it6 = (String) argument;
                    ma.k_2.f(it6, "it");
                    return ua.j_2.O(it6).toString();
                case 1:
                    String it7 = (String) argument;
                    ma.k_2.f(it7, "it");
                    return ua.j_2.O(it7).toString();
                case 0:
                    String it8 = (String) argument;
                    ma.k_2.f(it8, "it");
                    return ua.j_2.O(it8).toString();
                default:
                    // The service-discovery call's boolean is returned boxed; the argument must be
                    // a non-null `BluetoothGatt`.
                    BluetoothGatt it9 = (BluetoothGatt) argument;
                    ma.k_2.f(it9, "it");
                    return Boolean.valueOf(it9.discoverServices());
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions, such as `InterruptedException` from the sleeps, propagate
            // without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (from Thread.sleep) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
