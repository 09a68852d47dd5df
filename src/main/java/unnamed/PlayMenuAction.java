/*
 * Opens a quit-confirmation dialog: its exit button runs ExitAction and its cancel button runs
 * ResumeAction to close the dialog.
 */
package unnamed;

import com.zendator.smsgame.main.GameAction;

final class PlayMenuAction extends GameAction {
	PlayMenuAction(MenuScreen menuScreen) {
	}

	public final void execute() {
		GameCanvas.showDialogPair(GameStrings.notice[0],
				GameStrings.quitQuestion[0], GameStrings.exit[0], new ExitAction(this),
				GameStrings.cancel[0], new ResumeAction(this), 1);
	}
}
