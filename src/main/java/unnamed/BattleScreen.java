/*
 * Runs one match of a race-and-capture board game between the player's three dice (playerDice,
 * owner 0) and the computer's three (enemyDice, owner 1) on the circular track held in
 * board.points. The frame loop update() drives a state machine: STATE_ROLL animates rollButton and
 * fixes the roll, STATE_SELECT_TARGET takes a choice from keys or taps (or from chooseEnemyDie on
 * the computer's turn), STATE_AUTO_ROLL hops the chosen die one point at a time, STATE_AUTO_SELECT
 * checks the landing point for a capture or a finish, and STATE_PERFORM_MOVE waits for those
 * animations before the turn ends. The reserve, board, home and capture counters are shared by all
 * these stages and by renderGame, which draws the board, the status panel and the choice markers.
 * Bringing a die in from reserve needs a 1 or 6 (canPlace).
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public class BattleScreen extends Screen {

	/**
	 * Static, so one generator serves the roll picking and rollDie for every screen instance.
	 */
	private static final Random rand = new Random();

	private ResultBanner resultBanner;

	/**
	 * Track geometry: points holds the screen position of every board index, anchorIndices[0] and
	 * [1] are where player and computer dice enter, and drawIndices[0] and [1] are the indices
	 * where each side's dice finish and leave play.
	 */
	private TrailSprite board;

	private BlinkingSprite background;

	/**
	 * Holds the board, background, roll button and all six dice; scene.update() advances them each
	 * frame and scene.draw paints them first in renderGame.
	 */
	private SpriteGroup scene;

	/**
	 * One of the STATE_* values; setState keeps timer in step with it, while resetGame and the
	 * constructor assign it directly.
	 */
	private int state;

	private DieSprite[] enemyDice;

	private DieSprite[] playerDice;

	/**
	 * Kept out of scene; it carries resultBanner, and update waits for its animation to read 0
	 * before offering end-of-game commands.
	 */
	private DieSprite cursor;

	/**
	 * Top-left of the status frame image, 210 pixels below offsetY and centred on the full screen
	 * width.
	 */
	private int panelX;

	private int panelY;

	/**
	 * Offsets that centre the 240 by 320 board area on the actual screen size.
	 */
	private int offsetX;

	private int offsetY;

	private static final int STATE_ROLL = 0;

	private static final int STATE_SELECT_TARGET = 1;

	private static final int STATE_AUTO_ROLL = 2;

	private static final int STATE_AUTO_SELECT = 3;

	private static final int STATE_PERFORM_MOVE = 4;

	private ButtonSprite rollButton;

	private Command leftCommand;

	private Command rightCommand;

	private Command centerCommand;

	/**
	 * Face value 1 to 6 of the current roll; it sets move length, placement eligibility and
	 * whether the turn passes.
	 */
	private int roll = 1;

	/**
	 * True when this turn brings a reserve die onto the anchor rather than moving a die already on
	 * the board.
	 */
	private boolean placing = false;

	/**
	 * enemy* counters track the owner 1 dice of the enemyDice array and player* counters the owner 0
	 * dice of the playerDice array, as the placement and capture code updates them.
	 */
	private int enemyOnBoard;

	private int playerOnBoard;

	private int enemyReserve;

	private int playerReserve;

	/**
	 * Dice of a side that have finished at its drawIndices entry; three for either side ends the
	 * game.
	 */
	private int playerHome;

	private int enemyHome;

	/**
	 * Player dice captured by the computer and not yet traded back; renderGame shows it negated,
	 * and PERFORM_MOVE trades one from each score back into reserve when both are positive.
	 */
	private int playerScore;

	private int enemyScore;

	/**
	 * Counts 0 to 4 in update and bobs the turn arrow in renderGame.
	 */
	private int frameTick;

	/**
	 * Tick counter for the current state's delays; setState zeroes it, and endGame sets -1 so
	 * update installs the end-of-game soft keys once.
	 */
	private int timer;

	/**
	 * Hops left in the current move; set to roll and counted down in STATE_AUTO_ROLL.
	 */
	private int moveSteps;

	/**
	 * Up to four choices. -9999999 means placing a die from reserve at anchorIndices[0], and any
	 * other value is the board index of a playerDice die to move. One placement plus three dice
	 * fills at most all four slots.
	 */
	private int[] targets;

	/**
	 * Position in targets of the highlighted choice, kept within 0 to targetCount - 1 by the key
	 * handling.
	 */
	private int targetIndex;

	/**
	 * Number of valid entries at the front of targets; zero means the player has no legal action
	 * this roll.
	 */
	private int targetCount;

	/**
	 * Vertical bounce of 0 to 4 pixels for the red selection arrow.
	 */
	private int arrowOffset;

	/**
	 * Whose turn it is. While false, key and pointer input chooses the move for the playerDice
	 * array. While true, the turn runs by itself for enemyDice. It flips after every move unless
	 * the roll was 1 or 6.
	 */
	private boolean enemyTurn;

	private boolean gameOver;

	private boolean playerWon = false;

	/**
	 * Die acting this turn, moved or just placed; cleared when the roll result appears.
	 */
	private DieSprite selectedDie;

	/**
	 * Opposing die knocked off by selectedDie's landing, if any.
	 */
	private DieSprite destination;

	/**
	 * Bit value 1 means a capture animation is running and 2 a finish slide; STATE_PERFORM_MOVE
	 * works 3 down to 2, or 1 or 2 down to 0, before the turn ends.
	 */
	private int moveStage;

	/**
	 * Toggled each frame to switch the on-screen prompt between two fonts.
	 */
	private boolean flashOn;

	private SoundPlayer diceSound;

	private SoundPlayer sourceSound;

	private SoundPlayer hitSound;

	private SoundPlayer destroySound;

	/**
	 * Last effect started; setSound stops it before starting another, so effects do not overlap.
	 */
	private SoundPlayer currentSound;

	/**
	 * Player rolls made while no 1 or 6 has come up; from four on, a forced 1 or 6 is tried on
	 * each roll.
	 */
	private int stallCount;

	/**
	 * Set once a player roll of 1 or 6 happens or is forced, which stops the forced tries;
	 * resetGame clears it.
	 */
	private boolean enemyFinished = false;

	/**
	 * Passing null just stops the current effect.
	 */
	private void setSound(SoundPlayer sound) {
		if (currentSound != null) {
			currentSound.stop();
		}
		currentSound = sound;
		if (currentSound != null) {
			currentSound.play();
		}
	}

	/**
	 * Each state's delays count from zero, so every change of state should go through here.
	 */
	private void setState(int state) {
		this.state = state;
		timer = 0;
	}

	/**
	 * Builds the scene with the dice off the board at screen centre, the soft-key commands and the
	 * sounds, then calls resetGame. Any failure while loading prints the trace and ends the
	 * MIDlet.
	 */
	public BattleScreen() {
		int[][] frames;
		try {
			int i1 = 0;
			ImageCache.getInstance().loadPlayingImages();
			this.scene = new SpriteGroup();
			// offsetY centres a 320-pixel height and offsetX a 240-pixel width. A 300-pixel-high
			// screen gives -10, which is raised by 10 to 0.
			this.offsetY = (this.height - 320) / 2;
			this.offsetX = (this.width - 240) / 2;

			if (this.offsetY < 0) {
				this.offsetY += 10;
			}
			board = new TrailSprite(this.offsetX, this.offsetY);
			scene.addSprite(board);
			this.background = new BlinkingSprite(new Image[] {
					ImageCache.getInstance().playingBackground,
					ImageCache.getInstance().waterImages[0], ImageCache.getInstance().waterImages[1],
					ImageCache.getInstance().startPlayer,
					ImageCache.getInstance().startPc

			}, offsetX, offsetY);

			scene.addSprite(background);

			this.panelY = offsetY + 210;
			// Centres the frame image on GameCanvas.screenWidth, not on the 240-pixel board area.
			this.panelX = (GameCanvas.screenWidth - ImageCache.getInstance().frame.getWidth()) / 2;
			rollButton = new ButtonSprite(ImageCache.getInstance().diceImages, panelX + 70, panelY + 2);

			rollButton.setState(0);
			scene.addSprite(rollButton);

			playerDice = new DieSprite[3];
			frames = new int[][] {
					new int[] { 6 },
					new int[] { 6 },
					new int[] { 3 },
					new int[1],
					new int[] { 6, 7, 8 },
					new int[] { 6, 7, 8 },
					new int[] { 3, 4, 5 },
					new int[] { 0, 1, 2 },
					new int[] { 6 },
					new int[] { 6 } };
			for (i1 = 0; i1 < playerDice.length; i1++) {
				playerDice[i1] = new DieSprite(ImageCache.getInstance().squirrelPlayer, width / 2, height / 2);
				// Animation 8 marks a die as off the board; the game logic treats animation 0 as
				// on the board and idle.
				playerDice[i1].setAnimation(8);
				playerDice[i1].setFace(3);
				playerDice[i1].setOwner(0);
				playerDice[i1].setFrameTable(frames);
				playerDice[i1].setLoop(false);
				scene.addSprite(playerDice[i1]);
			}
			enemyDice = new DieSprite[3];
			for (i1 = 0; i1 < enemyDice.length; i1++) {
				enemyDice[i1] = new DieSprite(ImageCache.getInstance().squirrelPc, width / 2, height / 2);
				enemyDice[i1].setAnimation(8);
				enemyDice[i1].setFace(2);
				enemyDice[i1].setOwner(1);
				enemyDice[i1].setFrameTable(frames);
				enemyDice[i1].setLoop(false);
				scene.addSprite(enemyDice[i1]);
			}

			targets = new int[4];

			state = STATE_ROLL;
			enemyTurn = false;

			playerHome = enemyHome = enemyScore = playerScore = enemyOnBoard = playerOnBoard = 0;
			playerReserve = enemyReserve = 3;

			// Starts off the right edge; resetGame makes it slide toward the centred banner
			// position.
			cursor = new DieSprite(ImageCache.getInstance().squirrelPlayer, width, height / 2);
			cursor.setFrameTable(frames);
			cursor.setLoop(true);

			resultBanner = new ResultBanner(ImageCache.getInstance().winLoseImages,
					0, 0);
			resultBanner.attachTo(cursor);
			resultBanner.setLoop(true);
			resultBanner.setFrameTable(new int[][] {
					new int[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 } });
			// Quit and replay are offered after a loss or in demo mode, and the next-round command
			// after a win in round 1; quit alone is set up front.
			leftCommand = new Command(GameStrings.exit[0], new QuitAction(this));
			rightCommand = new Command(GameTexts.replayLabels[0], new ReplayAction(this));
			softLeft=leftCommand;
			centerCommand = new Command(GameTexts.giftLabels[0], new NextAction(this));

			hitSound = new SoundPlayer("/audio/hit.wav");
			diceSound = new SoundPlayer("/audio/turndice.wav");
			destroySound = new SoundPlayer("/audio/des.wav");
			sourceSound = new SoundPlayer("/audio/source.wav");
			resetGame();

		} catch (Exception ex) {
			ex.printStackTrace();
			GameMIDlet.instance.notifyDestroyed();
		}
		// Set after construction whether or not loading failed.
		GameCanvas.waitingChoice = true;
	}

	/**
	 * Public entry for when the player has no die on the board or in reserve: shows a notice whose
	 * OK runs ResetAction and gives every on-board die a fresh intent state through rollDie. It
	 * does nothing once the game is over or while the player still has a die.
	 */
	public final void refreshDice() {
		int i = 0;
		GameCanvas.clearDialogs();
		if (!gameOver && playerOnBoard <= 0 && playerReserve <= 0) {
			GameCanvas.showChoiceDialog(GameStrings.notice[0], GameStrings.horsesFreed[0], GameStrings.ok[0],
					new ResetAction(this), 1);
			for (i = 0; i < enemyDice.length; i++) {
				if (enemyDice[i].getAnimation() == 0) {
					rollDie(enemyDice[i]);
				}
			}
			for (i = 0; i < playerDice.length; i++) {
				if (playerDice[i].getAnimation() == 0) {
					rollDie(playerDice[i]);
				}
			}
		}
	}

	/**
	 * Returns every counter and die to the opening position, slides the cursor in from the right
	 * edge at 5 pixels a step, and restarts the looping main music; music failures are only
	 * logged. The roll button must be in state 0 so STATE_ROLL waits for the first roll.
	 */
	private void resetGame() {
		int i = 0;
		state = STATE_ROLL;
		rollButton.setState(0);
		rollButton.setFrame(0);
		enemyTurn = gameOver = false;
		playerScore = playerHome = enemyScore = enemyHome = playerOnBoard = enemyOnBoard = 0;
		playerReserve = enemyReserve = 3;
		for (i = 0; i < enemyDice.length; i++) {
			enemyDice[i].setAnimation(8);
		}
		for (i = 0; i < playerDice.length; i++) {
			playerDice[i].setAnimation(8);
		}
		cursor.setX(width);
		cursor.setY(height / 2);
		cursor.setTargetX((width - ImageCache.getInstance().winLoseImages[0].getWidth()) / 2);
		cursor.setTargetY(cursor.getY());
		cursor.setStepX(5);
		cursor.setStepY(1);
		cursor.setAnimation(4);
		cursor.setFace(0);
		selectedDie = null;
		destination = null;
		stallCount = 0;
		enemyFinished = false;
		// Demo mode counts each started game and saves the count.
		if (Settings.demo) {
			GameCanvas.playingCount++;
			GameCanvas.saveCount();
		}
		try {
			MusicManager.play("main", -1);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void clearCommands() {
		softCenter=null;
		softLeft=null;
		softRight=null;
	}

	/**
	 * Acts only on the player's turn in a running game. In STATE_ROLL with the button idle, fire
	 * starts the 24-tick roll; in STATE_SELECT_TARGET, fire commits targets[targetIndex], keys 1
	 * to 4 pick a choice directly and the arrow keys cycle it.
	 */
	public final void onKeyPressed(int key) {
		super.onKeyPressed(key);
		if (gameOver) {
			return;
		}
		if (enemyTurn) {
			return;
		}
		if (state == STATE_ROLL && rollButton.getState() == 0) {
			// KEY_FIRE confirms. It starts the roll here and commits the chosen target below.
			if (key == GameCanvas.KEY_FIRE) {
				rollButton.setState(3);
				timer = 0;
				setSound(diceSound);
			}
		} else if (state == STATE_SELECT_TARGET) {
			if (targetCount < 1) {
				return;
			}
			if (key == GameCanvas.KEY_FIRE) {
				rollButton.setState(0);
				moveSteps = 0;

				// A board index: find the on-board player die standing there.
				if (targets[targetIndex] != -9999999) {
					for (int x = 0; x < playerDice.length; x++) {
						if (playerDice[x].getAnimation() == 0 && playerDice[x].getIndex() == targets[targetIndex]) {
							selectedDie = playerDice[x];
							break;
						}
					}
				} else {
					placing = false;
					// Placing takes the first playerDice die that is off the board, and only while
					// playerReserve is above zero.
					if (playerReserve > 0) {
						for (int x = 0; x < playerDice.length; x++) {
							if (playerDice[x].getAnimation() == 8) {
								selectedDie = playerDice[x];
								placing = true;
								break;
							}
						}
					}
				}

				// Nothing matched, so nothing moves; STATE_AUTO_SELECT with selectedDie null
				// passes straight to the end of the turn.
				if (selectedDie == null) {
					placing = false;

					setState(STATE_AUTO_SELECT);
					return;
				}

				// Placement takes effect at once; STATE_AUTO_SELECT then captures any computer die
				// standing on the anchor.
				if (placing) {
					selectedDie.setAnimation(0);
					selectedDie.setIndex(board.anchorIndices[0]);
					selectedDie.setFace(3);
					Point p = board.points[board.anchorIndices[0]];
					selectedDie.setX(p.x);
					selectedDie.setY(p.y);
					playerReserve--;
					playerOnBoard++;
					// The newly placed die gets a fresh intent state for later roll choices.
					rollDie(selectedDie);
					setState(STATE_AUTO_SELECT);
					setSound(sourceSound);

				} else {
					// Movement runs in STATE_AUTO_ROLL, one point per hop.
					moveSteps = roll;
					setState(STATE_AUTO_ROLL);
				}

				return;
			}

			int keynum = 0;
			// Example: KEY_1 + 2 selects targets[2] when targetCount is at least 3; a number
			// beyond targetCount is ignored.
			if (key >= GameCanvas.KEY_1 && key <= GameCanvas.KEY_4) {
				keynum = key - GameCanvas.KEY_1;
				if (keynum >= 0 && keynum < targetCount) {
					targetIndex = keynum;
				}
				return;
			}
			// Up and left step back, down and right step forward, both wrapping around.
			switch (key) {
			case GameCanvas.KEY_UP:
			case GameCanvas.KEY_LEFT:
				targetIndex--;
				if (targetIndex < 0) {
					targetIndex = targetCount - 1;
				}
				break;
			case GameCanvas.KEY_DOWN:
			case GameCanvas.KEY_RIGHT:
				targetIndex++;
				if (targetIndex >= targetCount) {
					targetIndex = 0;
				}
				break;
			}
		}
	}

	/**
	 * Taps act only on the player's turn and work by setting GameCanvas.keyDown flags rather than
	 * changing state here.
	 */
	public final void onPointerPressed(int x, int y) {
		super.onPointerPressed(x, y);
		if (enemyTurn) {
			return;
		}
		if (state == STATE_ROLL && rollButton.getState() == 0) {
			// A tap on the prompt at the bottom centre or on the roll button raises
			// keyDown[KEY_FIRE], which onKeyPressed treats as confirm.
			if (x > width / 2 - 10 && x < width / 2 + 10 && y > height - 12
					|| x > rollButton.getLeft() && x < rollButton.getLeft() + rollButton.getWidth()
							&& y > rollButton.getTop() && y < rollButton.getTop() + rollButton.getHeight()) {
				GameCanvas.keyDown[GameCanvas.KEY_FIRE] = true;
			}
		} else if (state == STATE_SELECT_TARGET) {
			if (targetCount <= 0) {
				return;
			}
			if (x > width / 2 - 10 && x < width / 2 + 10 && y > height - 12) {
				GameCanvas.keyDown[GameCanvas.KEY_FIRE] = true;
				return;
			}
			Point p;
			// Each choice's hit box spans 8 pixels either side of its point and from 10 above to 4
			// below it.
			for (int i = 0; i < targets.length; i++) {
				if (targets[i] == -9999999) {
					p = board.points[board.anchorIndices[0]];
				} else {
					p = board.points[targets[i]];
				}
				// Tapping the highlighted choice confirms it. Tapping another raises keyDown[KEY_1
				// + i], which selects it as keys 1 to 4 do.
				if (x > p.x - 8 && x < p.x + 8 && y > p.y - 10 && y < p.y + 4) {
					if (targetIndex == i) {
						GameCanvas.keyDown[GameCanvas.KEY_FIRE] = true;
						return;
					}
					GameCanvas.keyDown[GameCanvas.KEY_1 + i] = true;
					return;
				}
			}
		}
	}

	/**
	 * Marks the game over, so update stops at its early return, then picks the win or lose banner
	 * animation and plays the matching tune once.
	 */
	private void endGame(boolean win) {
		gameOver = true;
		playerWon = win;
		

		if (playerWon) {
			resultBanner.setAnimation(0);
			
				try {
					MusicManager.play("vic", 1);
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (MediaException ex) {
					ex.printStackTrace();
				}
		} else {
			resultBanner.setAnimation(1);
			
				try {
					MusicManager.play("lose", 1);
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (MediaException ex) {
					ex.printStackTrace();
				}
		}
		// -1 tells update that the end-of-game soft keys are still to be installed.
		timer = -1;
	}

	/**
	 * Advances the scene, then runs one step of the current state. Waits are counted in update
	 * calls through timer, so the game's pace follows how often the canvas calls update.
	 */
	protected final void update() {
		scene.update();
		if (gameOver) {
			// Runs once per game: timer is set to 0 at the end of this block.
			if (cursor.getAnimation() == 0 && timer == -1) {
				clearCommands();
				// A non-demo win in round 1 offers the next-round command and a non-demo win in
				// any other round ends the MIDlet; losses and demo games get quit and replay.
				if (!Settings.demo && playerWon) {
					if (GameCanvas.roundId != 1) {
						GameMIDlet.instance.notifyDestroyed();
					} else if (GameCanvas.roundId == 1) {
						softCenter=centerCommand;
					}
				} else {
					softLeft=leftCommand;
					softRight=rightCommand;
				}
				timer = 0;
			}
			resultBanner.update();
			return;
		}
		frameTick++;
		if (frameTick > 4) {
			frameTick = 0;
		}
		switch (state) {
		case STATE_PERFORM_MOVE:
			switch (moveStage) {
			default:
				break;
			// End of turn: the same side rolls again after a 1 or 6, otherwise enemyTurn flips.
			case 0:
				if (roll != 1 && roll != 6) {
					enemyTurn = !enemyTurn;
				}
				rollButton.setState(0);
				setState(STATE_ROLL);
				break;
			// Capture only: wait until the captured die reads animation 8, count it against its
			// owner, and give the capturing die a fresh intent state.
			case 1:
				if (destination == null) {
					moveStage = 0;
					return;
				}
				
				if (destination.getAnimation() == 8) {
					if (destination.getOwner() == 1) {
						enemyScore++;
						enemyOnBoard--;
					} else {
						playerScore++;
						playerOnBoard--;
					}
					rollDie(selectedDie);
					moveStage = 0;
				}
				return;
			case 2:
				if (selectedDie == null) {
					moveStage = 0;
					return;
				}
				// When the exit slide ends the die leaves play. A third die home for either owner
				// ends the game.
				if (selectedDie.getAnimation() == 0) {
					setSound(destroySound);
					selectedDie.setAnimation(8);
					if (selectedDie.getOwner() == 1) {
						enemyHome++;
						enemyOnBoard--;
						if (enemyHome >= 3) {
							endGame(false);
						}
					} else {
						playerHome++;
						playerOnBoard--;
						if (playerHome >= 3) {
							endGame(true);
						}
					}
					moveStage = 0;
				}
				return;
			// Capture and finish together: once the captured die is gone, the mover starts its
			// 25-pixel exit slide and stage 2 completes it.
			case 3:
				if (destination == null) {
					moveStage = 0;
					return;
				}
				if (destination.getAnimation() == 8) {
					if (destination.getOwner() == 1) {
						enemyScore++;
						enemyOnBoard--;
					} else {
						playerScore++;
						playerOnBoard--;
					}
					rollDie(selectedDie);
					destination = null;

					if (selectedDie.getOwner() == 1) {
						selectedDie.setTargetX(selectedDie.getX() - 25);
						selectedDie.setFace(0);
					} else {
						selectedDie.setTargetX(selectedDie.getX() + 25);
						selectedDie.setFace(1);
					}

					selectedDie.setStepX(Math
							.abs(selectedDie.getTargetX() - selectedDie.getX())
							/ 4 + 1);
					selectedDie.setStepY(Math
							.abs(selectedDie.getTargetY() - selectedDie.getY())
							/ 4 + 1);
					selectedDie.setAnimation(4);
					moveStage = 2;
					setSound(destroySound);
				}
				return;
			}
			// Reached only with moveStage 0, as the other stages return. Example: playerScore 2
			// and enemyScore 1 become 1 and 0, and each side gets one die back in reserve.
			if (playerScore > 0 && enemyScore > 0) {
				playerScore--;
				enemyScore--;
				enemyReserve++;
				playerReserve++;
			}

			// The player is out of dice but has not finished, so a dialog asks whether to rescue;
			// RollCallback and ExitCallback handle the answer.
			if (playerOnBoard < 1 && playerReserve < 1 && playerHome < 3) {
				RollCallback rollCallback = new RollCallback(this);
				ExitCallback exitCallback = new ExitCallback(
						this);
				GameCanvas.showDialogPair(GameStrings.notice[0],
						GameStrings.askRescue[0],
						GameStrings.ok[0], rollCallback, GameStrings.no[0],exitCallback, 1);
			}
			break;
		case STATE_SELECT_TARGET:
			// The computer waits 12 ticks so its roll stays visible, then acts as the player's
			// confirm would.
			if (enemyTurn) {
				if (timer < 12) {
					timer++;
					return;
				}
				rollButton.setState(0);
				chooseEnemyDie();
				moveSteps = 0;

				if (selectedDie == null) {
					placing = false;
					setState(STATE_PERFORM_MOVE);
					return;
				}

				if (placing) {
					selectedDie.setAnimation(0);
					// Computer dice enter at anchorIndices[1] and face 2.
					selectedDie.setIndex(board.anchorIndices[1]);
					selectedDie.setFace(2);
					Point p = board.points[board.anchorIndices[1]];
					selectedDie.setX(p.x);
					selectedDie.setY(p.y);
					enemyReserve--;
					enemyOnBoard++;
					rollDie(selectedDie);
					setState(STATE_AUTO_SELECT);
					setSound(sourceSound);
				} else {
					moveSteps = roll;
					setState(STATE_AUTO_ROLL);
				}

			} else {
				// With no legal action, the player's turn ends by itself after 12 ticks.
				if (targetCount < 1) {
					if (timer < 12) {
						timer++;
					} else {
						rollButton.setState(0);
						setState(STATE_AUTO_SELECT);
					}
				}
				// The arrow bounce counts 0 to 4, then restarts.
				if (arrowOffset > 3) {
					arrowOffset = 0;
				} else {
					arrowOffset++;
				}
				flashOn = !flashOn;
			}
			break;
		// Each hop waits for the die to stop, then three ticks, turning it to face its stretch of
		// track on the third, before moveTo sends it one index on, wrapping at the end. A roll of
		// 3 gives three hops; at zero steps the landing is checked in STATE_AUTO_SELECT.
		case STATE_AUTO_ROLL:
			if (selectedDie == null) {
				setState(STATE_AUTO_SELECT);
			}
			if (selectedDie.getAnimation() == 0) {
				if (moveSteps < 1) {
					setDieFace();
					setState(STATE_AUTO_SELECT);
					return;
				}

				if (timer < 3) {
					timer++;
					if (timer == 3) {
						setDieFace();
					}
					return;
				}
				timer = 0;
				moveSteps--;
				moveTo(selectedDie, ((selectedDie.getIndex() + 1) % board.points.length));

			}
			break;
		case STATE_ROLL:
			// A side with no die on the board, none in reserve and fewer than three home ends the
			// game: the player* side loses here, the enemy* side below.
			if (playerOnBoard < 1 && playerReserve < 1 && playerHome < 3) {

				endGame(false);
				return;
			}
			if (enemyOnBoard < 1 && enemyReserve < 1 && enemyHome < 3) {

				endGame(true);
				return;
			}

			// Button state 0 is idle: the computer rolls by itself after 31 ticks, the player by
			// fire.
			if (rollButton.getState() == 0) {
				if (enemyTurn) {
					if (timer > 30) {
						rollButton.setState(3);
						timer = 0;
						setSound(diceSound);
					} else {
						timer++;
					}
				} else {
					timer++;
					flashOn = !flashOn;
				}
			} else if (rollButton.getState() == 3) {
				// After 24 ticks the roll is fixed. Rolls 1 to 6 are tried in order against each
				// on-board die's intent state from rollDie: state 1 forces the first roll that
				// captures, state 2 the first that lands on its home index, and state 3 keeps out
				// of possible any legal roll that would capture or finish. The rest of possible is
				// drawn from at random.
				if (timer >= 24) {

					int curRoll;
					boolean canRoll;
					placing = false;
					if (enemyTurn) {
						StringBuffer possible = new StringBuffer();
						loopAi: {
							for (curRoll = 1; curRoll < 7; curRoll++) {
								canRoll = true;
								for (int i = 0; i < enemyDice.length; i++) {
									DieSprite die = enemyDice[i];
									if (die == null
											|| die.getAnimation() != 0) {
										continue;
									}
									if (isMoveLegal(die, curRoll)) {
										if (die.getState() == 1) {
											int dieIndex = die.getIndex();
											int targetPos = (dieIndex + curRoll)
													% board.points.length;
											for (int x = 0; x < playerDice.length; x++) {
												if (playerDice[x].getAnimation() == 0
														&& playerDice[x].getIndex() == targetPos) {
													roll = curRoll;
													break loopAi;
												}
											}
										}
										if (die.getState() == 2
												&& (die.getIndex() + curRoll)
														% board.points.length == board.drawIndices[1]) {
											roll = curRoll;
											break loopAi;
										}
										if (die.getState() == 3) {
											int dieIndex = die.getIndex();
											int targetPos = (dieIndex + curRoll)
													% board.points.length;

											for (int x = 0; x < playerDice.length; x++) {
												if (playerDice[x].getAnimation() == 0
														&& playerDice[x].getIndex() == targetPos) {
													canRoll = false;
													break;
												}
											}
											if (!canRoll)
												break;
											if (targetPos == board.drawIndices[1]) {
												canRoll = false;
												break;
											}
										}
									}
								}
								if (canRoll) {
									possible.append(curRoll);
								}
							}

							// outside demo mode in round 0, a placeable 1 or 6 is forced in these positions
							if (!Settings.demo
									&& GameCanvas.roundId == 0
									&& canPlace(true, 1)
									&& ((enemyOnBoard < 1
											&& (playerOnBoard > 0 || enemyScore > 0) && playerReserve < 1)
											|| playerHome > 1 || playerOnBoard > 1)) {
								if (rand.nextInt(2) == 0) {
									roll = 1;
								} else {
									roll = 6;
								}
							} else {

								// Redraws while placement is possible and a player die with intent
								// 1 or 2 sits on the computer's entry anchor.
								for (;;) {
									canRoll = false;
									roll = Integer
											.parseInt(""
													+ possible.charAt(rand
															.nextInt(possible
																	.length())));
									
									if (canPlace(true, roll)) {
										for (int j = 0; j < playerDice.length; j++) {
											if (playerDice[j].getAnimation() == 0
													&& playerDice[j].getIndex() == board.anchorIndices[1]
													&& (playerDice[j].getState() == 2 || playerDice[j]
															.getState() == 1)) {
												canRoll = true;
												break;
											}
										}
									}
									if (canRoll) {
										continue;
									}

									break;
								}
							}
						}
					} else {
						StringBuffer possible = new StringBuffer();
						loopPlayer: {
							for (curRoll = 1; curRoll < 7; curRoll++) {
								canRoll = true;
								for (int i = 0; i < playerDice.length; i++) {
									DieSprite die = playerDice[i];
									if (die == null
											|| die.getAnimation() != 0) {
										continue;
									}
									if (isMoveLegal(die, curRoll)) {
										if (die.getState() == 1) {
											int dieIndex = die.getIndex();
											int targetPos = (dieIndex + curRoll)
													% board.points.length;
											for (int x = 0; x < enemyDice.length; x++) {
												if (enemyDice[x].getAnimation() == 0
														&& enemyDice[x].getIndex() == targetPos) {
													roll = curRoll;
													break loopPlayer;
												}
											}
										}
										if (die.getState() == 2
												&& (die.getIndex() + curRoll)
														% board.points.length == board.drawIndices[0]) {
											roll = curRoll;
											break loopPlayer;
										}
										if (die.getState() == 3) {
											int dieIndex = die.getIndex();
											int targetPos = (dieIndex + curRoll)
													% board.points.length;

											for (int x = 0; x < enemyDice.length; x++) {
												if (enemyDice[x].getAnimation() == 0
														&& enemyDice[x].getIndex() == targetPos) {
													canRoll = false;
													break;
												}
											}
											if (!canRoll)
												break;
											if (targetPos == board.drawIndices[0]) {
												canRoll = false;
												break;
											}
										}
									}
								}
								if (canRoll) {
									possible.append(curRoll);
								}
								
							}
							// after four turns, one try is made for an unblocked 1 or 6
							int i = 0;
							pickRoll: for(;;){
								while (!enemyFinished && i == 0) {
									i = 1;
									if (stallCount >= 4) {
										
										if (rand.nextInt(2) == 0) {
											roll = 1;
										} else 
											roll = 6;
										if (canPlace(false, roll)) {
											boolean trapped = false;
											for (int j = 0; j < enemyDice.length; j++) {
												if (enemyDice[j].getAnimation() == 0
														&& enemyDice[j].getIndex() == board.anchorIndices[0]
														&& (enemyDice[j].getState() == 2 || enemyDice[j].getState() == 1)) {
													trapped=true;
													break;
												}
											}
											if(!trapped) {
												enemyFinished = true;
												break pickRoll;
											}
										}
									} else {
										stallCount++;
									}
								}
								canRoll = false;
								roll = Integer
										.parseInt(""
												+ possible.charAt(rand.nextInt(possible
														.length())));
								// Same redraw rule as the computer's, with the roles swapped.
								if (canPlace(false, roll)) {
									for (int j = 0; j < enemyDice.length; j++) {
										if (enemyDice[j].getAnimation() == 0
												&& enemyDice[j].getIndex() == board.anchorIndices[0]
												&& (enemyDice[j].getState() == 2 || enemyDice[j]
												.getState() == 1)) {
											canRoll = true;
											break;
										}
									}
								}if (canRoll) {
									continue;
								}

								// Any player roll of 1 or 6 also stops the forced tries.
								if(enemyFinished==false && (roll==6 || roll==1)) {
									enemyFinished = true;
									break;
								}
								break;
							}
						}
						
					}
					rollButton.setState(2);
					timer = 0;
				} else {
					timer++;
				}
			} else if (rollButton.getState() == 2
					&& rollButton.getFrame() + 1 == roll) {

				// Reached when the button shows the roll's face, frame roll - 1 (frame 3 for a 4);
				// state 1 holds it while the move is chosen.
				rollButton.setState(1);
				selectedDie = null;
				destination = null;
				if (!enemyTurn) {
					targetCount = 0;
					// Builds the choices for input: placement first if possible, then every
					// playerDice die with a legal move. prioritizeTargets then reorders them so the
					// first one is preselected.
					if (canPlace(false, roll)) {
						targets[0] = -9999999;
						targetCount++;
					}
					for (int i = 0; i < playerDice.length; i++) {
						if (isMoveLegal(playerDice[i], roll)) {
							targets[targetCount++] = playerDice[i]
									.getIndex();
						}
					}
					targetIndex = 0;
					prioritizeTargets(targets, targetCount);
				}
				setState(STATE_SELECT_TARGET);

			}
			break;
		// Resolves the landing point: an opposing die on selectedDie's index is knocked toward the
		// screen edge its direction gives, and a die on its own drawIndices entry starts its exit
		// slide. moveStage records which happened for STATE_PERFORM_MOVE.
		case STATE_AUTO_SELECT:
			moveStage = 0;
			destination = null;
			
			if (selectedDie != null) {
				DieSprite d = findMatchingDie(selectedDie);
				if (d != null) {
					destination = d;
					int tx = 0;
					int ty = 0;
					switch (selectedDie.getDirection()) {
					case 0:
						tx = destination.getX() - 40;
						ty = -20;
						break;
					case 1:
						tx = destination.getX() + 40;
						ty = height + 20;
						break;
					case 2:
						tx = width + 20;
						ty = destination.getY() - 40;
						break;
					case 3:
						tx = -20;
						ty = destination.getY() + 40;
						break;
					}
					destination.setAnimation(9);
					destination.setTargetX(tx);
					destination.setTargetY(ty);
					// A tenth of the distance per step makes the knock-off take about ten steps.
					destination
							.setStepX(Math.abs(destination.getTargetX()
									- destination.getX())
									/ 10);
					destination.setStepY(Math.abs(destination.getTargetY()
							- destination.getY())
							/ 10);
					moveStage = 1;

				}
				// Owner 1 finishes on drawIndices[1], owner 0 on drawIndices[0].
				boolean b = selectedDie.getOwner() == 1 ? selectedDie
						.getIndex() == board.drawIndices[1] : selectedDie.getOwner() == 0 ? selectedDie
						.getIndex() == board.drawIndices[0] : false;
				if (b) {
					moveStage |= 0x2;
					// Value 2 means no capture, so the exit slide starts now; with a capture (3)
					// it waits for case 3 in STATE_PERFORM_MOVE.
					if (moveStage == 2) {
						if (selectedDie.getOwner() == 1) {
							selectedDie.setTargetX(selectedDie.getX() - 25);
							selectedDie.setFace(0);
						} else {
							selectedDie.setTargetX(selectedDie.getX() + 25);
							selectedDie.setFace(1);
						}
						// A quarter of the distance plus one covers the 25 pixels in four steps
						// (25 / 4 + 1 = 7 per step).
						selectedDie.setStepX(Math.abs(selectedDie.getTargetX()
								- selectedDie.getX())
								/ 4 + 1);
						selectedDie.setStepY(Math.abs(selectedDie.getTargetY()
								- selectedDie.getY())
								/ 4 + 1);
						selectedDie.setAnimation(4);
					}
				}
				if ((moveStage & 0x1) == 1) {
					setSound(hitSound);
				}
			}
				
			setState(STATE_PERFORM_MOVE);
			break;
		}
	}

	// starts moving the die toward the given board point
	private void moveTo(DieSprite die, int index) {
		if (die != null) {
			Point p = board.points[index];
			die.setTargetX(p.x);
			die.setTargetY(p.y);
			die.setStepX(Math.abs(die.getTargetX() - die.getX()) / 2 + 1);
			die.setStepY(Math.abs(die.getTargetY() - die.getY()) / 2 + 1);
			die.setIndex(index);
			die.setAnimation(4);
		}
	}

	/**
	 * Turns selectedDie by its stretch of track: indices 0 to 3, 22 and 23 give face 3, 4 to 10
	 * face 1, 11 to 16 face 2, and the rest face 0.
	 */
	private void setDieFace() {
		int idx = selectedDie.getIndex();
		if (idx > -1 && idx < 4 || idx == 23 || idx == 22) {
			selectedDie.setFace(3);
		} else if (idx < 11) {
			selectedDie.setFace(1);
		} else if (idx < 17) {
			selectedDie.setFace(2);
		} else {
			selectedDie.setFace(0);
		}
	}

	/**
	 * Reorders so that targets[0], the preselected choice, is the best one. First choice is a move
	 * landing on an enemyDice die. Failing that, the last move reaching drawIndices[0]. Then
	 * placement, unless the roll is 6 and there are other choices. Otherwise placement goes last
	 * and the moves are sorted by board index, highest first. Example with roll 6: {-9999999, 5,
	 * 12} becomes {12, 5, -9999999}; with roll 1 it stays as it is.
	 */
	private void prioritizeTargets(int[] targets, int size) {
		if (targets == null) {
			return;
		}
		if (size == 0) {
			return;
		}
		int matchCheck = -1;
		for (int i = 0; i < size; i++) {
			DieSprite temp = null;
			for (int j = 0; j < playerDice.length; j++) {
				if (playerDice[j].getAnimation() == 0
						&& targets[i] == playerDice[j].getIndex()) {
					temp = playerDice[j];
					break;
				}
			}
			if (temp == null) {
				continue;
			}

			// Landing index of this die, wrapping past the end of the track.
			int pos = (temp.getIndex() + roll) % board.points.length;
			for (int j = 0; j < enemyDice.length; j++) {
				if (enemyDice[j].getAnimation() == 0
						&& enemyDice[j].getIndex() == pos) {
					int swap = targets[0];
					targets[0] = targets[i];
					targets[i] = swap;
					return;
				}
			}
			// Keeps the last such move; a capture found later still wins.
			if (pos == board.drawIndices[0]) {
				matchCheck = i;
			}
		}
		if (matchCheck > -1) {
			int swap = targets[0];
			targets[0] = targets[matchCheck];
			targets[matchCheck] = swap;
			return;
		}
		int targetCount = size;
		int negcount;
		int j;
		for (negcount = 0; negcount < size; negcount++) {
			if (targets[negcount] != -9999999) {
				continue;
			}
			// With a 6 and other choices, placement is not preselected and the moves are sorted
			// instead.
			if (roll == 6 && size > 1) {
				break;

			}
			j = targets[0];
			targets[0] = targets[negcount];
			targets[negcount] = j;
			return;
		}
		// Swaps the placement marker into the last slot and shrinks the range so the sort below
		// leaves it there.
		for (j = 0; j < targetCount; j++) {
			if (targets[j] == -9999999) {
				int a = targets[j];
				targets[j] = targets[targetCount - 1];
				targets[targetCount - 1] = a;
				targetCount--;
			}
		}
		// Selection sort, highest board index first.
		for (j = 0; j < targetCount - 1; j++) {
			for (int k = j + 1; k < targetCount; k++) {
				if (targets[k] > targets[j]) {
					matchCheck = targets[j];
					targets[j] = targets[k];
					targets[k] = matchCheck;
				}
			}
		}
	}

	/**
	 * Returns true only for a 1 or 6 while the side has reserve and none of its own dice stands on
	 * its entry anchor; an opposing die there does not block, since placing captures it.
	 */
	private boolean canPlace(boolean enemy, int desiredRoll) {
		int i;
		if (enemy) {
			if (enemyReserve > 0 & (desiredRoll == 1 || desiredRoll == 6)) {
				for (i = 0; i < enemyDice.length; i++) {
					if (enemyDice[i].getAnimation() == 0
							&& enemyDice[i].getIndex() == board.anchorIndices[1]) {
						return false;
					}
				}
				return true;
			}

		} else {
			if (playerReserve > 0 & (desiredRoll == 1 || desiredRoll == 6)) {
				for (i = 0; i < playerDice.length; i++) {
					if (playerDice[i].getAnimation() == 0
							&& playerDice[i].getIndex() == board.anchorIndices[0]) {
						return false;
					}
				}
				return true;
			}

		}
		return false;
	}

	/**
	 * Gives a die an intent state 0 to 3 that the roll picker in update reads: 1 forces capturing
	 * rolls, 2 finishing rolls, 3 excludes both, and 0 adds no preference. The state depends on
	 * the round, the die's owner and the home and capture counters; demo mode gives 0.
	 */
	private void rollDie(DieSprite d) {
		if (d == null) {
			return;
		}
		if (Settings.demo) {
			d.setState(0);
			return;
		}
		if (d.getOwner() == 1) {
			// Computer dice in round 1: if enemyHome or playerScore exceeds 1 or both are
			// positive, 3; otherwise 0 while enemyScore and playerHome are also low, else 0 or 3
			// with even odds.
			if (GameCanvas.roundId == 1) {
				if (enemyHome <= 1 && playerScore <= 1
						&& (enemyHome <= 0 || playerScore <= 0)) {

					if ((enemyScore <= 1 && playerHome <= 1 && (playerHome <= 0 || enemyScore <= 0))
							|| rand.nextInt(2) != 0) {
						d.setState(0);
						return;
					}
					d.setState(3);
					return;
				}
				d.setState(3);
				return;
			}
			// Computer dice in other rounds: with all four counters low, a one-in-three chance of
			// 1 or 2 (evenly), else 0; with only enemyHome and playerScore low, 1; otherwise 2 or
			// 1 evenly.
			if (enemyHome <= 1 && playerScore <= 1
					&& (enemyHome <= 0 || playerScore <= 0)) {
				if (enemyScore <= 1 && playerHome <= 1 && (playerHome <= 0 || enemyScore <= 0)) {
					if (rand.nextInt(3) == 0) {
						if (rand.nextInt(2) == 0) {
							d.setState(1);
							return;
						}
						d.setState(2);
						return;
					}
					d.setState(0);
					return;
				}
				d.setState(1);
				return;
			}
			if (rand.nextInt(2) == 0) {
				d.setState(2);
				return;
			}
			d.setState(1);
			return;
		}
		// Player dice in round 1: with playerHome and enemyScore low, 0 if playerScore and
		// enemyHome are also low, else 1; otherwise 2 or 1 evenly.
		if (GameCanvas.roundId == 1) {
			if (playerHome <= 1 && enemyScore <= 1
					&& (playerHome <= 0 || enemyScore <= 0)) {
				if (playerScore <= 1 && enemyHome <= 1
						&& (enemyHome <= 0 || playerScore <= 0)) {
					d.setState(0);
					return;
				}
				d.setState(1);
				return;
			}
			if (rand.nextInt(2) == 0) {
				d.setState(2);
				return;
			}
			d.setState(1);
			return;
		}
		// Player dice in other rounds: with every counter low and at most one player die on the
		// board, 3 or 0 evenly; otherwise 3.
		if (enemyScore <= 1 && playerHome <= 1 && enemyHome <= 1
				&& playerScore <= 1 && (enemyScore <= 0 || playerHome <= 0)
				&& (enemyHome <= 0 || playerScore <= 0) && playerOnBoard <= 1) {

			if (rand.nextInt(2) == 0) {
				d.setState(3);
				return;
			}
			d.setState(0);
			return;
		}
		d.setState(3);
	}

	/**
	 * Picks the computer's action for the current roll into selectedDie and placing. A legal move
	 * that captures a player die is taken at once; a move landing on drawIndices[1] is kept over
	 * the rest; other moves are compared pairwise by which side of drawIndices[1] each index lies
	 * on, since a computer die may not step from below that index to above it. Placement then
	 * overrides the move in the cases below.
	 */
	private void chooseEnemyDie() {
		placing = false;
		selectedDie = null;
		int i;
		DieSprite enemy;
		boolean reachesHome = false;
		int dieIndex = 0;
		int targetPos = 0;
		for (int x = 0; x < enemyDice.length; x++) {
			enemy = enemyDice[x];
			if (enemy == null) {
				continue;
			}
			if (!isMoveLegal(enemy, roll)) {
				continue;
			}
			targetPos = (enemy.getIndex() + roll) % board.points.length;
			for (i = 0; i < playerDice.length; i++) {
				if (playerDice[i].getAnimation() == 0
						&& targetPos == playerDice[i].getIndex()) {
					selectedDie = enemy;
					return;
				}
			}

			if (targetPos == board.drawIndices[1]) {
				selectedDie = enemy;
				reachesHome = true;
			}
			// Once a finishing move is found, later dice are still checked for captures but not
			// compared.
			if (reachesHome) {
				continue;
			}

			if (selectedDie == null) {
				selectedDie = enemy;
				continue;
			}

			int cd = selectedDie.getIndex();
			dieIndex = enemy.getIndex();

			if (cd > board.drawIndices[1]) {
				if (dieIndex > board.drawIndices[1]) {
					if (dieIndex > cd) {
						selectedDie = enemy;
					}
				} else if (dieIndex < board.drawIndices[1]
						&& (dieIndex + roll) % board.points.length <= board.drawIndices[1]) {
					selectedDie = enemy;
				}
				continue;
			}
			if (cd < board.drawIndices[1]) {
				if (dieIndex < board.drawIndices[1]) {
					if (dieIndex > cd) {
						if ((dieIndex + roll) % board.points.length <= board.drawIndices[1]) {
							selectedDie = enemy;
						}
					} else if (dieIndex < cd
							&& (cd + roll) % board.points.length > board.drawIndices[1]) {
						selectedDie = enemy;
					}
					continue;
				}
				if (dieIndex > board.drawIndices[1]
						&& (cd + roll) % board.points.length > board.drawIndices[1]) {
					selectedDie = enemy;
					continue;
				}
			}
		}

		if (canPlace(true, roll)) {
			DieSprite reserveDie = null;
			// Takes the last off-board die found; if there is none, nothing can be placed.
			for (i = 0; i < enemyDice.length; i++) {
				if (enemyDice[i].getAnimation() == 8) {
					reserveDie = enemyDice[i];
					placing = true;
				}
			}
			if (!placing) {
				return;
			}
			// A player die on the computer's anchor would be captured by placing, so placement
			// wins here.
			for (i = 0; i < playerDice.length; i++) {
				if (playerDice[i].getAnimation() == 0
						&& playerDice[i].getIndex() == board.anchorIndices[1]) {
					selectedDie = reserveDie;
					return;
				}
			}
			if (reachesHome) {
				placing = false;
				return;
			}
			// With a move also available, placement wins on a 1, or on a 6 when the chosen die's
			// index passes the test below; otherwise the move stands and placing is cleared.
			if (selectedDie != null) {
				if (roll == 6
						&& selectedDie.getIndex() < board.drawIndices[1]
						&& ((selectedDie.getIndex() + roll) % board.points.length > board.drawIndices[1])
						|| roll == 1) {
					selectedDie = reserveDie;
				} else {
					placing = false;
				}
			} else {
				selectedDie = reserveDie;
			}

		}
	}

	/**
	 * Returns the first on-board opposing die at the same index as die, the one a landing
	 * captures; null when there is none or the owner is neither 0 nor 1.
	 */
	private DieSprite findMatchingDie(DieSprite die) {
		DieSprite t = null;
		if (die.getOwner() == 0) {
			for (int i = 0; i < enemyDice.length; i++) {
				if (enemyDice[i].getAnimation() == 0
						&& die.getIndex() == enemyDice[i].getIndex()) {
					t = enemyDice[i];
					return t;
				}
			}
			return null;
		}
		if (die.getOwner() == 1) {
			for (int i = 0; i < playerDice.length; i++) {
				if (playerDice[i].getAnimation() == 0
						&& die.getIndex() == playerDice[i].getIndex()) {
					t = playerDice[i];
					return t;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Paints the scene, then the status panel: each side's icon, reserve count and, when positive,
	 * its captured count shown negated (e.g. -2). On the player's selection turn the choices get
	 * yellow numbers and the highlighted one a bouncing red arrow, drawn 20 pixels lower for the
	 * anchor than for a die. A blue arrow bobbing with frameTick shows whose turn it is.
	 */
	protected final void renderGame(Graphics g) {
		scene.draw(g);
		if(ImageCache.getInstance().frame!=null){
			g.drawImage(ImageCache.getInstance().frame, panelX, panelY, 0);
		}
		Image die = ImageCache.getInstance().squirrelPlayer[6];
		if (die != null) {
			g.drawRegion(die, 0, 0, die.getWidth(), die.getHeight(),
					javax.microedition.lcdui.game.Sprite.TRANS_MIRROR, panelX + 3, panelY + 8, 0);
		}
		TextRenderer.secondaryFont.draw(g, " X " + playerReserve, panelX + 18,
				panelY + 18, 0);
		if (playerScore > 0) {
			TextRenderer.secondaryFont.draw(g, "" + -playerScore, panelX + 28,
					panelY + 3, 0);
		}
		die = ImageCache.getInstance().squirrelPc[6];
		if (die != null) {
			g.drawRegion(die, 0, 0, die.getWidth(), die.getHeight(), 0,
					panelX + 135, panelY
							+ 8, 0);
		}
		TextRenderer.secondaryFont.draw(g, enemyReserve + " X ", panelX
				+ 142, panelY + 18, 2);
		if (enemyScore > 0) {
			TextRenderer.secondaryFont.draw(g, "" + -enemyScore, panelX
					+ 131, panelY
					+ 3, 2);
		}
		if (!enemyTurn && state == STATE_SELECT_TARGET && targetCount > 0) {
			g.setColor(0xffff00);
			Point p;
			// Numbers are shown from 1 to match keys 1 to 4.
			for (int i = 0; i < targetCount; i++) {
				if (i == targetIndex) {
					continue;
				} else if (targets[i] == -9999999) {
					p = board.points[board.anchorIndices[0]];
					TextRenderer.secondaryFont.draw(g, "" + (i + 1), p.x - 2, p.y - 15, 1);
				} else {
					p = board.points[targets[i]];
					TextRenderer.secondaryFont.draw(g, "" + (i + 1), p.x - 2, p.y - 32, 1);
				}
			}
			g.setColor(0xff0000);
			if (targets[targetIndex] == -9999999) {
				p = board.points[board.anchorIndices[0]];
				g.fillRect(p.x - 4, p.y - 15 + arrowOffset, 4, 5);
				g.fillTriangle(p.x - 6, p.y - 10 + arrowOffset, p.x + 2, p.y
						- 10 + arrowOffset, p.x - 2, p.y - 5 + arrowOffset);
				TextRenderer.primaryFont.draw(g, "" + (targetIndex + 1), p.x - 2, p.y - 25
						+ arrowOffset, 1);
			} else {
				p = board.points[targets[targetIndex]];
				g.fillRect(p.x - 4, p.y - 35 + arrowOffset, 4, 5);
				g.fillTriangle(p.x - 6, p.y - 30 + arrowOffset, p.x + 2, p.y
						- 30 + arrowOffset, p.x - 2, p.y - 25 + arrowOffset);
				TextRenderer.primaryFont.draw(g, "" + (targetIndex + 1), p.x - 2, p.y - 45
						+ arrowOffset, 1);
			}
		}
		if (!gameOver) {
			int ty = panelY - 2 + frameTick;
			int tx = panelX + 10;
			if (enemyTurn) {
				// The computer's marker sits 135 pixels to the right, over its side of the panel.
				tx += 135;
			}
			g.setColor(255);
			g.fillRect(tx, ty, 4, 4);
			ty += 4;
			g.fillTriangle(tx - 2, ty, tx + 6, ty, tx + 2, ty + 4);
		}
		if (!gameOver && state == STATE_ROLL
				&& rollButton.getState() == 0 && !enemyTurn) {
			if (flashOn) {
				TextRenderer.primaryFont.draw(g, "quay", width / 2, height - 13,
						1);
			} else {
				TextRenderer.secondaryFont.draw(g, "quay", width / 2, height - 13,
						1);
			}
		}
		if (!gameOver && state == STATE_SELECT_TARGET && !enemyTurn
				&& targetCount > 0) {
			if (flashOn) {
				TextRenderer.primaryFont.draw(g, "chọn", width / 2,
						height - 15, 1);
			} else {
				TextRenderer.secondaryFont.draw(g, "chọn", width / 2,
						height - 15, 1);
			}
		}
		if (gameOver) {
			resultBanner.paint(g);
		}

	}
	/**
	 * Draws soft-key labels at the bottom left, right and centre of a 20-pixel strip; while a
	 * key's flash counter is positive its label sits one pixel lower.
	 */
	protected final void renderCommands(Graphics g) {
		
		if (softLeft != null && softLeft.action != null) {

			if (leftFlash > 0) {
				TextRenderer.primaryFont.draw(g, softLeft.label, 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2+4, 0);
			} else {
				TextRenderer.primaryFont.draw(g, softLeft.label, 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2+3, 0);
			}

		}
		
		if (softRight != null && softRight.action != null) {
			if (rightFlash > 0) {
				TextRenderer.primaryFont.draw(g, softRight.label, width - 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2 + 2,
						2);
			} else {
				TextRenderer.primaryFont.draw(g, softRight.label, width - 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2 + 1,
						2);
			}

		}
		
		if (softCenter != null && softCenter.action != null) {
			if (centerFlash > 0) {
				TextRenderer.primaryFont.draw(g, softCenter.label, width / 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2 + 2,
						1);
			} else {
				TextRenderer.primaryFont.draw(g, softCenter.label, width / 2, height - 20
						+ (20 - TextRenderer.primaryFont.getHeight()) / 2 + 1,
						1);
			}
		}
	}

	/**
	 * Tells whether a die can advance move points. Dice off the board or still moving cannot. Own
	 * dice block anywhere along the path including the landing point; opposing dice block only
	 * strictly between, so landing on one is allowed and captures it. A landing index below the
	 * start means the path wraps: with 24 points, a die at 22 moving 4 lands on 2 after passing
	 * 23, 0 and 1.
	 */
	private boolean isMoveLegal(DieSprite testDie, int move) {
		int dieIndex;
		if (testDie == null) {
			return false;
		}
		if (testDie.getAnimation() != 0) {
			return false;
		}
		dieIndex = testDie.getIndex();
		int targetPos = (dieIndex + move) % board.points.length;
		// A computer die may not move from below drawIndices[1] to above it.
		if (testDie.getOwner() == 1) {
			if (dieIndex < board.drawIndices[1]
					&& targetPos > board.drawIndices[1]) {
				return false;
			}
			for (int x = 0; x < enemyDice.length; x++) {
				if (enemyDice[x].getAnimation() == 0) {
					int p = enemyDice[x].getIndex();
					if (targetPos < dieIndex) {
						if (p > dieIndex && p < board.points.length || p > -1
								&& p <= targetPos) {
							return false;
						}
					} else if (p > dieIndex && p <= targetPos) {
						return false;
					}
				}
			}
			for (int x = 0; x < playerDice.length; x++) {
				if (playerDice[x].getAnimation() == 0) {
					int p = playerDice[x].getIndex();
					if (targetPos < dieIndex) {
						if (p > dieIndex && p < board.points.length || p > -1
								&& p < targetPos) {
							return false;
						}
					} else if (p > dieIndex && p < targetPos) {
						return false;
					}
				}
			}
			return true;
		}
		if (testDie.getOwner() == 0) {
			// A player die may not wrap past the end of the track except to land exactly on
			// drawIndices[0].
			if (targetPos < dieIndex && targetPos != board.drawIndices[0]) {
				return false;
			}
			for (int x = 0; x < enemyDice.length; x++) {
				if (enemyDice[x].getAnimation() == 0) {
					int p = enemyDice[x].getIndex();
					if (targetPos < dieIndex) {
						if (p > dieIndex && p < board.points.length || p > -1
								&& p < targetPos) {
							return false;
						}
					} else if (p > dieIndex && p < targetPos) {
						return false;
					}
				}
			}
			for (int x = 0; x < playerDice.length; x++) {
				if (playerDice[x].getAnimation() == 0) {
					int p = playerDice[x].getIndex();
					if (targetPos < dieIndex) {
						if (p > dieIndex && p < board.points.length || p > -1
								&& p <= targetPos) {
							return false;
						}
					} else if (p > dieIndex && p <= targetPos) {
						return false;
					}
				}
			}
			return true;
		}
		// Owners other than 0 and 1 are not checked.
		return true;
	}

	/**
	 * Static accessors giving other classes in the package access to private state; this one
	 * returns the count of player dice captured and not yet traded back.
	 */
	static int getScore(BattleScreen screen) {
		return screen.playerScore;
	}

	/**
	 * Sets the reserve directly; the board and home counters are left as they are.
	 */
	static void setPlayerReserve(BattleScreen screen, int playerReserve) {
		screen.playerReserve = playerReserve;
	}

	// the argument is ignored; the score is always cleared
	static void resetScore(BattleScreen screen, int score) {
		screen.playerScore = 0;
	}

	/**
	 * Runs the full reset, including restarting the main music.
	 */
	static void restartGame(BattleScreen screen) {
		screen.resetGame();
	}

	/**
	 * Removes all three soft-key commands.
	 */
	static void clearCommandsFor(BattleScreen screen) {
		screen.clearCommands();
	}

	/**
	 * Returns the quit command built in the constructor.
	 */
	static Command getLeftCommand(BattleScreen screen) {
		return screen.leftCommand;
	}

}
