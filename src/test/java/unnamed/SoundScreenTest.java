/*
 * Works the sound screen: the right soft key turns sound on and off, the arrows and taps set the
 * volume, and the left soft key stores the volume and opens the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundScreenTest {
	@Test
	public void soundSwitchVolumeAndChoose() throws Exception {
		Phone.start();
		VolumeScreen screen = (VolumeScreen) Phone.screen();

		// The label shows the action that the next press will take: "Mở" while sound is off, "Tắt"
		// while it is on.
		Phone.key(Phone.SOFT2);
		assertFalse(Settings.soundOn);
		assertEquals("Mở", screen.softRight.label);
		Phone.key(Phone.LEFT);
		assertEquals(90, VolumeScreen.getVolume(screen));
		Phone.key(Phone.SOFT2);
		assertTrue(Settings.soundOn);
		assertEquals("Tắt", screen.softRight.label);

		// The extra presses show clamping: twenty steps of 5 from 90 would pass 0, and twenty-one
		// from 0 would pass 100.
		for (int i = 0; i < 20; i++) {
			Phone.key(Phone.LEFT);
		}
		assertEquals(0, VolumeScreen.getVolume(screen));
		for (int i = 0; i < 21; i++) {
			Phone.key(Phone.RIGHT);
		}
		assertEquals(100, VolumeScreen.getVolume(screen));
		// A tap at x 65 lowers the volume by one step, from 100 to 95. A tap at x 120 sets it to
		// 50.
		Phone.tap(65, 220);
		assertEquals(95, VolumeScreen.getVolume(screen));
		Phone.tap(120, 220);
		assertEquals(50, VolumeScreen.getVolume(screen));

		Phone.key(Phone.SOFT1);
		assertEquals(50, Settings.volume);
		assertTrue(Phone.screen() instanceof MenuScreen);
	}
}
