package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws text in one system font and one colour. align is 0 left, 1 centre and 2
 * right of x; y is the top of the line.
 */
public class TextMetrics {
	private static final int[] ANCHORS = { Graphics.LEFT, Graphics.HCENTER, Graphics.RIGHT };
	private final Font font;
	private final int color;

	protected TextMetrics(Font font, int color) {
		this.font = font;
		this.color = color;
	}

	public final int charWidth(char c) {
		return font.charWidth(c);
	}

	public final int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public final int getLineHeight() {
		return font.getHeight();
	}

	public final int getHeight() {
		return getLineHeight();
	}

	public final void drawText(Graphics g, String s, int x, int y, int align) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | ANCHORS[align]);
	}

	public final void draw(Graphics g, String s, int x, int y, int align) {
		drawText(g, s, x, y, align);
	}
}
