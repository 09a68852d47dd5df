package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The dice button. Images 0 to 5 are the faces 1 to 6 and image 6 the idle button. States: 0
 * idle, 3 shaking, 2 settling (the face turns over every update until BattleScreen stops it on
 * the roll), 1 showing the face.
 */
public final class ButtonSprite extends Sprite {
   private Image[] images;
   private int state;
   private int frame;

   public ButtonSprite(Image[] images, int x, int y) {
      this.images = images;
      this.x = x;
      this.y = y;
      this.width = images[0].getWidth();
      this.height = images[0].getHeight();
   }

   public final void update() {
      if(this.state == 2 || this.state == 3) {
         this.frame = (this.frame + 1) % 6;
      }
   }

   public final void paint(Graphics g) {
      if(this.state == 0) {
         g.drawImage(this.images[6], this.x, this.y, 0);
      } else {
         // A shaking button jumps one pixel left and right.
         int shake = this.state == 3 ? (this.frame % 2) * 2 - 1 : 0;
         g.drawImage(this.images[this.frame], this.x + shake, this.y, 0);
      }
   }

   public final void setState(int state) {
      this.state = state;
   }

   public final int getState() {
      return this.state;
   }

   public final void setFrame(int frame) {
      this.frame = frame;
   }

   public final int getFrame() {
      return this.frame;
   }

   public final int getLeft() {
      return this.x;
   }

   public final int getTop() {
      return this.y;
   }
}
