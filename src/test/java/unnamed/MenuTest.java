/*
 * Moves the menu selection with the arrow keys, and uses the exit question to cancel and then to
 * quit the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.zendator.smsgame.main.GameMIDlet;

public class MenuTest {
	@Test
	public void arrowsMoveAndTheExitQuestionCancelsOrQuits() throws Exception {
		Phone.start();
		Phone.key(Phone.SOFT1);
		MenuScreen menu = (MenuScreen) Phone.screen();
		assertEquals(0, Phone.get(MenuScreen.class, menu, "selected"));
		Phone.key(Phone.DOWN);
		assertEquals(1, Phone.get(MenuScreen.class, menu, "selected"));
		// From 1, the first UP reaches 0 and the second wraps round to 3.
		Phone.key(Phone.UP);
		Phone.key(Phone.UP);
		assertEquals(3, Phone.get(MenuScreen.class, menu, "selected"));

		Phone.key(Phone.SOFT2);
		assertEquals(GameStrings.quitQuestion[0], Phone.dialogText());
		// SOFT2 on the question cancels it and keeps the same menu.
		Phone.key(Phone.SOFT2);
		assertNull(Phone.dialog());
		assertSame(menu, Phone.screen());

		Phone.key(Phone.SOFT2);
		assertSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
		// A bare keyPressed is used instead of Phone.key, whose settle waits for a frame. Instead
		// the test waits for the emulator to switch away from the game's MIDlet.
		GameCanvas.getInstance().keyPressed(Phone.SOFT1);
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance;
			}
		});
	}
}
