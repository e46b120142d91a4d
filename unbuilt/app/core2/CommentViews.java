/*
 * Draws a play's comment section using Compose composer calls. renderCommentSection owns all
 * remembered state, loads a CommentThread through a CommentLoader keyed on slug, sort, login and a
 * reload counter, and lays out a title, a composer card, sort chips and the comment list. Each
 * top-level comment goes to renderCommentThread, which draws it with renderCommentItem and then
 * its replies, collapsed to two until expanded. Per-comment callbacks are built around section
 * state, such as the comment awaiting delete confirmation or the image shown in renderLinkButton's
 * dialog. Every composable starts a restart group, computes change bits, skips when nothing
 * changed, and registers a restart block.
 */
package app.core2;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.api.CommentApi;
import app.account.api.CommentImage;
import app.account.api.CommentThread;
import app.account.api.PlayComment;
import app.bluetooth.CallbackAction;
import app.camera.PermissionLauncher;
import app.camera2.BadgeTone;
import app.camera2.ButtonLambda;
import app.camera2.SignalComponentsKt;
import app.camera2.StateUpdateAction;
import app.camera2.TextContent;
import app.camera2.ValueSetter;
import app.checks.PreconditionUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.Lists;
import app.concat.ApiPaths;
import app.contracts.PickContract;
import app.coroutines.CoroutineScope;
import app.feed.CallbackRunner;
import app.feed.CommentComposables;
import app.feed.CommentComposerContent;
import app.feed.CounterStepper;
import app.feed.ItemRestart;
import app.feed.LikeHandler;
import app.feed.ReplyHandler;
import app.feed.RestartLambda;
import app.feed.ThreadRestart;
import app.format.JsBuilder;
import app.functions.Action;
import app.functions.BiCallback;
import app.functions.Callback;
import app.graphics.ColorValues;
import app.graphics.Shapes;
import app.graphics.SolidBrush;
import app.images.RemoteImages;
import app.lambdas.ComposableLambda;
import app.lambdas.ComposableLambdaUtils;
import app.lang.Failure;
import app.lang.Pair;
import app.layout.Arrangement;
import app.layout.BoxLayout;
import app.layout.ColumnLayout;
import app.layout.ColumnMeasurePolicy;
import app.layout.HorizontalArrangement;
import app.layout.RowLayout;
import app.layout.RowMeasurePolicy;
import app.layout.SpacedArrangement;
import app.loaders.CommentLoader;
import app.material.ButtonComposables;
import app.material.ChipColors;
import app.material.ChipDefaults;
import app.material.Chips;
import app.material.ColorScheme;
import app.material.ColorSchemes;
import app.material.IconViews;
import app.material.LocalTypography;
import app.material.TextStyles;
import app.material.Texts;
import app.measure.ContentScale;
import app.measure.ContentScales;
import app.measure.MeasurePolicy;
import app.feed.ButtonGroupInvoker;
import app.nfc.ToggleLambda;
import app.node.ComposeNodeFactories;
import app.node.LayoutNodeCompanion;
import app.node.LayoutNodeFactory;
import app.node.LayoutNodeSetter;
import app.passport.CommentSectionArgs;
import app.passport.CountryCodeContent;
import app.passport.DeleteConfirmContent;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerUtils;
import app.runtime.CompositionLocal;
import app.runtime.CompositionLocalMap;
import app.runtime.Counter;
import app.runtime.EmptyComposerKey;
import app.runtime.MutableState;
import app.runtime.ScopeUpdate;
import app.runtime.State;
import app.shape.RoundedShapes;
import app.shared.AppBorders;
import app.shared.AppContainer;
import app.shared.DeleteIconCache;
import app.shared.ImageModifiers;
import app.shared.LikeFilledIcon;
import app.shared.LikeOutlinedIcon;
import app.shared.ReplyIcons;
import app.shared.StarFilledIcon;
import app.shared.StarOutlinedIcon;
import app.snapshots.EditionField;
import app.text.TextUtils;
import app.theme.DarkColors;
import app.theme.LightColors;
import app.theme.ThemeChecks;
import app.tokens.FilterChipTokens;
import app.typography.TextStyle;
import app.ui.Alignment;
import app.ui.HorizontalAlignment;
import app.ui.LayoutModifierFactory;
import app.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.VerticalAlignment;
import app.util2.Intrinsics;
import app.util2.LambdaBase;
import app.values.PathBuilder;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;
import app.window.DialogOptions;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static functions and is not instantiated here. Mutable data lives in
 * composer-remembered state created by renderCommentSection. Two shared caches sit outside the
 * class: the delete icon in DeleteIconCache and the default filter chip colours stored on the
 * ColorScheme.
 */
