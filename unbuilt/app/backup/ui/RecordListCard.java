/*
 * Draws one editable entry in a list of payloads: a numbered title from the item's label, an
 * action button tied to the item's position, and the item's editor. Edits from the editor go
 * through a ListItemUpdater, which replaces the entry in items at index, so the list itself is the
 * shared state. Both callback objects are remembered in the composer and rebuilt only when the
 * list or the index changes.
 */
package app.backup.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.List;

import actions.ListItemAction;

import app.core2.CanvasUtils;

import app.nfc.NdefPayload;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

public final class RecordListCard implements la.f_2 {
    public final NdefPayload item;
    public final List items;
    public final int index;

    public RecordListCard(NdefPayload ndefPayload, List list, int i) {
        this.item = ndefPayload;
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object d(Object p0, Object p1, Object p2) {
        b1.a0_2 $this$PassportCard = (b1.a0_2) p0;
        y1.n_2 $composer = (y1.n_2) p1;
        int $changed = ((Number) p2).intValue();
        ma.k_2.f($this$PassportCard, "$this$PassportCard");
        // Drawing happens unless the flags masked with 17 equal 16 and composer.B() returns true;
        // in that case only composer.R() runs.
        if (($changed & 17) != 16 || !$composer.B()) {
            k2.g_2 horizontalAlignmentStart = k2.c_2.U;
            b1.t1_2 measurePolicy$iv = b1.r1.a(b1.j_2.a, horizontalAlignmentStart, $composer, 48);
            int keyHash = $composer.P;
            y1.g1_2 localMap$iv = $composer.m();
            k2.m_2 companion = k2.m_2.a;
            k2.p_2 modifier$iv = k2.a_2.c(companion, $composer);
            j3.k_2.f.getClass();
            j3.i_2 Constructor$iv = j3.j_2.b;
            $composer.b0();
            if ($composer.O) {
                $composer.l(Constructor$iv);
            } else {
                $composer.l0();
            }
            y1.b_2.A(measurePolicy$iv, j3.j_2.f, $composer);
            y1.b_2.A(localMap$iv, j3.j_2.e, $composer);
            j3.h SetResolvedCompositionLocals = j3.j_2.g;
            // Store the composite key hash on insert or when it has changed
            if ($composer.O || !ma.k_2.a($composer.L(), Integer.valueOf(keyHash))) {
                CanvasUtils.apply(keyHash, $composer, keyHash, SetResolvedCompositionLocals);
            }
            y1.b_2.A(modifier$iv, j3.j_2.d, $composer);
            int index = this.index;
            NdefPayload item = this.item;
            // Position is shown counting from one: index 0 with label Text gives "#1 Text".
            String str = "#" + (index + 1) + " " + item.getLabel();
            long color = ThemeChecks.isDarkTheme() ? DarkColors.textPrimary : LightColors.textPrimary;
            u3.l0_2 title = ((u1.x5_2) $composer.k(u1.y5_2.a)).n;
            if (!(1.0F > 0.0)) {
                c1.a_2.a("invalid weight; must be greater than zero");
            }
            u1.w5_2.b(str, new LayoutWeightElement(1.0F, true), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, title,
                    $composer, 0, 0, 65528);
            $composer.X(-1633490746);
            List list = this.items;
            // A fresh ListItemAction is made only when the list or the index differs from the last
            // pass, or when nothing is stored yet.
            boolean changed = $composer.i(list) | $composer.e(index);
            Object remembered = $composer.L();
            y1.q0_2 empty = y1.k_2.a;
            if (changed || remembered == empty) {
                remembered = new ListItemAction(index, list);
                $composer.i0(remembered);
            }
            la.a_2 action = (la.a_2) remembered;
            $composer.p(false);
            u1.l3.f(action, androidx.compose.foundation.layout.d_2.k(companion, 32), false, null, TagComposables.itemActionContent,
                    $composer, 196656, 28);
            $composer.p(true);
            $composer.X(-1633490746);
            // The update callback is remembered separately under the same keys, so the editor
            // keeps one instance across passes that leave list and index unchanged.
            boolean changed2 = $composer.i(list) | $composer.e(index);
            Object remembered2 = $composer.L();
            if (changed2 || remembered2 == empty) {
                remembered2 = new ListItemUpdater(index, list);
                $composer.i0(remembered2);
            }
            la.c_2 callback = (la.c_2) remembered2;
            $composer.p(false);
            // Whatever renderItem passes to callback replaces items at index, so an edit lands in
            // the shared list rather than in this card's item field.
            ContentComposables.renderItem(item, callback, $composer, 0);
        } else {
            $composer.R();
        }
        return y9.o_2.a;
    }
}
