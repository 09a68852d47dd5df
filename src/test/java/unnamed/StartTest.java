/*
 * Checks the first screens on a 240 by 320 device that reports a Siemens platform, and that this
 * platform's right soft key code works on the sound screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.util.MIDletSystemProperties;

import com.zendator.smsgame.main.GameMIDlet;

public class StartTest {
	@BeforeClass
	public static void onASiemensPhone() {
		// The platform property is set before any test starts the MIDlet in this class.
		MIDletSystemProperties.setProperty("microedition.platform", "SIE-EL71/00");
	}

	@Test
	public void splashGivesWayToTheSoundScreen() throws Exception {
		GameCanvas canvas = Phone.start();
		assertSame(canvas, GameMIDlet.display.getCurrent());
		assertEquals(240, GameCanvas.screenWidth);
		assertEquals(320, GameCanvas.screenHeight);
		Screen screen = Phone.screen();
		assertEquals("Chọn", screen.softLeft.label);
		assertEquals("Tắt", screen.softRight.label);
	}

	@Test
	public void theSiemensRightSoftKeyCodeIsTheRightSoftKey() throws Exception {
		Phone.start();
		Screen screen = Phone.screen();
		// On this platform, key -4, which Phone names RIGHT, acts as the right soft key and
		// toggles the label between "Mở" and "Tắt".
		Phone.key(-4);
		assertEquals("Mở", screen.softRight.label);
		Phone.key(-4);
		assertEquals("Tắt", screen.softRight.label);
	}
}
