/*
 * Single-argument callback whose variant decides how the incoming value updates the captured
 * state. Most cases store the argument itself or a processed copy, some set a flag, one adjusts a
 * slider and one fills a grid. Every case returns the unit value, and the cast in each case must
 * match what its caller passes.
 */
package app.camera2;

import app.account.api.Country;
import app.account.api.PlayComment;

import java.util.ArrayList;
import java.util.List;

import app.passport.BootMusicViewModel;
import app.passport.IndexedItemAction;

import app.backup.ui.DefaultItems;
import app.backup.ui.ResultItem;

import x.n1_2;

public final class ValueSetter implements la.c_2 {
    public final int variant;
    public final y1.u0_2 state;

    public ValueSetter(int variant, y1.u0_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object g(Object obj) {
        y9.o_2 unit = y9.o_2.a;
        // Despite its name, bitmap is just the captured state, and each case writes whatever type
        // its variant calls for.
        y1.u0_2 bitmap = this.state;
        switch (this.variant) {
            case 0:
                u3.i0_2 layout = (u3.i0_2) obj;
                ma.k_2.f(layout, "it");
                // Only a true layout.d() writes TRUE, and a false result leaves the state alone,
                // so this callback never clears the flag once set; variant 21 behaves the same
                // way.
                if (layout.d()) {
                    bitmap.setValue(Boolean.TRUE);
                }
                return unit;
            case 1:
                Integer index = (Integer) obj;
                // A null index or any index other than 1 stores false.
                bitmap.setValue(Boolean.valueOf(index != null && index.intValue() == 1));
                return unit;
            case 2:
                // Toggles between the two zoom levels, clamped to the allowed range.
                x.k_2 sliderState = (x.k_2) bitmap.getValue();
                // With no slider state or no range, the call does nothing.
                if (sliderState != null) {
                    n1_2 range = (n1_2) sliderState.b().l().d();
                    if (range != null) {
                        // A range.b() under 2.9 selects 3.0 and anything else selects 1.6; the
                        // choice then passes through q8.v.b with range.d() and range.a().
                        sliderState.a().e(q8.v.b(range.b() < 2.9f ? 3.0f : 1.6f, range.d(), range.a()));
                    }
                }
                return unit;
            case 3:
                e1.g_2 list = (e1.g_2) obj;
                ma.k_2.f(list, "$this$LazyVerticalGrid");
                ArrayList names = BootMusicViewModel.AVATAR_NAMES;
                // Registers one grid entry per avatar name, keyed by IndexedItemAction over the
                // same list, with item content l2.b_2 built from the names and the state.
                int size = names.size();
                IndexedItemAction key = new IndexedItemAction(0, names);
                l2.b_2 itemContent = new l2.b_2(1, names, bitmap);
                g2.e_2 composable = new g2.e_2(itemContent, true, 699646206);
                list.c.a(size, new e1.e_2(e1.f_2.M, key, composable));
                return unit;
            case 4:
                ma.k_2.f((String) obj, "it");
                // Several text cases store ua.j_2.M applied with a per-field number (32, 63, 128,
                // 40 or 240) instead of the raw text.
                bitmap.setValue(ua.j_2.M(32, (String) obj));
                return unit;
            case 5:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(63, (String) obj));
                return unit;
            case 6:
                Country country = (Country) obj;
                ma.k_2.f(country, "it");
                bitmap.setValue(country);
                return unit;
            case 7:
                String option = (String) obj;
                ma.k_2.f(option, "it");
                bitmap.setValue(option);
                return unit;
            case 8:
                String option2 = (String) obj;
                ma.k_2.f(option2, "it");
                bitmap.setValue(option2);
                return unit;
            case 9:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(128, (String) obj));
                return unit;
            case 10:
                Country selectedCountry = (Country) obj;
                ma.k_2.f(selectedCountry, "it");
                float padding = app.auth.Dimens.padding;
                bitmap.setValue(selectedCountry);
                return unit;
            case 11:
                Country country2 = (Country) obj;
                ma.k_2.f(country2, "it");
                bitmap.setValue(country2);
                return unit;
            case 12:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(40, (String) obj));
                return unit;
            case 13:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(240, (String) obj));
                return unit;
            case 14:
                String value = (String) obj;
                ma.k_2.f(value, "it");
                // Stores the string form of ua.j_2.O(value) rather than value itself.
                bitmap.setValue(ua.j_2.O(value).toString());
                return unit;
            case 15:
                String option3 = (String) obj;
                ma.k_2.f(option3, "it");
                bitmap.setValue(option3);
                return unit;
            case 16:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(128, (String) obj));
                return unit;
            case 17:
                ma.k_2.f((String) obj, "it");
                bitmap.setValue(ua.j_2.M(40, (String) obj));
                return unit;
            case 18:
                PlayComment comment = (PlayComment) obj;
                ma.k_2.f(comment, "it");
                bitmap.setValue(comment);
                return unit;
            case 19:
                String text = (String) obj;
                ma.k_2.f(text, "it");
                bitmap.setValue(text);
                return unit;
            case 20:
                String value2 = (String) obj;
                ma.k_2.f(value2, "it");
                // Text longer than 800 characters is dropped and the state keeps its previous
                // value; exactly 800 is accepted.
                if (value2.length() <= 800) {
                    bitmap.setValue(value2);
                }
                return unit;
            case 21:
                u3.i0_2 it = (u3.i0_2) obj;
                ma.k_2.f(it, "layout");
                if (it.d()) {
                    bitmap.setValue(Boolean.TRUE);
                }
                return unit;
            case 22:
                y5.g_2 document = (y5.g_2) obj;
                List items = DefaultItems.items;
                // Unlike most cases, the y5.g_2 argument is stored without first going through
                // ma.k_2.f.
                bitmap.setValue(document);
                return unit;
            case 23:
                ResultItem it2 = (ResultItem) obj;
                ma.k_2.f(it2, "it");
                bitmap.setValue(it2);
                return unit;
            case 24:
                String text2 = (String) obj;
                ma.k_2.f(text2, "it");
                bitmap.setValue(text2);
                return unit;
            case 25:
                // Unboxing throws NullPointerException if obj is null; variant 25 and every
                // variant above it copy the boolean.
                bitmap.setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                return unit;
            default:
                bitmap.setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                return unit;
        }
    }
}
