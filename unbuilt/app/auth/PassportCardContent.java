/*
 * Builds the body of a sign-in card as a column spaced by 16. The column holds a channel picker
 * for email or mobile, a country selector with the account field, a code field with a send-code
 * trigger, an optional error line, a sign-in button and an agreement toggle. All of these read and
 * write the same type, account, code, country, error, loading and agreed states, so an edit in one
 * field is seen at once by the callbacks of the others. Field callbacks are remembered once, while
 * the send-code and sign-in actions are rebuilt when their keys change.
 */
package app.auth;

import app.account.api.ContactType;
import app.account.api.Country;
import app.camera2.FieldResetHandler;
import app.camera2.SignalComponentsKt;
import app.camera2.ValueSetter;
import app.core2.CanvasUtils;
import app.core2.LocalizedStrings;
import app.util2.Intrinsics;
import b1.Arrangement;
import b1.BoxLayout2;
import b1.BoxMeasurePolicy;
import b1.ColumnSpacing;
import b1.PassportCardScope;
import j3.ComposeNodeFactories;
import j3.LayoutNodeCompanion;
import j3.LayoutNodeFactory;
import j3.LayoutNodeSetter;
import k2.Alignment;
import k2.Dimens;
import k2.LayoutModifierFactory;
import k2.Modifier;
import la.Action;
import la.Callback;
import la.ComposeFunction3;
import o5.ControllerState;
import wa.CoroutineScope;
import w5.AppSettings;
import y1.Composer;
import y1.ComposerEmpty;
import y1.ComposerUtils;
import y1.CompositionLocalMap;
import y1.EmptyMarker;
import y1.MutableState;
import y9.Pair;
import y9.Unit;
import z9.Lists;

import java.util.List;

public final class PassportCardContent implements ComposeFunction3 {
    public final String target;
    public final String detail;
    public final AppSettings settings;
    public final CoroutineScope scope;
    public final ControllerState controller;
    public final MutableState typeState;
    public final MutableState accountState;
    public final MutableState codeState;
    public final MutableState errorState;
    public final MutableState countryState;
    public final MutableState loadingState;
    public final MutableState agreedState;

