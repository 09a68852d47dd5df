/*
 * Drives a fresh demo BattleScreen through the Phone helpers, which read and write its private
 * fields and call its private methods by name. The tests check move legality, exact laps home,
 * placing, knock-offs, a win, and a whole training game played frame by frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * Human squirrels are owner 0 (BattleScreen.playerDice), placed at point 1 and home at point 0;
 * the automatic side is owner 1 (enemyDice), placed at 13 and home at 12.
 */
public class BattleTest {
	/**
	 * These are the parameter types of isMoveLegal, used to find that private method by its
	 * signature.
	 */
	private static final Class[] MOVE = { DieSprite.class, int.class };
	private BattleScreen battle;
	private DieSprite[] human;
	private DieSprite[] pc;

	@Before
	public void newGame() throws Exception {
		Phone.start();
		Settings.demo = true;
		battle = new BattleScreen();
		human = (DieSprite[]) Phone.get(BattleScreen.class, battle, "playerDice");
		pc = (DieSprite[]) Phone.get(BattleScreen.class, battle, "enemyDice");
	}

	private Object get(String name) {
		return Phone.get(BattleScreen.class, battle, name);
	}

	/**
	 * Puts a squirrel standing (animation 0) on a board point. Elsewhere the tests set animation 8
	 * to take a squirrel off the board.
	 */
	private void put(DieSprite die, int index) {
		die.setAnimation(0);
		die.setIndex(index);
	}

	private boolean legal(DieSprite die, int roll) {
		return ((Boolean) Phone.call(battle, "isMoveLegal", MOVE, new Object[] { die, roll })).booleanValue();
	}

	@Test
	public void trainingGameIsPlayedToItsEndAndBothEndKeysWork() throws Exception {
		// The left soft key and then key 2 must start a training game: demo stays on and
		// playingCount rises by one.
		Phone.key(Phone.SOFT1);
		int count = GameCanvas.playingCount;
		Phone.key('2');
		battle = (BattleScreen) Phone.screen();
		assertTrue(Settings.demo);
		assertEquals(count + 1, GameCanvas.playingCount);

		// The canvas loop now runs only this message, so the test plays the frames itself.
		GameCanvas.showMessage("", "");
		// Any dialog other than this base message must be the rescue question, and its right key
		// declines it.
		Dialog base = Phone.dialog();
		Graphics g = Image.createImage(240, 320).getGraphics();
		// The loop ends once the game sets a right soft key, which the asserts below show is the
		// replay key. Frames are capped at 500000.
		for (int frame = 0; battle.softRight == null; frame++) {
			assertTrue("game too long", frame < 500000);
			if (Phone.dialog() != base) {
				assertEquals(GameStrings.askRescue[0], Phone.dialogText());
				Phone.dialog().softRight.action.execute();
			}
			// Each frame presses fire straight on the screen, then updates and renders it, as the
			// canvas loop would.
			battle.onKeyPressed(GameCanvas.KEY_FIRE);
			battle.update();
			battle.render(g);
		}
		assertEquals(GameStrings.exit[0], battle.softLeft.label);
		assertEquals(GameTexts.replayLabels[0], battle.softRight.label);

		// Replay must start a new game on the same screen, with gameOver cleared and one more game
		// counted. Exit must then lead to MenuScreen.
		battle.softRight.action.execute();
		assertFalse(((Boolean) get("gameOver")).booleanValue());
		assertEquals(count + 2, GameCanvas.playingCount);
		battle.softLeft.action.execute();
		assertTrue(Phone.screen() instanceof MenuScreen);
	}

	@Test
	public void movesMayNotPassASquirrelAndOnlyLandOnTheOtherSide() {
		// Worked example: a squirrel at 5 rolling 3 lands on 8. Its own squirrel at 8 or 7 blocks
		// the move, an enemy at 7 that would be passed blocks it, and an enemy at 8 that would be
		// landed on does not.
		put(human[0], 5);
		assertTrue(legal(human[0], 3));
		put(human[1], 8);
		assertFalse(legal(human[0], 3));
		put(human[1], 7);
		assertFalse(legal(human[0], 3));
		human[1].setAnimation(8);
		put(pc[0], 7);
		assertFalse(legal(human[0], 3));
		put(pc[0], 8);
		assertTrue(legal(human[0], 3));
		// human[2] was never put on the board, so it cannot move.
		assertFalse(legal(human[2], 3));
	}

	@Test
	public void lapsEndExactlyAtHome() {
		// From 22, a roll of 2 reaches the human home and 3 goes past it. The automatic side
		// reaches its home 12 from 10 with 2 but not with 3.
		put(human[0], 22);
		assertTrue(legal(human[0], 2));
		assertFalse(legal(human[0], 3));
		put(pc[0], 10);
		assertTrue(legal(pc[0], 2));
		assertFalse(legal(pc[0], 3));
	}

	@Test
	public void placingNeedsOneOrSixAndAFreeEntry() {
		Class[] types = { boolean.class, int.class };
		// Placing needs a 6 or a 1. An enemy on entry point 1 does not block it, but a human
		// squirrel does.
		assertTrue(((Boolean) Phone.call(battle, "canPlace", types, new Object[] { false, 6 })).booleanValue());
		assertFalse(((Boolean) Phone.call(battle, "canPlace", types, new Object[] { false, 3 })).booleanValue());
		put(pc[0], 1);
		assertTrue(((Boolean) Phone.call(battle, "canPlace", types, new Object[] { false, 1 })).booleanValue());
		put(human[0], 1);
		assertFalse(((Boolean) Phone.call(battle, "canPlace", types, new Object[] { false, 1 })).booleanValue());

		human[0].setAnimation(8);
		pc[0].setAnimation(8);
		// With the board empty, a 6 places human[0] standing on point 1, the reserve ends at 2,
		// and enemyTurn stays false.
		Phone.humanTurn(battle, 6);
		assertEquals(0, human[0].getAnimation());
		assertEquals(1, human[0].getIndex());
		assertEquals(2, get("playerReserve"));
		assertEquals(Boolean.FALSE, get("enemyTurn"));
	}

	@Test
	public void landingOnTheOtherSideKnocksItOff() {
		// Each side gets one squirrel on board and two in reserve before the human at 5 rolls 3
		// onto the enemy at 8.
		Phone.set(BattleScreen.class, battle, "playerReserve", 2);
		Phone.set(BattleScreen.class, battle, "playerOnBoard", 1);
		Phone.set(BattleScreen.class, battle, "enemyReserve", 2);
		Phone.set(BattleScreen.class, battle, "enemyOnBoard", 1);
		put(human[0], 5);
		put(pc[0], 8);
		Phone.humanTurn(battle, 3);
		assertEquals(8, human[0].getIndex());
		assertEquals(0, human[0].getAnimation());
		assertEquals(8, pc[0].getAnimation());
		assertEquals(0, get("enemyOnBoard"));
		assertEquals(Boolean.TRUE, get("enemyTurn"));
	}

	@Test
	public void theThirdSquirrelHomeWins() {
		// After the third human squirrel gets home, it is off the board, the game is over and won,
		// and the left key is exit.
		Phone.win(battle);
		assertEquals(8, human[0].getAnimation());
		assertEquals(3, get("playerHome"));
		assertTrue(((Boolean) get("gameOver")).booleanValue());
		assertTrue(((Boolean) get("playerWon")).booleanValue());
		assertEquals(GameStrings.exit[0], battle.softLeft.label);
	}
}
