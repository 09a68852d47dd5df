package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The win or lose banner. It follows the sprite it is attached to, which it also moves on.
 */
public final class ResultBanner extends AnimatedSprite {
   private Sprite anchor;

   public ResultBanner(Image[] frames, int x, int y) {
      super(frames, x, y);
   }

   public final void attachTo(Sprite sprite) {
      this.anchor = sprite;
   }

   public final void advance() {
      if(this.anchor != null) {
         this.anchor.update();
         this.x = this.anchor.getX();
         this.y = this.anchor.getY();
      }
   }
}