    public PassportCardContent(String str, String str2, AppSettings appSettings, CoroutineScope coroutineScope, ControllerState controllerState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.target = str;
        this.detail = str2;
        this.settings = appSettings;
        this.scope = coroutineScope;
        this.controller = controllerState;
        this.typeState = mutableState;
        this.accountState = mutableState2;
        this.codeState = mutableState3;
        this.errorState = mutableState4;
        this.countryState = mutableState5;
        this.loadingState = mutableState6;
        this.agreedState = mutableState7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PassportCardScope passportCardScope = (PassportCardScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(passportCardScope, "$this$PassportCard");
        // Recomposes unless the flags mark the call as unchanged and the composer is skipping;
        // otherwise the whole card is skipped.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            ColumnSpacing h = Arrangement.spacedBy(16);
            BoxMeasurePolicy a = BoxLayout2.columnMeasurePolicy(h, Alignment.start, composer, 6);
            int i = composer.compoundKeyHash;
            CompositionLocalMap m = composer.getCurrentCompositionLocalMap();
            Modifier c2 = LayoutModifierFactory.materialize(Dimens.base, composer);
            LayoutNodeCompanion.companion.getClass();
            LayoutNodeFactory layoutNodeFactory = ComposeNodeFactories.constructor;
            // Opens the column's layout node, created on first insertion and reused afterwards;
            // every child below goes into it until end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUtils.set(a, ComposeNodeFactories.setMeasurePolicy, composer);
            ComposerUtils.set(m, ComposeNodeFactories.setCompositionLocalMap, composer);
            LayoutNodeSetter layoutNodeSetter = ComposeNodeFactories.setCompositeKeyHash;
            // Writes the compound key hash only when inserting or when it differs from the
            // remembered one.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                CanvasUtils.updateNode(i, composer, i, layoutNodeSetter);
            }
            ComposerUtils.set(c2, ComposeNodeFactories.setModifier, composer);
            // Email is listed before mobile, which sets the order of the choices handed to the
            // picker.
            List listOf = Lists.listOf(new Pair(ContactType.EMAIL, LocalizedStrings.get("邮箱登录", "Email")), new Pair(ContactType.PHONE, LocalizedStrings.get("手机号登录", "Mobile")));
            MutableState typeState = this.typeState;
            ContactType contactType = (ContactType) typeState.getValue();
            composer.startReplaceGroup(-1224400529);
            Object remembered = composer.rememberedValue();
            MutableState accountState = this.accountState;
            MutableState codeState = this.codeState;
            MutableState errorState = this.errorState;
            EmptyMarker empty = ComposerEmpty.Empty;
            // No keys: the ChannelSelectCallback is built on first composition only and keeps the
            // type, account, code and error state objects it captured then.
            if (remembered == empty) {
                remembered = new ChannelSelectCallback(typeState, accountState, codeState, errorState, 1);
                composer.updateRememberedValue(remembered);
            }
            Callback callback = (Callback) remembered;
            composer.end(false);
            FocusHostHelper.selectChannel(listOf, contactType, callback, composer, 384);
            ContactType contactType2 = (ContactType) typeState.getValue();
            MutableState countryState = this.countryState;
            Country country = (Country) countryState.getValue();
            composer.startReplaceGroup(5004770);
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                // The country setter is likewise made once and bound to countryState.
                remembered2 = new ValueSetter(10, countryState);
                composer.updateRememberedValue(remembered2);
            }
            Callback callback2 = (Callback) remembered2;
            composer.end(false);
            String str = (String) accountState.getValue();
            composer.startReplaceGroup(-1633490746);
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                // Each FieldResetHandler pairs one state with errorState and a distinct number: 1
                // here, then 2 for the code and 3 for the agreement. Each is created only once.
                remembered3 = new FieldResetHandler(accountState, errorState, 1);
                composer.updateRememberedValue(remembered3);
            }
            Callback callback3 = (Callback) remembered3;
            composer.end(false);
            FocusHostHelper.selectCountry(contactType2, country, callback2, str, callback3, composer, 24960);
            String str2 = (String) codeState.getValue();
            composer.startReplaceGroup(-1633490746);
            Object remembered4 = composer.rememberedValue();
            if (remembered4 == empty) {
                remembered4 = new FieldResetHandler(codeState, errorState, 2);
                composer.updateRememberedValue(remembered4);
            }
            Callback callback4 = (Callback) remembered4;
            composer.end(false);
            MutableState loadingState = this.loadingState;
            // The code field is disabled whenever loadingState is true.
            boolean enabled = !((Boolean) loadingState.getValue()).booleanValue();
            String zh;
            String en;
            // Only PHONE gets the SMS hint; EMAIL and any other type fall through to the
            // email-code hint.
            if (((ContactType) typeState.getValue()) == ContactType.PHONE) {
                zh = "短信验证码";
                en = "SMS code";
            } else {
                zh = "邮箱验证码";
                en = "Email code";
            }
            String hint = LocalizedStrings.get(zh, en);
            composer.startReplaceGroup(-1224400529);
            String target = this.target;
            boolean targetChanged = composer.changed(target);
            String detail = this.detail;
            boolean detailChanged = targetChanged | composer.changed(detail);
            AppSettings appSettings = this.settings;
            boolean settingsChanged = detailChanged | composer.changedInstance(appSettings);
            Object remembered5 = composer.rememberedValue();
            // SendCodeFlow is keyed on target, detail and settings. It is given the typeState
            // object itself rather than its current value, so a channel switch does not rebuild
            // it.
            if (settingsChanged || remembered5 == empty) {
                remembered5 = new SendCodeFlow(target, detail, appSettings, typeState, null);
                composer.updateRememberedValue(remembered5);
            }
            Callback callback5 = (Callback) remembered5;
            composer.end(false);
            FocusHostHelper.textField(str2, callback4, enabled, hint, callback5, composer, 48, 0);
            String str3 = (String) errorState.getValue();
            composer.startReplaceGroup(-1557576805);
            // The error line appears only for a non-null message; the replace group is opened
            // either way, so the slot layout stays the same.
            if (str3 != null) {
                SignalComponentsKt.StyledText(str3, null, null, composer, 0, 6);
            }
            composer.end(false);
            String a2 = LocalizedStrings.get("登录", "Sign in");
            // The loading flag goes to the sign-in button as its fourth argument, while the code
            // field uses its negation.
            boolean booleanValue = ((Boolean) loadingState.getValue()).booleanValue();
            composer.startReplaceGroup(-1224400529);
            boolean textChanged = composer.changed(target) | composer.changed(detail);
            CoroutineScope coroutineScope = this.scope;
            boolean scopeChanged = textChanged | composer.changedInstance(coroutineScope) | composer.changedInstance(appSettings);
            ControllerState controllerState = this.controller;
            boolean changed = scopeChanged | composer.changedInstance(controllerState);
            Object remembered6 = composer.rememberedValue();
            MutableState agreedState = this.agreedState;
            // SubmitCodeAction is rebuilt when the target, detail, scope, settings or controller
            // change. It shares the code, agreed, error and loading states with the fields above,
            // so on click it validates whatever was typed.
            if (changed || remembered6 == empty) {
                remembered6 = new SubmitCodeAction(target, detail, coroutineScope, codeState, agreedState, errorState, loadingState, appSettings, controllerState, typeState);
                composer.updateRememberedValue(remembered6);
            }
            Action action = (Action) remembered6;
            composer.end(false);
            SignalComponentsKt.ActionButton(a2, null, false, booleanValue, action, composer, 0, 6);
            boolean agreed = ((Boolean) agreedState.getValue()).booleanValue();
            composer.startReplaceGroup(-1633490746);
            Object remembered7 = composer.rememberedValue();
            if (remembered7 == empty) {
                remembered7 = new FieldResetHandler(agreedState, errorState, 3);
                composer.updateRememberedValue(remembered7);
            }
            Callback callback6 = (Callback) remembered7;
            composer.end(false);
            // The toggle shows agreedState, the value SubmitCodeAction checks after the code
            // length; its handler also holds errorState.
            FocusHostHelper.toggle(agreed, callback6, true, composer, 432, 0);
            // Closes the column node opened by startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
