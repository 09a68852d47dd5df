/*
 * Stand-in for the phone network and the game's server: MicroEmulator's "sms:" connection,
 * looked up by its ConnectorImpl as org.microemu.cldc.<scheme>.Connection.
 * - sms://:PORT receives text messages as UDP datagrams (UTF-8 text) on the loopback address.
 * - sms://NUMBER sends by printing the number and the text on standard output.
 * It never answers by itself: the server's replies are typed in by a person or a test.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation, Runnable {
	private String number;
	private DatagramSocket socket;
	private MessageListener listener;
	private final Vector inbox = new Vector();

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		number = name.substring("sms://".length());
		if (number.startsWith(":")) {
			socket = new DatagramSocket(Integer.parseInt(number.substring(1)),
					InetAddress.getLoopbackAddress());
			Thread receiver = new Thread(this);
			receiver.setDaemon(true);
			receiver.start();
		}
		return this;
	}

	public void run() {
		byte[] buffer = new byte[2048];
		while (!socket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				return;
			}
			Sms sms = new Sms();
			try {
				sms.setPayloadText(new String(packet.getData(), 0, packet.getLength(), "UTF-8"));
			} catch (IOException e) {
				continue;
			}
			synchronized (inbox) {
				inbox.addElement(sms);
				inbox.notifyAll();
			}
			if (listener != null) {
				listener.notifyIncomingMessage(this);
			}
		}
	}

	public Message newMessage(String type) {
		return new Sms();
	}

	public void send(Message message) throws IOException {
		if (socket != null) {
			throw new IOException("sms://" + number + " only receives");
		}
		System.out.println("SMS to " + number + ": " + ((TextMessage) message).getPayloadText());
	}

	public Message receive() throws IOException {
		synchronized (inbox) {
			while (inbox.isEmpty()) {
				if (socket == null || socket.isClosed()) {
					throw new IOException("connection closed");
				}
				try {
					inbox.wait(500);
				} catch (InterruptedException e) {
					throw new InterruptedIOException();
				}
			}
			Message first = (Message) inbox.elementAt(0);
			inbox.removeElementAt(0);
			return first;
		}
	}

	public void setMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	public void close() {
		if (socket != null) {
			socket.close();
		}
	}

	private static final class Sms implements TextMessage {
		private String text;

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
