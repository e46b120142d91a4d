/*
 * Draws one of two passport card bodies, chosen by which constructor built the object and read
 * back through shared fields that are cast per variant. Variant 0 builds a header row with the
 * title and the 3:4 note, then a row with a framed thumbnail, a weighted text column and an upload
 * button. That button runs the stored action and is disabled while the busy flag is set. The
 * thumbnail and its label switch on whether the Draft holds an album photo. Variant 1 shows the
 * email label, a linked or unlinked status line with a hint, and a button whose callback is built
 * from the ControllerState and kept until auth reports a change.
 */
package app.passport;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.api.User;
import app.auth.AuthActionLambda;
import app.camera2.SignalComponentsKt;
import app.core2.ComposerOutlines;
import app.core2.LocalizedStrings;
import app.core2.PaddingUtils;
import app.state.ControllerState;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;

import q8.g9_2;
import q8.h9_2;
import q8.m6_2;
import q8.n9_2;

import u1.l3;
import u1.w5_2;
import u1.x5_2;
import u1.y5_2;

/**
 * Passport card bodies: variant 0 shows the full-screen album photo row with its upload button,
 * variant 1 the linked e-mail row with its change/link button.
 */
public final class PassportCardContent implements la.f_2 {

	/**
	 * 0 selects the album body and 1 the email body; any value other than 0 falls to the email
	 * branch.
	 */
	public final int variant;
	/**
	 * Holds the la.a_2 click action in variant 0 and the User in variant 1.
	 */
	public final Object actionOrUser;
	/**
	 * In variant 0 a true value disables the upload button; in variant 1 it selects the linked
	 * texts and the Change email button.
	 */
	public final boolean busyOrLinked;
	/**
	 * Holds the Draft supplying albumPhoto in variant 0 and the ControllerState for the email
	 * actions in variant 1.
	 */
	public final Object draftOrAuth;

	/**
	 * The liveConnected flag is stored as the busy flag, so the upload button stays disabled while
	 * it is true.
	 */
	public PassportCardContent(la.a_2 onClick, boolean liveConnected, Draft draft) {
		this.variant = 0;
		this.actionOrUser = onClick;
		this.busyOrLinked = liveConnected;
		this.draftOrAuth = draft;
	}

