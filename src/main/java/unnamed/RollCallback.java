package unnamed;

import com.zendator.smsgame.main.GameAction;

final class RollCallback extends GameAction {
	RollCallback(BattleScreen screen) {
	}

	/**
	 * Sends the rescue SMS and waits for the server over the question; the reply clears both.
	 */
	public final void execute() {
		SmsListener.sendSms(Config.serviceNumber, Config.roundSms(Config.rescueCode), new GameAction() {
			public void execute() {
				GameCanvas.showMessage(GameStrings.notice[0], GameStrings.sentSuccess[0], true);
			}
		});
	}
}
