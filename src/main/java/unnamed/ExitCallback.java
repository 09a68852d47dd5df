package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ExitCallback extends GameAction {
	ExitCallback(BattleScreen screen) {
	}

	/**
	 * Declines the rescue: the game goes on to its loss.
	 */
	public final void execute() {
		GameCanvas.popDialog();
	}
}