public abstract class CommentViews {
    /**
     * Draws one top-level comment followed by its reply box. Parameters are tracked in a bit set
     * with three bits per parameter, starting at bit 1: comment in 0xe, onLike in 0x70, onReply in
     * 0x380, onDelete in 0x1c00, onImage in 0xe000 and onAuthor in 0x70000. Bit 0 comes from the
     * caller and, when set, prevents skipping. The only local state is the remembered expanded
     * flag, so each thread keeps its own expansion for as long as its composition slot exists.
     */
    public static final void renderCommentThread(PlayComment comment, Callback onLike, Callback onReply, Callback onDelete,
            Callback onImage, Callback onAuthor, Composer composer, int changed) {
        composer.startRestartGroup(-1607796823);
        int dirty;
        // If the caller already filled bits 1–2 for the comment, no comparison is made. Otherwise
        // bit 8 chooses the comparison: when clear, composer.changed is used; when set,
        // changedInstance is used. The result is 4 for different or 2 for equal, ORed over the
        // caller's bits. For example, changed 0 with an unchanged comment gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(comment) : composer.changedInstance(comment)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each callback is compared by instance and contributes a different/equal pair in its own
        // slot: 32/16 for onLike, 256/128 for onReply, 2048/1024 for onDelete, 16384/8192 for
        // onImage and 131072/65536 for onAuthor.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onLike) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onReply) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onImage) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onAuthor) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the low bit of each of the six slots. 74898 is 0x12492, so the
        // body is skipped only when every slot reports equal and bit 0 is clear, and only while
        // the composer allows skipping. A single changed callback, such as onReply yielding 256
        // instead of 128, clears bit 7 and forces the whole thread to recompose.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1849434622);
            // The expanded flag is created as false only when rememberedValue returns the EMPTY
            // sentinel, which happens on first composition. Later passes get the same MutableState
            // back. Reading its value further down ties this restart group to changes made through
            // the toggle action.
            Object expandedValue = composer.rememberedValue();
            EmptyComposerKey empty = ComposerEmpty.EMPTY;
            if (expandedValue == empty) {
                expandedValue = ComposerUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(expandedValue);
            }
            MutableState expanded = (MutableState) expandedValue;
            composer.endGroup(false);
            SpacedArrangement spacing = Arrangement.spacedBy(10);
            HorizontalAlignment start = Alignment.Start;
            // The outer column stacks the top-level item and the reply box 10 units apart, aligned
            // to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(spacing, start, composer, 6);
            int keyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier columnModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory factory = ComposeNodeFactories.nodeConstructor;
            // Every layout in this file emits its node in the same order: startNode, then
            // createNode when inserting or useNode when reusing, then the setters for measure
            // policy, composition locals, compound key and modifier. The key hash is written only
            // when inserting or when the remembered value differs, so an unchanged key costs no
            // write on recomposition.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposerUtils.set(columnPolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocalMap = ComposeNodeFactories.setLocalMap;
            ComposerUtils.set(localMap, setLocalMap, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ComposerHelper.updateComposerKey(keyHash, composer, keyHash, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposerUtils.set(columnModifier, setModifier, composer);
            // Shift the callback change bits into the positions renderCommentItem expects.
            int shifted = dirty << 3;
            int likeBits = shifted & 0x380;
            int replyBits = shifted & 0x1c00;
            int deleteBits = shifted & 0xe000;
            int imageBits = shifted & 0x70000;
            int authorBits = shifted & 0x380000;
            // The comment's own bits (dirty & 0xe) pass through unshifted because comment is the
            // first parameter of both functions. 0x38 sets bit 3, so renderCommentItem compares
            // the comment with changedInstance unless its bits are already known. It also sets
            // bits 4–5, so renderCommentItem skips its own avatarSize comparison for the constant
            // 36.
            renderCommentItem(comment, 36, onLike, onReply, onDelete, onImage, onAuthor, composer,
                    0x38 | dirty & 0xe | likeBits | replyBits | deleteBits | imageBits | authorBits);
            composer.startReplaceableGroup(64341369);
            List replies = comment.replies;
            // The reply box and every group inside it are emitted only when the comment has
            // replies. With an empty list the column holds just the item.
            if (!replies.isEmpty()) {
                Modifier repliesBase = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.p(
                        modifierCompanion, 46, 0.0F, 0.0F, 0.0F, 14), 1.0F);
                // The value 12 serves three purposes: the rounded clip radius, the value passed to
                // a_2.l after the background, and the spacing between replies in the column policy
                // below.
                float corner = 12;
                Modifier repliesBox = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(
                        ClipUtils.clip(repliesBase, RoundedShapes.rounded(corner)),
                        ThemeChecks.isDark() ? DarkColors.surfaceVariant : LightColors.surfaceVariant, Shapes.rectangle), corner);
                ColumnMeasurePolicy repliesPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(corner), start, composer, 6);
                int repliesKeyHash = composer.currentCompoundKeyHash;
                CompositionLocalMap repliesLocalMap = composer.currentCompositionLocalMap();
                Modifier repliesModifier = LayoutModifierFactory.materialize(repliesBox, composer);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(repliesPolicy, setMeasurePolicy, composer);
                ComposerUtils.set(repliesLocalMap, setLocalMap, composer);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(repliesKeyHash))) {
                    ComposerHelper.updateComposerKey(repliesKeyHash, composer, repliesKeyHash, setKeyHash);
                }
                ComposerUtils.set(repliesModifier, setModifier, composer);
                // While collapsed, only the first two replies are iterated; once expanded is true,
                // the full list is used. A list of two or fewer replies looks the same in both
                // states.
                Iterable shown = ((Boolean) expanded.getValue()).booleanValue() ? replies : CollectionUtils.take(replies, 2);
                composer.startReplaceableGroup(-1651553621);
                for (PlayComment reply : (Iterable<PlayComment>) shown) {
                    // Replies are drawn with a 26 avatar instead of 36. Their comment bits are
                    // left at zero, so together with bit 3 from 0x38, renderCommentItem compares
                    // each reply by instance. The callback bits are the parent's because every
                    // reply shares the parent's callbacks.
                    renderCommentItem(reply, 26, onLike, onReply, onDelete, onImage, onAuthor, composer,
                            0x38 | likeBits | replyBits | deleteBits | imageBits | authorBits);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1651549877);
                // The toggle line appears only with more than two replies, matching the
                // take(replies, 2) cut-off. With exactly two replies nothing is hidden, so no
                // label is drawn.
                if (replies.size() > 2) {
                    String label;
                    if ((Boolean) expanded.getValue()) {
                        label = LocalizedStrings.pick("\u6536\u8d77\u56de\u590d", "Hide replies");
                    } else {
                        // The collapsed label counts the hidden replies. With 5 replies, 2 are
                        // shown, so 5 - 2 = 3 goes into both the alternate label from JsBuilder
                        // and the English parts "Show " and " more replies" handed to
                        // formatWithFallback.
                        String chineseLabel = JsBuilder.build(replies.size() - 2, "\u5c55\u5f00\u5176\u4f59 ", " \u6761\u56de\u590d");
                        label = ComposerHelper.formatWithFallback(replies.size() - 2, "Show ", " more replies", chineseLabel);
                    }
                    long labelColor = ThemeChecks.isDark() ? DarkColors.primary : LightColors.primary;
                    TextStyle labelStyle = ((TextStyles) composer.consume(LocalTypography.Local)).bodySmall;
                    composer.startReplaceableGroup(5004770);
                    // The toggle action is created once per slot and never invalidated. That is
                    // enough because it captures the expanded MutableState object itself rather
                    // than its current value.
                    Object toggleValue = composer.rememberedValue();
                    if (toggleValue == empty) {
                        toggleValue = new StateUpdateAction(27, expanded);
                        composer.updateRememberedValue(toggleValue);
                    }
                    Action toggle = (Action) toggleValue;
                    composer.endGroup(false);
                    Texts.text(label, androidx.compose.foundation.a_2.f(modifierCompanion, false, null, toggle, 7), labelColor,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
                }
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        // endRestartGroup returns null when nothing read in this pass can invalidate it. Otherwise
        // ThreadRestart is stored so the thread can recompose on its own. It receives the same
        // arguments and the caller's original changed bits, not the computed dirty value.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new ThreadRestart(comment, onLike, onReply, onDelete, onImage, onAuthor, changed);
        }
    }

    /**
     * Draws a single comment or reply. The layout is an avatar box, then a weighted column
     * containing a header row (name and badges), a meta row (stars and relative time), the body
     * text, an optional horizontal image strip, and an action row with like, reply and delete
     * chips. avatarSize occupies slot 0x70, which moves every callback one slot higher than in
     * renderCommentThread. As a result, onAuthor ends up in 0x380000.
     */
    public static final void renderCommentItem(PlayComment comment, int avatarSize, Callback onLike, Callback onReply,
            Callback onDelete, Callback onImage, Callback onAuthor, Composer composer, int changed) {
        VerticalAlignment centerVertically = Alignment.CenterVertically;
        VerticalAlignment top = Alignment.Top;
        composer.startRestartGroup(1073388962);
        int flags;
        // This uses the same per-slot scheme as renderCommentThread. avatarSize is an int, so it
        // is compared with changedInt and yields 32 when different or 16 when equal.
        if ((changed & 6) == 0) {
            flags = (((changed & 8) == 0 ? composer.changed(comment) : composer.changedInstance(comment)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInt(avatarSize) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedInstance(onLike) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onReply) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.changedInstance(onImage) ? 131072 : 65536;
        }
        // onAuthor is the seventh slot: 1048576 when its instance changed and 524288 when equal.
        // It is not compared when the caller already filled bits 0x180000.
        int dirty = (0x180000 & changed) == 0 ? flags | (composer.changedInstance(onAuthor) ? 1048576 : 524288) : flags;
        // 0x92493 with 599186 (0x92492) is the seven-slot skip test. The comment, avatarSize and
        // all five callbacks must report equal, and bit 0 must be clear.
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The author is clickable only when onAuthor is non-null and authorId is positive.
            // With an id of 0 or below, both the avatar and the name get the bare companion
            // modifier and no author action.
            boolean authorClickable = onAuthor != null && comment.authorId > 0L;
            float avatarSpacing = 10;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(avatarSpacing), top, composer, 6);
            int rowKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier rowModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory factory = ComposeNodeFactories.nodeConstructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposerUtils.set(rowPolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocalMap = ComposeNodeFactories.setLocalMap;
            ComposerUtils.set(rowLocalMap, setLocalMap, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                ComposerHelper.updateComposerKey(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposerUtils.set(rowModifier, setModifier, composer);
            // The avatar modifier passes avatarSize to d_2.k, clips to a circle, and fills with
            // the surface colour of the palette chosen by ThemeChecks.isDark(). The click part is
            // appended afterwards with then, so a non-clickable author gets only the companion
            // modifier appended.
            Modifier avatarBase = androidx.compose.foundation.a_2.b(ClipUtils.clip(
                    androidx.compose.foundation.layout.d_2.k(modifierCompanion, avatarSize), RoundedShapes.circle),
                    ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface, Shapes.rectangle);
            composer.startReplaceableGroup(470668895);
            EmptyComposerKey empty = ComposerEmpty.EMPTY;
            Modifier avatarClick;
            if (authorClickable) {
                composer.startReplaceableGroup(-1633490746);
                // The remembered author action is rebuilt when onAuthor's slot reports 1048576 or
                // when the comment changed. The comment counts as changed if its bits read 4, or
                // if it is flagged by bit 8 and changedInstance sees a new object. Otherwise the
                // avatar would keep invoking the callback or comment captured earlier.
                boolean authorChanged = (dirty & 0x380000) == 1048576;
                boolean invalid = ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changedInstance(comment)) | authorChanged;
                Object authorValue = composer.rememberedValue();
                if (invalid || authorValue == empty) {
                    authorValue = new CallbackRunner(onAuthor, comment, 0);
                    composer.updateRememberedValue(authorValue);
                }
                Action openAuthor = (Action) authorValue;
                composer.endGroup(false);
                avatarClick = androidx.compose.foundation.a_2.f(modifierCompanion, false, null, openAuthor, 7);
            } else {
                avatarClick = modifierCompanion;
            }
            composer.endGroup(false);
            Modifier avatarModifier = avatarBase.then(avatarClick);
            // A TopStart Box holds the avatar contents. Its children are drawn in order, so the
            // remote image emitted after the initial letter covers it whenever an avatarUrl
            // exists.
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false);
            int boxKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
            Modifier boxModifier = LayoutModifierFactory.materialize(avatarModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(boxPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(boxLocalMap, setLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                ComposerHelper.updateComposerKey(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ComposerUtils.set(boxModifier, setModifier, composer);
            String authorName = comment.authorName;
            List images = comment.images;
            boolean liked = comment.liked;
            // The fallback avatar is the first character of authorName, upper-cased with
            // Locale.ROOT so the result does not depend on the device language. For a name
            // beginning with "m", the box shows "M".
            String initial = TextUtils.take(1, authorName).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
            long initialColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
            CompositionLocal typographyLocal = LocalTypography.Local;
            Texts.text(initial, null, initialColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TextStyles) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 65530);
            composer.startReplaceableGroup(405872807);
            String avatarUrl = comment.avatarUrl;
            ContentScale scale = ContentScales.defaultScale;
            // The remote avatar image is emitted only for a non-null avatarUrl. With null, the
            // initial letter is all the avatar shows.
            if (avatarUrl != null) {
                RemoteImages.image(avatarUrl, null, androidx.compose.foundation.layout.d_2.c, scale, composer, 1573296);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            if (!(1.0F > 0.0)) {
                PreconditionUtils.require("invalid weight; must be greater than zero");
            }
            // The content column gets weight 1 with fill set to true. It therefore takes all the
            // row width left after the avatar and the 10-unit gap.
            LayoutWeightElement element = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE,
                    true);
            float smallSpacing = 6;
            ColumnMeasurePolicy contentPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(smallSpacing), Alignment.Start,
                    composer, 6);
            int contentKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap contentLocalMap = composer.currentCompositionLocalMap();
            Modifier contentModifier = LayoutModifierFactory.materialize(element, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(contentPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(contentLocalMap, setLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(contentKeyHash))) {
                ComposerHelper.updateComposerKey(contentKeyHash, composer, contentKeyHash, setKeyHash);
            }
            ComposerUtils.set(contentModifier, setModifier, composer);
            // The header row centres the name and badges vertically, 6 units apart.
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(smallSpacing), centerVertically, composer,
                    54);
            int headerKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap headerLocalMap = composer.currentCompositionLocalMap();
            Modifier headerModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(headerPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(headerLocalMap, setLocalMap, composer);
            if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                ComposerHelper.updateComposerKey(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            ComposerUtils.set(headerModifier, ComposeNodeFactories.getSetModifier(), composer);
            String name = comment.authorName;
            TextStyle nameStyle = ((TextStyles) composer.consume(typographyLocal)).getLabelLarge();
            if (!(1.0F > 0.0)) {
                PreconditionUtils.require("invalid weight; must be greater than zero");
            }
            // The name gets weight 1 with fill false, unlike the content column. It is measured
            // within the width left beside the badges but is not forced to fill it.
            Modifier nameWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false);
            composer.startReplaceableGroup(1868863833);
            Modifier nameClick;
            if (authorClickable) {
                composer.startReplaceableGroup(-1633490746);
                // This follows the same invalidation rule as the avatar action. The separate
                // remembered slot gives the name its own CallbackRunner, created with 1 instead of
                // 0 as the last argument.
                boolean nameInvalid = ((dirty & 0x380000) == 1048576)
                        | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changedInstance(comment));
                Object nameValue = composer.rememberedValue();
                if (nameInvalid || nameValue == empty) {
                    nameValue = new CallbackRunner(onAuthor, comment, 1);
                    composer.updateRememberedValue(nameValue);
                }
                Action openAuthor = (Action) nameValue;
                composer.endReplaceableGroup();
                nameClick = androidx.compose.foundation.a_2.f(modifierCompanion, false, null, openAuthor, 7);
            } else {
                nameClick = modifierCompanion;
            }
            composer.endReplaceableGroup();
            Texts.text(name, nameWeight.then(nameClick), 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, nameStyle,
                    composer, 0, 3072, 57340);
            composer.startReplaceableGroup(1868867817);
            // Badges follow the name in a fixed order: Creator, then Pinned with the MUTED tone,
            // then In review with the WARN tone while isPending() is true. Each badge sits in its
            // own replaceable group, so flipping one flag does not shift the others' slots.
            if (comment.isCreator) {
                SignalComponentsKt.badge(LocalizedStrings.pick("\u4f5c\u8005", "Creator"), null, composer, 0, 2);
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1868869684);
            if (comment.pinned) {
                SignalComponentsKt.badge(LocalizedStrings.pick("\u7f6e\u9876", "Pinned"), BadgeTone.MUTED, composer, 48, 0);
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1868871894);
            if (comment.isPending()) {
                SignalComponentsKt.badge(LocalizedStrings.pick("\u5ba1\u6838\u4e2d", "In review"), BadgeTone.WARN, composer, 48, 0);
            }
            composer.endReplaceableGroup();
            composer.endNode();
            RowMeasurePolicy metaPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(smallSpacing), centerVertically, composer, 54);
            int metaKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
            CompositionLocalMap metaLocalMap = composer.getCurrentCompositionLocalScope();
            Modifier metaModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            LayoutNodeFactory metaConstructor = ComposeNodeFactories.getNodeConstructor();
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(metaConstructor);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(metaPolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
            ComposerUtils.set(metaLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
            LayoutNodeSetter metaKeySetter = ComposeNodeFactories.getSetKeyHash();
            if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(metaKeyHash))) {
                ComposerHelper.updateComposerKey(metaKeyHash, composer, metaKeyHash, metaKeySetter);
            }
            ComposerUtils.set(metaModifier, ComposeNodeFactories.getSetModifier(), composer);
            // The star row is emitted only when the comment carries a rating.
            Number rating = comment.rating;
            composer.startReplaceableGroup(360311297);
            if (rating != null) {
                // intValue() drops any fraction, so a rating of 3.7 shows as 3 filled stars.
                int stars = rating.intValue();
                RowMeasurePolicy starsPolicy = RowLayout.measurePolicy(Arrangement.Start, top, composer, 0);
                int starsKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
                CompositionLocalMap starsLocalMap = composer.getCurrentCompositionLocalScope();
                Modifier starsModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
                LayoutNodeFactory starsConstructor = ComposeNodeFactories.getNodeConstructor();
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(starsConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(starsPolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
                ComposerUtils.set(starsLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
                LayoutNodeSetter starsKeySetter = ComposeNodeFactories.getSetKeyHash();
                if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(starsKeyHash))) {
                    ComposerHelper.updateComposerKey(starsKeyHash, composer, starsKeyHash, starsKeySetter);
                }
                ComposerUtils.set(starsModifier, ComposeNodeFactories.getSetModifier(), composer);
                composer.startReplaceableGroup(-962815818);
                // Five icons are always emitted. Star n is filled and tinted with the star colour
                // when n ≤ stars, otherwise it is outlined in the secondary text colour. For stars
                // = 3 the row reads filled, filled, filled, outlined, outlined. A value of 0 or
                // less leaves all five outlined, and 5 or more fills them all.
                for (int star = 1; star < 6; star++) {
                    ImageVector starIcon = star <= stars ? StarFilledIcon.get() : StarOutlinedIcon.get();
                    long starColor = star <= stars ? ThemeChecks.isDark() ? DarkColors.star : LightColors.star
                            : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                    IconViews.icon(starIcon, null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, 14), starColor,
                            composer, 432, 0);
                }
                composer.endReplaceableGroup();
                composer.endNode();
            }
            composer.endReplaceableGroup();
            String createdAt = comment.createdAt;
            OffsetDateTime now = OffsetDateTime.now();
            Intrinsics.checkNotNullParameter(createdAt, "iso");
            Intrinsics.checkNotNullParameter(now, "now");
            Object parsed;
            // OffsetDateTime.parse needs an ISO-8601 date-time with an offset. Any other text,
            // including a date-time without an offset, throws, and the exception is caught here.
            try {
                parsed = OffsetDateTime.parse(createdAt);
            } catch (Throwable e) {
                // The exception is wrapped by ResultKt.createFailure and then mapped to null. An
                // unparseable timestamp therefore produces an empty time label instead of failing
                // the composition.
                parsed = ResultKt.createFailure(e);
            }
            OffsetDateTime time = (OffsetDateTime) (parsed instanceof Failure ? null : parsed);
            String timeLabel;
            if (time == null) {
                timeLabel = "";
            } else {
                // The elapsed time picks the first unit under its threshold: under 1 minute gives
                // "Just now", under 1 hour gives minutes, under 1 day gives hours, and under 30
                // days gives days. For 90 minutes, toMinutes is 90 and toHours is 1, so the label
                // is "1 h ago". A future timestamp gives a negative duration whose minutes are
                // below 1, so it also reads "Just now".
                Duration duration = Duration.between(time, now);
                if (duration.toMinutes() < 1L) {
                    timeLabel = LocalizedStrings.pick("\u521a\u521a", "Just now");
                } else if (duration.toHours() < 1L) {
                    timeLabel = LocalizedStrings.pick(duration.toMinutes() + " \u5206\u949f\u524d", duration.toMinutes() + " min ago");
                } else if (duration.toDays() < 1L) {
                    timeLabel = LocalizedStrings.pick(duration.toHours() + " \u5c0f\u65f6\u524d", duration.toHours() + " h ago");
                } else if (duration.toDays() < 30L) {
                    timeLabel = LocalizedStrings.pick(duration.toDays() + " \u5929\u524d", duration.toDays() + " d ago");
                } else {
                    // From 30 days on, the instant is converted to the device's default zone and
                    // shown as yyyy-MM-dd. Devices in different zones can therefore show different
                    // days for the same comment.
                    timeLabel = time.atZoneSameInstant(ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                    Intrinsics.checkNotNullExpressionValue(timeLabel, "format(...)");
                }
            }
            long timeColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
            CompositionLocal bodyTypography = LocalTypography.Local;
            Texts.text(timeLabel, null, timeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TextStyles) composer.consume(bodyTypography)).getLabelSmall(), composer, 0, 0, 65530);
            composer.endNode();
            // The body text uses bodyMedium and the default colour. It is drawn for every comment,
            // even when content is empty.
            Texts.text(comment.content, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TextStyles) composer.consume(bodyTypography)).bodyMedium, composer, 0, 0, 65534);
            composer.startReplaceableGroup(-2135158103);
            if (!images.isEmpty()) {
                // Attachments go in a horizontally scrolling row, 8 units apart, whose scroll
                // state is remembered per comment slot. The row is not emitted at all when images
                // is empty.
                Modifier imagesScroll = AppBorders.horizontalScroll(modifierCompanion, AppBorders.rememberScrollState(composer), false);
                RowMeasurePolicy imagesPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(8), top, composer, 6);
                int imagesKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
                CompositionLocalMap imagesLocalMap = composer.getCurrentCompositionLocalScope();
                Modifier imagesModifier = LayoutModifierFactory.materialize(imagesScroll, composer);
                LayoutNodeCompanion.INSTANCE.getClass();
                LayoutNodeFactory imagesConstructor = ComposeNodeFactories.getNodeConstructor();
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(imagesConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(imagesPolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
                ComposerUtils.set(imagesLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
                LayoutNodeSetter imagesKeySetter = ComposeNodeFactories.getSetKeyHash();
                if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(imagesKeyHash))) {
                    ComposerHelper.updateComposerKey(imagesKeyHash, composer, imagesKeyHash, imagesKeySetter);
                }
                ComposerUtils.set(imagesModifier, ComposeNodeFactories.getSetModifier(), composer);
                composer.startReplaceableGroup(777109114);
                // Each image passes 88 to d_2.k and uses rounded corners of 10 (the avatarSpacing
                // value reused). It has the surface colour behind it and a 1-unit outline border,
                // and its url and description go to RemoteImages.image.
                for (CommentImage image : (List<CommentImage>) images) {
                    String url = image.url;
                    String description = image.description;
                    Modifier imageModifier = ImageModifiers.border(androidx.compose.foundation.a_2.c(ClipUtils.clip(
                            androidx.compose.foundation.layout.d_2.k(modifierCompanion, 88), RoundedShapes.rounded(avatarSpacing)),
                            ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface), 1,
                            ThemeChecks.isDark() ? DarkColors.outline : LightColors.outline, RoundedShapes.rounded(avatarSpacing));
                    composer.startReplaceableGroup(-1633490746);
                    // The open action for an image is rebuilt when onImage's slot reports 131072
                    // or when composer.changed sees a different CommentImage. A change to the
                    // enclosing comment alone does not rebuild it.
                    boolean imageInvalid = (0x70000 & dirty) == 131072 | composer.changed(image);
                    Object imageValue = composer.rememberedValue();
                    if (imageInvalid || imageValue == empty) {
                        imageValue = new ToggleLambda(14, onImage, image);
                        composer.updateRememberedValue(imageValue);
                    }
                    Action openImage = (Action) imageValue;
                    composer.endReplaceableGroup();
                    RemoteImages.image(url, description, androidx.compose.foundation.a_2.f(imageModifier, false, null, openImage, 7),
                            scale, composer, 1572864);
                }
                composer.endReplaceableGroup();
                composer.endNode();
            }
            composer.endReplaceableGroup();
            RowMeasurePolicy actionsPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(18), centerVertically, composer, 54);
            int actionsKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
            CompositionLocalMap actionsLocalMap = composer.getCurrentCompositionLocalScope();
            Modifier actionsModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory actionsConstructor = ComposeNodeFactories.getNodeConstructor();
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(actionsConstructor);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(actionsPolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
            ComposerUtils.set(actionsLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
            LayoutNodeSetter actionsKeySetter = ComposeNodeFactories.getSetKeyHash();
            if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(actionsKeyHash))) {
                ComposerHelper.updateComposerKey(actionsKeyHash, composer, actionsKeyHash, actionsKeySetter);
            }
            ComposerUtils.set(actionsModifier, ComposeNodeFactories.getSetModifier(), composer);
            float chipCorner = 8;
            Modifier likeClip = ClipUtils.clip(modifierCompanion, RoundedShapes.rounded(chipCorner));
            // A comment pending review still shows the like icon and count, but the like chip
            // receives likeEnabled = false.
            boolean likeEnabled = !comment.isPending();
            composer.startReplaceableGroup(-1633490746);
            int commentBits = dirty & 0xe;
            // The like action is rebuilt when onLike's slot reports 256 or when the comment
            // changed. commentBits is reused by the reply and delete actions below, which follow
            // the same rule with their slot values 2048 and 16384.
            boolean likeInvalid = ((dirty & 0x380) == 256)
                    | (commentBits == 4 || (dirty & 8) != 0 && composer.changedInstance(comment));
            Object likeValue = composer.rememberedValue();
            if (likeInvalid || likeValue == empty) {
                likeValue = new CallbackRunner(onLike, comment, 2);
                composer.updateRememberedValue(likeValue);
            }
            Action like = (Action) likeValue;
            composer.endReplaceableGroup();
            Modifier likeClickable = androidx.compose.foundation.a_2.f(likeClip, likeEnabled, null, like, 6);
            float verticalPadding = 4;
            float horizontalPadding = 2;
            Modifier likePadded = androidx.compose.foundation.layout.a_2.m(likeClickable, horizontalPadding, verticalPadding);
            HorizontalArrangement startArrangement = Arrangement.Start;
            RowMeasurePolicy likePolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48);
            int likeKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
            CompositionLocalMap likeLocalMap = composer.getCurrentCompositionLocalScope();
            Modifier likeModifier = LayoutModifierFactory.materialize(likePadded, composer);
            LayoutNodeFactory likeConstructor = ComposeNodeFactories.getNodeConstructor();
            composer.startNode();
            if (composer.isInserting()) {
                composer.createNode(likeConstructor);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(likePolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
            ComposerUtils.set(likeLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
            LayoutNodeSetter likeKeySetter = ComposeNodeFactories.getSetKeyHash();
            if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(likeKeyHash))) {
                ComposerHelper.updateComposerKey(likeKeyHash, composer, likeKeyHash, likeKeySetter);
            }
            ComposerUtils.set(likeModifier, ComposeNodeFactories.getSetModifier(), composer);
            // A liked comment gets the filled icon and the like colour for both icon and count.
            // Otherwise it gets the outlined icon and the secondary text colour.
            ImageVector likeIcon = liked ? LikeFilledIcon.get() : LikeOutlinedIcon.get();
            String likeLabel = LocalizedStrings.pick("\u70b9\u8d5e", "Like");
            long likeColor = liked ? ThemeChecks.isDark() ? DarkColors.like : LightColors.like
                    : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
            float iconSize = 16;
            IconViews.icon(likeIcon, likeLabel, androidx.compose.foundation.layout.d_2.k(modifierCompanion, iconSize), likeColor,
                    composer, 384, 0);
            composer.startReplaceableGroup(-480512698);
            long likeCount = comment.likeCount;
            // The count is drawn only when it is above zero, so a comment with no likes shows the
            // icon alone. The number goes to ApiPaths.concatLong together with a single space.
            if (likeCount > 0L) {
                Texts.text(ApiPaths.concatLong(" ", likeCount), null,
                        liked ? ThemeChecks.isDark() ? DarkColors.like : LightColors.like
                                : ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ((TextStyles) composer.consume(LocalTypography.Local)).getLabelSmall(), composer, 0, 0, 65530);
            }
            composer.endReplaceableGroup();
            composer.endNode();
            composer.startReplaceableGroup(418313564);
            // The reply chip is omitted for pending comments, so replying is offered only once a
            // comment is out of review.
            if (!comment.isPending()) {
                Modifier replyClip = ClipUtils.clip(modifierCompanion, RoundedShapes.rounded(chipCorner));
                composer.startReplaceableGroup(-1633490746);
                boolean replyInvalid = ((dirty & 0x1c00) == 2048)
                        | (commentBits == 4 || (dirty & 8) != 0 && composer.changedInstance(comment));
                Object replyValue = composer.rememberedValue();
                if (replyInvalid || replyValue == empty) {
                    replyValue = new CallbackRunner(onReply, comment, 3);
                    composer.updateRememberedValue(replyValue);
                }
                Action reply = (Action) replyValue;
                composer.endReplaceableGroup();
                Modifier replyPadded = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(replyClip, false,
                        null, reply, 7), horizontalPadding, verticalPadding);
                RowMeasurePolicy replyPolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48);
                int replyKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
                CompositionLocalMap replyLocalMap = composer.getCurrentCompositionLocalScope();
                Modifier replyModifier = LayoutModifierFactory.materialize(replyPadded, composer);
                LayoutNodeFactory replyConstructor = ComposeNodeFactories.getNodeConstructor();
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(replyConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(replyPolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
                ComposerUtils.set(replyLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
                LayoutNodeSetter replyKeySetter = ComposeNodeFactories.getSetKeyHash();
                if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(replyKeyHash))) {
                    ComposerHelper.updateComposerKey(replyKeyHash, composer, replyKeyHash, replyKeySetter);
                }
                ComposerUtils.set(replyModifier, ComposeNodeFactories.getSetModifier(), composer);
                ImageVector replyIcon = ReplyIcons.get();
                long replyColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                IconViews.icon(replyIcon, null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, iconSize), replyColor,
                        composer, 432, 0);
                Texts.text(LocalizedStrings.pick(" \u56de\u590d", " Reply"), null,
                        ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(LocalTypography.Local)).getLabelSmall(),
                        composer, 0, 0, 65530);
                composer.endNode();
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(418328564);
            // The delete chip depends only on canDelete. Its action wraps onDelete and the comment
            // in a CallbackRunner created with 4.
            if (comment.canDelete) {
                Modifier deleteClip = ClipUtils.clip(modifierCompanion, RoundedShapes.rounded(chipCorner));
                composer.startReplaceableGroup(-1633490746);
                boolean deleteInvalid = ((dirty & 0xe000) == 16384)
                        | (commentBits == 4 || (dirty & 8) != 0 && composer.changedInstance(comment));
                Object deleteValue = composer.rememberedValue();
                if (deleteInvalid || deleteValue == empty) {
                    deleteValue = new CallbackRunner(onDelete, comment, 4);
                    composer.updateRememberedValue(deleteValue);
                }
                Action delete = (Action) deleteValue;
                composer.endReplaceableGroup();
                Modifier deletePadded = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(deleteClip, false,
                        null, delete, 7), horizontalPadding, verticalPadding);
                RowMeasurePolicy deletePolicy = RowLayout.measurePolicy(startArrangement, centerVertically, composer, 48);
                int deleteKeyHash = ComposerUtils.currentCompositeKeyHash(composer);
                CompositionLocalMap deleteLocalMap = composer.getCurrentCompositionLocalScope();
                Modifier deleteModifier = LayoutModifierFactory.materialize(deletePadded, composer);
                LayoutNodeFactory deleteConstructor = ComposeNodeFactories.getNodeConstructor();
                composer.startNode();
                if (composer.isInserting()) {
                    composer.createNode(deleteConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(deletePolicy, ComposeNodeFactories.getSetMeasurePolicy(), composer);
                ComposerUtils.set(deleteLocalMap, ComposeNodeFactories.getSetLocalMap(), composer);
                LayoutNodeSetter deleteKeySetter = ComposeNodeFactories.getSetKeyHash();
                if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(deleteKeyHash))) {
                    ComposerHelper.updateComposerKey(deleteKeyHash, composer, deleteKeyHash, deleteKeySetter);
                }
                ComposerUtils.set(deleteModifier, ComposeNodeFactories.getSetModifier(), composer);
                // The delete icon is built once and cached.
                ImageVector deleteIcon = DeleteIconCache.icon;
                // The icon is built the first time any delete chip is drawn and stored in the
                // static DeleteIconCache.icon. Every later composition reuses that vector, so
                // edits to the path below take effect only while the field is still null.
                if (deleteIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    int fillType = VectorConstants.defaultFillType;
                    SolidBrush fill = new SolidBrush(ColorValues.black);
                    PathBuilder path = new PathBuilder(1);
                    path.moveTo(16.0F, 9.0F);
                    path.verticalLineToRelative(10.0F);
                    path.horizontalLineTo(8.0F);
                    path.verticalLineTo(9.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.moveToRelative(-1.5F, -6.0F);
                    path.horizontalLineToRelative(-5.0F);
                    path.lineToRelative(-1.0F, 1.0F);
                    path.horizontalLineTo(5.0F);
                    path.verticalLineToRelative(2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.verticalLineTo(4.0F);
                    path.horizontalLineToRelative(-3.5F);
                    path.lineToRelative(-1.0F, -1.0F);
                    path.close();
                    path.moveTo(18.0F, 7.0F);
                    path.horizontalLineTo(6.0F);
                    path.verticalLineToRelative(12.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.verticalLineTo(7.0F);
                    path.close();
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 1.0F, 0, 2, 1.0F);
                    deleteIcon = builder.build();
                    DeleteIconCache.icon = deleteIcon;
                }
                long deleteColor = ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary;
                IconViews.icon(deleteIcon, null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, iconSize), deleteColor,
                        composer, 432, 0);
                Texts.text(LocalizedStrings.pick(" \u5220\u9664", " Delete"), null,
                        ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(LocalTypography.Local)).getLabelSmall(),
                        composer, 0, 0, 65530);
                composer.endNode();
            }
            composer.endReplaceableGroup();
            // These three endNode calls close, in order, the action row, the content column and
            // the outer row opened at the top of the body. Adding or removing a node anywhere in
            // between must keep this balance.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        }
        // Here the restart block is installed through updateScope. ItemRestart receives the
        // caller's original changed bits, so a lone recomposition repeats the same comparisons.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ItemRestart(comment, avatarSize, onLike, onReply, onDelete, onImage, onAuthor, changed));
        }
    }

    /**
     * Entry point for a play's comments, keyed by slug. It creates and remembers all section state
     * and starts loading through ComposerUtils.launchedEffect. From top to bottom it renders the
     * title row, a card holding CommentComposerContent, an optional notice banner, the sort chips,
     * and then exactly one of: an error with a reload button, a loading indicator, an empty
     * message, or the comment list. After the column, a delete confirmation dialog and an image
     * dialog are drawn while their states are set.
     */
    public static final void renderCommentSection(String slug, boolean loggedIn, Action onLogin, Action onOpenWeb,
            Callback onAuthor, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(onLogin, "onLogin");
        Intrinsics.checkNotNullParameter(onOpenWeb, "onOpenWeb");
        composer.startRestartGroup(1336980700);
        // Every parameter is compared on each pass, whatever the caller already knows, and the
        // results are ORed over changed. The slots are: slug 0xe, loggedIn 0x70, onLogin 0x380,
        // onOpenWeb 0x1c00 and onAuthor 0xe000.
        int dirty = changed | (composer.changed(slug) ? 4 : 2) | (composer.changedBoolean(loggedIn) ? 32 : 16)
                | (composer.changedInstance(onLogin) ? 256 : 128) | (composer.changedInstance(onOpenWeb) ? 2048 : 1024)
                | (composer.changedInstance(onAuthor) ? 16384 : 8192);
        // 0x2493 with 9362 (0x2492) is the five-slot skip test: all parameters must report equal
        // and bit 0 must be clear.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Context comes from a composition local and is used to reach AppContainer's
            // CommentApi. The same context is handed to the composer card. A different CommentApi
            // instance invalidates the loader and like handlers below through changedInstance.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            CommentApi commentApi = AppContainer.from(context).commentApi;
            // The coroutine scope is remembered once, outside the state group that follows. It is
            // shared by the composer card, the like handlers and the delete dialog content.
            Object scopeValue = composer.rememberedValue();
            EmptyComposerKey empty = ComposerEmpty.EMPTY;
            if (scopeValue == empty) {
                scopeValue = ComposerUtils.createCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            composer.startReplaceableGroup(1849434622);
            // Sort starts as "default", the key of the first chip. Its current value is one of the
            // effect keys, so choosing another chip reloads the list.
            Object sortValue = composer.rememberedValue();
            if (sortValue == empty) {
                sortValue = ComposerUtils.mutableStateOf("default");
                composer.updateRememberedValue(sortValue);
            }
            MutableState sort = (MutableState) sortValue;
            // The rest of the section state is remembered in a fixed sequence: thread and load
            // error (both start null), the reload counter at 0, the visible count at 10, the
            // notice, draft text, reply info, reply target, the EditionField, the submitting flag,
            // the comment pending deletion and the image to view. Remembered values are matched by
            // position, so reordering or conditionally skipping any of these would hand one
            // variable another's value.
            Object threadValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (threadValue == empty) {
                threadValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(threadValue);
            }
            MutableState thread = (MutableState) threadValue;
            Object errorValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (errorValue == empty) {
                errorValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(errorValue);
            }
            MutableState loadError = (MutableState) errorValue;
            Object reloadValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (reloadValue == empty) {
                reloadValue = new Counter(0);
                composer.updateRememberedValue(reloadValue);
            }
            Counter reloadCounter = (Counter) reloadValue;
            Object visibleValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (visibleValue == empty) {
                // Ten comments are visible at first. The list always takes at most this many from
                // the loaded comments, and the more button's action is given this counter.
                visibleValue = new Counter(10);
                composer.updateRememberedValue(visibleValue);
            }
            Counter visibleCount = (Counter) visibleValue;
            Object noticeValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (noticeValue == empty) {
                noticeValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(noticeValue);
            }
            MutableState notice = (MutableState) noticeValue;
            Object draftValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (draftValue == empty) {
                draftValue = ComposerUtils.mutableStateOf("");
                composer.updateRememberedValue(draftValue);
            }
            MutableState draftText = (MutableState) draftValue;
            Object replyInfoValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (replyInfoValue == empty) {
                replyInfoValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(replyInfoValue);
            }
            MutableState replyInfo = (MutableState) replyInfoValue;
            Object replyTargetValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (replyTargetValue == empty) {
                replyTargetValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(replyTargetValue);
            }
            MutableState replyTarget = (MutableState) replyTargetValue;
            Object picksValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (picksValue == empty) {
                picksValue = new EditionField();
                composer.updateRememberedValue(picksValue);
            }
            EditionField editionField = (EditionField) picksValue;
            Object submittingValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (submittingValue == empty) {
                submittingValue = ComposerUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(submittingValue);
            }
            MutableState submitting = (MutableState) submittingValue;
            Object deleteTargetValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (deleteTargetValue == empty) {
                deleteTargetValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(deleteTargetValue);
            }
            MutableState commentToDelete = (MutableState) deleteTargetValue;
            Object imageTargetValue = ComposerHelper.rememberCached(1849434622, composer, false);
            if (imageTargetValue == empty) {
                imageTargetValue = ComposerUtils.mutableStateOf(null);
                composer.updateRememberedValue(imageTargetValue);
            }
            MutableState imageToView = (MutableState) imageTargetValue;
            composer.endGroup(false);
            // The comments are reloaded whenever one of these keys changes.
            Object[] effectKeys = {slug, (String) sort.getValue(), loggedIn, reloadCounter.getIntValue()};
            composer.startReplaceableGroup(-1224400529);
            // The loader is rebuilt only when the CommentApi instance changes or slug's bits
            // report 4. Sort, thread and visibleCount are passed as state objects, so the loader
            // can read their current values without being recreated.
            boolean apiChanged = composer.changedInstance(commentApi);
            int slugBits = dirty & 0xe;
            boolean loaderInvalid = apiChanged | slugBits == 4;
            Object loaderValue = composer.rememberedValue();
            State errorState;
            if (!loaderInvalid && loaderValue != empty) {
                errorState = loadError;
            } else {
                loaderValue = new CommentLoader(loadError, commentApi, slug, sort, thread, visibleCount, null);
                errorState = loadError;
                composer.updateRememberedValue(loaderValue);
            }
            BiCallback loader = (BiCallback) loaderValue;
            composer.endGroup(false);
            ComposerUtils.launchedEffect(effectKeys, loader, composer);
            // A PickContract and its result callback go to PermissionHelper.rememberLauncher. The
            // callback is created once and captures only editionField, and the resulting launcher
            // is passed to the composer card.
            PickContract contract = new PickContract(2);
            composer.startReplaceableGroup(5004770);
            Object resultValue = composer.rememberedValue();
            if (resultValue == empty) {
                resultValue = new CallbackAction(6, editionField);
                composer.updateRememberedValue(resultValue);
            }
            Callback onResult = (Callback) resultValue;
            composer.endGroup(false);
            PermissionLauncher launcher = PermissionHelper.rememberLauncher(contract, onResult, composer, 48);
            ColumnMeasurePolicy sectionPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(12), Alignment.Start, composer, 6);
            int sectionKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap sectionLocalMap = composer.currentCompositionLocalMap();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier sectionModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            LayoutNodeCompanion.INSTANCE.getClass();
            LayoutNodeFactory factory = ComposeNodeFactories.nodeConstructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
            ComposerUtils.set(sectionPolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocalMap = ComposeNodeFactories.setLocalMap;
            ComposerUtils.set(sectionLocalMap, setLocalMap, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(sectionKeyHash))) {
                ComposerHelper.updateComposerKey(sectionKeyHash, composer, sectionKeyHash, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.setModifier;
            ComposerUtils.set(sectionModifier, setModifier, composer);
            // The thread is read once into current. That one value drives the title, the rating
            // summary and the body branch below, so all of them agree within a pass.
            CommentThread current = (CommentThread) thread.getValue();
            VerticalAlignment centerVertically = Alignment.CenterVertically;
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(10), centerVertically, composer, 54);
            int headerKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap headerLocalMap = composer.currentCompositionLocalMap();
            Modifier headerModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(headerPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(headerLocalMap, setLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                ComposerHelper.updateComposerKey(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            ComposerUtils.set(headerModifier, setModifier, composer);
            int commentTotal;
            String title;
            // The title includes the count only when a thread is loaded and its total is above
            // zero. For total 23 the English form is "Comments 23"; for 0 or no thread it is just
            // "Comments".
            if (current != null && (commentTotal = current.total) > 0) {
                title = LocalizedStrings.pick(ApiPaths.concatInt("\u8bc4\u8bba ", commentTotal), "Comments " + commentTotal);
            } else {
                title = LocalizedStrings.pick("\u8bc4\u8bba", "Comments");
            }
            CompositionLocal typographyLocal = LocalTypography.Local;
            Texts.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TextStyles) composer.consume(typographyLocal)).titleMedium, composer, 0, 0, 65534);
            composer.startReplaceableGroup(-1883948302);
            // The rating summary needs both a non-null ratingAverage and a positive ratingCount.
            // Otherwise the header row holds the title alone.
            if ((current != null ? current.ratingAverage : null) != null) {
                int ratingCount = current.ratingCount;
                int shownCount = current.ratingCount;
                Double average = current.ratingAverage;
                if (ratingCount > 0) {
                    ImageVector starIcon = StarFilledIcon.get();
                    long starColor = ThemeChecks.isDark() ? DarkColors.star : LightColors.star;
                    IconViews.icon(starIcon, null, androidx.compose.foundation.layout.d_2.k(modifierCompanion, 16), starColor,
                            composer, 432, 0);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device. An average of 4.5 with 12 ratings gives "4.5 · 12 ratings" in
                    // English locales and uses a comma where the locale does. %.1f rounds half up,
                    // so 4.25 shows as 4.3.
                    Texts.text(LocalizedStrings.pick(String.format("%.1f \u5206 \u00b7 %d \u4eba\u6253\u5206",
                            Arrays.copyOf(new Object[]{average, Integer.valueOf(shownCount)}, 2)),
                            String.format("%.1f \u00b7 %d ratings",
                            Arrays.copyOf(new Object[]{average, Integer.valueOf(shownCount)}, 2))), null,
                            ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(typographyLocal)).bodySmall,
                            composer, 0, 0, 65530);
                }
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // The composer card receives most of the section state: login status and onLogin,
            // editionField, reply target and info, draft text, the launcher, the coroutine scope,
            // context, API, slug, the submitting flag, the notice state and the thread state.
            SignalComponentsKt.card(null, false, null, null,
                    ComposableLambdaUtils.rememberLambda(831612963,
                    new CommentComposerContent(loggedIn, onLogin, editionField, replyTarget, replyInfo, draftText, launcher,
                            coroutineScope, context, commentApi, slug, submitting, notice, thread), composer), composer,
                    24576, 15);
            Pair currentNotice = (Pair) notice.getValue();
            composer.startReplaceableGroup(1612722800);
            // notice holds a Pair of message and BadgeTone. While it is non-null, a banner shows
            // that message and tone under the card.
            if (currentNotice != null) {
                SignalComponentsKt.banner((String) currentNotice.first, (BadgeTone) currentNotice.second, null, composer, 0, 4);
            }
            composer.endGroup(false);
            RowMeasurePolicy sortPolicy = RowLayout.measurePolicy(Arrangement.spacedBy(8), Alignment.Top, composer, 6);
            int sortKeyHash = composer.currentCompoundKeyHash;
            CompositionLocalMap sortLocalMap = composer.currentCompositionLocalMap();
            Modifier sortModifier = LayoutModifierFactory.materialize(modifierCompanion, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(sortPolicy, setMeasurePolicy, composer);
            ComposerUtils.set(sortLocalMap, setLocalMap, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(sortKeyHash))) {
                ComposerHelper.updateComposerKey(sortKeyHash, composer, sortKeyHash, setKeyHash);
            }
            ComposerUtils.set(sortModifier, setModifier, composer);
            composer.startReplaceableGroup(-1973456212);
            // Sort chips come from three fixed key/label pairs. The key is what ends up compared
            // with sort, while the label is only displayed.
            Pair[] sortOptions = new Pair[3];
            String topLabel = LocalizedStrings.pick("\u9ed8\u8ba4", "Top");
            sortOptions[0] = new Pair("default", topLabel);
            String newestLabel = LocalizedStrings.pick("\u6700\u65b0", "Newest");
            sortOptions[1] = new Pair("newest", newestLabel);
            String popularLabel = LocalizedStrings.pick("\u6700\u70ed", "Popular");
            sortOptions[2] = new Pair("popular", popularLabel);
            for (Pair option : (List<Pair>) Lists.listOf(sortOptions)) {
                String key = (String) option.first;
                String label = (String) option.second;
                boolean selected = Intrinsics.areEqual((String) sort.getValue(), key);
                composer.startReplaceableGroup(-1633490746);
                // Each chip's select action is remembered per chip and rebuilt only when that
                // chip's key changes, which the fixed options never do. It is handed the key and
                // the shared sort state.
                boolean keyChanged = composer.changed(key);
                Object selectValue = composer.rememberedValue();
                if (keyChanged || selectValue == empty) {
                    selectValue = new ButtonGroupInvoker(key, sort, 4);
                    composer.updateRememberedValue(selectValue);
                }
                Action select = (Action) selectValue;
                composer.endGroup(false);
                ComposableLambda labelContent = ComposableLambdaUtils.rememberLambda(-1955938267, new TextContent(label, 11), composer);
                float chipHeight = ChipDefaults.height;
                long selectedContainer;
                if (ThemeChecks.isDark()) {
                    selectedContainer = DarkColors.primaryContainer;
                } else {
                    selectedContainer = LightColors.primaryContainer;
                }
                long selectedLabel;
                if (ThemeChecks.isDark()) {
                    selectedLabel = DarkColors.primary;
                } else {
                    selectedLabel = LightColors.primary;
                }
                long unspecified = ColorValues.unspecified;
                ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemes.local);
                // Default filter chip colours are computed from the scheme's tokens once and
                // stored in filterChipColorsCache. Later chips and passes reuse them for as long
                // as the same ColorScheme object is provided.
                ChipColors defaults = colorScheme.filterChipColorsCache;
                if (defaults == null) {
                    long transparent = ColorValues.transparent;
                    long labelColor = ColorSchemes.fromToken(colorScheme, FilterChipTokens.unselectedLabelColor);
                    int iconToken = FilterChipTokens.unselectedIconColor;
                    long leadingIcon = ColorSchemes.fromToken(colorScheme, iconToken);
                    long trailingIcon = ColorSchemes.fromToken(colorScheme, iconToken);
                    long disabledLabel = ColorValues.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, 18));
                    int disabledIconToken = FilterChipTokens.disabledIconColor;
                    long disabledIconBase = ColorSchemes.fromToken(colorScheme, disabledIconToken);
                    float disabledIconAlpha = FilterChipTokens.disabledIconOpacity;
                    long disabledLeadingIcon = ColorValues.withAlpha(disabledIconAlpha, disabledIconBase);
                    long disabledTrailingIcon = ColorValues.withAlpha(disabledIconAlpha,
                            ColorSchemes.fromToken(colorScheme, disabledIconToken));
                    long selectedContainerDefault = ColorSchemes.fromToken(colorScheme, FilterChipTokens.selectedContainerColor);
                    long disabledSelectedBase = ColorSchemes.fromToken(colorScheme, FilterChipTokens.disabledSelectedContainerColor);
                    long disabledSelectedContainer = ColorValues.withAlpha(FilterChipTokens.disabledSelectedContainerOpacity,
                            disabledSelectedBase);
                    long selectedLabelDefault = ColorSchemes.fromToken(colorScheme, FilterChipTokens.selectedLabelColor);
                    int selectedIconToken = FilterChipTokens.selectedIconColor;
                    long selectedLeadingIcon = ColorSchemes.fromToken(colorScheme, selectedIconToken);
                    long selectedTrailingIcon = ColorSchemes.fromToken(colorScheme, selectedIconToken);
                    defaults = new ChipColors(transparent, labelColor, leadingIcon, trailingIcon, transparent, disabledLabel,
                            disabledLeadingIcon, disabledTrailingIcon, selectedContainerDefault, disabledSelectedContainer,
                            selectedLabelDefault, selectedLeadingIcon, selectedTrailingIcon);
                    colorScheme.filterChipColorsCache = defaults;
                }
                // 16L is the unspecified colour value; unspecified entries fall back to the defaults.
                long containerColor = unspecified != 16L ? unspecified : defaults.containerColor;
                long labelColor = unspecified != 16L ? unspecified : defaults.labelColor;
                long leadingIconColor = unspecified != 16L ? unspecified : defaults.leadingIconColor;
                long trailingIconColor = unspecified != 16L ? unspecified : defaults.trailingIconColor;
                long disabledContainerColor = unspecified != 16L ? unspecified : defaults.disabledContainerColor;
                long disabledLabelColor = unspecified != 16L ? unspecified : defaults.disabledLabelColor;
                long disabledLeadingIconColor = unspecified != 16L ? unspecified : defaults.disabledLeadingIconColor;
                long disabledTrailingIconColor = unspecified != 16L ? unspecified : defaults.disabledTrailingIconColor;
                // Only the selected container and selected label colours are overridden, with the
                // primary container and primary colours of the current palette. Every other entry
                // is unspecified and falls back to the cached default.
                long selectedContainerColor = selectedContainer != 16L ? selectedContainer : defaults.selectedContainerColor;
                long disabledSelectedContainerColor = unspecified != 16L ? unspecified : defaults.disabledSelectedContainerColor;
                long selectedLabelColor = selectedLabel != 16L ? selectedLabel : defaults.selectedLabelColor;
                long selectedLeadingIconColor = unspecified != 16L ? unspecified : defaults.selectedLeadingIconColor;
                long selectedTrailingIconColor = unspecified != 16L ? unspecified : defaults.selectedTrailingIconColor;
                // A chip is selected when its key equals the current sort value. While sort holds
                // one of the three keys, exactly one chip is selected.
                Chips.filterChip(selected, select, labelContent, null, false, null,
                        new ChipColors(containerColor, labelColor, leadingIconColor, trailingIconColor, disabledContainerColor,
                                disabledLabelColor, disabledLeadingIconColor, disabledTrailingIconColor, selectedContainerColor,
                                disabledSelectedContainerColor, selectedLabelColor, selectedLeadingIconColor,
                                selectedTrailingIconColor), null, null, composer, 384);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // The error replaces the list only when nothing has loaded. Once a thread exists, an
            // error is not shown here and the loaded comments stay visible.
            if ((String) errorState.getValue() != null && current == null) {
                composer.startReplaceableGroup(-1544598513);
                String message = (String) errorState.getValue();
                Intrinsics.checkNotNull(message);
                SignalComponentsKt.banner(message, BadgeTone.WARN, null, composer, 48, 4);
                String reloadLabel = LocalizedStrings.pick("\u91cd\u65b0\u52a0\u8f7d\u8bc4\u8bba", "Reload comments");
                composer.startReplaceableGroup(5004770);
                Object reloadActionValue = composer.rememberedValue();
                if (reloadActionValue == empty) {
                    // The reload action is created once with reloadCounter. The counter's value is
                    // an effect key, so any change it makes re-runs the loader even when slug,
                    // sort and login are unchanged.
                    reloadActionValue = new CounterStepper(reloadCounter, 0);
                    composer.updateRememberedValue(reloadActionValue);
                }
                Action reload = (Action) reloadActionValue;
                composer.endGroup(false);
                SignalComponentsKt.primaryButton(reloadLabel, null, false, false, reload, composer, 24576, 14);
                composer.endGroup(false);
            } else if (current == null) {
                composer.startReplaceableGroup(1612747439);
                SignalComponentsKt.loading(null, composer, 0);
                composer.endGroup(false);
            } else {
                List comments = current.comments;
                // A loaded thread with no comments shows only the empty-state message. Neither the
                // more button nor the web note is drawn.
                if (comments.isEmpty()) {
                    composer.startReplaceableGroup(1612748975);
                    Texts.text(LocalizedStrings.pick("\u8fd8\u6ca1\u6709\u8bc4\u8bba\uff0c\u6765\u8bf4\u8bf4\u4f60\u7684\u4f7f\u7528\u611f\u53d7\u5427\u3002",
                            "No comments yet."), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-1544263279);
                    composer.startReplaceableGroup(1612753583);
                    // Only the first visibleCount comments are rendered. With 25 loaded and the
                    // counter at 10, indexes 0 to 9 are drawn.
                    Iterator iterator = CollectionUtils.take(comments, visibleCount.getIntValue()).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // The negative check catches int wrap-around of index after
                        // Integer.MAX_VALUE items and throws through Lists.throwIndexOverflow.
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        PlayComment item = (PlayComment) next;
                        composer.startReplaceableGroup(1612754713);
                        // A divider goes before every comment except the first, so dividers appear
                        // only between comments.
                        if (index > 0) {
                            ButtonComposables.divider(null, 0.0F, ThemeChecks.isDark() ? DarkColors.outline : LightColors.outline,
                                    composer, 0, 3);
                        }
                        composer.endGroup(false);
                        composer.startReplaceableGroup(-1224400529);
                        int loggedInBits = dirty & 0x70;
                        int onLoginBits = dirty & 0x380;
                        // The like handler is rebuilt when loggedIn reports 32, when onLogin
                        // reports 256, when the scope or CommentApi instance changes, or when slug
                        // changed. It also captures the thread and notice states.
                        boolean likeInvalid = loggedInBits == 32 | onLoginBits == 256 | composer.changedInstance(coroutineScope)
                                | composer.changedInstance(commentApi) | slugBits == 4;
                        Object likeValue = composer.rememberedValue();
                        if (likeInvalid || likeValue == empty) {
                            likeValue = new LikeHandler(loggedIn, onLogin, coroutineScope, thread, commentApi, slug, notice);
                            composer.updateRememberedValue(likeValue);
                        }
                        LambdaBase likeLambda = (LambdaBase) likeValue;
                        composer.endGroup(false);
                        Callback like = (Callback) likeLambda;
                        composer.startReplaceableGroup(-1224400529);
                        // Besides the reply target and info states, the reply handler depends only
                        // on loggedIn and onLogin. It is rebuilt only when one of those two
                        // parameters reports a change.
                        boolean replyInvalid = loggedInBits == 32 | onLoginBits == 256;
                        Object replyValue = composer.rememberedValue();
                        if (replyInvalid || replyValue == empty) {
                            replyValue = new ReplyHandler(loggedIn, onLogin, replyTarget, replyInfo);
                            composer.updateRememberedValue(replyValue);
                        }
                        Callback reply = (Callback) replyValue;
                        // The delete and open-image callbacks capture only the commentToDelete and
                        // imageToView states, so each is created once per slot and never
                        // invalidated. Those two states control the dialogs drawn after the
                        // column.
                        Object deleteValue = ComposerHelper.rememberCached(5004770, composer, false);
                        if (deleteValue == empty) {
                            deleteValue = new ValueSetter(18, commentToDelete);
                            composer.updateRememberedValue(deleteValue);
                        }
                        Callback delete = (Callback) deleteValue;
                        Object imageValue = ComposerHelper.rememberCached(5004770, composer, false);
                        if (imageValue == empty) {
                            imageValue = new ValueSetter(19, imageToView);
                            composer.updateRememberedValue(imageValue);
                        }
                        Callback openImage = (Callback) imageValue;
                        composer.endGroup(false);
                        // 0x6c08 sets bit 3, so each item is compared by instance. It also fills
                        // the onDelete (0xc00) and onImage (0x6000) slots, so renderCommentThread
                        // does not compare those once-created callbacks. The shift by 3 moves
                        // onAuthor from this function's 0xe000 slot to the thread's 0x70000 slot.
                        // onLike and onReply are left at 0, so the thread compares them itself.
                        renderCommentThread(item, like, reply, delete, openImage, onAuthor, composer, 0x6c08 | dirty << 3 & 0x70000);
                        index = nextIndex;
                    }
                    composer.endGroup(false);
                    // The more button appears while fewer comments are shown than are loaded.
                    if (comments.size() > visibleCount.getIntValue()) {
                        composer.startReplaceableGroup(-1543848778);
                        // The remaining count is loaded minus visible: 25 loaded with 10 visible
                        // gives 15. That number goes into the alternate label and the English
                        // "More comments (" and ")" parts.
                        String chineseLabel = JsBuilder.build(comments.size() - visibleCount.getIntValue(),
                                "\u663e\u793a\u66f4\u591a\u8bc4\u8bba\uff08\u8fd8\u6709 ", " \u6761\uff09");
                        String moreLabel = ComposerHelper.formatWithFallback(comments.size() - visibleCount.getIntValue(),
                                "More comments (", ")", chineseLabel);
                        composer.startReplaceableGroup(5004770);
                        Object moreValue = composer.rememberedValue();
                        if (moreValue == empty) {
                            // The more action is created once with visibleCount. visibleCount is
                            // read above, so any change to it recomposes this section.
                            moreValue = new CounterStepper(visibleCount, 1);
                            composer.updateRememberedValue(moreValue);
                        }
                        Action more = (Action) moreValue;
                        composer.endGroup(false);
                        SignalComponentsKt.primaryButton(moreLabel, null, false, false, more, composer, 24576, 14);
                        composer.endGroup(false);
                    } else {
                        // When every loaded comment is shown, the comments that are not pending
                        // are counted and compared with the thread's total. Pending comments are
                        // left out, so they cannot make the count reach the total.
                        int totalCount = current.total;
                        int publishedCount;
                        if (comments.isEmpty()) {
                            publishedCount = 0;
                        } else {
                            Iterator countIterator = comments.iterator();
                            publishedCount = 0;
                            while (countIterator.hasNext()) {
                                // ++publishedCount < 0 becomes true only after int overflow. In
                                // that case ArithmeticException is thrown instead of returning a
                                // wrong count.
                                if (!((PlayComment) countIterator.next()).isPending() && ++publishedCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        // When total exceeds the published count, a note and a web button are
                        // shown. For example, with total 120 and 40 loaded of which 3 are pending,
                        // 37 < 120, and the note reports 40 shown. The note uses comments.size(),
                        // which includes pending comments.
                        if (totalCount > publishedCount) {
                            composer.startReplaceableGroup(-1543621765);
                            String chineseLabel = JsBuilder.build(comments.size(), "\u8fd9\u91cc\u663e\u793a\u4e86\u6700\u8fd1\u7684 ",
                                    " \u6761\u8bc4\u8bba\uff0c\u66f4\u65e9\u7684\u8bc4\u8bba\u53ef\u4ee5\u5728\u7f51\u9875\u4e0a\u67e5\u770b\u3002");
                            Texts.text(ComposerHelper.formatWithFallback(comments.size(), "Latest ", " comments shown. View all on web.",
                                    chineseLabel), null, ThemeChecks.isDark() ? DarkColors.textSecondary : LightColors.textSecondary,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    ((TextStyles) composer.consume(LocalTypography.Local)).bodySmall, composer, 0, 0, 65530);
                            ButtonComposables.textButton(onOpenWeb, null, false, null, null, null, CommentComposables.openWebLabel,
                                    composer, dirty >> 9 & 0xe | 0x30000000, 510);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(-1543190276);
                            composer.endGroup(false);
                        }
                    }
                    composer.endGroup(false);
                }
            }
            composer.endGroup(true);
            // While a comment is waiting for delete confirmation, an alert dialog is drawn. It
            // disappears as soon as commentToDelete is null again.
            PlayComment pendingDelete = (PlayComment) commentToDelete.getValue();
            composer.startReplaceableGroup(643570736);
            if (pendingDelete != null) {
                long containerColor = ThemeChecks.isDark() ? DarkColors.surface : LightColors.surface;
                composer.startReplaceableGroup(5004770);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new StateUpdateAction(28, commentToDelete);
                    composer.updateRememberedValue(dismissValue);
                }
                Action dismiss = (Action) dismissValue;
                composer.endGroup(false);
                // The confirm content gets the API, the pending comment, slug, the scope, and the
                // commentToDelete, thread and notice states. The dismiss action (StateUpdateAction
                // 28) and the ButtonLambda content are both built around commentToDelete.
                ButtonComposables.alertDialog(dismiss, ComposableLambdaUtils.rememberLambda(1287575806,
                        new DeleteConfirmContent(commentApi, pendingDelete, slug, coroutineScope, commentToDelete, thread, notice),
                        composer), null, ComposableLambdaUtils.rememberLambda(151631360, new ButtonLambda(17, commentToDelete), composer),
                        CommentComposables.deleteDialogTitle, CommentComposables.deleteDialogText, null, containerColor, 0L, 0L, 0L,
                        0.0F, null, composer, 1772598, 16020);
            }
            composer.endGroup(false);
            // A non-null imageToView opens renderLinkButton's dialog with that string. Its close
            // action is created once and built around imageToView.
            String viewedImage = (String) imageToView.getValue();
            if (viewedImage != null) {
                composer.startReplaceableGroup(5004770);
                Object closeValue = composer.rememberedValue();
                if (closeValue == empty) {
                    closeValue = new StateUpdateAction(29, imageToView);
                    composer.updateRememberedValue(closeValue);
                }
                Action close = (Action) closeValue;
                composer.endGroup(false);
                renderLinkButton(viewedImage, close, composer, 48);
            }
        }
        // CommentSectionArgs stores the arguments and the caller's original changed bits. A change
        // to state read here, such as thread or notice, can then recompose the section without its
        // caller.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new CommentSectionArgs(slug, loggedIn, onLogin, onOpenWeb, onAuthor, changed);
        }
    }

    /**
     * Replaces every comment or reply whose id equals commentId with transform's result and writes
     * a new CommentThread into threadState. A null thread makes this a no-op. A top-level match is
     * replaced whole and its replies are not searched. Otherwise the search goes exactly one level
     * down, into that comment's replies. Duplicate ids are all transformed, and even an id that
     * matches nothing produces a new thread value.
     */
    public static final void updateCommentById(MutableState threadState, long commentId, Callback transform) {
        CommentThread thread = (CommentThread) threadState.getValue();
        if (thread == null) {
            return;
        }
        Iterable comments = thread.comments;
        ArrayList updated = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(comments, 10));
        for (PlayComment comment : (Iterable<PlayComment>) comments) {
            PlayComment result;
            if (comment.id == commentId) {
                result = (PlayComment) transform.invoke(comment);
            } else {
                Iterable replies = comment.replies;
                ArrayList updatedReplies = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(replies, 10));
                for (PlayComment reply : (Iterable<PlayComment>) replies) {
                    if (reply.id == commentId) {
                        reply = (PlayComment) transform.invoke(reply);
                    }
                    updatedReplies.add(reply);
                }
                // Every top-level comment that does not match gets a fresh ArrayList of replies
                // through PlayComment.copy, even when none of its replies matched.
                result = PlayComment.copy(comment, 0L, false, updatedReplies, 32767);
            }
            updated.add(result);
        }
        // The new thread replaces the old one through setValue, which is what lets composables
        // that read threadState see the change.
        threadState.setValue(CommentThread.copy(thread, updated, 0, 14));
    }

    /**
     * Shows url in a dialog whose content is CountryCodeContent built from onDismiss and the url.
     * onDismiss is also passed to the dialog itself.
     */
    public static final void renderLinkButton(String url, Action onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-745186837);
        // Only url is compared here; bit 4 for onDismiss must come from the caller.
        // renderCommentSection passes 48, which sets bit 4, so the dialog is skipped whenever the
        // url is unchanged and bit 0 is clear.
        if ((((composer.changed(url) ? 4 : 2) | changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Dialogs.dialog(onDismiss, new DialogOptions(3, 0),
                    ComposableLambdaUtils.rememberLambda(1281952756, new CountryCodeContent(2, onDismiss, url), composer),
                    composer, 438);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new RestartLambda(url, onDismiss, changed, 0);
        }
    }
}
