package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * init must run before any other call, because the fonts and the active renderer are set only by
 * the private constructor.
 */
public final class TextRenderer {
	public static PrimaryFont primaryFont;
	public static SecondaryFont secondaryFont;
	private static TextMetrics renderer;

	private TextRenderer() {
		new Cache();
		primaryFont = new PrimaryFont();
		secondaryFont = new SecondaryFont();
		// Measuring and drawing use the primary font until setRenderer is called.
		renderer = primaryFont;
	}

	public static void init() {
		new TextRenderer();
	}

	public static void setRenderer(TextMetrics renderer) {
		TextRenderer.renderer = renderer;
	}

	/**
	 * Pass one splits the text into pieces, each word keeping a trailing space. Pass two packs the
	 * pieces into lines narrower than width.
	 */
	public static String[] wrapText(String text, int width) {
		ObjectList obj = new ObjectList();
		String temp = "";
		int k = 0;
		for (; k < text.length();) {
			int indentation = 0;
			for (; k < text.length() && text.charAt(k) == ' ';) {
				indentation++;
				k++;
			}

			// Leading spaces become an indent piece only before the first piece and only if
			// narrower than width. Any other run of spaces is dropped.
			if (indentation > 0 && obj.size() == 0
					&& indentation * renderer.charWidth(' ') < width) {
				String indent = "";
				for (int n = 0; n < indentation; n++) {
					indent += ' ';
				}
				obj.add(indent);
			}
			for (; k < text.length() && text.charAt(k) != ' '; k++) {
				temp += text.charAt(k);
			}
			if (temp != null && temp.length() > 0) {
				temp = temp + " ";
				int temp_length = renderer.stringWidth(temp);
				// A word as wide as width is cut into chunks, each of which stays under width even
				// with one space width added.
				if (temp_length >= width) {
					int c = 0;
					String chunk = "";
					int chunkWidth = 0;
					while (c < temp.length()) {
						if (chunkWidth
								+ renderer.charWidth(temp.charAt(c))
								+ renderer.charWidth(' ') < width) {
							chunkWidth += renderer.charWidth(temp.charAt(c));
							chunk += temp.charAt(c);
							c++;
							System.out.println(chunk + "| sww: " + chunkWidth + "| ii:"
									+ c);
							if (c >= temp.length()) {
								if (chunk != null && chunk.length() > 0) {
									obj.add(chunk);
								}
								break;
							}
						} else {
							System.out.println("Tach thanh: " + chunk);
							obj.add(chunk);
							chunkWidth = 0;
							chunk = "";
						}
					}
				} else {
					obj.add(temp);
				}
			}
			temp = "";
		}

		String listS[] = new String[obj.size()];
		for (int s1 = 0; s1 < listS.length; s1++) {
			listS[s1] = (String) obj.get(s1);
		}

		obj = new ObjectList();
		String line = "";
		int lineWidth = 0;
		int j1 = 0;
		for (; j1 < listS.length;) {
			int temp_length = renderer.stringWidth(listS[j1]);
			// The trailing space is not counted. Example: width 100, lineWidth 60, piece 45 and
			// space 5 give 100, which is not below 100, so a new line starts.
			if (lineWidth + temp_length - renderer.charWidth(' ') < width) {
				lineWidth += temp_length;
				line += listS[j1];
				j1++;
			} else {
				// A piece wider than width takes a line by itself. Otherwise the current line is
				// flushed and the same piece is retried on an empty line.
				if (temp_length > width) {
					obj.add(listS[j1]);
					j1++;
				} else {
					obj.add(line);
				}
				line = "";
				lineWidth = 0;
			}
		}

		if (line != null && line.length() > 0) {
			obj.add(line);
		}
		listS = new String[obj.size()];
		for (int k1 = 0; k1 < listS.length; k1++) {
			listS[k1] = (String) obj.get(k1);
		}

		return listS;
	}

	private static int cachedLength = -1;
	private static int cachedWidth = -1;
	private static String cachedText = null;
	private static String cachedLines[] = null;

	private static char cacheChar1 = ')';

	private static char cacheChar2 = ')';

	private static char cacheChar3 = ')';

	private static char cacheChar4 = ')';

	private static char cacheCharEnd1 = '(';

	private static char cacheCharEnd2 = '(';

	private static char cacheCharEnd3 = '(';

	private static char cacheCharEnd4 = '(';

	public static boolean drawWrappedText(Graphics g, String s, int x, int y,
			int width, int height, int l) {
		boolean more;
		String lines[];

		// reuse the last wrapped lines of the same text at the same width
		if (s.length() == cachedLength && s.length() > 8
				&& width == cachedWidth && s.equals(cachedText)
				&& cacheChar1 == s.charAt(1) && cacheChar2 == s.charAt(2)
				&& cacheChar3 == s.charAt(3) && cacheChar4 == s.charAt(4)
				&& cacheCharEnd1 == s.charAt(s.length() - 1)
				&& cacheCharEnd2 == s.charAt(s.length() - 2)
				&& cacheCharEnd3 == s.charAt(s.length() - 3)
				&& cacheCharEnd4 == s.charAt(s.length() - 4)) {
			// A hit needs the same text, longer than 8, wrapped at the same width.
			lines = cachedLines;
		} else {

			lines = wrapText(s, width);

			// Text of 4 characters or fewer is not cached, since position 4 would be out of range.
			if (s.length() > 4) {
				cachedLength = s.length();
				cachedLines = lines;
				cachedWidth = width;
				cachedText = s;
				cacheChar1 = s.charAt(1);
				cacheChar2 = s.charAt(2);
				cacheChar3 = s.charAt(3);
				cacheChar4 = s.charAt(4);
				cacheCharEnd4 = s.charAt(s.length() - 4);
				cacheCharEnd3 = s.charAt(s.length() - 3);
				cacheCharEnd2 = s.charAt(s.length() - 2);
				cacheCharEnd1 = s.charAt(s.length() - 1);
			}

		}
		more = false;
		int lineY;
		int k;
		lineY = y;
		k = 0;
		for (;;) {
			if (k >= lines.length)
				break;
			// Returns true once a further line would not fit, meaning this is the last visible
			// line. Drawing stops at the first line that overflows height.
			if (lineY + 2 * renderer.getLineHeight() > y + height) {
				more = true;
			}
			if (lineY + renderer.getLineHeight() > y + height) {
				break;
			}
			renderer.drawText(g, lines[k], x + width / 2, lineY, 1);
			lineY += renderer.getLineHeight();
			k++;
		}
		return more;
	}
}
