/*
 * Renders the profile-and-avatar card body inside a PassportCard scope, as a three-argument
 * callback whose d method receives the card scope, the composer and a changed mask. It first lays
 * out a header row holding the title and, when either edit flag on the Draft is set, an Edited
 * badge. Next comes a themed surface holding AvatarPickerContent, then the display-name field and,
 * only when the view model is not a partner build, the role and intro fields. Each field's change
 * callback is a FollowCreatorCountContinuation that is kept between calls and rebuilt only when
 * checker, context, viewModel or draft reports a change.
 */
package app.passport;

import android.content.Context;

import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.ComposerOutlines;
import app.core2.LocalizedStrings;
import app.navigation.AvatarPickerContent;
import app.device2.UnsupportedCharChecker;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import q8.h9_2;

import u1.q5_2;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Content of the "Profile & Avatar" passport card: a header row with an "Edited" badge, the avatar
 * picker surface and the profile text fields. Role and intro are only shown outside the partner build.
 */
public final class ProfileEditor implements la.f_2 {

	/**
	 * Source of the three field texts and of the profileEdited and avatarEdited flags that decide
	 * the badge; it is also handed to the avatar picker and to every change callback.
	 */
	public final Draft draft;
	public final UnsupportedCharChecker checker;
	public final Context context;
	public final BootMusicViewModel viewModel;
	/**
	 * When true, all three text fields are disabled and the avatar picker receives the same flag.
	 */
	public final boolean loading;
	public final la.a_2 onEdit;
	/**
	 * Passed unchanged into each of the three change callbacks.
	 */
	public final y1.u0_2 draftHolder;

	public ProfileEditor(Draft draft, UnsupportedCharChecker checker, Context context, BootMusicViewModel boot, boolean loading, la.a_2 onEdit, y1.u0_2 draftHolder) {
		this.draft = draft;
		this.checker = checker;
		this.context = context;
		this.viewModel = boot;
		this.loading = loading;
		this.onEdit = onEdit;
		this.draftHolder = draftHolder;
	}

