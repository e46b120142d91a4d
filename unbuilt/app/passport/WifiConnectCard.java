/*
 * Draws the body of a card for joining a 2.4G Wi-Fi network. From top to bottom it shows a header
 * row, an explanation line, the SSID and password fields and a connect button, then a row with
 * scan status and a rescan control, and then a tappable list of scanned networks. The SSID and
 * password live in the two state holders passed in. Every callback the card builds reads or writes
 * those holders, so typing, tapping a network and connecting all share the same values. The
 * connecting and scanning flags decide the labels, which controls are active, and whether the
 * empty hint or the extra scanning element appears.
 */
package app.passport;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.camera2.ValueSetter;
import app.core2.ComposerHelper;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.palette.DarkColors;
import app.palette.LightColors;
import app.palette.ThemeMode;
import app.theme.ColorUtils;
import app.theme.Icons;
import app.theme.ResourceColorUtils;

public final class WifiConnectCard implements la.f_2 {
    /**
     * All fields are final, so d always reads the connecting and scanning values this instance was
     * built with.
     */
    public final boolean connecting;
    public final p2.o_2 focusRequester;
    /**
     * Raw ArrayList. It is handed to ContentBlock for the rescan control's content, and in the
     * list loop each element is cast to WifiOption.
     */
    public final ArrayList networks;
    public final la.a_2 onRescan;
    public final la.e_2 onConnect;
    public final y1.u0_2 passwordState;
    public final boolean scanning;
    public final y1.u0_2 ssidState;

