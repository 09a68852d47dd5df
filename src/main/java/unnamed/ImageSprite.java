/*
 * Draws one image at its top-left x, y, or fills the whole screen white when the image is null.
 * update does nothing, and width and height are never set, so they stay 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite extends Sprite {
   public ImageSprite(Image im, int _x, int _y) {
      this.x = _x;
      this.y = _y;
      this.image = im;
   }

   public void paint(Graphics g) {
      if(this.image != null) {
         g.drawImage(this.image, this.x, this.y, 0);
      } else {
         g.setColor(0xffffff);
         g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      }

   }

   public void update() {
   }

   private Image image;
}
