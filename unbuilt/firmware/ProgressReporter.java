/*
 * Turns a current/max pair into a whole percentage and passes it to FirmwareManager.setProgress,
 * which lets it serve as a progress callback. Kind 1 expects Long arguments. Every other kind, the
 * default included, does the same Integer computation.
 */
package firmware;

import functions.ComposeFunction2;
import lang.Unit;

public final class ProgressReporter implements ComposeFunction2 {

    public final int kind;

    public final FirmwareManager manager;

    public ProgressReporter(FirmwareManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object current, Object max) {
        switch (this.kind) {
            case 0: {
                FirmwareManager target = this.manager;
                // Multiplying before dividing keeps precision: 512 of 2048 gives 51200 / 2048 =
                // 25, where dividing first would give 0. The product overflows int once current
                // passes 21474836, and a max of 0 throws ArithmeticException.
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
            case 1: {
                FirmwareManager target = this.manager;
                // Long arithmetic covers counts beyond int range: 3000000000 of 6000000000 gives
                // 300000000000 / 6000000000 = 50; a max of 0 still throws ArithmeticException.
                long scaled = ((Long) current).longValue() * 100;
                long total = ((Long) max).longValue();
                FirmwareManager.setProgress(target, (int) (scaled / total));
                return Unit.INSTANCE;
            }
            case 2: {
                FirmwareManager target = this.manager;
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
            case 3: {
                FirmwareManager target = this.manager;
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
            case 4: {
                FirmwareManager target = this.manager;
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
            case 5: {
                FirmwareManager target = this.manager;
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
            default: {
                FirmwareManager target = this.manager;
                int scaled = ((Integer) current).intValue() * 100;
                int total = ((Integer) max).intValue();
                FirmwareManager.setProgress(target, scaled / total);
                return Unit.INSTANCE;
            }
        }
    }
}
