/*
 * Closes the top dialog through GameCanvas.popDialog; the constructor argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ResumeAction extends GameAction {
	ResumeAction(PlayMenuAction playMenuAction) {
	}

	public final void execute() {
		GameCanvas.popDialog();
	}
}
