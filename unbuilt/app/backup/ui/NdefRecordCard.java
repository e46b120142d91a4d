/*
 * Draws the body of a card that describes one NDEF record. It shows a numbered title with a copy
 * action, an optional open action, a content surface, an optional detail line and a summary of the
 * record's TNF, type and id length. The entry holds the readable parts, the record supplies the
 * raw fields, and context goes to the action objects. Action objects are kept in the composer and
 * reused until context or the entry changes.
 */
package app.backup.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.feed.LinkTask;

import app.core2.CanvasUtils;
import common.LocalizedStrings;

import components.ContentSurface;

import app.nfc.Described;
import app.nfc.NdefRecord;
import nfc.PassportLambdaToggle;

import passport.PassportLambda;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

public final class NdefRecordCard implements la.f_2 {
    public final Context context;
    public final int index;
    public final NdefRecord record;
    public final Described entry;

    public NdefRecordCard(Described described, NdefRecord ndefRecord, int i, Context context) {
        this.entry = described;
        this.record = ndefRecord;
        this.index = i;
        this.context = context;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        b1.a0_2 PassportCard = (b1.a0_2) scopeArg;
        y1.n_2 composer = (y1.n_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ma.k_2.f(PassportCard, "$this$PassportCard");
        // When the flags masked with 17 equal exactly 16 and composer.B() returns true, only
        // composer.R() runs and no part of the card is emitted.
        if ((intValue & 17) == 16 && composer.B()) {
            composer.R();
        } else {
            b1.t1_2 Column = b1.r1.a(b1.j_2.a, k2.c_2.U, composer, 48);
            int currentCompositeKeyHash = composer.P;
            y1.g1_2 currentCompositionLocalScope = composer.m();
            k2.p_2 materializedModifier = k2.a_2.c(k2.m_2.a, composer);
            j3.k_2.f.getClass();
            j3.i_2 Constructor = j3.j_2.b;
            composer.b0();
            if (composer.O) {
                composer.l(Constructor);
            } else {
                composer.l0();
            }
            y1.b_2.A(Column, j3.j_2.f, composer);
            y1.b_2.A(currentCompositionLocalScope, j3.j_2.e, composer);
            j3.h SetResolvedCompositionLocals = j3.j_2.g;
            // Store the composite key hash on insert or when it has changed
            if (composer.O || !ma.k_2.a(composer.L(), Integer.valueOf(currentCompositeKeyHash))) {
                CanvasUtils.apply(currentCompositeKeyHash, composer, currentCompositeKeyHash, SetResolvedCompositionLocals);
            }
            y1.b_2.A(materializedModifier, j3.j_2.d, composer);
            Described described = this.entry;
            // index is zero-based but shown from one: index 2 with kind Text gives "#3 Text".
            String title = "#" + (this.index + 1) + " " + described.kind;
            long titleColor = ThemeChecks.isDarkTheme() ? DarkColors.textPrimary : LightColors.textPrimary;
            y1.j2_2 typographyKey = u1.y5_2.a;
            u3.l0_2 titleStyle = ((u1.x5_2) composer.k(typographyKey)).n;
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            u1.w5_2.b(title, new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), titleColor, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528);
            composer.X(-1633490746);
            Context context = this.context;
            // The copy action is rebuilt only when context or the entry differs from the last
            // pass, or when nothing is stored yet. Otherwise the instance read from composer.L()
            // is reused.
            boolean changed = composer.i(context) | composer.g(described);
            Object rememberedValue = composer.L();
            y1.q0_2 emptyComposerKey = y1.k_2.a;
            if (changed || rememberedValue == emptyComposerKey) {
                rememberedValue = new PassportLambdaToggle(23, context, described);
                composer.i0(rememberedValue);
            }
            la.a_2 copyAction = (la.a_2) rememberedValue;
            composer.p(false);
            u1.l3.f(copyAction, null, false, null, TagComposables.copyTagContent, composer, 196608, 30);
            String openTarget = described.open;
            // Each composer.X here is closed by a later composer.p(false). This one closes after
            // the if, so the pairing holds whether or not an open target exists.
            composer.X(878274063);
            // The open action appears only for entries with a non-null open value. It is
            // remembered on context and that value, in the same way as the copy action.
            if (openTarget != null) {
                composer.X(-1746271574);
                boolean changed2 = composer.i(context) | composer.g(openTarget);
                Object rememberedValue2 = composer.L();
                if (changed2 || rememberedValue2 == emptyComposerKey) {
                    rememberedValue2 = new LinkTask(context, openTarget, 4);
                    composer.i0(rememberedValue2);
                }
                la.a_2 openAction = (la.a_2) rememberedValue2;
                composer.p(false);
                u1.l3.f(openAction, null, false, null, TagComposables.openFileContent, composer, 196608, 30);
            }
            composer.p(false);
            composer.p(true);
            ContentSurface.show(null, g2.k_2.d(-376167636, new PassportLambda(8, described), composer), composer, 48);
            String detail = described.detail;
            composer.X(-1595515005);
            // The detail line is skipped entirely when the entry has no detail.
            if (detail != null) {
                u1.w5_2.b(detail, null, ThemeChecks.isDarkTheme() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, ((u1.x5_2) composer.k(typographyKey)).l, composer, 0, 0, 65530);
            }
            composer.p(false);
            NdefRecord ndefRecord = this.record;
            String asText = ndefRecord.asText();
            int tnf = ndefRecord.tnf;
            // An empty type text is shown as an em dash, so the summary never has a blank slot.
            if (asText.length() == 0) {
                asText = "\u2014";
            }
            // The byte count is the length of record.id: TNF 1, type "U" and a 4-byte id give "TNF
            // 1 · Type U · 4 bytes".
            byte[] payload = ndefRecord.id;
            String zhText = "TNF " + tnf + " · 类型 " + asText + " · " + payload.length + " 字节";
            String enText = "TNF " + tnf + " · Type " + asText + " · " + payload.length + " bytes";
            // LocalizedStrings.pick chooses between the Chinese and English summaries built just
            // above.
            u1.w5_2.b(LocalizedStrings.pick(zhText, enText), null,
                    ThemeChecks.isDarkTheme() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, ((u1.x5_2) composer.k(typographyKey)).l, composer, 0, 0, 65530);
        }
        return y9.o_2.a;
    }
}
