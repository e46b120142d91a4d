/*
 * Builds two Compose screens, one for official stores and one for the community, plus a helper
 * that writes a drawable into the device picture gallery. OfficialStoresSection and
 * CommunityScreen share one scaffold. It is a full-size column holding a title row with a
 * remembered action, then a scrolling inner column beneath it. The store screen fills that inner
 * column with one clickable card per STORES entry. The community screen puts two StoreQrCard items
 * side by side, each with a save action keyed on the context. Every composable brackets its body
 * in a restart group and stores a restart block, so the runtime can re-run it with the same
 * arguments.
 */
package app.auth;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.camera2.ActionRunner;
import app.camera2.BadgeTone;
import app.camera2.SignalComponentsKt;
import app.core2.CanvasUtils;
import app.core2.ClipUtils;
import app.core2.CloseableUtils;
import app.core2.LocalizedStrings;
import app.core2.ReadResultKt;
import app.core2.ResultKt;
import app.navigation.BinaryLambdaDispatcher;
import app.navigation.NavigateAction;
import app.nfc.ToggleLambda;
import app.passport.AppCardContent;
import app.passport.ComposeLambda;
import app.passport.StoreItemLambda;
import app.util2.Intrinsics;

import checks.PreconditionUtils;

import cn.dradarex.aipassport.R;

import collections.EmptyList;
import collections.Lists;

import composable.ComposableLambdaUtils;

import foundation.BrushHolder;
import foundation.ScrollState;

import functions.Action;

import helpers.ApiPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import lang.Pair;
import lang.Result;
import lang.Unit;

import layout.Arrangement;
import layout.ArrangementVertical;
import layout.BoxLayout2;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.ModifierDefaults;
import layout.RowMeasurePolicy;

import material.Surface;

import nav.ControllerState;

import node.ComposeNodeFactories;
import node.LayoutNodeFactory;
import node.LayoutNodeSetter;
import node.UiNode;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.ScopeUpdate;
import runtime.Updater;

import shape.CornerShape;
import shape.ElevationDefaults;

import theme.DarkColors;
import theme.LightColors;
import theme.ThemeChecks;

import ui.Alignment;
import ui.Dimens;
import ui.HorizontalAlignment;
import ui.LayoutModifierFactory;
import ui.Modifier;

import vector.VectorIcon;

import widget.PlaySavedHelper;
import widget.ResourceColorUtils;

/**
 * Official stores and community links.
 */
public abstract class StorePage {

    /** Official store entries, each with package and link pairs for opening the store. */
    public static final List<FirmwareFileComparator> STORES;

