package unnamed;

import com.zendator.smsgame.main.GameAction;

final class PlayMenuAction extends GameAction {
	PlayMenuAction(MenuScreen menuScreen) {
	}

	/**
	 * Opens the exit confirmation: Exit ends the MIDlet, and Cancel closes the dialog.
	 */
	public final void execute() {
		GameCanvas.showDialogPair(GameStrings.exitDialogTitle[0],
				GameStrings.exitDialogMessage[0], GameStrings.exitLabels[0], new ExitAction(this),
				GameStrings.cancelLabels[0], new ResumeAction(this), 1);
	}
}
