package unnamed;

import com.zendator.smsgame.main.GameAction;

final class OnClickListener extends GameAction {
	private VolumeScreen screen;

	OnClickListener(VolumeScreen screen) {
		this.screen = screen;
	}

	/**
	 * Keeps the chosen volume and opens the main menu.
	 */
	public final void execute() {
		Settings.volume = VolumeScreen.getVolume(screen);
		GameCanvas.showMainMenu();
	}
}
