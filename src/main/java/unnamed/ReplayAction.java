package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ReplayAction extends GameAction {
	private BattleScreen screen;

	ReplayAction(BattleScreen screen) {
		this.screen = screen;
	}

	/**
	 * Starts a new game on the same screen, with the exit key of a first game.
	 */
	public final void execute() {
		BattleScreen.clearCommandsFor(screen);
		screen.softLeft = BattleScreen.getLeftCommand(screen);
		BattleScreen.restartGame(screen);
	}
}
