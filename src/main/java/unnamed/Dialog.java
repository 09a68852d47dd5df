package unnamed;

import javax.microedition.lcdui.Graphics;

import com.zendator.smsgame.main.GameAction;

/**
 * A panel with a title and wrapped text over the last frame of the screen beneath. The first
 * button is the left soft key and the second the right one; a message has none. A text longer than
 * the panel scrolls by up/down keys or by dragging.
 */
public final class Dialog extends Screen {
	private static final int MARGIN = 10;
	private String title;
	private String text;
	private int scroll;
	private boolean more;
	private int lastY;

	public Dialog(String title, String text, String[] buttons, GameAction[] actions, int id) {
		this.title = title;
		this.text = text;
		if (buttons != null) {
			softLeft = new Command(buttons[0], actions[0]);
			if (buttons.length > 1) {
				softRight = new Command(buttons[1], actions[1]);
			}
		}
	}

	public final void paint(Graphics g) {
		int lineHeight = TextRenderer.primaryFont.getLineHeight();
		int top = height / 4;
		int panelHeight = height - 20 - MARGIN - top;
		g.setColor(0x003366);
		g.fillRect(MARGIN, top, width - 2 * MARGIN, panelHeight);
		g.setColor(0xffffff);
		g.drawRect(MARGIN, top, width - 2 * MARGIN, panelHeight);
		TextRenderer.primaryFont.drawText(g, title, width / 2, top + 2, 1);
		g.drawLine(MARGIN, top + lineHeight + 4, width - MARGIN, top + lineHeight + 4);

		// The text is drawn from scroll pixels above the box, and the clip hides what lies above.
		int textTop = top + lineHeight + 6;
		int textHeight = panelHeight - lineHeight - 8;
		g.setClip(MARGIN, textTop, width - 2 * MARGIN, textHeight);
		more = TextRenderer.drawWrappedText(g, text, MARGIN + 4, textTop - scroll,
				width - 2 * MARGIN - 8, textHeight + scroll, 0);
		g.setClip(0, 0, width, height);
	}

	public final void onKeyPressed(int key) {
		super.onKeyPressed(key);
		if (key == GameCanvas.KEY_UP || key == GameCanvas.KEY_2) {
			scrollBy(-TextRenderer.primaryFont.getLineHeight());
		} else if (key == GameCanvas.KEY_DOWN || key == GameCanvas.KEY_8) {
			scrollBy(TextRenderer.primaryFont.getLineHeight());
		}
	}

	public final void handlePointer(int x, int y) {
		lastY = y;
		super.handlePointer(x, y);
	}

	public final void dragged(int y) {
		scrollBy(lastY - y);
		lastY = y;
	}

	/**
	 * Scrolls down only while lines are left below the box, and never above the first line.
	 */
	private void scrollBy(int dy) {
		if (dy > 0 && !more) {
			return;
		}
		scroll = Math.max(0, scroll + dy);
	}

	public final void close() {
		softLeft = softRight = null;
	}
}
