/*
 * Full-screen canvas that runs the whole game through one instance, created lazily by init or
 * getInstance. Its constructor starts a thread that, every 50 ms, requests a repaint, counts down
 * the vibration timer and updates either the top dialog or the current Screen. Dialogs sit on a
 * stack in front of the screen: the push helpers keep the current dialog and show a new one,
 * popDialog brings back the previous one, and clearDialogs closes them all. Key and pointer events
 * fill the shared keyDown and keyPressCount arrays, indexed by the KEY_ constants; screens read
 * them and resetKeys clears them on each state change.
 */
package unnamed;

import com.zendator.smsgame.main.GameAction;
import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;
import java.util.Random;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * True while the top dialog gets rendering, updates and pointer input instead of currentState;
	 * pushDialog sets it, and it is cleared once the dialog stack empties.
	 */
	private boolean showingDialog;
	private static Dialog currentDialog;
	private static Stack dialogStack;
	private static GameCanvas instance;
	
	/**
	 * Counts down once per paint; on reaching zero a network-error dialog with a restart action is
	 * pushed. showMessage with temp sets it to 2000 (40 * 50), while popDialog, clearDialogs and
	 * refreshGameScene cancel it by zeroing it.
	 */
	public static int messageTimer;
	public static boolean enabled = true;

	private static Screen currentState;
	public static int screenWidth;
	public static int screenHeight;
	private long frameStart, frameEnd;
	private boolean isSieDevice;
	private boolean paused;

	private static boolean needsReset;

	public static boolean soundEnabled = true;

	public static final int KEY_0 = 0;
	public static final int KEY_1 = 1;
	public static final int KEY_2 = 2;
	public static final int KEY_3 = 3;
	public static final int KEY_4 = 4;
	public static final int KEY_5 = 5;
	public static final int KEY_6 = 6;
	public static final int KEY_7 = 7;
	public static final int KEY_8 = 8;
	public static final int KEY_9 = 9;

	public static final int KEY_STAR = 10;
	public static final int KEY_POUND = 11;
	public static final int KEY_UP = 12;
	public static final int KEY_DOWN = 13;
	public static final int KEY_LEFT = 14;
	public static final int KEY_RIGHT = 15;
	public static final int KEY_FIRE = 16;
	public static final int KEY_SOFT1 = 17;
	public static final int KEY_SOFT2 = 18;
	public static final int KEY_CLEAR = 19;
	public static final int KEY_ESCAPE = 20;

	/**
	 * One slot per KEY_ constant (0 to 20, so 21 slots); keyPressed sets entries, keyReleased
	 * clears only keyPressCount, and only resetKeys clears keyDown.
	 */
	public static boolean[] keyDown = new boolean[21];
	public static int[] keyPressCount = new int[21];

	/**
	 * Set in the constructor when the FIRE game action maps to key code -20; keyPressed then
	 * translates that layout's codes before its main switch.
	 */
	public static boolean alternateKeys = false;

	public static final int NOKIA_PLATFORM = 0;
	public static final int SONY_PLATFORM = 1;
	public static final int MOTO_PLATFORM = 2;
	public static final int UNKNOWN_PLATFORM = 3;
	public static final int BLACKBERRY_PLATFORM = 4;

	static {
		String[] platformNames = {"Nokia", "Sony", "Motorola", "Unknow", "BlackBerry"};
	}

	private static String platform = "";
	private static int platformType = NOKIA_PLATFORM;

	public static boolean ready = false;

	private Image backBuffer;
	private Graphics backGraphics;

	public static int pressedCount = 0;
	/**
	 * Paints left before another soft-key press is accepted on platforms whose string contains
	 * NokiaN; paint decrements it and keyPressed sets it to 5.
	 */
	private static int cooldown = 0;

	public static boolean waitingChoice = false;

	// các biến cho game này
	public static int roundId;
	public static String roundData = null;
	public static boolean inMenu = false;
	/**
	 * run counts down only values above zero and stops vibration when the count reaches zero, so
	 * -1 means idle.
	 */
	private static int vibrateTimer = -1;
	public static boolean inGame = false;
	private static MenuScreen menu;
	
	protected GameCanvas()
	{
		paused = showingDialog = false;

		// With no stored record, registration defaults to true; either way the flag is written
		// back at once.
		if(GameMIDlet.autoConnect)
		{
			Settings.registered = true; // default
			
			byte[] temp;
			if( ( temp = Command.load("REGIS") ) != null )
			{
				if( temp[0] == 1 )
				{
					Settings.registered = true;
				}
				else
				{
					Settings.registered = false;
				}
			}

			System.out.println( Settings.registered );
			
			saveRegistration();
		}

		if(GameMIDlet.autoConnect)
		{
			playingCount = 0;
			byte[] temp;
			if( ( temp = Command.load("COUNTPLAYING") ) != null )
			{
				if( temp.length >= 4 )
				{
					// The play count is read big-endian from the first four bytes, e.g. bytes
					// 0,0,1,2 give 258; a shorter record leaves it 0.
					playingCount = ((temp[0]&0xff)<<24) +((temp[1]&0xff)<<16) +((temp[2]&0xff)<<8) +(temp[3]&0xff);
				}
			}
		}

		// The back buffer is sized once from screenWidth and screenHeight, so both must be set
		// before the first instance is created.
		backBuffer = Image.createImage(screenWidth, screenHeight);
		backGraphics = backBuffer.getGraphics();

		Logger.log("Khoi tao GUIManager");

		setFullScreenMode(true);

		platform = System.getProperty("microedition.platform");
		isSieDevice = platform != null && platform.indexOf("SIE-EL71") >= 0;

		// The key-code test comes first, so a device whose FIRE code is -20 counts as
		// MOTO_PLATFORM whatever its platform string says; a null or empty string gives
		// UNKNOWN_PLATFORM.
		if( getKeyCode(Canvas.FIRE) == -20 ) platformType = MOTO_PLATFORM;
		else if( platform == null || platform.length() == 0 ) platformType = UNKNOWN_PLATFORM;
		else if( platform.indexOf("Nokia") != -1 ) platformType = NOKIA_PLATFORM;
		else if( platform.indexOf("Sony") != -1 ) platformType = SONY_PLATFORM;
		else if( platform.indexOf("RIM") != -1 ) platformType = BLACKBERRY_PLATFORM;
		else platformType = UNKNOWN_PLATFORM;

		Logger.log("Vendor: " + platform + " detected as " + platformType);

		// Replaced only after detection, so the later indexOf calls in keyPressed never receive
		// null.
		if(platform == null) {
			platform = "null";
		}

		alternateKeys = getKeyCode(Canvas.FIRE) == -20;

		dialogStack = new Stack();

		// Started last so the loop finds the buffer, platform fields and dialog stack already set.
		new Thread(this).start();
	}

	/**
	 * The frame is built in the back buffer, not in g. Each paint also ticks cooldown and
	 * messageTimer, so both count paints, not milliseconds.
	 */
	protected final void paint(Graphics g)
	{			
		Dialog dialog = currentDialog;
		if (showingDialog && dialog != null) {
			dialog.render(backGraphics);
		}
		else if(currentState != null) {
			currentState.render(backGraphics);
		}
		
		if(cooldown > 0)
		{
			cooldown --;
		}
		
		if( messageTimer > 0 ) {
			messageTimer --;
			// At one paint per 50 ms loop, a temporary message gives way to this dialog after
			// about 100 seconds.
			if(messageTimer == 0) showChoiceDialog(GameStrings.notice[0], GameStrings.networkError[0], GameStrings.ok[0], new RestartAction(this), 1);
		}
		
		// dua line len mang hinh
		// clear the uninitialized display buffers
		g.setColor(0);
		// The whole view is cleared first because the buffer is drawn centred horizontally and
		// anchored to the bottom edge; any area it does not cover stays black.
		g.fillRect(0, 0, viewWidth, viewHeight);

		g.drawImage(backBuffer, viewWidth/2, viewHeight, Graphics.HCENTER|Graphics.BOTTOM);
	}

	/**
	 * needsReset is cleared on every call, even when the instance already exists.
	 */
	public static void init()
	{
		if (instance == null)
		{
			instance = new GameCanvas();
		}
		needsReset = false;
	}

	/**
	 * Endless game loop; an exception in one frame is logged and the loop goes on to the next
	 * frame.
	 */
	public final void run()
	{
		while(true)
		{
			try 
			{
				frameStart = System.currentTimeMillis();
				repaint();

				// run the timers
				if( GameCanvas.vibrateTimer > 0 )
				{
					vibrateTimer--;

					if( vibrateTimer == 0 )
					{
						GameMIDlet.display.vibrate(0);
					}
				}
				
				// Reads currentDialog once into a local, so the null check and the update use the
				// same dialog.
				Dialog dialog = currentDialog;
				if( showingDialog && dialog != null )
				{
					dialog.update();
				}
				else if( currentState != null )
				{
					currentState.update();
				}

				frameEnd = System.currentTimeMillis();

				// Fast frames sleep the rest of 50 ms, e.g. a 12 ms frame sleeps 38 ms; slower
				// frames start the next one at once.
				if(frameEnd - frameStart > 50)
				{
					// do nothing, we're too slow
				}
				else
				{
					Thread.sleep(50 - (frameEnd - frameStart));
				}
			}
			catch(Exception e)
			{
				Logger.log(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lazily creates the single instance like init, but leaves needsReset untouched.
	 */
	public static GameCanvas getInstance()
	{
		if(instance == null) 
		{
			instance = new GameCanvas();
		}

		return instance;
	}
	
	public static void showChoiceDialog(String title, String text, String okText, GameAction okAction, int id)
	{
		getInstance().pushDialog(title, text, new String[] { okText }, new GameAction[] { okAction }, 1);
	}

	public static void showDialogPair(String title, String text, String okText, GameAction okAction, String cancelText, GameAction cancelAction, int id)
	{
		getInstance().pushDialog(title, text, new String[] { okText, cancelText }, new GameAction[] { okAction, cancelAction }, 1);
	}

	/**
	 * Pushes a dialog with no buttons. With temp it also arms messageTimer, so the network-error
	 * dialog follows after 2000 paints unless the stack empties first.
	 */
	public static void showMessage(String title, String text, boolean temp)
	{
		getInstance().pushDialog(title, text, null, null, 0);
		
		if(temp)
		{
			messageTimer = 40 * 50;
		}
	}

	public static void showMessage(String title, String text)
	{
		showMessage(title, text, false);
	}

	/**
	 * The previous dialog is kept on the stack without being closed, so popDialog can show it
	 * again.
	 */
	private void pushDialog(String title, String text, String[] buttons, GameAction[] actions, int id)
	{
		if(currentDialog != null)
		{
			dialogStack.push(currentDialog);
		}

		currentDialog = new Dialog(title, text, buttons, actions, id);
		showingDialog = true;
	}

	/**
	 * Closes the top dialog and shows the one below it. When none is left, control goes back to
	 * currentState and any pending messageTimer is cancelled.
	 */
	public static void popDialog()
	{
		GameCanvas g = getInstance();
		if(currentDialog != null) {
			currentDialog.close();
		}

		if(dialogStack.size() > 0)
		{	
			g.showingDialog = true;
			currentDialog = (Dialog)dialogStack.pop();
		}
		else
		{
			g.showingDialog = false;
			currentDialog = null;
			messageTimer = 0;
		}
	}

	/**
	 * Closes the current dialog and every stacked one, then empties the stack and cancels the
	 * message timer.
	 */
	public static void clearDialogs()
	{
		GameCanvas g = getInstance();
		
		messageTimer = 0;
		g.showingDialog = false;
		if(currentDialog != null) {
			currentDialog.close();
		}
		currentDialog = null;
		if( dialogStack != null ) {
			for(int i = 0; i < dialogStack.size(); i++)
			{
				((Dialog)dialogStack.elementAt(i)).close();
			}

			dialogStack.removeAllElements();
		}
	}

	public static void repaintGame() {
		getInstance().repaint();
	}

	// các lớp xử lý cho game skeleton
	public static void showMainMenu()
	{
		showMessage(GameStrings.notice[0], GameTexts.waitingText[0]);
		getInstance().repaint();

		final String[] texts = new String[]{ GameStrings.challenge[0], GameStrings.training[0], GameStrings.chatOla[0], GameStrings.moreGames[0] };

		GameAction[] actions = new GameAction[texts.length];
		actions[0] = new ChallengeAction();
		actions[1] = new TrainingAction();
		actions[2] = new ChatAction();
		actions[3] = new MoreGamesAction();

		menu = new MenuScreen(texts, actions, 0 );

		waitingChoice = false;
		inMenu = true;

		setState(menu);
		
		MusicManager.stop();
		
		try
		{
			MusicManager.play("menu", -1);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(MediaException e)
		{
			e.printStackTrace();
		}

		GameCanvas.clearDialogs();
	}

	/**
	 * Keys are cleared first so the press that caused the change does not reach the new screen.
	 * The old screen's exit runs, and the reference is dropped before gc so it can be collected.
	 */
	public static void setState(Screen state)
	{
		resetKeys();

		if(currentState != null) currentState.exit();
		currentState = null;

		System.gc();

		currentState = state;
	}

	public static void resetKeys()
	{
		pressedCount = 0;
		for(int i = 0; i <  keyDown.length; i++)
		{
			keyDown[i] = false;
			keyPressCount[i] = 0;
		}
	}
	
	public static Image loadImage(String url) throws IOException {
		return Image.createImage("/graphics/"+url+".png");
	}
	
	/**
	 * A raw code passes through up to two remapping stages before the main switch: on
	 * BLACKBERRY_PLATFORM three codes each become -6 and -7, then either the alternate layout or
	 * the SIE layout applies, never both. Each recognised key sets keyDown and keyPressCount to 1;
	 * any other code is ignored.
	 */
	protected final void keyPressed(int keyCode)
	{
		if(platformType == BLACKBERRY_PLATFORM) 
		{
			if(keyCode == 113 || keyCode == 35 || keyCode == 81) keyCode = -6;
			else if(keyCode == 112 || keyCode == 64 || keyCode == 80) keyCode = -7;
		}

		if(alternateKeys) {
			// Each code is remapped only once: -20 becomes -5 and so reaches FIRE, while an
			// original -5 becomes -4 and reaches RIGHT.
			switch (keyCode) {
			case -20:
				keyCode = -5;
				break;
			case -6:
				keyCode = -2;
				break;
			case -2:
				keyCode = -3;
				break;
			case -5:
				keyCode = -4;
				break;
			case -21:
				keyCode = -6;
				break;
			case -22:
				keyCode = -7;
				break;
			case -23:
				keyCode = -8;
				break;
			}
		} else if(isSieDevice) {
			switch (keyCode) {
			case -4:
				keyCode = -7;
				break;
			case -1:
				keyCode = -6;
				break;
			case -62:
				keyCode = -4;
				break;
			case -61:
				keyCode = -3;
				break;
			case -60:
				keyCode = -2;
				break;
			case -59:
				keyCode = -1;
				break;
			case -26:
				keyCode = -5;
				break;
			}
		}

		switch(keyCode) {
		case -11:
			keyDown[KEY_ESCAPE] = true;
			keyPressCount[KEY_ESCAPE] = 1;
			break;
		case -1:
		case 1:
			keyDown[KEY_UP] = true;
			keyPressCount[KEY_UP] = 1;
			break;
		case -2:
		case 6:
			keyDown[KEY_DOWN] = true;
			keyPressCount[KEY_DOWN] = 1;
			break;
		case -4:
		case 5:
			keyDown[KEY_RIGHT] = true;
			keyPressCount[KEY_RIGHT] = 1;
			break;
		case -3:
		case 2:
			keyDown[KEY_LEFT] = true;
			keyPressCount[KEY_LEFT] = 1;
			break;
		case -5:
		case 10:
		case 13:
			keyDown[KEY_FIRE] = true;
			keyPressCount[KEY_FIRE] = 1;
			break;
		case -6:
			// On platforms matching NokiaN, a soft key counts only when cooldown is zero, and it
			// then blocks soft keys for the next 5 paints.
			if(platformType == NOKIA_PLATFORM && platform.indexOf("NokiaN") >= 0) 
			{
				if(cooldown == 0)
				{
					keyDown[KEY_SOFT1] = true;
					keyPressCount[KEY_SOFT1] = 1;
					cooldown = 5;
				}
				else
				{
					System.out.println("Bichan");		
				}
			} 
			else 
			{
				keyDown[KEY_SOFT1] = true;
				keyPressCount[KEY_SOFT1] = 1;
			}
			break;
		case -7:
			if(platformType == NOKIA_PLATFORM && platform.indexOf("NokiaN") >= 0) 
			{
				if(cooldown == 0)
				{
					
					keyDown[KEY_SOFT2] = true;
					keyPressCount[KEY_SOFT2] = 1;
					cooldown = 5;
				}
				else
				{
					System.out.println("Bichan");		
				}
			} 
			else 
			{
				keyDown[KEY_SOFT2] = true;
				keyPressCount[KEY_SOFT2] = 1;
			}
			break;
		case -8:
		case 8:
			keyDown[KEY_CLEAR] = true;
			keyPressCount[KEY_CLEAR] = 1;
			break;
		case 42:
			keyDown[KEY_STAR] = true;
			keyPressCount[KEY_STAR] = 1;
			break;

		case 35:
			keyDown[KEY_POUND] = true;
			keyPressCount[KEY_POUND] = 1;
			break;

		case 48 :
		case 49 :
		case 50 :
		case 51 :
		case 52 :
		case 53 :
		case 54 :
		case 55 :
		case 56 :
		case 57 :
			// Digit characters '0' to '9' land in slots 0 to 9, matching KEY_0 to KEY_9; e.g. code
			// 53 sets slot 5.
			keyDown[keyCode - 48] = true;
			keyPressCount[keyCode - 48] = 1;
			break;
		default:
			break;
		}


	}

	/**
	 * Any release clears every press count, whatever key was released, but leaves keyDown set.
	 */
	protected final void keyReleased(int keyCode)
	{
		for(int i = 0; i < keyPressCount.length; i++)
		{
			keyPressCount[i] = 0;
		}
	}

	protected final void keyRepeated(int k)
	{

	}
	
	/**
	 * scrollX is added to x so the target gets coordinates in scrolled content space; y passes
	 * through unchanged.
	 */
	protected final void pointerPressed(int x, int y)
	{
		if(showingDialog && currentDialog != null)
		{
			currentDialog.handlePointer(x + scrollX, y);
		}
		else if(currentState != null)
		{
			currentState.handlePointer(x + scrollX, y);
		}
	}
	protected final void pointerReleased(int x, int y)
	{
	}
	
	/**
	 * Only the vertical position is passed on to the dialog or screen.
	 */
	protected final void pointerDragged(int x, int y)
	{
		if(showingDialog && currentDialog != null)
		{
			currentDialog.dragged(y);
		}
		else if(currentState != null)
		{
			currentState.dragged(y);
		}
	}
	
	/**
	 * Stores the round data for the battle screen, turns music off and shows a waiting message
	 * while BattleScreen is built; the final clearDialogs removes it. currentState is nulled
	 * first, so setState does not call exit on the previous screen.
	 */
	public static void startGame( int roundId, String p, String text )
	{
		GameCanvas.roundId = roundId;
		roundData = text;

		Settings.musicEnabled = false; // dungg play tiif nha ong
		
		clearDialogs();

		showMessage( GameStrings.notice[0], GameTexts.waitingText[0] );
		getInstance().repaint();

		currentState = null;
		
		setState( new BattleScreen() );
		
		clearDialogs();
		
		Logger.log("Bat dau choi nao ba con oi");
	}
	
	private static Random rand = new Random();
	public static int scrollX = 0;

	public static int viewWidth, viewHeight;
	
	protected final void showNotify() {
		resetKeys();
	}

	protected final void hideNotify() {
		resetKeys();
	}
	
	/**
	 * Writes playingCount big-endian, the layout the constructor reads back, e.g. 258 gives bytes
	 * 0,0,1,2; it does nothing without autoConnect.
	 */
	public static void saveCount()
	{
		if(!GameMIDlet.autoConnect) return;
		
		byte[] temp = new byte[]{(byte)(playingCount >>> 24),(byte)(playingCount >>> 16),(byte)(playingCount >>> 8),(byte)playingCount};
		Command.save("COUNTPLAYING", temp, 0, temp.length );
	}
	
	/**
	 * The flag is stored as a single byte, 1 for registered and 0 otherwise.
	 */
	public static void saveRegistration()
	{
		if(!GameMIDlet.autoConnect) return;
		
		byte[] temp = new byte[1];
		if( Settings.registered ) temp[0] = 1;
		else temp[0] = 0;
		Command.save("REGIS", temp, 0, temp.length );
		
		System.out.println("da luu xuong RMS");
	}

	public static int playingCount = 0;

	/**
	 * Updates the round data and cancels the error timeout; the dice are refreshed only when the
	 * current screen is a BattleScreen.
	 */
	public static void refreshGameScene( int roundId, String password, String message )
	{
		GameCanvas.roundId = roundId;
		GameCanvas.roundData = message;
		messageTimer = 0;
		
		if(currentState instanceof BattleScreen)
		{
			((BattleScreen)currentState).refreshDice();
		}
	}
}
