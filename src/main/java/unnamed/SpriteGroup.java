/*
 * Keeps an optional background plus a list of sprites and updates and draws the background first,
 * then the sprites in insertion order. Sprites added later therefore paint on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteGroup {

	private ObjectList sprites = new ObjectList();
	private ImageSprite background;
	
	public final void update() {
		if(background != null) background.update();
		if(sprites == null) return;
		
		for(int i = 0; i < sprites.size(); i++) {
			((Sprite)sprites.get(i)).update();	
		}
	}
	
	public final void draw(Graphics g) {
		if(background != null) background.paint(g);
		if(sprites == null) return;
		
		for(int i = 0; i < sprites.size(); i++) {
			((Sprite)sprites.get(i)).paint(g);
		}
	}
	
	/**
	 * Null sprites are dropped, so the update and draw loops never meet a null entry.
	 */
	public final void addSprite(Sprite sprite) {	
		if(sprite == null) return;
		if(sprites == null) sprites = new ObjectList();
		
		sprites.add(sprite);
	}
	
	public final void setBackground(ImageSprite background) {
		this.background = background;
	}

}
