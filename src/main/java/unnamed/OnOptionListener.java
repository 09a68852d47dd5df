package unnamed;

import com.zendator.smsgame.main.GameAction;

final class OnOptionListener extends GameAction {
	private VolumeScreen screen;

	OnOptionListener(VolumeScreen screen) {
		this.screen = screen;
	}

	/**
	 * Turns sound on; the right soft key becomes the Off option.
	 */
	public final void execute() {
		Settings.soundOn = true;
		screen.softRight = VolumeScreen.getOffOption(screen);
	}
}
