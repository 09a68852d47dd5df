package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A state of GameCanvas, or a dialog over it. Keys reach a screen through GameCanvas.keyDown: each
 * render hands every pressed key to onKeyPressed once, so a tap can stand for key k by setting
 * keyDown[k]. The left, right and centre soft commands run on KEY_SOFT1, KEY_SOFT2 and KEY_FIRE.
 */
public abstract class Screen {
	protected int width = GameCanvas.screenWidth;
	protected int height = GameCanvas.screenHeight;
	protected Command softLeft;
	protected Command softRight;
	protected Command softCenter;
	/**
	 * Paints left to show a pressed soft key.
	 */
	protected int leftFlash;
	protected int rightFlash;
	protected int centerFlash;

	private static final int BAR_HEIGHT = 20;

	public void render(Graphics g) {
		boolean handed = false;
		for (int k = GameCanvas.KEY_0; k <= GameCanvas.KEY_ESCAPE; k++) {
			if (GameCanvas.keyDown[k]) {
				GameCanvas.keyDown[k] = false;
				handed = true;
				onKeyPressed(k);
			}
		}
		// A key may have moved the game to another screen and dropped this one's images, so the
		// next frame paints whatever screen is current.
		if (handed) {
			return;
		}
		paint(g);
		renderCommands(g);
		if (leftFlash > 0) {
			leftFlash--;
		}
		if (rightFlash > 0) {
			rightFlash--;
		}
		if (centerFlash > 0) {
			centerFlash--;
		}
	}

	public void paint(Graphics g) {
		renderGame(g);
	}

	protected void renderGame(Graphics g) {
	}

	/**
	 * Clears the soft key bar and draws the labels; a pressed one drops by a pixel.
	 */
	protected void renderCommands(Graphics g) {
		g.setColor(0);
		g.fillRect(0, height - BAR_HEIGHT, width, BAR_HEIGHT);
		int y = height - BAR_HEIGHT + (BAR_HEIGHT - TextRenderer.primaryFont.getHeight()) / 2;
		if (softLeft != null) {
			TextRenderer.primaryFont.drawText(g, softLeft.label, 2, y + (leftFlash > 0 ? 1 : 0), 0);
		}
		if (softRight != null) {
			TextRenderer.primaryFont.drawText(g, softRight.label, width - 2, y + (rightFlash > 0 ? 1 : 0), 2);
		}
		if (softCenter != null) {
			TextRenderer.primaryFont.drawText(g, softCenter.label, width / 2, y + (centerFlash > 0 ? 1 : 0), 1);
		}
	}

	protected void update() {
	}

	protected void exit() {
	}

	public void handlePointer(int x, int y) {
		onPointerPressed(x, y);
	}

	public void dragged(int y) {
	}

	public void onKeyPressed(int key) {
		if (key == GameCanvas.KEY_SOFT1 && softLeft != null && softLeft.action != null) {
			leftFlash = 3;
			softLeft.action.execute();
		} else if (key == GameCanvas.KEY_SOFT2 && softRight != null && softRight.action != null) {
			rightFlash = 3;
			softRight.action.execute();
		} else if (key == GameCanvas.KEY_FIRE && softCenter != null && softCenter.action != null) {
			centerFlash = 3;
			softCenter.action.execute();
		}
	}

	/**
	 * A tap in the soft key bar stands for the soft key of its third of the width.
	 */
	public void onPointerPressed(int x, int y) {
		if (y < height - BAR_HEIGHT) {
			return;
		}
		if (x < width / 3) {
			GameCanvas.keyDown[GameCanvas.KEY_SOFT1] = true;
		} else if (x >= width - width / 3) {
			GameCanvas.keyDown[GameCanvas.KEY_SOFT2] = true;
		} else if (softCenter != null) {
			GameCanvas.keyDown[GameCanvas.KEY_FIRE] = true;
		}
	}
}
