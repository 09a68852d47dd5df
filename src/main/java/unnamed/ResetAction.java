package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ResetAction extends GameAction {
	private BattleScreen screen;

	ResetAction(BattleScreen screen) {
		this.screen = screen;
	}

	/**
	 * Puts the captured squirrels back in reserve and goes on with the game.
	 */
	public final void execute() {
		BattleScreen.setPlayerReserve(screen, BattleScreen.getScore(screen));
		BattleScreen.resetScore(screen, 0);
		GameCanvas.popDialog();
	}
}
