package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The small font for counters and hints: plain, yellow.
 */
public final class SecondaryFont extends TextMetrics {
	public SecondaryFont() {
		super(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffff00);
	}
}
