package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The main text font: bold, white.
 */
public final class PrimaryFont extends TextMetrics {
	public PrimaryFont() {
		super(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xffffff);
	}
}
