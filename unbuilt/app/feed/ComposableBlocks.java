/*
 * Supplies the small composable bodies used by the feed screens: button labels and icons,
 * empty-list messages, spacers, placeholders, a passport card header and a padded section box. A
 * single ComposeFunction3 type carries all of them, so any call site that expects a three-argument
 * composable lambda can take one of the shared constants. Each constant fixes an integer variant,
 * and invoke switches on it. The chosen case casts the receiver to TextButtonScope, LazyItemScope
 * or PassportCardScope, reads the composer and the changed flags, and then either emits its
 * content or calls composer.skip(). Labels pass a Chinese and an English text to
 * LocalizedStrings.select, and colors are chosen from DarkColors or LightColors according to
 * ThemeChecks.isDark(). The instances hold no state beyond variant, so one constant can be reused
 * at every call site.
 */
package app.feed;

import components.ScanIcons;
import app.camera2.SignalComponentsKt;

import core.ComposeNodes;
import app.core2.KeyboardIcons;
import app.core2.LocalizedStrings;

import font.FontFamilies;
import font.FontWeightUtils;

import functions.ComposeFunction3;

import icons.FollowIcon;
import icons.FollowingIcon;
import icons.GuideIcon;
import icons.ShareButtonIcon;
import icons.ShareIcons;

import app.util2.Intrinsics;

import lang.Unit;

import layout.BoxLayout;
import layout.PassportCardScope;
import layout.Spacers;
import layout.TextButtonScope;

import lazy.LazyItemScope;

import material.ButtonRow;
import material.LocalTypography;
import material.TextButtonFactory;
import material.TextStyles;

import measure.MeasurePolicy;

import node.ComposeNodeFactories;
import node.LayoutNodeCompanion;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;

import runtime.Composer;
import runtime.ComposerUtils;
import runtime.CompositionLocalMap;

import text.TextStyle;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import ui.Alignment;
import ui.Dimens;
import ui.LayoutModifierFactory;
import ui.Modifier;

import vector.ImageVector;

/**
 * The constants below are the only instances created here, and each gets a distinct number from 0
 * to 29. That number alone decides which branch of invoke runs, because variant is the class's
 * only field.
 */
public final class ComposableBlocks implements ComposeFunction3 {
    /**
     * Variants 0 to 8 mix TextButton and OutlinedButton content, and variant 8 is content for a
     * filled Button. The cast inside invoke only succeeds when the caller passes a TextButtonScope
     * receiver.
     */
    public static final ComposableBlocks SEE_ALL_COMMENTS_LABEL = new ComposableBlocks(0);
    public static final ComposableBlocks CANCEL_LABEL = new ComposableBlocks(1);
    public static final ComposableBlocks DELETE_LABEL = new ComposableBlocks(2);
    public static final ComposableBlocks VIEW_GUIDE_CONTENT = new ComposableBlocks(3);
    public static final ComposableBlocks COPY_LINK_CONTENT = new ComposableBlocks(4);
    public static final ComposableBlocks FOLLOWING_CONTENT = new ComposableBlocks(5);
    public static final ComposableBlocks MANAGE_APPS_LABEL = new ComposableBlocks(6);
    public static final ComposableBlocks INSTALL_LABEL = new ComposableBlocks(7);
    public static final ComposableBlocks FOLLOW_CONTENT = new ComposableBlocks(8);
    public static final ComposableBlocks NO_PUBLIC_APPS_ITEM = new ComposableBlocks(9);
    public static final ComposableBlocks NO_PUBLIC_POSTS_ITEM = new ComposableBlocks(10);
    /**
     * SPACING_ITEM (11) and SECOND_SPACING_ITEM (16) have identical bodies. PLACEHOLDER_ITEM,
     * SECOND_PLACEHOLDER_ITEM, THIRD_PLACEHOLDER_ITEM and FOURTH_PLACEHOLDER_ITEM (12, 13, 15, 26)
     * are identical too. They differ only in their variant number.
     */
    public static final ComposableBlocks SPACING_ITEM = new ComposableBlocks(11);
    public static final ComposableBlocks PLACEHOLDER_ITEM = new ComposableBlocks(12);
    public static final ComposableBlocks SECOND_PLACEHOLDER_ITEM = new ComposableBlocks(13);
    public static final ComposableBlocks SHARE_CONTENT = new ComposableBlocks(14);
    public static final ComposableBlocks THIRD_PLACEHOLDER_ITEM = new ComposableBlocks(15);
    public static final ComposableBlocks SECOND_SPACING_ITEM = new ComposableBlocks(16);
    /**
     * PASSPORT_HEADER is the only variant whose receiver must be a PassportCardScope. Passing any
     * other scope fails the cast in case 17 with a ClassCastException.
     */
    public static final ComposableBlocks PASSPORT_HEADER = new ComposableBlocks(17);
    public static final ComposableBlocks SECTION_ITEM = new ComposableBlocks(18);
    public static final ComposableBlocks NO_PAST_EDITIONS_ITEM = new ComposableBlocks(19);
    public static final ComposableBlocks GUIDE_LABEL = new ComposableBlocks(20);
    public static final ComposableBlocks COMPACT_FOLLOW_CONTENT = new ComposableBlocks(21);
    public static final ComposableBlocks COMPACT_FOLLOWING_CONTENT = new ComposableBlocks(22);
    public static final ComposableBlocks NO_MATCHING_APPS_ITEM = new ComposableBlocks(23);
    public static final ComposableBlocks OPEN_CONTENT = new ComposableBlocks(24);
    public static final ComposableBlocks RETRY_LABEL = new ComposableBlocks(25);
    public static final ComposableBlocks FOURTH_PLACEHOLDER_ITEM = new ComposableBlocks(26);
    public static final ComposableBlocks LOADING_RANKINGS_ITEM = new ComposableBlocks(27);
    public static final ComposableBlocks SCAN_QR_CONTENT = new ComposableBlocks(28);
    /**
     * Number 29 has no case of its own in invoke, so REFRESH_LABEL is rendered by the default
     * branch.
     */
    public static final ComposableBlocks REFRESH_LABEL = new ComposableBlocks(29);

