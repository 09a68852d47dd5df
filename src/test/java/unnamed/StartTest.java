package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.zendator.smsgame.main.GameMIDlet;

public class StartTest {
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
}
