/*
 * Drives the challenge flow through Phone: pressing keys, reading the SMS the game prints on
 * standard output, and sending the server's SMS to the game's port as UDP datagrams. The helpers
 * shows and sent build conditions that Phone.waitFor polls until they hold or the wait times out.
 * One test covers a request that gets no reply and then one whose reply starts a round. The other
 * checks that badly formed replies are rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

public class ChallengeTest {
	/**
	 * The condition holds once the top dialog's text equals text. With no dialog, dialogText gives
	 * null and equals is false.
	 */
	static Callable<Boolean> shows(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(Phone.dialogText());
			}
		};
	}

	/**
	 * Decodes everything captured so far as UTF-8 and looks for the line the sms connection prints
	 * for number 8577. It uses contains because earlier sends stay in the buffer.
	 */
	static Callable<Boolean> sent(final ByteArrayOutputStream out, final String sms) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return out.toString("UTF-8").contains("SMS to 8577: " + sms);
			}
		};
	}

	@Test
	public void challengeWaitsForTheServerWhoseSmsStartsTheRound() throws Exception {
		Phone.start();
		Phone.key(Phone.SOFT1);
		// Capture starts before the '1' press so the send that press causes is not missed.
		ByteArrayOutputStream out = Phone.captureOut();
		Phone.key('1');
		Phone.waitFor(sent(out, "SOC gamevendor"));
		Phone.waitFor(shows(GameStrings.sentSuccess[0]));

		// No reply: the waiting message expires into the network error, whose OK goes back to the menu.
		GameCanvas.messageTimer = 1;
		Phone.waitFor(shows(GameStrings.networkError[0]));
		Phone.key(Phone.SOFT1);
		assertTrue(Phone.screen() instanceof MenuScreen);
		assertNull(Phone.dialog());

		// The menu is back after the error, so pressing '1' again sends a new request, and this
		// time the server replies.
		Phone.key('1');
		Phone.waitFor(shows(GameStrings.sentSuccess[0]));
		// The reply holds a round id, a password and the rest as reward text, as the asserts after
		// it show: 1, pw42 and "Thẻ cào 10.000đ".
		Phone.serverSms("1 pw42 Thẻ cào 10.000đ");
		Phone.waitFor(shows(GameStrings.rewardInfo[0] + " Thẻ cào 10.000đ"));
		assertTrue(Phone.screen() instanceof BattleScreen);
		assertEquals(1, GameCanvas.roundId);
		assertEquals("pw42", Config.getInstance().password);
		assertFalse(Settings.demo);
		// The reply must clear the waiting timer, or the network error would still appear over the
		// battle.
		assertEquals(0, GameCanvas.messageTimer);
		Phone.key(Phone.SOFT1);
		assertNull(Phone.dialog());
	}

	@Test
	public void malformedServerSmsIsReportedAsInvalid() throws Exception {
		Phone.start();
		Screen screen = Phone.screen();
		// Cases: no fields at all, a round that is not a number, no reward text, and empty text.
		// Each must show invalidSms and leave the same screen once dismissed.
		String[] bad = { "hello", "x pw42 reward", "1 pw42", "" };
		for (int i = 0; i < bad.length; i++) {
			Phone.serverSms(bad[i]);
			Phone.waitFor(shows(GameStrings.invalidSms[0]));
			Phone.key(Phone.SOFT1);
			assertSame(screen, Phone.screen());
		}
		assertNull(Phone.dialog());
	}
}
