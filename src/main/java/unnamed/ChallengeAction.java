package unnamed;

import com.zendator.smsgame.main.GameAction;

final class ChallengeAction extends GameAction {
	/**
	 * Asks the server for a round and waits for its SMS, which starts the game.
	 */
	public final void execute() {
		SmsListener.sendSms(Config.serviceNumber, Config.keyword + " " + Config.distributor, new GameAction() {
			public void execute() {
				GameCanvas.showMessage(GameStrings.notice[0], GameStrings.sentSuccess[0], true);
			}
		});
	}
}
