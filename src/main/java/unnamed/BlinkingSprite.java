/*
 * Draws a base image, then a two-frame blinking overlay and two extra images placed from a second
 * anchor x2, y2. The constructor needs at least five images: 0 is the base, 1 and 2 are the blink
 * frames, 3 is the top image and 4 is the bottom image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BlinkingSprite extends ImageSprite {
   public BlinkingSprite(Image[] imgs, int x, int y) {
      super(imgs[0], x, y);
      this.blinkFrames = new Image[] { imgs[1], imgs[2] };
      this.topImage = imgs[3];
      this.bottomImage = imgs[4];
      this.x2 = x;
      // The anchor for the overlay and extra images sits 49 pixels below the base image's y.
      this.y2 = y + 49;
   }

   public final void update() {
      if(this.timer > 0) {
         --this.timer;
      } else {
         // The countdown reloads with 7 and the frame toggles only when the countdown hits 0, so
         // each blink frame shows for 8 updates.
         this.timer = 7;
         if(this.frame == 0) {
            this.frame = 1;
         } else {
            this.frame = 0;
         }

      }
   }

   public final void paint(Graphics g) {
      super.paint(g);
      if(this.blinkFrames != null) {
         g.drawImage(this.blinkFrames[this.frame], this.x2, this.y2, 0);
      }

      if(this.topImage != null) {
         g.drawImage(this.topImage, this.x2 - 1, this.y2 + 78, Graphics.TOP | Graphics.LEFT);
      }

      if(this.bottomImage != null) {
         // Mirrored from the right screen edge by x2.
         g.drawImage(this.bottomImage, GameCanvas.screenWidth - this.x2, this.y2 + 89, Graphics.TOP | Graphics.RIGHT);
      }
   }

   private Image[] blinkFrames;
   private int timer;
   private int frame;
   private int x2;
   private int y2;
   private Image topImage;
   private Image bottomImage;
}
