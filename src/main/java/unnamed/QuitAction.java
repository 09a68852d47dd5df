package unnamed;

import com.zendator.smsgame.main.GameAction;

final class QuitAction extends GameAction {
	private BattleScreen screen;

	QuitAction(BattleScreen screen) {
		this.screen = screen;
	}

	/**
	 * Leaves the game for the main menu.
	 */
	public final void execute() {
		BattleScreen.clearCommandsFor(screen);
		GameCanvas.showMainMenu();
	}
}
