/*
 * Holds the arguments for CardComposables.detailCard (title, QrData, DeviceType, enabled flag,
 * change callback and click action) and replays them when invoked with a composer.
 */
package app.backup.ui;

import app.devicekey.QrData;

import cards.CardComposables;

import app.device2.DeviceType;

public final class DetailContent implements la.e_2 {
    public final String title;
    public final QrData card;
    public final DeviceType details;
    public final boolean enabled;
    public final la.c_2 onChange;
    public final la.a_2 onClick;

    public DetailContent(String str, QrData qrData, DeviceType deviceType, boolean z, la.c_2 callback, la.a_2 action, int flags) {
        this.title = str;
        this.card = qrData;
        this.details = deviceType;
        this.enabled = z;
        this.onChange = callback;
        this.onClick = action;
    }

    @Override
    public final Object e(Object $composer, Object p1) {
        y1.n_2 $composer2 = (y1.n_2) $composer;
        ((Number) p1).intValue();
        // Flags always start from the constant 221185; neither p1 nor the constructor's int
        // reaches this call.
        CardComposables.detailCard(this.title, this.card, this.details, this.enabled, this.onChange, this.onClick, $composer2, y1.b_2.D(221185));
        return y9.o_2.a;
    }
}