    static {
        // Overseas store entries; this list is built but not used.
        Lists.listOf(new FirmwareFileComparator[]{
                new FirmwareFileComparator(
                        "Northwind 海外独立站",
                        "Northwind Official Store",
                        "官方直营", "Official",
                        "northwind.example · AI Passport Motion",
                        "https://www.northwind.example",
                        EmptyList.INSTANCE,
                        null
                ),
                new FirmwareFileComparator(
                        "TikTok Shop 官方店",
                        "TikTok Shop",
                        "海外热卖", "Hot",
                        "Open TikTok Shop · Northwind Official",
                        "https://www.tiktok.com",
                        EmptyList.INSTANCE,
                        R.drawable.store_douyin
                )
        });
        // Constructor arguments run in this order: Chinese name, English name, Chinese badge,
        // English badge, subtitle, web link, list of (package, URI) pairs, and drawable id.
        // OfficialStoresSection draws these five in list order, so reordering them here reorders
        // the screen. A pair list can repeat one package with different URIs and can hold a null
        // package, as the first entry shows.
        STORES = Lists.listOf(new FirmwareFileComparator[]{
                new FirmwareFileComparator(
                        "京东官方旗舰店",
                        "JD.com Official Store",
                        "极速配送", "Fast Delivery",
                        "打开京东 App · Northwind 官方旗舰店",
                        "https://item.jd.com/100318418103.html",
                        Lists.listOf(new Pair[]{
                                new Pair<>("com.jingdong.app.mall", "openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%2C%22des%22%3A%22productDetail%22%2C%22skuId%22%3A%22100318418103%22%7D"),
                                new Pair<>(null, "openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%2C%22des%22%3A%22productDetail%22%2C%22skuId%22%3A%22100318418103%22%7D"),
                                new Pair<>("com.jingdong.app.mall", "https://item.jd.com/100318418103.html")
                        }),
                        R.drawable.store_jd
                ),
                new FirmwareFileComparator(
                        "小红书官方店铺",
                        "Xiaohongshu Store",
                        "达人同款", "Creator Pick",
                        "打开小红书 App · Northwind 官方店",
                        "https://www.xiaohongshu.com/goods-detail/6a8817140db08d0001d47538",
                        Lists.listOf(new Pair[]{
                                new Pair<>("com.xingin.xhs", "xhsdiscover://webview/https://www.xiaohongshu.com/goods-detail/6a8817140db08d0001d47538"),
                                new Pair<>("com.xingin.xhs", "https://www.xiaohongshu.com/goods-detail/6a8817140db08d0001d47538")
                        }),
                        R.drawable.store_xiaohongshu
                ),
                new FirmwareFileComparator(
                        "抖音官方旗舰店",
                        "Douyin Official Store",
                        "热卖现货", "In Stock",
                        "打开抖音 App · Northwind 官方商城",
                        "https://v.douyin.com/5T5sJ01YpbU/",
                        ReadResultKt.listOfSingle(
                                new Pair<>("com.ss.android.ugc.aweme", "https://v.douyin.com/5T5sJ01YpbU/")
                        ),
                        R.drawable.store_douyin
                ),
                new FirmwareFileComparator(
                        "天猫官方旗舰店",
                        "Tmall Official Store",
                        "官方直营", "Official",
                        "打开天猫 / 淘宝 App · Northwind 天猫店",
                        "https://detail.tmall.com/item.htm?id=1076028511730",
                        Lists.listOf(new Pair[]{
                                new Pair<>("com.tmall.wireless", "tmall://tmallclient/?%7B%22action%22%3A%22item%3Aid%3D1076028511730%22%7D"),
                                new Pair<>("com.taobao.taobao", "taobao://detail.tmall.com/item.htm?id=1076028511730"),
                                new Pair<>("com.tmall.wireless", "https://detail.tmall.com/item.htm?id=1076028511730"),
                                new Pair<>("com.taobao.taobao", "https://detail.tmall.com/item.htm?id=1076028511730")
                        }),
                        R.drawable.store_tmall
                ),
                new FirmwareFileComparator(
                        "拼多多官方店铺",
                        "Pinduoduo Store",
                        "官方渠道", "Official",
                        "打开拼多多 App · Northwind 官方旗舰店",
                        "https://mobile.yangkeduo.com/mall_page.html?ps=V4xktJufyI",
                        Lists.listOf(new Pair[]{
                                new Pair<>("com.xunmeng.pinduoduo", "pinduoduo://com.xunmeng.pinduoduo/mall_page.html?ps=V4xktJufyI"),
                                new Pair<>("com.xunmeng.pinduoduo", "https://mobile.yangkeduo.com/mall_page.html?ps=V4xktJufyI")
                        }),
                        R.drawable.store_pinduoduo
                )
        });
    }

