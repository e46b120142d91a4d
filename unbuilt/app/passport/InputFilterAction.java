/*
 * Filters text and slider input before writing it into a BootMusicViewModel, and variant picks the
 * target. Variant 0 stores the raw text in textInput. Variants 1 and 2 keep only the digits and
 * pass them, with limits 4 and 3, to StringUtils.truncate before storing them in autoOffInput and
 * volumeInput. Any other variant turns a fraction into a progress value.
 */
package app.passport;

import app.util2.Intrinsics;
import java.util.ArrayList;
import lambdas.Callback;
import lang.Unit;
import text.StringUtils;

public final class InputFilterAction implements Callback {
    public final int variant;
    public final BootMusicViewModel viewModel;

    public InputFilterAction(BootMusicViewModel bootMusicViewModel, int defaultClass) {
        this.variant = defaultClass;
        this.viewModel = bootMusicViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList;
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                this.viewModel.textInput.setValue(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                BootMusicViewModel bootMusicViewModel = this.viewModel;
                StringBuilder stringBuilder = new StringBuilder();
                // Only characters for which Character.isDigit is true survive, so "a1b2c3" becomes
                // "123" before truncation, and a string with no digits becomes an empty string.
                for (char codeUnit : str2.toCharArray()) {
                    if (Character.isDigit(codeUnit)) {
                        stringBuilder.append(codeUnit);
                    }
                }
                bootMusicViewModel.autoOffInput.setValue(StringUtils.truncate(4, stringBuilder.toString()));
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                BootMusicViewModel bootMusicViewModel2 = this.viewModel;
                StringBuilder stringBuilder2 = new StringBuilder();
                for (char codeUnit2 : str3.toCharArray()) {
                    if (Character.isDigit(codeUnit2)) {
                        stringBuilder2.append(codeUnit2);
                    }
                }
                bootMusicViewModel2.volumeInput.setValue(StringUtils.truncate(3, stringBuilder2.toString()));
                return Unit.INSTANCE;
            default:
                // The cast truncates toward zero and the result is then capped at 99: 0.456f gives
                // 45, while 1.0f gives 100 and is cut to 99. Negative inputs are not raised.
                int floatValue = (int) (((Float) obj).floatValue() * 100.0f);
                if (floatValue > 99) {
                    floatValue = 99;
                }
                arrayList = BootMusicViewModel.AVATAR_NAMES;
                this.viewModel.setProgress(floatValue);
                return Unit.INSTANCE;
        }
    }
}
