/*
 * Tests the dialog stack by putting a two-button dialog on top of a one-button dialog. Long text
 * must wrap within the width and scroll by dragging, and buttons must run by soft key or by tap.
 * Each button's action pops its own dialog, so the dialog beneath appears. A second test draws
 * text to pixels and checks that the renderer wraps each text and width afresh instead of reusing
 * an earlier layout.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.zendator.smsgame.main.GameAction;

public class DialogTest {
	/**
	 * Records the names of the actions that ran, in order.
	 */
	private final StringBuffer ran = new StringBuffer();

	private GameAction action(final String name) {
		return new GameAction() {
			public void execute() {
				ran.append(name);
				GameCanvas.popDialog();
			}
		};
	}

	@Test
	public void longTextWrapsScrollsByDragAndButtonsRunByKeysAndTaps() throws Exception {
		GameCanvas canvas = Phone.start();
		String text = GameStrings.chatDescription[0] + " " + GameStrings.networkError[0] + " "
				+ GameStrings.sentSuccess[0] + " " + GameStrings.confirmSent[0];
		// Pushed first so that it sits beneath the pair dialog and shows once that dialog is
		// popped.
		GameCanvas.showChoiceDialog("Under", "short", "C", action("c"), 1);
		GameCanvas.showDialogPair("Title", text, "A", action("a"), "B", action("b"), 1);
		Dialog dialog = Phone.dialog();

		// Every wrapped line, trimmed, must be narrower than the 200-pixel width it was wrapped
		// to.
		String[] lines = TextRenderer.wrapText(text, 200);
		assertTrue(lines.length > 10);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(TextRenderer.primaryFont.stringWidth(lines[i].trim()) < 200);
		}

		Thread.sleep(200);
		// Dragging from y 200 to 160 moves up 40 pixels and scrolls by 40. Dragging on to 260
		// would give 40 - 100 = -60, which is held at 0.
		canvas.pointerPressed(120, 200);
		canvas.pointerDragged(120, 160);
		assertEquals(40, Phone.get(Dialog.class, dialog, "scroll"));
		canvas.pointerDragged(120, 260);
		assertEquals(0, Phone.get(Dialog.class, dialog, "scroll"));

		// The right soft key runs the second button, B. Its action pops the pair dialog and leaves
		// "short" on top.
		Phone.key(Phone.SOFT2);
		assertEquals("b", ran.toString());
		assertEquals("short", Phone.dialogText());
		// A tap near the bottom-left corner hits the remaining dialog's button C, which empties
		// the stack.
		Phone.tap(5, 315);
		assertEquals("bc", ran.toString());
		assertNull(Phone.dialog());
	}

	/**
	 * The pixels of text wrapped at width in white on black, drawn right after an earlier text at an
	 * earlier width.
	 */
	private static int[] drawnAfter(String earlier, int earlierWidth, String text, int width) {
		// Drawing into a throwaway image first sets up whatever the renderer keeps from its last
		// call.
		TextRenderer.drawWrappedText(Image.createImage(240, 100).getGraphics(), earlier, 0, 0, earlierWidth,
				100, 0);
		Image image = Image.createImage(240, 100);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 100);
		TextRenderer.drawWrappedText(g, text, 0, 0, width, 100, 0);
		int[] pixels = new int[240 * 100];
		image.getRGB(pixels, 0, 240, 0, 0, 240, 100);
		return pixels;
	}

	@Test
	public void aTextOfTheSameLengthOrAtAnotherWidthIsWrappedAnew() throws Exception {
		Phone.start();
		String text = "Phần thưởng: thẻ cào 20.000đ";
		// The two texts have the same length but differ in their digits. The pixels must match a
		// drawing made after unrelated text.
		int[] afterAnotherText = drawnAfter("Phần thưởng: thẻ cào 10.000đ", 200, text, 200);
		assertArrayEquals(drawnAfter("other", 200, text, 200), afterAnotherText);
		// The same text drawn at 200 and then at 80 must match a fresh drawing at 80.
		int[] afterAnotherWidth = drawnAfter(text, 200, text, 80);
		assertArrayEquals(drawnAfter("other", 80, text, 80), afterAnotherWidth);
	}
}
