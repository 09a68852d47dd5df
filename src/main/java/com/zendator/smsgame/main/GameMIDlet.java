/*
 * Starts the game as a MIDP MIDlet. The constructor stores the distributor name in Config,
 * registers an SMS push connection if none exists, and shows the main menu. startApp opens the SMS
 * port and hands it to SmsListener. destroyApp saves registration through GameCanvas. showSplash
 * switches the Display to GameCanvas with a VolumeScreen state. The static instance and display
 * fields let other classes reach the MIDlet and its Display.
 */
package com.zendator.smsgame.main;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.Config;
import unnamed.GameCanvas;
import unnamed.Logger;
import unnamed.MainMenuScreen;
import unnamed.SmsListener;
import unnamed.VolumeScreen;

public class GameMIDlet extends MIDlet {

	public static GameMIDlet instance;
	public static Display display;
	private static boolean connected = false;
	public static boolean autoConnect = true;

	public GameMIDlet() {
		// Falls back to a fixed name when the application property is missing or empty.
		String distributor = getAppProperty("Distributor-Name");
		if (distributor == null || distributor.length() == 0) {
			distributor = "gamevendor";
		}
		Config.distributor = distributor;
		// listConnections(false) returns every push connection registered for this suite, so
		// registration happens only on a launch that finds none. A failed registration is ignored
		// and the game still starts.
		String[] connections = PushRegistry.listConnections(false);
		if (connections == null || connections.length == 0) {
			try {
				PushRegistry.registerConnection("sms://:17518", this.getClass().getName(),
						"*");
			} catch (Exception ex) {
			}
		}
		display = Display.getDisplay(this);
		display.setCurrent(new MainMenuScreen());
		// instance stays null until the menu has been made current.
		instance = this;
	}

	protected void destroyApp(boolean arg0) {
		GameCanvas.saveRegistration();
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		if (GameMIDlet.autoConnect) {
			if (!GameMIDlet.connected) {
				// listConnections(true) returns only connections with input waiting, so a
				// non-empty list means an incoming SMS launched the app. Only that path sets
				// connected, which makes later startApp calls skip reopening the port.
				String connections[] = PushRegistry.listConnections(true);
				if (connections != null && connections.length > 0) {
					MessageConnection connect;
					try {
						connect = (MessageConnection) Connector
								.open("sms://:17518");
						SmsListener.setConnection(connect);
						GameMIDlet.connected = true;
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					MessageConnection connect;
					try {
						connect = (MessageConnection) Connector
								.open("sms://:17518");
						SmsListener.setConnection(connect);
						GameMIDlet.connected = false;
					} catch (IOException ex) {
						ex.printStackTrace();
					}

				}

			}
		}
		System.out
				.println("Start Apppppppppppppppppppppppppppppppppppppppppppppppppppppppppp");
	}

	/**
	 * This method initializes the game after the splash
	 */
	public static void showSplash() {
		Logger.log("End Splash Screen");
		GameCanvas.init();
		display.setCurrent(GameCanvas.getInstance());
		GameCanvas.setState(new VolumeScreen());
	}

}
