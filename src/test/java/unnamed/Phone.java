package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.microemu.app.Headless;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host (memory RMS) and works its
 * keys, its SMS port and its private state.
 */
final class Phone {
	static final int SOFT1 = -6, SOFT2 = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	static GameCanvas start() throws Exception {
		if (GameCanvas.screenWidth == 0) {
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
					"com.zendator.smsgame.main.GameMIDlet" });
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen() instanceof VolumeScreen;
				}
			});
		}
		return GameCanvas.getInstance();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * Presses a key, or taps, and waits until a frame has handed it to the screen.
	 */
	static void key(int keyCode) throws Exception {
		GameCanvas.getInstance().keyPressed(keyCode);
		GameCanvas.getInstance().keyReleased(keyCode);
		settle();
	}

	static void tap(int x, int y) throws Exception {
		GameCanvas.getInstance().pointerPressed(x, y);
		settle();
	}

	/**
	 * Waits for the frame that hands the keys on, then for a call queued behind that frame, so the
	 * action the keys ran is over.
	 */
	private static void settle() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < GameCanvas.keyDown.length; i++) {
					if (GameCanvas.keyDown[i]) {
						return false;
					}
				}
				return true;
			}
		});
		final boolean[] done = new boolean[1];
		GameMIDlet.display.callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	static Screen screen() {
		return (Screen) get(GameCanvas.class, null, "currentState");
	}

	/**
	 * The dialog on top, or null.
	 */
	static Dialog dialog() {
		return (Dialog) get(GameCanvas.class, null, "currentDialog");
	}

	static String dialogText() {
		Dialog dialog = dialog();
		return dialog == null ? null : (String) get(Dialog.class, dialog, "text");
	}

	static Object get(Class type, Object owner, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Class type, Object owner, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Object call(Object owner, String name, Class[] types, Object[] args) {
		try {
			Method method = owner.getClass().getDeclaredMethod(name, types);
			method.setAccessible(true);
			return method.invoke(owner, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lets the human turn of a battle that the test runs itself roll the given value, takes the
	 * preselected choice and plays the frames until the move is over.
	 */
	static void humanTurn(BattleScreen battle, int roll) {
		set(BattleScreen.class, battle, "roll", new Integer(roll));
		((ButtonSprite) get(BattleScreen.class, battle, "rollButton")).setState(2);
		for (int i = 0; i < 10 && !get(BattleScreen.class, battle, "state").equals(new Integer(1)); i++) {
			battle.update();
		}
		battle.onKeyPressed(GameCanvas.KEY_FIRE);
		for (int i = 0; i < 300 && !get(BattleScreen.class, battle, "state").equals(new Integer(0))
				&& get(BattleScreen.class, battle, "gameOver").equals(Boolean.FALSE); i++) {
			battle.update();
		}
	}

	/**
	 * Brings the human's third squirrel home, then plays the frames of the result banner.
	 */
	static void win(BattleScreen battle) {
		DieSprite die = ((DieSprite[]) get(BattleScreen.class, battle, "playerDice"))[0];
		die.setAnimation(0);
		die.setIndex(21);
		set(BattleScreen.class, battle, "playerReserve", new Integer(0));
		set(BattleScreen.class, battle, "playerOnBoard", new Integer(1));
		set(BattleScreen.class, battle, "playerHome", new Integer(2));
		humanTurn(battle, 3);
		for (int i = 0; i < 100; i++) {
			battle.update();
		}
	}

	/**
	 * Sends the server's SMS to the game's port, as the README's command does.
	 */
	static void serverSms(String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		DatagramSocket socket = new DatagramSocket();
		socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 17518));
		socket.close();
	}

	/**
	 * Collects what the SMS stand-in prints while the game sends.
	 */
	static ByteArrayOutputStream captureOut() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		final PrintStream original = System.out;
		System.setOut(new PrintStream(out, true) {
			public void println(String line) {
				super.println(line);
				original.println(line);
			}
		});
		return out;
	}
}