    /**
     * Draws the official stores page for the given nav. $changed carries the caller's change bits
     * for nav in its lowest slot.
     */
    public static final void OfficialStoresSection(ControllerState nav, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(-1721890375);
        // Skip rule: the low slot becomes 4 when nav's instance changed and 2 otherwise, OR'd with
        // the caller's bits. Masking with 3 yields exactly 2 only when nav is unchanged and bit 0,
        // the force flag, is clear. For example, an unchanged nav with $changed 0 gives (2|0)&3 =
        // 2, so a skipping composer jumps past the whole body.
        if ((((composer.changedInstance(nav) ? 4 : 2) | $changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The context is read once here so that each store card's click action below can be
            // keyed on it.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            ArrangementVertical top = Arrangement.Top;
            HorizontalAlignment horizontalAlignment = Alignment.Start;
            ColumnMeasurePolicy measurePolicy = BoxLayout2.measurePolicy(top, horizontalAlignment, composer, 0);
            int m = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier composed = LayoutModifierFactory.composed(fillMaxSize, composer);
            UiNode.Companion.getClass();
            LayoutNodeFactory constructor = ComposeNodeFactories.Constructor;
            // Emits the outer column node. A new node is created only while inserting; otherwise
            // the node already at this slot is reused. Its measure policy, locals, key hash and
            // modifier are then applied in that order.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy;
            Updater.set(measurePolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocals = ComposeNodeFactories.SetResolvedCompositionLocals;
            Updater.set(localMap, setLocals, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.SetCompositeKeyHash;
            // The compound key hash is written only on first insert or when the remembered value
            // differs, so an unchanged hash costs no write on recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), m)) {
                CanvasUtils.updateCompositeKeyHash(m, composer, m, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.SetModifier;
            Updater.set(composed, setModifier, composer);
            String title = LocalizedStrings.text("官方购买渠道", "Official Stores");
            // Remember pattern: the action is rebuilt only when nav's instance changed or the slot
            // still holds the empty marker on first composition. Otherwise the stored instance is
            // reused, so IconTextRow receives the same action object each time.
            composer.startReplaceableGroup(5004770);
            boolean changed = composer.changedInstance(nav);
            Object rememberedValue2 = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.MARKER;
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new NavigateAction(nav, 28);
                composer.updateRememberedValue(rememberedValue2);
            }
            Action action = (Action) rememberedValue2;
            // Closes the replaceable group opened above. Every start must be matched before the
            // next sibling is emitted, or slot positions shift.
            composer.end(false);
            SignalComponentsKt.IconTextRow(title, action, null, composer, 0, 4);
            // The scroll position is remembered in the composition, so it survives recomposition
            // of this screen.
            ScrollState scrollState = PlaySavedHelper.rememberScroll(composer);
            Dimens dimens = Dimens.INSTANCE;
            Modifier p = ModifierDefaults.insetsPadding(androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.k(PlaySavedHelper.verticalScroll(dimens, scrollState, true),
                            SignalComponentsKt.spacing), 0.0f, 8, 0.0f, 28, 5));
            // The inner column gaps its children by 10 units and is built on the scrolling
            // modifier p. The cards therefore scroll, while the title row above them, which sits
            // in the outer column, does not.
            ColumnMeasurePolicy measurePolicy2 = BoxLayout2.measurePolicy(Arrangement.spacedBy(10), horizontalAlignment, composer, 6);
            int m2 = composer.compoundKeyHash;
            CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
            Modifier composed2 = LayoutModifierFactory.composed(p, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy2, setMeasurePolicy, composer);
            Updater.set(localMap2, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), m2)) {
                CanvasUtils.updateCompositeKeyHash(m2, composer, m2, setKeyHash);
            }
            Updater.set(composed2, setModifier, composer);
            // The intro card is emitted before the loop, so it always sits above every store card.
            SignalComponentsKt.SurfaceCard(null, true, null, null, ComposableSingletons.officialCardContent, composer, 24624, 13);
            // The loop gets its own replaceable group, so the number of emitted cards can change
            // without disturbing the slots that follow it.
            composer.startReplaceableGroup(-812839209);
            for (FirmwareFileComparator store : STORES) {
                // The same 18-unit radius feeds both the surface shape and the clip on the
                // full-width modifier, so the clickable area matches the rounded border.
                float radius = 18;
                CornerShape shape = ElevationDefaults.elevation(radius);
                // Card and border colors are picked from the dark or light palette each time this
                // composes.
                long color = ThemeChecks.isDarkTheme() ? DarkColors.card : LightColors.card;
                BrushHolder borderStroke = ResourceColorUtils.borderStroke(1, ThemeChecks.isDarkTheme() ? DarkColors.border : LightColors.border);
                Modifier clipped = ClipUtils.clip(androidx.compose.foundation.layout.d_2.d(dimens, 1.0f), ElevationDefaults.elevation(radius));
                composer.startReplaceableGroup(-1633490746);
                // The card action is keyed on both context and store, so a new context rebuilds
                // every card's action. Slots are matched by position inside the loop group, and
                // that matching holds because STORES is a fixed static list.
                boolean changed2 = composer.changedInstance(context) | composer.changedInstance(store);
                Object rememberedValue4 = composer.rememberedValue();
                if (changed2 || rememberedValue4 == empty) {
                    rememberedValue4 = new ToggleLambda(11, context, store);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Action action2 = (Action) rememberedValue4;
                composer.end(false);
                // Surface takes the clipped, clickable modifier carrying the action, and its body
                // comes from a StoreItemLambda built for this store.
                Surface.surface(androidx.compose.foundation.a_2.f(clipped, false, null, action2, 7), shape, color, 0L, 0.0f, 0.0f, borderStroke,
                        ComposableLambdaUtils.composableLambda(1786614439, new StoreItemLambda(1, store), composer), composer, 12582912, 56);
            }
            // Closes what is still open from the loop and the two columns, so the restart group
            // below ends at the matching depth.
            ApiPaths.endGroup(composer, false, true, true);
        }
        // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise the
        // stored block re-runs this function with the same nav and $changed.
        ScopeUpdate firstInvalid = composer.endRestartGroup();
        if (firstInvalid == null) {
            return;
        }
        firstInvalid.updateBlock = new BinaryLambdaDispatcher(nav, $changed, 5);
    }

    /**
     * Draws one rounded card from an image, two labels and a save action. Each of the five
     * parameters owns a slot in $changed: the low bits for modifier, then 16/32, 128/256,
     * 1024/2048 and 8192/16384.
     */
    public static final void StoreQrCard(Modifier modifier, int imageRes, String title, String subtitle, Action onSaveClick, Composer composer, int $changed) {
        composer.startRestartGroup(1820869642);
        int i = $changed | (composer.changed(modifier) ? 4 : 2);
        int i1 = i | (composer.changed(imageRes) ? 32 : 16);
        int i2 = i1 | (composer.changed(title) ? 256 : 128);
        int i3 = i2 | (composer.changed(subtitle) ? 2048 : 1024);
        int i4 = i3 | (composer.changedInstance(onSaveClick) ? 16384 : 8192);
        // The mask 9363 keeps each slot's unchanged bit plus bit 0. The result equals 9362 only
        // when all five slots report unchanged and no force bit is set. For example, all unchanged
        // gives 2+16+128+1024+8192 = 9362, so a skipping composer skips the body.
        if ((i4 & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CornerShape shape = ElevationDefaults.elevation(18);
            long color = ThemeChecks.isDarkTheme() ? DarkColors.card : LightColors.card;
            BrushHolder borderStroke = ResourceColorUtils.borderStroke(1, ThemeChecks.isDarkTheme() ? DarkColors.border : LightColors.border);
            // Only the modifier's slot (i4 & 14) is forwarded to Surface, added to fixed flags.
            // The other four arguments reach the content through the WifiAuth lambda instead.
            Surface.surface(modifier, shape, color, 0L, 0.0f, 0.0f, borderStroke, ComposableLambdaUtils.composableLambda(328949989, new WifiAuth(title, subtitle, onSaveClick, imageRes), composer), composer, i4 & 14 | 12582912, 56);
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart block keeps the original $changed rather than i4, so a re-run recomputes
        // every change bit from the composer.
        endRestartGroup.updateBlock = new KeyInfoAdapter(modifier, imageRes, title, subtitle, onSaveClick, $changed);
    }

    /**
     * Draws the community page. It uses the same title row and scrolling column as the store page,
     * but with 12-unit gaps, holding a two-card row followed by an info card.
     */
    public static final void CommunityScreen(ControllerState nav, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(nav, "nav");
        composer.startRestartGroup(-1706469530);
        if ((((composer.changedInstance(nav) ? 4 : 2) | $changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            ArrangementVertical top = Arrangement.Top;
            HorizontalAlignment horizontalAlignment = Alignment.Start;
            ColumnMeasurePolicy measurePolicy = BoxLayout2.measurePolicy(top, horizontalAlignment, composer, 0);
            int m = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier composed = LayoutModifierFactory.composed(fillMaxSize, composer);
            UiNode.Companion.getClass();
            LayoutNodeFactory constructor = ComposeNodeFactories.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutNodeSetter setMeasurePolicy = ComposeNodeFactories.SetMeasurePolicy;
            Updater.set(measurePolicy, setMeasurePolicy, composer);
            LayoutNodeSetter setLocals = ComposeNodeFactories.SetResolvedCompositionLocals;
            Updater.set(localMap, setLocals, composer);
            LayoutNodeSetter setKeyHash = ComposeNodeFactories.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), m)) {
                CanvasUtils.updateCompositeKeyHash(m, composer, m, setKeyHash);
            }
            LayoutNodeSetter setModifier = ComposeNodeFactories.SetModifier;
            Updater.set(composed, setModifier, composer);
            String title = LocalizedStrings.text("加入玩家社群", "Explorer Community");
            composer.startReplaceableGroup(5004770);
            boolean changed = composer.changedInstance(nav);
            Object rememberedValue2 = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.MARKER;
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new NavigateAction(nav, 29);
                composer.updateRememberedValue(rememberedValue2);
            }
            Action action = (Action) rememberedValue2;
            composer.end(false);
            SignalComponentsKt.IconTextRow(title, action, null, composer, 0, 4);
            ScrollState scrollState = PlaySavedHelper.rememberScroll(composer);
            Dimens dimens = Dimens.INSTANCE;
            Modifier p = ModifierDefaults.insetsPadding(androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.k(PlaySavedHelper.verticalScroll(dimens, scrollState, true),
                            SignalComponentsKt.spacing), 0.0f, 8, 0.0f, 28, 5));
            ColumnMeasurePolicy measurePolicy2 = BoxLayout2.measurePolicy(Arrangement.spacedBy(12), horizontalAlignment, composer, 6);
            int m2 = composer.compoundKeyHash;
            CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
            Modifier composed2 = LayoutModifierFactory.composed(p, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy2, setMeasurePolicy, composer);
            Updater.set(localMap2, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), m2)) {
                CanvasUtils.updateCompositeKeyHash(m2, composer, m2, setKeyHash);
            }
            Updater.set(composed2, setModifier, composer);
            // Wraps the row in a replaceable group. The group is closed by the end(false) that
            // follows the row's end(true).
            composer.startReplaceableGroup(1139009009);
            float weightValue = 1.0f;
            Modifier p2 = androidx.compose.foundation.layout.d_2.d(dimens, 1.0f);
            // Builds a full-width, top-aligned row with 10 units between the two QR cards.
            RowMeasurePolicy measurePolicy3 = ColumnLayout.measurePolicy(Arrangement.spacedBy(10), Alignment.Top, composer, 6);
            int m3 = composer.compoundKeyHash;
            CompositionLocalMap localMap3 = composer.currentCompositionLocalMap();
            Modifier composed3 = LayoutModifierFactory.composed(p2, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy3, setMeasurePolicy, composer);
            Updater.set(localMap3, setLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), m3)) {
                CanvasUtils.updateCompositeKeyHash(m3, composer, m3, setKeyHash);
            }
            Updater.set(composed3, setModifier, composer);
            // The weight must be greater than zero or an IllegalArgumentException is raised, and
            // the next line caps it at Float.MAX_VALUE. Both cards get weight 1 with fill true, so
            // the row width left after the gap is split evenly. For example, a row 330 wide gives
            // 160 to each card.
            if (!(1.0f > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weight = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
            String a3 = LocalizedStrings.text("飞书社群", "Feishu Group");
            String str = LocalizedStrings.text("使用飞书扫一扫", "Scan with Feishu");
            // The save action is keyed on context only. The second card repeats this with a
            // different ActionRunner code, so each card keeps its own remembered slot.
            composer.startReplaceableGroup(5004770);
            boolean changed2 = composer.changedInstance(context);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed2 || rememberedValue5 == empty) {
                rememberedValue5 = new ActionRunner(context, 7);
                composer.updateRememberedValue(rememberedValue5);
            }
            Action action2 = (Action) rememberedValue5;
            composer.end(false);
            // Passing 0 as $changed means every slot inside StoreQrCard is decided by its own
            // changed checks.
            StoreQrCard(weight, R.drawable.feishu_qrcode, a3, str, action2, composer, 0);
            if (!(1.0f > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weight2 = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weightValue, true);
            String a4 = LocalizedStrings.text("企业微信群", "WeCom Group");
            String str2 = LocalizedStrings.text("使用微信扫一扫", "Scan with WeChat");
            composer.startReplaceableGroup(5004770);
            boolean changed3 = composer.changedInstance(context);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed3 || rememberedValue6 == empty) {
                rememberedValue6 = new ActionRunner(context, 8);
                composer.updateRememberedValue(rememberedValue6);
            }
            Action action3 = (Action) rememberedValue6;
            composer.end(false);
            StoreQrCard(weight2, R.drawable.wechat_qrcode, a4, str2, action3, composer, 0);
            // Close order matters here. end(true) finishes the row node and end(false) its group.
            // After the community card, the two end(true) calls finish the inner and outer column
            // nodes.
            composer.end(true);
            composer.end(false);
            SignalComponentsKt.SurfaceCard(null, false, null, null, ComposableSingletons.communityCardContent, composer, 24576, 15);
            composer.end(true);
            composer.end(true);
        }
        ScopeUpdate firstInvalid = composer.endRestartGroup();
        if (firstInvalid == null) {
            return;
        }
        // The restart block re-runs CommunityScreen with the same nav and $changed.
        firstInvalid.updateBlock = new BinaryLambdaDispatcher(nav, $changed, 6);
    }

    /**
     * Draws a full-width card with 14-unit corners in the secondary card color, built from an
     * icon, a tone, a name and a description.
     */
    public static final void ContentSection(VectorIcon icon, BadgeTone tone, String name, String description, Composer composer, int $changed) {
        composer.startRestartGroup(-1004625174);
        int i = $changed | (composer.changed(icon) ? 4 : 2);
        int i2 = i | (composer.changed(name) ? 256 : 128);
        int i3 = i2 | (composer.changed(description) ? 2048 : 1024);
        // The tone slot (16/32) is never set from composer.changed here, so skipping needs the
        // caller to supply 16. The mask 1171 is 3+16+128+1024, and a skip needs exactly 1170. With
        // $changed 0 the best case is 2|128|1024 = 1154, so the body always runs.
        if ((i3 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CornerShape shape = ElevationDefaults.elevation(14);
            long color = ThemeChecks.isDarkTheme() ? DarkColors.cardSecondary : LightColors.cardSecondary;
            BrushHolder borderStroke = ResourceColorUtils.borderStroke(1, ThemeChecks.isDarkTheme() ? DarkColors.border : LightColors.border);
            // The flag 12582918 is 12582912, the value StoreQrCard also passes, plus a constant 6
            // in the modifier slot for the locally built modifier.
            Surface.surface(androidx.compose.foundation.layout.d_2.d(Dimens.INSTANCE, 1.0f), shape, color, 0L, 0.0f, 0.0f, borderStroke, ComposableLambdaUtils.composableLambda(14705989, new AppCardContent(icon, tone, name, description, 1), composer), composer, 12582918, 56);
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateBlock = new ComposeLambda(icon, tone, name, description, $changed);
    }

    /**
     * Saves a drawable resource as a PNG into the pictures collection and shows a short toast for
     * the outcome. Exceptions inside the try are turned into a Result failure instead of escaping.
     */
    public static final void saveImageToGallery(Context context, int resId, String fileName, String successMsg) {
        Object result;
        try {
            // decodeResource returns null when the resource cannot be decoded as a bitmap. That
            // case becomes a "Decode failed" error routed to the failure toast.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) {
                throw new IllegalStateException("Decode failed");
            }
            // API 29 and above insert a MediaStore row under Pictures/AIPassport. Older versions
            // write a file into the shared pictures directory and have it scanned instead.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "image/png");
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/AIPassport");
                // A null row URI here, like a null stream below, is turned into an exception, so
                // the single outer catch reports both cases.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null) {
                    throw new IllegalStateException("MediaStore error");
                }
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                if (stream == null) {
                    throw new IllegalStateException("Stream error");
                }
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable e) {
                    // Close the stream, keeping the original failure.
                    CloseableUtils.closeFinally(stream, e);
                    throw e;
                }
                // Closing is a separate step on success. An exception thrown by close still
                // reaches the outer catch and shows the failure toast.
                stream.close();
            } else {
                // The result of mkdirs is ignored. If the directory is still missing, the
                // FileOutputStream constructor throws, and that failure is reported like any
                // other.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AIPassport");
                dir.mkdirs();
                File file = new File(dir, fileName);
                FileOutputStream fileStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
                } catch (Throwable e) {
                    CloseableUtils.closeFinally(fileStream, e);
                    throw e;
                }
                fileStream.close();
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            }
            // The success toast runs only after the stream has closed, so a write or close failure
            // never shows both messages.
            Toast.makeText(context, successMsg, 0).show();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // result holds either Unit or the caught throwable, and only a failure goes on to the
        // error toast.
        Throwable exceptionOrNull = Result.exceptionOrNull(result);
        if (exceptionOrNull == null) {
            return;
        }
        // Only the Chinese message appends the exception text; the English message stays fixed.
        Toast.makeText(context, LocalizedStrings.text("保存失败：" + exceptionOrNull.getMessage(), "Save failed"), 0).show();
    }
}
