/*
 * Picks one passport section by variant: 0 draws AvatarGrid, 1 draws BootMusicSection and any
 * other value draws DeviceSettingsSection. Each is given the view model, the action, the composer
 * and a mask from y1.b_2.D.
 */
package app.passport;

public final class SectionLambda implements la.e_2 {

	public final int variant;
	public final BootMusicViewModel viewModel;
	public final la.a_2 action;

	/**
	 * i is ignored; i1 becomes the variant.
	 */
	public SectionLambda(BootMusicViewModel viewModel, la.a_2 action, int i, int i1) {
		this.variant = i1;
		this.viewModel = viewModel;
		this.action = action;
	}

	@Override
	public final Object e(Object obj, Object obj2) {
		int variant = this.variant;
		y1.n_2 composer = (y1.n_2) obj;
		((Integer) obj2).getClass();
		switch (variant) {
			case 0: {
				int $changed = y1.b_2.D(9);
				PassportScreenKt.AvatarGrid(this.viewModel, this.action, composer, $changed);
				break;
			}
			case 1: {
				int $changed = y1.b_2.D(57);
				PassportScreenKt.BootMusicSection(this.viewModel, this.action, composer, $changed);
				break;
			}
			default: {
				int $changed = y1.b_2.D(57);
				PassportScreenKt.DeviceSettingsSection(this.viewModel, this.action, composer, $changed);
				break;
			}
		}
		return y9.o_2.a;
	}
}
