package unnamed;

import com.zendator.smsgame.main.GameAction;

final class NextAction extends GameAction {
	private BattleScreen screen;

	NextAction(BattleScreen screen) {
		this.screen = screen;
	}

	/**
	 * Sends the gift claim once, confirms it, and leaves only the exit key.
	 */
	public final void execute() {
		BattleScreen.clearCommandsFor(screen);
		screen.softLeft = BattleScreen.getLeftCommand(screen);
		SmsListener.sendSms(Config.serviceNumber, Config.roundSms(Config.giftCode), new GameAction() {
			public void execute() {
				GameCanvas.showChoiceDialog(GameStrings.notice[0], GameStrings.confirmSent[0], GameStrings.ok[0],
						new ResumeAction(null), 1);
			}
		});
	}
}
