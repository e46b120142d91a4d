/*
 * Draws one entry for a found Bluetooth device: the device name takes the free width, a hint badge
 * follows it, and a signal-strength text comes after. mode picks the badge and whether a serial
 * suffix appears: 0 gives an untoned install-mode hint, 1 a purple enter-install-mode hint, and
 * any other value a warning-toned ready-for-setup hint with no serial. The instance is a
 * three-argument composable body; the second argument is the composer, the third the change flags,
 * and the first is never read. All three branches build the same row node and differ only in the
 * badge and the suffix.
 */
package app.feed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Locale;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.ComposeNodeHelper;
import app.core2.LocalizedStrings;
import bluetooth.FoundDevice;

import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

public final class InstallModeCard implements la.f_2 {
    /**
     * Selects the branch in d; every value other than 0 and 1 takes the default branch.
     */
    public final int mode;
    public final FoundDevice device;

    /**
     * The arguments come as device then mode, the reverse of the field order.
     */
    public InstallModeCard(FoundDevice device, int mode) {
        this.mode = mode;
        this.device = device;
    }

    @Override
    public final Object d(Object o1, Object o2, Object o3) {
        switch (mode) {
            case 0:
                {
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    // When the change flags masked with 0x11 equal 16 and composer.B() returns
                    // true, only composer.R() runs and nothing below is emitted; changed = 16
                    // gives 16 & 0x11 = 16 and can skip, while changed = 17 gives 17 and always
                    // draws.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 alignment = k2.c_2.U;
                        // The measure policy from b1.r1.a with alignment U and flag 48 is built
                        // before the node starts, because it is written into the node right after
                        // the node is created or reused.
                        b1.t1_2 measurePolicy = b1.r1.a(b1.j_2.a, alignment, composer, 48);
                        int keyHash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 modifier = k2.a_2.c(k2.m_2.a, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        // composer.O chooses between creating a new node through the factory and
                        // calling composer.l0(); both paths then get the same policy, locals and
                        // modifier written.
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                        y1.b_2.A(locals, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        // The composite key hash is written on the insert path, or when the value
                        // from composer.L() differs from keyHash; a reused node with an unchanged
                        // key skips the write.
                        if (composer.O || !ma.k_2.a(composer.L(), keyHash)) {
                            ComposeNodeHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(modifier, j3.j_2.d, composer);
                        FoundDevice foundDevice = device;
                        String name = foundDevice.name;
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).h;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The name gets a weight of 1 with fill true, so it takes whatever width
                        // the badge leaves; its text style is the h field of the value read from
                        // y5_2.a.
                        w5_2.b(name, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, style, composer, 0, 0, 65532);
                        // Mode 0 passes no tone and flags 0, 2 to HintText, while the other modes
                        // pass a BadgeTone with flags 48, 0.
                        SignalComponentsKt.HintText(LocalizedStrings.localize("安装模式", "Install mode"), null,
                                composer, 0, 2);
                        composer.p(true);
                        int rssi = foundDevice.rssi;
                        String serialNumber = foundDevice.serialNumber;
                        String suffix;
                        // The suffix is built from the value returned by ua.j_2.N(4,
                        // serialNumber), upper-cased with Locale.ROOT so the text does not change
                        // with the device language; a null serial gives an empty suffix.
                        if (serialNumber != null) {
                            String upperCase = ua.j_2.N(4, serialNumber).toUpperCase(Locale.ROOT);
                            suffix = " · SN ".concat(upperCase);
                            if (suffix == null) {
                                suffix = "";
                            }
                        } else {
                            suffix = "";
                        }
                        // The raw rssi is passed with the suffix as the second argument.
                        SignalComponentsKt.SignalStrengthText(rssi, suffix, composer, 0, 0);
                    }
                    return y9.o_2.a;
                }
            case 1:
                {
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    // Same change-flag skip check as mode 0.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 alignment = k2.c_2.U;
                        b1.t1_2 measurePolicy = b1.r1.a(b1.j_2.a, alignment, composer, 48);
                        int keyHash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 modifier = k2.a_2.c(k2.m_2.a, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                        y1.b_2.A(locals, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), keyHash)) {
                            ComposeNodeHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(modifier, j3.j_2.d, composer);
                        FoundDevice foundDevice = device;
                        String name = foundDevice.name;
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).h;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        w5_2.b(name, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, style, composer, 0, 0, 65532);
                        // Mode 1 differs from mode 0 only in this badge: the enter-install-mode
                        // text in BadgeTone.PURPLE with flags 48, 0.
                        SignalComponentsKt.HintText(LocalizedStrings.localize("切入安装模式", "Enter install mode"),
                                BadgeTone.PURPLE, composer, 48, 0);
                        composer.p(true);
                        int rssi = foundDevice.rssi;
                        String serialNumber = foundDevice.serialNumber;
                        String suffix;
                        if (serialNumber != null) {
                            String upperCase = ua.j_2.N(4, serialNumber).toUpperCase(Locale.ROOT);
                            suffix = " · SN ".concat(upperCase);
                            if (suffix == null) {
                                suffix = "";
                            }
                        } else {
                            suffix = "";
                        }
                        SignalComponentsKt.SignalStrengthText(rssi, suffix, composer, 0, 0);
                    }
                    return y9.o_2.a;
                }
            default:
                {
                    y1.n_2 composer = (y1.n_2) o2;
                    int changed = ((Number) o3).intValue();
                    // Same change-flag skip check as the other modes.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.R();
                    } else {
                        k2.g_2 alignment = k2.c_2.U;
                        b1.t1_2 measurePolicy = b1.r1.a(b1.j_2.a, alignment, composer, 48);
                        int keyHash = composer.P;
                        y1.g1_2 locals = composer.m();
                        k2.p_2 modifier = k2.a_2.c(k2.m_2.a, composer);
                        j3.i_2 factory = j3.j_2.b;
                        composer.b0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.l0();
                        }
                        y1.b_2.A(measurePolicy, j3.j_2.f, composer);
                        y1.b_2.A(locals, j3.j_2.e, composer);
                        j3.h setKeyHash = j3.j_2.g;
                        if (composer.O || !ma.k_2.a(composer.L(), keyHash)) {
                            ComposeNodeHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        y1.b_2.A(modifier, j3.j_2.d, composer);
                        FoundDevice foundDevice = device;
                        String name = foundDevice.name;
                        u3.l0_2 style = ((x5_2) composer.k(y5_2.a)).h;
                        if (!(1.0F > 0.0)) {
                            c1.a_2.a("invalid weight; must be greater than zero");
                        }
                        w5_2.b(name, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, style, composer, 0, 0, 65532);
                        // The default branch shows the ready-for-setup text in BadgeTone.WARN and
                        // never reads the serial number.
                        SignalComponentsKt.HintText(LocalizedStrings.localize("可配网", "Ready for setup"),
                                BadgeTone.WARN, composer, 48, 0);
                        composer.p(true);
                        // Here SignalStrengthText gets a null suffix and flags 0, 2, instead of a
                        // built suffix with flags 0, 0.
                        SignalComponentsKt.SignalStrengthText(foundDevice.rssi, null, composer, 0, 2);
                    }
                    return y9.o_2.a;
                }
        }
    }
}