    // Selects which composable body invoke renders.
    public final int variant;

    /**
     * Any int is accepted here. A value outside 0 to 28 reaches the default branch, which casts
     * the receiver to TextButtonScope, so a new number renders that text button body rather than
     * failing at construction.
     */
    public ComposableBlocks(int variant) {
        this.variant = variant;
    }

    // Each body is skipped when its arguments are unchanged and the composer allows skipping.
    @Override
    public final Object invoke(Object receiver, Object rawComposer, Object rawChanged) {
        // These three locals are shared by all cases. Only cases 3, 4, 14 and 28 assign
        // imageVector, and only case 5 assigns color and iconDefaults. Each case assigns before it
        // reads, so no case ever sees a value left by another.
        ImageVector imageVector;
        long color;
        int iconDefaults;
        // Every case has the same shape: cast the three raw arguments, check the receiver, then
        // either render or skip. Each ends with break and falls through to the single Unit return.
        // A receiver of the wrong scope type throws ClassCastException before anything is emitted.
        switch (this.variant) {
            case 0: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                // rawChanged must be a Number; a null or non-numeric value throws before the skip
                // test. Its int value is used only in the mask test below.
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                // The body renders unless both conditions hold: changed masked with 17 equals 16,
                // and canSkip() returns true. For example, changed = 16 gives 16 & 17 = 16, so the
                // body is skipped when canSkip() is true. Changed = 17 gives 17 and changed = 0
                // gives 0, so both render. Because || stops early, canSkip() is only called when
                // the mask test matches.
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    // The ternary runs on every render of this body, so the primary color follows
                    // whatever ThemeChecks.isDark() returns at that moment.
                    long textColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    TextButtonFactory.text(LocalizedStrings.select("在网页上查看全部评论", "See all comments on the web"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    // This is reached only when the mask equals 16 and canSkip() returned true;
                    // the body emits nothing on this path.
                    composer.skip();
                    break;
                }
            }
            case 1: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    // The Cancel label takes the muted color from the active palette, so it reads
                    // quieter than the primary links in cases 0, 20 and 25.
                    long textColor = ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted;
                    TextButtonFactory.text(LocalizedStrings.select("取消", "Cancel"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 2: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    // Delete is the only label in this class colored with the palette's danger
                    // entry.
                    long textColor = ThemeChecks.isDark() ? DarkColors.danger : LightColors.danger;
                    TextButtonFactory.text(LocalizedStrings.select("删除", "Delete"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // OutlinedButton content: the guide icon, then a spacer, then the label, emitted in
            // that order. The label passes 0L as its color and the labelStyle read from
            // LocalTypography, unlike the TextButton labels above, which pass a palette color and
            // no style.
            case 3: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    imageVector = GuideIcon.get();
                    Dimens base = Dimens.instance;
                    // The icon gets a 0L color with a final argument of 8. Cases 5, 14, 22 and 28
                    // instead pass an explicit palette color with a final 0, and cases 4, 8, 21
                    // and 24 follow this case's pattern.
                    ButtonRow.icon(imageVector, null, androidx.compose.foundation.layout.d_2.k(base, 16), 0L, composer, 48 | 384, 8);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.k(base, 5), composer);
                    // The typography is read through composer.consume(LocalTypography.local)
                    // during this render, not cached, so it reflects the locals present at this
                    // point of composition.
                    TextButtonFactory.text(LocalizedStrings.select("看电脑教程", "View Guide"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(LocalTypography.local)).labelStyle, composer, 0, 0, 65534);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Same layout as case 3, with the share icon given 15 instead of 16 and a Copy Link
            // label.
            case 4: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    imageVector = ShareIcons.get();
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(imageVector, null, androidx.compose.foundation.layout.d_2.k(base, 15), 0L, composer, 48 | 384, 8);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.k(base, 5), composer);
                    TextButtonFactory.text(LocalizedStrings.select("复制教程链接", "Copy Link"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(LocalTypography.local)).labelStyle, composer, 0, 0, 65534);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Following state inside an OutlinedButton: the icon and the text both take the muted
            // palette color, and the label sits after a spacer.
            case 5: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    ImageVector followingIcon = FollowingIcon.get();
                    // Both branches set iconDefaults to 0 and differ only in color. The result
                    // equals the ternary used in other cases: muted from DarkColors when dark,
                    // otherwise muted from LightColors.
                    if (ThemeChecks.isDark()) {
                        iconDefaults = 0;
                        color = DarkColors.muted;
                    } else {
                        iconDefaults = 0;
                        color = LightColors.muted;
                    }
                    long iconColor = color;
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(followingIcon, null, androidx.compose.foundation.layout.d_2.k(base, 16), iconColor, composer, 48 | 384, iconDefaults);
                    // This spacer and those in cases 8, 14, 24 and 28 use d_2.o, while cases 3 and
                    // 4 use d_2.k with the same 5.
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 5), composer);
                    // The theme is checked again here instead of reusing iconColor, but both calls
                    // pick the same muted entry, so the icon and the text match.
                    TextButtonFactory.text(LocalizedStrings.select("已关注", "Following"), null, ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 6: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    long textColor = ThemeChecks.isDark() ? DarkColors.content : LightColors.content;
                    TextButtonFactory.text(LocalizedStrings.select("管理我的作品", "Manage my apps"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Cases 7 and 24 are the only text calls that pass FontWeightUtils.labelWeight. Both
            // also pass 196608 and 65502 where the other text calls pass 0 with 131066, 65534 or
            // 65530.
            case 7: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    String label = LocalizedStrings.select("安装", "Install");
                    TextStyle labelStyle = ((TextStyles) composer.consume(LocalTypography.local)).smallLabelStyle;
                    TextButtonFactory.text(label, null, 0L, 0L, FontWeightUtils.labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65502);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Follow content for a filled Button: the icon with a 0L color, a spacer, then the
            // label with a 0L color and no style. It passes 131070 as the last argument, as case
            // 21 does.
            case 8: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    ImageVector followIcon = FollowIcon.get();
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(followIcon, null, androidx.compose.foundation.layout.d_2.k(base, 16), 0L, composer, 48 | 384, 8);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 5), composer);
                    TextButtonFactory.text(LocalizedStrings.select("关注作者", "Follow"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // The lazy-list variants check the receiver as a LazyItemScope and delegate the
            // rendering to SignalComponentsKt, passing null as the second argument.
            case 9: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.emptyMessage(LocalizedStrings.select("暂时没有公开的玩法。", "No public apps yet."), null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 10: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.emptyMessage(LocalizedStrings.select("暂时没有公开的帖子。", "No public posts yet."), null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // The spacer height comes from Spacers.spacing(Dimens.instance), the same value that
            // case 16 uses.
            case 11: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    Spacers.spacer(Spacers.spacing(Dimens.instance), composer);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Placeholder item with null and 0 arguments, identical to cases 13, 15 and 26.
            case 12: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.placeholder(null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 13: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.placeholder(null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Share content: the icon and the text both use the content color from the active
            // palette, the icon at 15 with a final 0.
            case 14: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    imageVector = ShareButtonIcon.get();
                    long iconColor = ThemeChecks.isDark() ? DarkColors.content : LightColors.content;
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(imageVector, null, androidx.compose.foundation.layout.d_2.k(base, 15), iconColor, composer, 48 | 384, 0);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 5), composer);
                    TextButtonFactory.text(LocalizedStrings.select("分享", "Share"), null, ThemeChecks.isDark() ? DarkColors.content : LightColors.content, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 15: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.placeholder(null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 16: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    Spacers.spacer(Spacers.spacing(Dimens.instance), composer);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Passport card header. The first line is a fixed string that is not passed through
            // LocalizedStrings, so it reads the same in both languages. The description below it
            // switches language and uses bodyStyle with the secondary color.
            case 17: {
                PassportCardScope scope = (PassportCardScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$PassportCard");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    TextStyle headerStyle = ((TextStyles) composer.consume(LocalTypography.local)).smallLabelStyle;
                    long headerColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    int headerFlags = 6;
                    // The header passes FontFamilies.display as its font family and 65466 as its
                    // last argument. It is the only text call here that sets a family.
                    TextButtonFactory.text("AI PASSPORT / WEEKLY PICKS", null, headerColor, 0L, null, FontFamilies.display, 0L, null, 0L, 0, false, 0, 0, null, headerStyle, composer, headerFlags, 0, 65466);
                    String description = LocalizedStrings.select("每周的好玩法，都在这里。翻翻往期精选，找到下一次想体验的作品。", "Revisit each week's picks and find the next app to try on your AI Passport.");
                    TextStyle descriptionStyle = ((TextStyles) composer.consume(LocalTypography.local)).bodyStyle;
                    long descriptionColor = ThemeChecks.isDark() ? DarkColors.secondary : LightColors.secondary;
                    TextButtonFactory.text(description, null, descriptionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Builds a layout node by hand instead of calling a helper. It opens the node, applies
            // a box measure policy, the composition locals, the key hash and the padded modifier,
            // emits one section inside, and then closes the node.
            case 18: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    // The padding modifier comes from a_2.k applied to Dimens.instance and
                    // SignalComponentsKt.contentPadding. It is materialized against the composer
                    // before startNode.
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(Dimens.instance, SignalComponentsKt.contentPadding);
                    // Alignment.standard with false gives the box's measure policy, which is
                    // written into the node by the first setter below.
                    MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignment.standard, false);
                    // keyHash and the current locals are captured before startNode, and both are
                    // later written into the node.
                    int keyHash = composer.keyHash;
                    CompositionLocalMap localMap = composer.currentLocals();
                    Modifier materializedModifier = LayoutModifierFactory.materialize(paddedModifier, composer);
                    LayoutNodeCompanion.instance.getClass();
                    LayoutNodeFactory nodeFactory = ComposeNodeFactories.nodeFactory;
                    // startNode must come before createNode or reuseNode. All setters and the
                    // section call sit between it and endNode(true). Moving any of them after
                    // endNode would place them outside this node's start and end pair.
                    composer.startNode();
                    // While the composer is inserting, a fresh node is made from nodeFactory.
                    // Otherwise the existing node is reused, and the setters below write onto it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposerUtils.set(measurePolicy, ComposeNodeFactories.measurePolicySetter, composer);
                    ComposerUtils.set(localMap, ComposeNodeFactories.localMapSetter, composer);
                    LayoutNodeSetter keyHashSetter = ComposeNodeFactories.keyHashSetter;
                    // The key hash is written only when inserting, or when the composer's current
                    // value is not equal to Integer keyHash. For example, a stored 42 against a
                    // keyHash of 42 skips the write, while a stored 41 against 42 writes it.
                    if (composer.inserting || !Intrinsics.areEqual(composer.currentValue(), Integer.valueOf(keyHash))) {
                        ComposeNodes.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    ComposerUtils.set(materializedModifier, ComposeNodeFactories.modifierSetter, composer);
                    // The section is emitted after every setter and before endNode, so it is
                    // composed inside this box. It passes LabelStyles.primaryStyle with 24576 and
                    // 15 as trailing arguments.
                    SignalComponentsKt.section(null, false, null, null, LabelStyles.primaryStyle, composer, 24576, 15);
                    composer.endNode(true);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            case 19: {
                // Shown when the archive list is empty, through the same emptyMessage call as
                // cases 9, 10, 23 and 27.
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.emptyMessage(LocalizedStrings.select("暂时还没有往期精选，本周结束后精选玩法会归档到这里。", "No past editions yet. This week's picks will appear here once archived."), null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // The TextButton label uses the primary color and the labelStyle from LocalTypography,
            // with 65530 as its last argument.
            case 20: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    long textColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    TextStyle labelStyle = ((TextStyles) composer.consume(LocalTypography.local)).labelStyle;
                    TextButtonFactory.text(LocalizedStrings.select("安装教程", "Guide"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Compact follow content: there is no spacer between the icon and the text. The gap
            // comes from the leading space in both the Chinese and the English label instead.
            case 21: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    ImageVector followIcon = FollowIcon.get();
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(followIcon, null, androidx.compose.foundation.layout.d_2.k(base, 16), 0L, composer, 48 | 384, 8);
                    TextButtonFactory.text(LocalizedStrings.select(" 关注", " Follow"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Compact following content: as in case 21, the label carries a leading space instead
            // of a spacer. The icon and the text both use the muted palette color, and the theme
            // is checked once for each.
            case 22: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    ImageVector followingIcon = FollowingIcon.get();
                    long iconColor = ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted;
                    ButtonRow.icon(followingIcon, null, androidx.compose.foundation.layout.d_2.k(Dimens.instance, 16), iconColor, composer, 48 | 384, 0);
                    TextButtonFactory.text(LocalizedStrings.select(" 已关注", " Following"), null, ThemeChecks.isDark() ? DarkColors.muted : LightColors.muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Message for a filtered list with no results, rendered as a lazy item.
            case 23: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.emptyMessage(LocalizedStrings.select("没有找到符合条件的玩法", "No matching apps found"), null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // FilledTonalButton content reverses the usual order: the label comes first, then a
            // spacer from d_2.o(base, 2), then a keyboard right-arrow icon at 14. The label uses
            // the same weight and small style as case 7.
            case 24: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$FilledTonalButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    String label = LocalizedStrings.select("进入", "Open");
                    TextStyle labelStyle = ((TextStyles) composer.consume(LocalTypography.local)).smallLabelStyle;
                    TextButtonFactory.text(label, null, 0L, 0L, FontWeightUtils.labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65502);
                    Dimens base = Dimens.instance;
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 2), composer);
                    ButtonRow.icon(KeyboardIcons.getKeyboardArrowRight(), null, androidx.compose.foundation.layout.d_2.k(base, 14), 0L, composer, 48 | 384, 8);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Retry label in the primary palette color, with no style argument.
            case 25: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    long textColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    TextButtonFactory.text(LocalizedStrings.select("重试", "Retry"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Placeholder item identical to cases 12, 13 and 15.
            case 26: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.placeholder(null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // The loading text goes through emptyMessage instead of a progress component, so it
            // looks like the other empty-list messages.
            case 27: {
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    SignalComponentsKt.emptyMessage(LocalizedStrings.select("排行榜加载中…", "Loading rankings…"), null, composer, 0);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // The scan icon comes from the value held by ScanIcons.scanIcon and is cast to
            // ImageVector. The icon and the label both use the primary color, with a spacer from
            // d_2.o(base, 6) between them.
            case 28: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    imageVector = (ImageVector) ScanIcons.scanIcon.getValue();
                    long iconColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    Dimens base = Dimens.instance;
                    ButtonRow.icon(imageVector, null, androidx.compose.foundation.layout.d_2.k(base, 14), iconColor, composer, 48 | 384, 0);
                    Spacers.spacer(androidx.compose.foundation.layout.d_2.o(base, 6), composer);
                    String label = LocalizedStrings.select("立即扫一扫", "Scan QR Now");
                    TextStyle labelStyle = ((TextStyles) composer.consume(LocalTypography.local)).labelStyle;
                    TextButtonFactory.text(label, null, ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
            // Handles variant 29 and any other number that 0 to 28 do not match. Like cases 0, 20
            // and 25, it is a single primary-colored TextButton label.
            default: {
                TextButtonScope scope = (TextButtonScope) receiver;
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if ((changed & 17) != 16 || !composer.canSkip()) {
                    long textColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    TextButtonFactory.text(LocalizedStrings.select("刷新", "Refresh"), null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    break;
                } else {
                    composer.skip();
                    break;
                }
            }
        }
        // Every path ends in break, so invoke returns Unit.INSTANCE whether it rendered or
        // skipped, unless a cast or the null check threw first.
        return Unit.INSTANCE;
    }
}
