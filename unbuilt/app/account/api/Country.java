/*
 * Country record holding a region code used to build a Locale, plus code, zh and pinyin strings.
 * getCountryName prefers an override from PhoneNormalizer.specialRegions and otherwise asks Locale
 * for the English display name. getDisplayCode and the country sort both build on that name.
 */
package app.account.api;

import java.util.Locale;
import java.util.Map;

import app.core.ComposerHelper;
import app.core2.LocaleUtils;
import app.strings.JsBuilder;
import app.text.StringOps;
import app.util2.NullChecks;

public final class Country {
    public final String iso;

    public final String code;

    public final String zh;

    public final String pinyin;

    public Country(String iso, String code, String zh, String pinyin) {
        this.iso = iso;
        this.code = code;
        this.zh = zh;
        this.pinyin = pinyin;
    }

    public final String getCountryName() {
        Object regions = PhoneNormalizer.specialRegions;
        String iso = this.iso;
        // specialRegions is cast to a Map keyed by the region code; a hit skips the Locale lookup
        // entirely.
        String name = (String) ((Map) regions).get(iso);
        if (name == null) {
            // The fallback is always English, whatever the device language, and is built from an
            // empty language plus the stored code.
            name = new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
            NullChecks.checkNotNullExpressionValue(name, "getDisplayCountry(...)");
        }
        return name;
    }

    public final String getDisplayCode() {
        // With English names in use and a non-empty pinyin, the result is the upper-cased first
        // character of the folded name; a folded name starting with b yields B. Otherwise pinyin
        // is returned as is, including every empty one.
        if (LocaleUtils.useEnglishNames && this.pinyin.length() != 0) {
            Object regions = PhoneNormalizer.specialRegions;
            // first letter of the folded country name
            String initial = StringOps.take(1, PhoneNormalizer.foldAccents(getCountryName())).toUpperCase(Locale.ROOT);
            NullChecks.checkNotNullExpressionValue(initial, "toUpperCase(...)");
            return initial;
        }
        return this.pinyin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country country = (Country) obj;
        if (NullChecks.areEqual(this.iso, country.iso)) {
            if (NullChecks.areEqual(this.code, country.code)) {
                if (NullChecks.areEqual(this.zh, country.zh)) {
                    if (NullChecks.areEqual(this.pinyin, country.pinyin)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, combined in declaration order, with pinyin added
        // last.
        return this.pinyin.hashCode() + ComposerHelper.hashString(ComposerHelper.hashString(this.iso.hashCode() * 31, 31, this.code), 31, this.zh);
    }

    @Override
    public final String toString() {
        return JsBuilder.builderOf("Country(iso=", this.iso, ", code=", this.code, ", zh=").append(this.zh)
                .append(", pinyin=").append(this.pinyin).append(")").toString();
    }
}
