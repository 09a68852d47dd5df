/*
 * Ends the MIDlet through notifyDestroyed; the PlayMenuAction argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.GameAction;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitAction extends GameAction {
	ExitAction(PlayMenuAction playMenuAction) {
	}

	public final void execute() {
		GameMIDlet.instance.notifyDestroyed();
	}
}