    public WifiConnectCard(y1.u0_2 mutableState, p2.o_2 focusRequester, boolean z, boolean z10, la.e_2 onConnect, ArrayList arrayList, y1.u0_2 mutableState2, la.a_2 onRescan) {
        this.ssidState = mutableState;
        this.focusRequester = focusRequester;
        this.connecting = z;
        this.scanning = z10;
        this.onConnect = onConnect;
        this.networks = arrayList;
        this.passwordState = mutableState2;
        this.onRescan = onRescan;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        b1.a0_2 passportCardScope = (b1.a0_2) obj;
        y1.n_2 composer = (y1.n_2) obj2;
        int iIntValue = ((Number) obj3).intValue();
        ma.k_2.f(passportCardScope, "$this$PassportCard");
        // If the flags masked with 17 equal 16 and composer.B() returns true, only composer.R()
        // runs and nothing is drawn. For example, flags of 16 can take this path, while flags of
        // 17 always build the card.
        if ((iIntValue & 17) == 16 && composer.B()) {
            composer.R();
        } else {
            k2.m_2 modifier = k2.m_2.a;
            k2.p_2 modifierD = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f);
            k2.g_2 alignment = k2.c_2.U;
            b1.t1_2 rowMeasurePolicyA = b1.r1.a(b1.j_2.h(8), alignment, composer, 54);
            int compositeKeyHash = composer.P;
            y1.g1_2 compositionLocalMap = composer.m();
            k2.p_2 modifierC = k2.a_2.c(modifierD, composer);
            j3.i_2 layoutNodeFactory = j3.j_2.b;
            // Every layout node in this method follows the same order. It calls composer.b0, then
            // composer.l with the factory when composer.O is set or composer.l0 otherwise. It then
            // applies the measure policy, the local map and the modifier through y1.b_2.A. The key
            // hash goes through ComposerHelper.updateNodeKey only when composer.O is set or
            // composer.L() differs from compositeKeyHash.
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            j3.h layoutNodeSetter = j3.j_2.f;
            y1.b_2.A(rowMeasurePolicyA, layoutNodeSetter, composer);
            j3.h layoutNodeSetter2 = j3.j_2.e;
            y1.b_2.A(compositionLocalMap, layoutNodeSetter2, composer);
            j3.h layoutNodeSetter3 = j3.j_2.g;
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKeyHash))) {
                ComposerHelper.updateNodeKey(compositeKeyHash, composer, compositeKeyHash, layoutNodeSetter3);
            }
            j3.h layoutNodeSetter4 = j3.j_2.d;
            y1.b_2.A(modifierC, layoutNodeSetter4, composer);
            x2.f_2 imageVectorWifiIcon = Icons.wifiIcon();
            String strSelect = LocalizedStrings.select("选择 2.4G Wi-Fi 并输入密码", "Select 2.4G Wi-Fi & Enter Password");
            long jPrimaryColor = ColorUtils.primaryColor();
            u1.s1.b(imageVectorWifiIcon, null, androidx.compose.foundation.layout.d_2.k(modifier, 20), jPrimaryColor, composer, 432, 0);
            y1.j2_2 typographyLocal = u1.y5_2.a;
            if (!(1.0f > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            // LayoutWeightElement(1.0f, true) gives the title the row width left over after the
            // 20-size icon and the badge.
            u1.w5_2.b(strSelect, new LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((u1.x5_2) composer.k(typographyLocal)).h, composer, 0, 0, 65532);
            SignalComponentsKt.Badge(LocalizedStrings.select("仅 2.4G", "2.4G Only"), BadgeTone.CYAN, composer, 48, 0);
            // Closes the header row. Each composer.b0 in this method is matched by a
            // composer.p(true), and each composer.X by a composer.p(false), in nested order.
            composer.p(true);
            u1.w5_2.b(LocalizedStrings.select("点下方搜到的 Wi-Fi（或手动输入名称），填好密码后点连接。密码仅发给设备，App 不保存、不上传。", "Tap a nearby 2.4G Wi-Fi below (or type its name), enter the password, and tap Connect. Passwords go straight to the device and are never saved."), null, ColorUtils.secondaryColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((u1.x5_2) composer.k(typographyLocal)).l, composer, 0, 0, 65530);
            y1.u0_2 mutableState = this.ssidState;
            String str2 = (String) mutableState.getValue();
            // A new SSID ValueSetter is built only when composer.g(mutableState) returns true or
            // composer.L() returns y1.k_2.a. Otherwise the earlier instance is reused.
            composer.X(5004770);
            boolean zChanged = composer.g(mutableState);
            Object objRememberedValue = composer.L();
            y1.q0_2 emptyComposerKey = y1.k_2.a;
            if (zChanged || objRememberedValue == emptyComposerKey) {
                objRememberedValue = new ValueSetter(4, mutableState);
                composer.i0(objRememberedValue);
            }
            la.c_2 callback = (la.c_2) objRememberedValue;
            composer.p(false);
            SignalComponentsKt.InputField(str2, callback, LocalizedStrings.select("Wi-Fi 名称（点击下方列表自动填入）", "Wi-Fi Name (tap a network below)"), null, false, 0, false, null, composer, 0, 248);
            y1.u0_2 mutableState2 = this.passwordState;
            String str3 = (String) mutableState2.getValue();
            String strSelect2 = LocalizedStrings.select("Wi-Fi 密码（开放网络可留空）", "Wi-Fi Password (blank if open)");
            p2.o_2 focusRequester = this.focusRequester;
            k2.p_2 modifierA = androidx.compose.ui.focus.a_2.a(modifier, focusRequester);
            composer.X(5004770);
            // The password setter is built only when the slot holds y1.k_2.a, with no check on
            // passwordState. The first instance therefore keeps being returned.
            Object objRememberedValue2 = composer.L();
            if (objRememberedValue2 == emptyComposerKey) {
                objRememberedValue2 = new ValueSetter(5, mutableState2);
                composer.i0(objRememberedValue2);
            }
            la.c_2 callback2 = (la.c_2) objRememberedValue2;
            composer.p(false);
            // The focusRequester rides on this field's modifier, and the same requester is given
            // to every network option's tap action below.
            SignalComponentsKt.InputField(str3, callback2, strSelect2, modifierA, true, 0, false, null, composer, 24624, 224);
            boolean z = this.connecting;
            boolean z10 = this.scanning;
            composer.X(-1746271574);
            la.e_2 onConnect = this.onConnect;
            // The connect task is rebuilt when composer.g reports onConnect or the SSID state.
            // passwordState is captured in the task but is not part of that check.
            boolean zChanged2 = composer.g(onConnect) | composer.g(mutableState);
            Object objRememberedValue3 = composer.L();
            if (zChanged2 || objRememberedValue3 == emptyComposerKey) {
                objRememberedValue3 = new ActionTask(onConnect, mutableState, mutableState2, 4);
                composer.i0(objRememberedValue3);
            }
            la.a_2 connectAction = (la.a_2) objRememberedValue3;
            composer.p(false);
            // The label reads "Connecting to Wi-Fi…" only when connecting is true and scanning is
            // false, so with both true it still says Connect. The first flag needs ua.j_2.y to be
            // false for the SSID and connecting to be false. The second flag is true only while
            // connecting and not scanning.
            SignalComponentsKt.PrimaryButton((!z || z10) ? LocalizedStrings.select("连接 2.4G Wi-Fi", "Connect 2.4G Wi-Fi") : LocalizedStrings.select("正在连接 Wi-Fi…", "Connecting to Wi-Fi…"), null, !ua.j_2.y((String) mutableState.getValue()) && !z, z && !z10, connectAction, composer, 0, 2);
            u1.l3.e(null, 0.0f, ColorUtils.dividerColor(), composer, 0, 3);
            k2.p_2 modifierD2 = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f);
            // This row holds the scan status group and the rescan control.
            b1.t1_2 rowMeasurePolicyA2 = b1.r1.a(b1.j_2.e, alignment, composer, 54);
            int compositeKeyHash2 = composer.P;
            y1.g1_2 compositionLocalMap2 = composer.m();
            k2.p_2 modifierC2 = k2.a_2.c(modifierD2, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(rowMeasurePolicyA2, layoutNodeSetter, composer);
            y1.b_2.A(compositionLocalMap2, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKeyHash2))) {
                ComposerHelper.updateNodeKey(compositeKeyHash2, composer, compositeKeyHash2, layoutNodeSetter3);
            }
            y1.b_2.A(modifierC2, layoutNodeSetter4, composer);
            b1.t1_2 rowMeasurePolicyA3 = b1.r1.a(b1.j_2.h(6), alignment, composer, 54);
            int compositeKeyHash3 = composer.P;
            y1.g1_2 compositionLocalMap3 = composer.m();
            k2.p_2 modifierC3 = k2.a_2.c(modifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(rowMeasurePolicyA3, layoutNodeSetter, composer);
            y1.b_2.A(compositionLocalMap3, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKeyHash3))) {
                ComposerHelper.updateNodeKey(compositeKeyHash3, composer, compositeKeyHash3, layoutNodeSetter3);
            }
            y1.b_2.A(modifierC3, layoutNodeSetter4, composer);
            // While scanning, the status uses the scanning text in accentColor and adds a 14-size
            // u1.g3_2.a element in accentColor. Otherwise it uses the tap-to-fill text in
            // secondaryColor with nothing after it.
            String strSelect3 = z10 ? LocalizedStrings.select("正在自动搜索附近 2.4G Wi-Fi…", "Scanning nearby 2.4G Wi-Fi…") : LocalizedStrings.select("附近 2.4G Wi-Fi（点选填入）", "Nearby 2.4G Wi-Fi (tap to fill)");
            u3.l0_2 textStyle = ((u1.x5_2) composer.k(typographyLocal)).m;
            long jB = z10 ? ColorUtils.accentColor() : ColorUtils.secondaryColor();
            y1.i2_2 ssid = mutableState;
            u1.w5_2.b(strSelect3, null, jB, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            composer.X(-977949404);
            if (z10) {
                float f = 14;
                u1.g3_2.a(androidx.compose.foundation.layout.d_2.k(modifier, f), ColorUtils.accentColor(), 2, 0L, 0, composer, 390, 24);
            }
            composer.p(false);
            composer.p(true);
            // The rescan control is passed true only when neither scanning nor connecting. For
            // example, scanning false with connecting true gives false.
            boolean z11 = (z10 || z) ? false : true;
            ArrayList arrayList = this.networks;
            g2.e_2 composableLambdaD = g2.k_2.d(483811153, new ContentBlock(1, arrayList), composer);
            u1.l3.k(this.onRescan, null, z11, null, null, null, composableLambdaD, composer, 805306368, 506);
            // Closes the status row, so the hint and the network column below sit outside it.
            composer.p(true);
            composer.X(566440566);
            // The hint needs both an empty list and no scan running, so it is not shown during a
            // scan even while the list is empty.
            if (!z10 && arrayList.isEmpty()) {
                u1.w5_2.b(LocalizedStrings.select("暂未搜到附近 2.4G 网络，可点右上角「重新搜索」或直接在上方输入隐藏 Wi-Fi 名称。", "No 2.4G networks found. Tap Scan or enter SSID."), null, ColorUtils.hintColor(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((u1.x5_2) composer.k(typographyLocal)).l, composer, 0, 0, 65530);
            }
            composer.p(false);
            b1.z_2 columnMeasurePolicyA = b1.x_2.a(b1.j_2.h(6), k2.c_2.V, composer, 6);
            int compositeKeyHash4 = composer.P;
            y1.g1_2 compositionLocalMap4 = composer.m();
            k2.p_2 modifierC4 = k2.a_2.c(modifier, composer);
            composer.b0();
            if (composer.O) {
                composer.l(layoutNodeFactory);
            } else {
                composer.l0();
            }
            y1.b_2.A(columnMeasurePolicyA, layoutNodeSetter, composer);
            y1.b_2.A(compositionLocalMap4, layoutNodeSetter2, composer);
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(compositeKeyHash4))) {
                ComposerHelper.updateNodeKey(compositeKeyHash4, composer, compositeKeyHash4, layoutNodeSetter3);
            }
            y1.b_2.A(modifierC4, layoutNodeSetter4, composer);
            composer.X(1072862373);
            // Each network is drawn as a full-width surface clipped to 12 and made clickable. An
            // option counts as selected when its ssid equals the current SSID state value.
            for (Object obj4 : arrayList) {
                WifiOption wifiOption = (WifiOption) obj4;
                boolean zAreEqual = ma.k_2.a((String) ssid.getValue(), wifiOption.ssid);
                float f10 = 12;
                j1.d_2 shape = j1.e_2.b(f10);
                // Selection and ThemeMode.isDark() choose the fill here and the outline on the
                // next line. For example, a selected option in dark mode uses
                // DarkColors.selectedContainer and DarkColors.selectedOutline.
                long jC = zAreEqual ? ThemeMode.isDark() ? DarkColors.selectedContainer : LightColors.selectedContainer : ThemeMode.isDark() ? DarkColors.container : LightColors.container;
                v0.n_2 border = ResourceColorUtils.border(1, zAreEqual ? ThemeMode.isDark() ? DarkColors.selectedOutline : LightColors.selectedOutline : ThemeMode.isDark() ? DarkColors.outline : LightColors.outline);
                k2.p_2 modifierA2 = PaddingUtils.clip(androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), j1.e_2.b(f10));
                composer.X(-1224400529);
                // The tap action is cached per option and rebuilt when composer.g reports the SSID
                // state or this option. It is built from the option, the SSID state and the
                // focusRequester.
                boolean zChanged3 = composer.g(ssid) | composer.g(wifiOption);
                Object objRememberedValue4 = composer.L();
                if (zChanged3 || objRememberedValue4 == emptyComposerKey) {
                    objRememberedValue4 = new ActionTask(wifiOption, ssid, focusRequester, 5);
                    composer.i0(objRememberedValue4);
                }
                la.a_2 action = (la.a_2) objRememberedValue4;
                composer.p(false);
                k2.p_2 modifierF = androidx.compose.foundation.a_2.f(modifierA2, false, null, action, 7);
                // WifiOptionContent receives the same selected flag, so its content agrees with
                // the surface colors and border.
                g2.e_2 composableLambdaD2 = g2.k_2.d(1896236229, new WifiOptionContent(wifiOption, zAreEqual), composer);
                u1.q5_2.a(modifierF, shape, jC, 0L, 0.0f, 0.0f, border, composableLambdaD2, composer, 12582912, 56);
            }
            composer.p(false);
            // Closes the network column, which is the last node the card adds.
            composer.p(true);
        }
        return y9.o_2.a;
    }
}
