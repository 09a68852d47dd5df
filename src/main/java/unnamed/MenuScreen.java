package unnamed;

import javax.microedition.lcdui.Graphics;

import com.zendator.smsgame.main.GameAction;

/**
 * The main menu: one entry per text, over the menu images. Up and down move the highlight, keys 1
 * to 4 pick an entry, fire or the left soft key runs the highlighted one and a tap runs the entry
 * under it. The right soft key asks whether to quit.
 */
public final class MenuScreen extends Screen {
	private static final int ENTRY_HEIGHT = 40;
	private String[] texts;
	private GameAction[] actions;
	private int selected;

	public MenuScreen(String[] texts, GameAction[] actions, int selected) {
		this.texts = texts;
		this.actions = actions;
		ImageCache.getInstance().loadMenuImages();
		select(selected);
		softRight = new Command(GameStrings.exit[0], new PlayMenuAction(this));
	}

	/**
	 * The left soft key always runs the highlighted entry's action.
	 */
	private void select(int index) {
		selected = index;
		softLeft = new Command(GameStrings.choose[0], actions[index]);
	}

	private int entryTop(int index) {
		return (height - texts.length * ENTRY_HEIGHT) / 2 + index * ENTRY_HEIGHT;
	}

	public final void paint(Graphics g) {
		ImageCache images = ImageCache.getInstance();
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		if (images.menuBackground != null) {
			g.drawImage(images.menuBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		for (int i = 0; i < texts.length; i++) {
			int y = entryTop(i);
			// A game started from this menu has already dropped the menu images.
			if (images.menuTexts != null && images.menuTexts[i] != null) {
				g.drawImage(images.menuTexts[i], width / 2, y + ENTRY_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			if (i == selected) {
				g.setColor(0xffff00);
				g.drawRect(20, y + 2, width - 41, ENTRY_HEIGHT - 5);
			}
			TextRenderer.primaryFont.drawText(g, texts[i], width / 2,
					y + (ENTRY_HEIGHT - TextRenderer.primaryFont.getLineHeight()) / 2, 1);
		}
	}

	public final void onKeyPressed(int key) {
		if (key >= GameCanvas.KEY_1 && key < GameCanvas.KEY_1 + texts.length) {
			select(key - GameCanvas.KEY_1);
			key = GameCanvas.KEY_FIRE;
		}
		switch (key) {
		case GameCanvas.KEY_UP:
			select((selected + texts.length - 1) % texts.length);
			break;
		case GameCanvas.KEY_DOWN:
		case GameCanvas.KEY_8:
			select((selected + 1) % texts.length);
			break;
		case GameCanvas.KEY_FIRE:
			key = GameCanvas.KEY_SOFT1;
			break;
		}
		super.onKeyPressed(key);
	}

	public final void onPointerPressed(int x, int y) {
		super.onPointerPressed(x, y);
		for (int i = 0; i < texts.length; i++) {
			if (y >= entryTop(i) && y < entryTop(i) + ENTRY_HEIGHT) {
				select(i);
				GameCanvas.keyDown[GameCanvas.KEY_FIRE] = true;
			}
		}
	}
}