	@Override
	public final Object d(Object obj, Object obj2, Object obj3) {
		b1.a0_2 PassportCard = (b1.a0_2) obj;
		y1.n_2 composer = (y1.n_2) obj2;
		int $changed = ((Number) obj3).intValue();
		ma.k_2.f(PassportCard, "$this$PassportCard");
		// Skipping is allowed only with bit 16 set and bit 1 clear: a mask of 16 qualifies, while
		// 17 or 0 does not. It also needs composer.B() to return true, and then only composer.R()
		// runs.
		boolean skipping = (($changed & 17) == 16);
		if (skipping && composer.B()) {
			composer.R();
		}
		else {
			k2.m_2 companion = k2.m_2.a;
			k2.p_2 modifier = androidx.compose.foundation.layout.d_2.d(companion, 1.0F);
			k2.g_2 alignment = k2.c_2.U;
			b1.t1_2 rowPolicy = b1.r1.a(b1.j_2.e, alignment, composer, 54);
			int $changed2 = composer.P;
			y1.g1_2 compositionLocalMap = composer.m();
			k2.p_2 composedModifier = k2.a_2.c(modifier, composer);
			j3.k_2.f.getClass();
			j3.i_2 factory = j3.j_2.b;
			composer.b0();
			if (composer.O) {
				composer.l(factory);
			}
			else {
				composer.l0();
			}
			y1.b_2.A(rowPolicy, j3.j_2.f, composer);
			y1.b_2.A(compositionLocalMap, j3.j_2.e, composer);
			j3.h setMeasurePolicy = j3.j_2.g;
			// The key hash is refreshed when composer.O is set or when the value read back from
			// composer.L() differs from composer.P, which was captured at the start of the row.
			if (composer.O || !ma.k_2.a(composer.L(), $changed2)) {
				ComposerOutlines.updateKeyHash($changed2, composer, $changed2, setMeasurePolicy);
			}
			y1.b_2.A(composedModifier, j3.j_2.d, composer);
			w5_2.b(LocalizedStrings.pick("\u540d\u7247\u4e0e\u5934\u50cf", "Profile & Avatar"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(y5_2.a)).i, composer, 0, 0, 65534);
			composer.X(1235836904);
			// Captured before any layout, so the intro counter further down counts the same string
			// that the intro field shows.
			String value = this.draft.intro;
			boolean edited = this.draft.profileEdited || this.draft.avatarEdited;
			if (edited) {
				SignalComponentsKt.StatusBadge(LocalizedStrings.pick("\u5df2\u4fee\u6539", "Edited"), BadgeTone.GREEN, composer, 48, 0);
			}
			composer.p(false);
			composer.p(true);
			j1.d_2 shape = j1.e_2.b(13);
			// Both the surface colour and the border colour come from the dark or light palette
			// according to ThemeChecks.isDark(), so the frame follows the current theme.
			long j = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
			v0.n_2 brushHolder = h9_2.a(1, ThemeChecks.isDark() ? DarkColors.outline : LightColors.outline);
			q5_2.a(androidx.compose.foundation.layout.d_2.d(companion, 1.0F), shape, j, 0L, 0.0F, 0.0F, brushHolder, g2.k_2.d(939895082, new AvatarPickerContent(this.viewModel, this.draft, this.onEdit, this.loading), composer), composer, 12582918, 56);
			String value2 = this.draft.displayName;
			composer.X(-1224400529);
			// The four per-input checks are OR-ed, so any one of checker, context, viewModel or
			// draft reporting true forces a fresh callback. Otherwise the instance read back from
			// composer.L() is reused, unless it is the empty marker.
			boolean invalidKey1 = composer.i(this.checker);
			boolean invalidKey2 = composer.i(this.context) | invalidKey1;
			invalidKey1 = composer.i(this.viewModel);
			invalidKey2 |= invalidKey1;
			invalidKey1 = composer.i(this.draft);
			invalidKey2 |= invalidKey1;
			Object value3 = composer.L();
			y1.q0_2 empty = y1.k_2.a;
			if (invalidKey2 || value3 == empty) {
				// The trailing 0 tells this callback apart from the role (1) and intro (2)
				// callbacks, which are built with otherwise identical arguments.
				value3 = new FollowCreatorCountContinuation(this.viewModel, this.draft, this.checker, this.context, this.draftHolder, 0);
				composer.i0(value3);
			}
			la.c_2 onValueChange = (la.c_2) value3;
			composer.p(false);
			String nameLabel = LocalizedStrings.pick("\u663e\u793a\u540d\u5b57", "Display name");
			// The placeholder differs between the partner build and the other build; the label is
			// localized but the placeholder is not.
			String namePlaceholder = this.viewModel.isPartnerBuild() ? "Brightdesk" : "Kitebox";
			// Shared by all three fields, so loading disables name, role and intro together.
			boolean enabled = !this.loading;
			PassportScreenKt.ProfileTextField(value2, onValueChange, nameLabel, namePlaceholder, enabled, composer, 0);
			boolean partnerBuild = this.viewModel.isPartnerBuild();
			// Partner builds show only the display name; the role and intro fields are skipped
			// together with their callbacks.
			if (!partnerBuild) {
				String value4 = this.draft.role;
				composer.X(-1224400529);
				invalidKey1 = composer.i(this.checker);
				invalidKey2 = composer.i(this.context) | invalidKey1;
				invalidKey1 = composer.i(this.viewModel);
				invalidKey2 |= invalidKey1;
				invalidKey1 = composer.i(this.draft);
				invalidKey2 |= invalidKey1;
				value3 = composer.L();
				if (invalidKey2 || value3 == empty) {
					value3 = new FollowCreatorCountContinuation(this.viewModel, this.draft, this.checker, this.context, this.draftHolder, 1);
					composer.i0(value3);
				}
				onValueChange = (la.c_2) value3;
				composer.p(false);
				PassportScreenKt.ProfileTextField(value4, onValueChange, LocalizedStrings.pick("\u804c\u4e1a / \u5934\u8854", "Role / Title"), LocalizedStrings.pick("\u4f8b\u5982\uff1a\u8bbe\u8ba1\u5e08", "e.g. Designer"), enabled, composer, 0);
				String value5 = this.draft.intro;
				composer.X(-1224400529);
				invalidKey1 = composer.i(this.checker);
				invalidKey2 = composer.i(this.context) | invalidKey1;
				invalidKey1 = composer.i(this.viewModel);
				invalidKey2 |= invalidKey1;
				invalidKey1 = composer.i(this.draft);
				invalidKey2 |= invalidKey1;
				value3 = composer.L();
				if (invalidKey2 || value3 == empty) {
					value3 = new FollowCreatorCountContinuation(this.viewModel, this.draft, this.checker, this.context, this.draftHolder, 2);
					composer.i0(value3);
				}
				onValueChange = (la.c_2) value3;
				composer.p(false);
				ma.k_2.f(value, "value");
				// Intro length is counted in code points, not UTF-16 units
				int countUpTo15 = value.codePointCount(0, value.length());
				// For an intro of "hi😀" the length is 3 but there are two code points, so the
				// count is 2. That number is passed as computed to both the Chinese label builder
				// and localizedCount.
				String zhLabel = q.u_2.b(countUpTo15, "\u4e2a\u4eba\u7b80\u4ecb\uff08", "/15 \u5b57\uff09");
				String label = ComposerOutlines.localizedCount(countUpTo15, "Intro (", "/15)", zhLabel);
				String hint = LocalizedStrings.pick("\u6700\u591a 15 \u4e2a\u5b57\uff0c\u7b80\u5355\u4ecb\u7ecd\u4e00\u4e0b\u81ea\u5df1", "Up to 15 chars about yourself");
				PassportScreenKt.ProfileTextField(value5, onValueChange, label, hint, enabled, composer, 0);
			}
		}
		return y9.o_2.a;
	}
}
