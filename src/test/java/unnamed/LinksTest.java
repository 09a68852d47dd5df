/*
 * Checks that menu entries hand links on through the MIDlet's platform request, which
 * MicroEmulator passes to its message listeners. Each test starts from the menu.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class LinksTest {
	/**
	 * Collects the text of every message the emulator reports.
	 */
	private final StringBuffer requested = new StringBuffer();

	@Before
	public void menu() throws Exception {
		Phone.start();
		if (!(Phone.screen() instanceof MenuScreen)) {
			Phone.key(Phone.SOFT1);
		}
		// MicroEmulator's platformRequest tells its message listeners which link the MIDlet handed on.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requested.append(text);
			}
		});
	}

	private void waitForRequest(final String link) throws Exception {
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Matches the end because earlier requests stay in the buffer, and a listener
				// added by each setup may append the text again.
				return requested.toString().endsWith(link);
			}
		});
		assertNull(Phone.dialog());
		assertTrue(Phone.screen() instanceof MenuScreen);
	}

	@Test
	public void chatOlaOffersItsDownloadOrCancels() throws Exception {
		// The tap at (120, 180) opens the Chat Ola description. SOFT2 cancels it without a
		// request.
		Phone.tap(120, 180);
		Phone.waitFor(ChallengeTest.shows(GameStrings.chatDescription[0]));
		Phone.key(Phone.SOFT2);
		assertNull(Phone.dialog());

		Phone.tap(120, 180);
		Phone.key(Phone.SOFT1);
		waitForRequest(Config.olaLink);
	}

	@Test
	public void moreGamesOpensItsLink() throws Exception {
		// Key '4' picks the more-games entry directly.
		Phone.key('4');
		waitForRequest(Config.moreGamesLink);
	}
}
