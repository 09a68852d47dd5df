/*
 * Lazily created singleton that listens on the connection given to setConnection. It starts an
 * SmsReceiver thread for each incoming message, and sendSms starts an SmsSender thread. Both run
 * off the caller's thread, since MessageListener callbacks are meant to return quickly.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.zendator.smsgame.main.GameAction;

public final class SmsListener implements MessageListener {
	protected SmsListener() {
		this.data = Config.getInstance();
	}

	private static SmsListener getInstance() {
		if (instance == null) {
			instance = new SmsListener();
		}
		return instance;
	}

	public static void setConnection(MessageConnection connection) {
		SmsListener smsListener = getInstance();
		SmsListener.connection = connection;

		try {
			// If registering fails, the connection is still stored but no notifications arrive.
			connection.setMessageListener(smsListener);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final void notifyIncomingMessage(MessageConnection connection) {
		System.out
				.println("There r a message comming.....................................!");
		// Each message replaces receiveTask, and earlier receiver threads keep running on their
		// own.
		receiveTask = new SmsReceiver(data, connection);
		new Thread(receiveTask).start();
	}

	public static void sendSms(String number, String text, GameAction closeTask) {
		// Called only for its side effect of creating the singleton.
		getInstance();
		sendTask = new SmsSender(number, text, closeTask);
		new Thread(sendTask).start();
	}

	private DataStore data;
	private static MessageConnection connection;
	private static SmsSender sendTask;
	private static SmsReceiver receiveTask;
	private static SmsListener instance;
}
