package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.zendator.smsgame.main.GameAction;

/**
 * Sends one text SMS while a message says so, then runs closeTask, or tells that it failed.
 */
final class SmsSender implements Runnable {
	private String number;
	private String text;
	private GameAction closeTask;

	SmsSender(String number, String text, GameAction closeTask) {
		this.number = number;
		this.text = text;
		this.closeTask = closeTask;
	}

	public final void run() {
		GameCanvas.showMessage(GameStrings.notice[0], GameStrings.sendingSms[0]);
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open("sms://" + number);
			TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			connection.send(message);
			// The sending message is popped before closeTask runs, because closeTask may show a
			// dialog of its own, as the challenge and gift actions do.
			GameCanvas.popDialog();
			closeTask.execute();
		} catch (Exception e) {
			Logger.log(e);
			// Every dialog is cleared, not only the top one, because the exception may come before
			// or after the sending message was popped (for example from inside closeTask).
			GameCanvas.clearDialogs();
			GameCanvas.showChoiceDialog(GameStrings.error[0], GameStrings.cannotSend[0], GameStrings.ok[0],
					new ResumeAction(null), 1);
		} finally {
			// A failure while closing is ignored so that it cannot replace the result already
			// shown.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
