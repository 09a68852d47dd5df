/*
 * Plays two rounds that the server's SMS start, winning each through Phone.win. Winning round 1
 * offers a gift button that sends "SOC QUA" with the round and password. Winning round 2 makes the
 * emulator leave the game's MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.zendator.smsgame.main.GameMIDlet;

public class GiftTest {
	/**
	 * Starts a round by the server's SMS; its reward message holds the canvas loop while the test
	 * plays the battle.
	 */
	private BattleScreen round(String sms) throws Exception {
		Phone.serverSms(sms);
		// The battle screen with the reward dialog on top shows that the reply was accepted.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.screen() instanceof BattleScreen && Phone.dialog() != null;
			}
		});
		return (BattleScreen) Phone.screen();
	}

	@Test
	public void roundOneWinClaimsTheGiftAndAnotherRoundWinEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.key(Phone.SOFT1);
		ByteArrayOutputStream out = Phone.captureOut();
		BattleScreen battle = round("1 pw42 Thẻ cào");
		Phone.win(battle);
		// After the win, only the centre soft button remains, and it carries the first gift label.
		assertEquals(GameTexts.giftLabels[0], battle.softCenter.label);
		assertNull(battle.softLeft);

		// These presses lead to the gift SMS, and the centre button is gone once the SMS is sent.
		Phone.key(Phone.SOFT1);
		Phone.key(Phone.FIRE);
		Phone.waitFor(ChallengeTest.sent(out, "SOC QUA 1 pw42"));
		Phone.waitFor(ChallengeTest.shows(GameStrings.confirmSent[0]));
		assertNull(battle.softCenter);
		Phone.key(Phone.SOFT1);
		Phone.key(Phone.SOFT1);

		battle = round("2 pw7 Thẻ cào");
		assertEquals(2, GameCanvas.roundId);
		Phone.win(battle);
		// The emulator's current MIDlet is no longer the game's, so the second win ended it.
		assertNotSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
	}
}