	@Override
	public final Object d(Object obj, Object obj2, Object obj3) {
		int i;
		switch (this.variant) {
			case 0: {
				b1.a0_2 PassportCard = (b1.a0_2) obj;
				y1.n_2 composer = (y1.n_2) obj2;
				i = ((Number) obj3).intValue();
				ma.k_2.f(PassportCard, "$this$PassportCard");
				// Skipping needs bit 16 set and bit 1 clear in the mask (16 qualifies, 17 does
				// not), plus composer.B() returning true. In that case composer.R() runs instead
				// of the whole body.
				if (((i & 17) == 16) && composer.B()) {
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
					// The key hash is refreshed when composer.O is set or when the value read from
					// composer.L() no longer equals composer.P taken at the start of this row. The
					// same test repeats for each nested layout below.
					if (composer.O || !ma.k_2.a(composer.L(), $changed2)) {
						ComposerOutlines.updateKeyHash($changed2, composer, $changed2, setMeasurePolicy);
					}
					j3.h setModifier = j3.j_2.d;
					y1.b_2.A(composedModifier, setModifier, composer);
					String titleText = LocalizedStrings.pick("\u5168\u5c4f\u7535\u5b50\u76f8\u518c", "Full-Screen Album");
					y1.j2_2 compositionKey = y5_2.a;
					w5_2.b(titleText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(compositionKey)).i, composer, 0, 0, 65534);
					String labelText = LocalizedStrings.pick("3:4 \u6ee1\u5c4f\u5c55\u793a", "3:4 Full-screen");
					u3.l0_2 style = ((x5_2) composer.k(compositionKey)).l;
					w5_2.b(labelText, null, q8.g_2.h(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
					composer.p(true);
					// The second row spaces its children 12 apart and uses the same vertical
					// alignment as the header row.
					b1.g_2 spacing = b1.j_2.h(12);
					la.a_2 action = (la.a_2) this.actionOrUser;
					Draft draft = (Draft) this.draftOrAuth;
					b1.t1_2 rowPolicy2 = b1.r1.a(spacing, alignment, composer, 54);
					int $changed3 = composer.P;
					y1.g1_2 compositionLocalMap2 = composer.m();
					k2.p_2 composedModifier2 = k2.a_2.c(companion, composer);
					composer.b0();
					if (composer.O) {
						composer.l(factory);
					}
					else {
						composer.l0();
					}
					y1.b_2.A(rowPolicy2, j3.j_2.f, composer);
					y1.b_2.A(compositionLocalMap2, j3.j_2.e, composer);
					if (composer.O || !ma.k_2.a(composer.L(), $changed3)) {
						ComposerOutlines.updateKeyHash($changed3, composer, $changed3, setMeasurePolicy);
					}
					y1.b_2.A(composedModifier2, setModifier, composer);
					k2.p_2 modifier2 = androidx.compose.foundation.layout.d_2.l(companion, 46, 60);
					// The corner value 8 is used for both the clip and the border shape, so the
					// 1-wide outline follows the clipped edge.
					float corner = 8;
					k2.p_2 modifier4 = androidx.compose.foundation.a_2.b(PaddingUtils.clip(modifier2, j1.e_2.b(corner)), q8.g_2.j(), r2.f0_2.a);
					float width = 1;
					k2.p_2 framed = g9_2.a(modifier4, width, q8.g_2.g(), j1.e_2.b(corner));
					h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.O, false);
					int $changed4 = composer.P;
					y1.g1_2 compositionLocalMap3 = composer.m();
					k2.p_2 composedModifier3 = k2.a_2.c(framed, composer);
					composer.b0();
					if (composer.O) {
						composer.l(factory);
					}
					else {
						composer.l0();
					}
					y1.b_2.A(boxPolicy, j3.j_2.f, composer);
					y1.b_2.A(compositionLocalMap3, j3.j_2.e, composer);
					if (composer.O || !ma.k_2.a(composer.L(), $changed4)) {
						ComposerOutlines.updateKeyHash($changed4, composer, $changed4, setMeasurePolicy);
					}
					y1.b_2.A(composedModifier3, setModifier, composer);
					Bitmap previewBitmap = draft.albumPhoto;
					// A chosen photo is drawn as a bitmap inside the box. Without one, a
					// placeholder icon is drawn instead, tinted with the same colour as the 3:4
					// note.
					if (previewBitmap != null) {
						composer.X(919267389);
						n9_2.b(new r2.e_2(previewBitmap), null, androidx.compose.foundation.layout.d_2.c, h3.i_2.a, composer, 25008);
						composer.p(false);
					}
					else {
						composer.X(-1567370969);
						x2.f_2 fullscreen = m6_2.a();
						long tint = q8.g_2.h();
						u1.s1.b(fullscreen, null, androidx.compose.foundation.layout.d_2.k(companion, 20), tint, composer, 432, 0);
						composer.p(false);
					}
					composer.p(true);
					if (!(1.0F > 0.0)) {
						c1.a_2.a("invalid weight; must be greater than zero");
					}
					// A weight of 1 with fill set to true gives the text column the row width left
					// over by the thumbnail and the button.
					LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
					b1.z_2 columnPolicy = b1.x_2.a(b1.j_2.h(2), k2.c_2.V, composer, 6);
					int $changed5 = composer.P;
					y1.g1_2 compositionLocalMap4 = composer.m();
					k2.p_2 composedModifier4 = k2.a_2.c(element, composer);
					composer.b0();
					if (composer.O) {
						composer.l(factory);
					}
					else {
						composer.l0();
					}
					y1.b_2.A(columnPolicy, j3.j_2.f, composer);
					y1.b_2.A(compositionLocalMap4, j3.j_2.e, composer);
					if (composer.O || !ma.k_2.a(composer.L(), $changed5)) {
						ComposerOutlines.updateKeyHash($changed5, composer, $changed5, setMeasurePolicy);
					}
					y1.b_2.A(composedModifier4, setModifier, composer);
					// Uses the same albumPhoto null test as the thumbnail, so picture and label
					// always agree.
					String labelText2 = (draft.albumPhoto != null) ? LocalizedStrings.pick("\u5df2\u9009\u5168\u5c4f\u7167\u7247", "Photo selected") : LocalizedStrings.pick("\u4e0a\u4f20\u5168\u5c4f\u5c55\u793a\u56fe\u7247", "Upload album photo");
					u3.l0_2 style2 = ((x5_2) composer.k(compositionKey)).k;
					w5_2.b(labelText2, null, 0L, 0L, y3.j_2.O, null, 0L, null, 0L, 0, false, 0, 0, null, style2, composer, 196608, 0, 65502);
					String labelText4 = LocalizedStrings.pick("\u540c\u6b65\u540e\u5728\u8bbe\u5907\u8fdb\u5165\u300c\u7535\u5b50\u76f8\u518c\u300d\u67e5\u770b", "Shows full-screen in Album after sync");
					u3.l0_2 style3 = ((x5_2) composer.k(compositionKey)).l;
					w5_2.b(labelText4, null, q8.g_2.h(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style3, composer, 0, 0, 65530);
					composer.p(true);
					// The button is disabled while the busy flag is true; its click runs the
					// action given to the constructor.
					boolean enabled = !this.busyOrLinked;
					// The value 11 serves as both the button's corner radius and its horizontal
					// padding, with 6 as the vertical padding. The border reuses the thumbnail's
					// width of 1 and its colour.
					float contentPadding = 11;
					j1.d_2 buttonShape = j1.e_2.b(contentPadding);
					v0.n_2 buttonBorder = h9_2.a(width, q8.g_2.g());
					float contentPaddingV = 6;
					l3.h(action, null, enabled, buttonShape, null, buttonBorder, new b1.m1_2(contentPadding, contentPaddingV, contentPadding, contentPaddingV), ComposableSingletons.albumButtonContent, composer, 817889280, 306);
					composer.p(true);
				}
				return y9.o_2.a;
			}
			default: {
				b1.a0_2 PassportCard = (b1.a0_2) obj;
				y1.n_2 composer = (y1.n_2) obj2;
				i = ((Number) obj3).intValue();
				String email = ((User) this.actionOrUser).email;
				ma.k_2.f(PassportCard, "$this$PassportCard");
				if (((i & 17) == 16) && composer.B()) {
					composer.R();
				}
				else {
					String labelText5 = LocalizedStrings.pick("\u90ae\u7bb1", "Email");
					y1.j2_2 compositionKey3 = y5_2.a;
					u3.l0_2 style4 = ((x5_2) composer.k(compositionKey3)).o;
					w5_2.b(labelText5, null, ThemeChecks.isDark() ? DarkColors.label : LightColors.label, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style4, composer, 0, 0, 65530);
					// One flag drives the status line, the hint and the choice of button, so all
					// three always agree.
					boolean linked = this.busyOrLinked;
					String labelText2;
					if (linked) {
						// For an email x, the English text is "Linked: " followed by x; both
						// localized variants embed the address.
						labelText2 = LocalizedStrings.pick("\u5df2\u7ed1\u5b9a ".concat(email), "Linked: ".concat(email));
					}
					else {
						labelText2 = LocalizedStrings.pick("\u672a\u7ed1\u5b9a\u90ae\u7bb1", "No email linked");
					}
					w5_2.b(labelText2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((x5_2) composer.k(compositionKey3)).h, composer, 0, 0, 65534);
					if (linked) {
						labelText2 = LocalizedStrings.pick("\u53ef\u4f7f\u7528\u8be5\u90ae\u7bb1\u767b\u5f55\u548c\u627e\u56de\u5bc6\u7801\u3002", "Used for sign-in and password reset.");
					}
					else {
						labelText2 = LocalizedStrings.pick("\u7ed1\u5b9a\u90ae\u7bb1\u540e\u53ef\u4ee5\u7528\u90ae\u7bb1\u767b\u5f55\u548c\u627e\u56de\u5bc6\u7801\u3002", "Link for sign-in and password reset.");
					}
					// The hint uses the muted palette colour, while the label above uses the label
					// colour; both are chosen by ThemeChecks.isDark().
					long hintColor = (ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted);
					u3.l0_2 style6 = ((x5_2) composer.k(compositionKey3)).l;
					w5_2.b(labelText2, null, hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style6, composer, 0, 0, 65530);
					k2.p_2 modifier = androidx.compose.foundation.layout.a_2.p(k2.m_2.a, 0.0F, 4, 0.0F, 0.0F, 13);
					ControllerState auth = (ControllerState) this.draftOrAuth;
					h3.j0_2 boxPolicy = b1.q_2.d(k2.c_2.K, false);
					int $changed = composer.P;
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
					y1.b_2.A(boxPolicy, j3.j_2.f, composer);
					y1.b_2.A(compositionLocalMap, j3.j_2.e, composer);
					j3.h setMeasurePolicy = j3.j_2.g;
					if (composer.O || !ma.k_2.a(composer.L(), $changed)) {
						ComposerOutlines.updateKeyHash($changed, composer, $changed, setMeasurePolicy);
					}
					y1.b_2.A(composedModifier, j3.j_2.d, composer);
					y1.q0_2 empty = y1.k_2.a;
					Object remembered;
					// Both branches keep their click callback in the same way; only the
					// AuthActionLambda code differs, 15 for a linked account and 16 for an
					// unlinked one.
					if (linked) {
						composer.X(1693520705);
						String labelText6 = LocalizedStrings.pick("\u66f4\u6362\u90ae\u7bb1", "Change email");
						composer.X(5004770);
						// A new AuthActionLambda is built when the auth check reports true or the
						// slot read back is the empty marker; otherwise the stored one is reused.
						boolean invalidKey1 = composer.i(auth);
						remembered = composer.L();
						if (invalidKey1 || remembered == empty) {
							remembered = new AuthActionLambda(auth, 15);
							composer.i0(remembered);
						}
						la.a_2 onClick = (la.a_2) remembered;
						composer.p(false);
						// A linked account gets the secondary Change email button, while an
						// unlinked one gets the primary Link email button in the other branch.
						SignalComponentsKt.SecondaryButton(labelText6, null, false, false, onClick, composer, 0, 14);
						composer.p(false);
					}
					else {
						composer.X(1693523997);
						String labelText7 = LocalizedStrings.pick("\u7ed1\u5b9a\u90ae\u7bb1", "Link email");
						composer.X(5004770);
						boolean invalidKey2 = composer.i(auth);
						remembered = composer.L();
						if (invalidKey2 || remembered == empty) {
							remembered = new AuthActionLambda(auth, 16);
							composer.i0(remembered);
						}
						la.a_2 onClick2 = (la.a_2) remembered;
						composer.p(false);
						SignalComponentsKt.PrimaryButton(labelText7, null, false, false, onClick2, composer, 0, 14);
						composer.p(false);
					}
					composer.p(true);
				}
				return y9.o_2.a;
			}
		}
	}

	/**
	 * The fields set here are cast back in the default branch of d.
	 */
	public PassportCardContent(boolean linked, User user, ControllerState auth) {
		this.variant = 1;
		this.busyOrLinked = linked;
		this.actionOrUser = user;
		this.draftOrAuth = auth;
	}
}
