package unnamed;

import com.zendator.smsgame.main.GameAction;

final class RestartAction extends GameAction {
	RestartAction(GameCanvas gameCanvas) {
	}

	/**
	 * After the network error, back to the main menu.
	 */
	public final void execute() {
		GameCanvas.showMainMenu();
	}
}
