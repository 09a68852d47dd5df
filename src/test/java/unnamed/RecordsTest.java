/*
 * Saves records through GameCanvas, changes the values in memory, and then builds a new
 * GameCanvas, which must read the saved values back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RecordsTest {
	@Test
	public void registrationAndPlayCountSurviveARestart() throws Exception {
		Phone.start();
		Settings.registered = false;
		GameCanvas.saveRegistration();
		// 258 is outside the range of one byte, so the count survives only if it is stored in more
		// than one byte.
		GameCanvas.playingCount = 258;
		GameCanvas.saveCount();

		Settings.registered = true;
		GameCanvas.playingCount = 0;
		new GameCanvas();
		assertFalse(Settings.registered);
		assertEquals(258, GameCanvas.playingCount);
	}

	@Test
	public void missingOrShortRecordsLeaveTheDefaults() throws Exception {
		Phone.start();
		assertNull(Command.load("NOSUCHSTORE"));
		// A two-byte record is too short for the count. The new canvas then sets playingCount to 0
		// and does not keep 7.
		Command.save("COUNTPLAYING", new byte[] { 1, 2 }, 0, 2);
		GameCanvas.playingCount = 7;
		new GameCanvas();
		assertEquals(0, GameCanvas.playingCount);
	}
}
