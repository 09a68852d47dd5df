package unnamed;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Reads one SMS of the server: "<round id> <password> <reward text>". It starts that round, or
 * refreshes it while a battle is on; a text of another form is reported as invalid.
 */
final class SmsReceiver implements Runnable {
	private DataStore data;
	private MessageConnection connection;

	SmsReceiver(DataStore data, MessageConnection connection) {
		this.data = data;
		this.connection = connection;
	}

	public final void run() {
		int roundId;
		String password;
		String text;
		try {
			String sms = ((TextMessage) connection.receive()).getPayloadText().trim();
			int first = sms.indexOf(' ');
			int second = sms.indexOf(' ', first + 1);
			roundId = Integer.parseInt(sms.substring(0, first));
			password = sms.substring(first + 1, second);
			text = sms.substring(second + 1).trim();
		} catch (Exception e) {
			Logger.log(e);
			GameCanvas.showChoiceDialog(GameStrings.error[0], GameStrings.invalidSms[0], GameStrings.ok[0],
					new ResumeAction(null), 1);
			return;
		}
		data.password = password;
		if (GameCanvas.waitingChoice) {
			GameCanvas.refreshGameScene(roundId, password, text);
		} else {
			Settings.demo = false;
			GameCanvas.startGame(roundId, password, text);
			GameCanvas.showChoiceDialog(GameStrings.notice[0], GameStrings.rewardInfo[0] + " " + text,
					GameStrings.start[0], new ResumeAction(null), 1);
		}
	}
}
