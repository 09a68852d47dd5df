package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * The splash. Once it has been shown for a moment, its full-screen size becomes the size of
 * GameCanvas, the text renderer is set up and the MIDlet moves on to the game.
 */
public final class MainMenuScreen extends Canvas implements Runnable {
	public MainMenuScreen() {
		setFullScreenMode(true);
		new Thread(this).start();
	}

	protected final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString(GameTexts.waitingText[0], getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}

	public final void run() {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		GameCanvas.screenWidth = GameCanvas.viewWidth = getWidth();
		GameCanvas.screenHeight = GameCanvas.viewHeight = getHeight();
		TextRenderer.init();
		GameMIDlet.showSplash();
	}
}
