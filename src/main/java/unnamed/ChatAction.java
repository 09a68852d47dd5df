/*
 * Opens a two-button dialog whose left key hands the Ola link to the phone through
 * MoreGamesAction, and whose right key runs ResumeAction.
 */
package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ChatAction extends GameAction {
	/**
	 * Offers the Ola download.
	 */
	public final void execute() {
		GameCanvas.showDialogPair(GameStrings.olaMessenger[0], GameStrings.chatDescription[0], GameStrings.download[0],
				new MoreGamesAction(Config.olaLink), GameStrings.cancel[0], new ResumeAction(null), 1);
	}
}
