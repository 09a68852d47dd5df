package unnamed;

import com.zendator.smsgame.main.GameAction;

final class OffOptionListener extends GameAction {
	private VolumeScreen screen;

	OffOptionListener(VolumeScreen screen) {
		this.screen = screen;
	}

	/**
	 * Turns sound off; the right soft key becomes the On option.
	 */
	public final void execute() {
		Settings.soundOn = false;
		screen.softRight = VolumeScreen.getOnOption(screen);
	}
}
