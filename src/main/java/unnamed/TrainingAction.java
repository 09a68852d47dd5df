package unnamed;

import com.zendator.smsgame.main.GameAction;

final class TrainingAction extends GameAction {
	/**
	 * A free game against the automatic side, with no round behind it.
	 */
	public final void execute() {
		Settings.demo = true;
		GameCanvas.startGame(0, null, null);
	}
}
