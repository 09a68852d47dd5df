/*
 * Starts round 1 by the server's SMS, then empties the human's side of the battle through
 * reflection so the game asks for a rescue. Refusing the rescue loses the game. Accepting it sends
 * "SOC CUU" with the round and password, and the server's reply frees the taken squirrels and
 * gives a new password.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

public class RescueTest {
	/**
	 * The battle of the round that the server's SMS started.
	 */
	private BattleScreen battle;

	private Object get(String name) {
		return Phone.get(BattleScreen.class, battle, name);
	}

	/**
	 * Two human squirrels taken and none left: the end of the next move asks for a rescue.
	 */
	private void loseAllSquirrels() throws Exception {
		Phone.set(BattleScreen.class, battle, "playerReserve", new Integer(0));
		Phone.set(BattleScreen.class, battle, "playerScore", new Integer(2));
		Phone.set(BattleScreen.class, battle, "state", new Integer(4));
		battle.update();
		Phone.waitFor(ChallengeTest.shows(GameStrings.askRescue[0]));
	}

	@Test
	public void rescueFreesTheTakenSquirrelsOrTheGameIsLost() throws Exception {
		Phone.start();
		Phone.serverSms("1 pw42 Thẻ cào");
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.screen() instanceof BattleScreen && Phone.dialog() != null;
			}
		});
		battle = (BattleScreen) Phone.screen();
		ByteArrayOutputStream out = Phone.captureOut();

		loseAllSquirrels();
		// Refusing the rescue ends the game as lost after one more frame.
		Phone.key(Phone.SOFT2);
		battle.update();
		assertTrue(((Boolean) get("gameOver")).booleanValue());
		assertFalse(((Boolean) get("playerWon")).booleanValue());

		// Plays the result banner, then runs the right soft button's action directly so that the
		// same battle can be emptied again.
		for (int i = 0; i < 100; i++) {
			battle.update();
		}
		battle.softRight.action.execute();
		loseAllSquirrels();
		// Accepting the rescue sends the rescue SMS with round 1 and password pw42.
		Phone.key(Phone.SOFT1);
		Phone.waitFor(ChallengeTest.sent(out, "SOC CUU 1 pw42"));
		Phone.waitFor(ChallengeTest.shows(GameStrings.sentSuccess[0]));
		// The reply's password, pw43, replaces pw42.
		Phone.serverSms("1 pw43 Thẻ cào");
		Phone.waitFor(ChallengeTest.shows(GameStrings.horsesFreed[0]));
		assertEquals("pw43", Config.getInstance().password);
		Phone.key(Phone.SOFT1);
		assertNull(Phone.dialog());
		// After the rescue, the reserve is back to 2, the score is 0 and the game goes on.
		assertEquals(2, get("playerReserve"));
		assertEquals(0, get("playerScore"));
		assertFalse(((Boolean) get("gameOver")).booleanValue());
	}
}
