/*
 * Base class for sprites drawn from an image array through a frame table, where each row is one
 * animation listing indexes into frames. update runs the subclass hook advance, then steps frame
 * within the current row. It wraps around when looping and holds the last entry otherwise. paint
 * draws frames[frameTable[animation][frame]] at x, y. moveXTowards and moveYTowards step a
 * coordinate toward a target without overshooting it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class AnimatedSprite extends Sprite {
   protected int[][] frameTable;
   protected int frame;
   protected Image[] frames;
   protected int animation;
   private int tick;
   private boolean loop;

   public final void setFrameTable(int[][] table) {
      this.frameTable = table;
   }

   public abstract void advance();

   public AnimatedSprite(Image[] _frames, int _x, int _y) {
      this.frames = _frames;
      this.setX(_x);
      this.setY(_y);
      // A frame of -1 means nothing is drawn until update or setAnimation sets a valid index.
      this.frame = -1;
      // The size comes from the first image; with null frames, width and height stay 0.
      if(this.frames != null) {
         this.width = this.frames[0].getWidth();
         this.height = this.frames[0].getHeight();
      }

   }

   public final boolean moveXTowards(int x, int speed) {
      boolean moveLeft = this.x > x;
      if(moveLeft) {
         this.x -= speed;
      } else {
         this.x += speed;
      }

      // If the step crossed the target, the side has flipped, so the coordinate snaps to the
      // target. Example: x 10, target 7, speed 5 gives 5, now left of 7, so x becomes 7 and true
      // is returned.
      if(moveLeft != this.x > x) {
         this.x = x;
      }

      return this.x == x;
   }

   public final boolean moveYTowards(int y, int speed) {
      boolean moveUp = this.y > y;
      if(moveUp) {
         this.y -= speed;
      } else {
         this.y += speed;
      }

      if(moveUp != this.y > y) {
         this.y = y;
      }

      return this.y == y;
   }

   public final void setLoop(boolean _loop) {
      this.loop = _loop;
   }

   public void setAnimation(int anim) {
      this.frame = 0;
      this.animation = anim;
   }

   public final int getAnimation() {
      return this.animation;
   }

   public final void update() {
      this.advance();
      ++this.tick;
      if(this.tick >= 0) {
         if(this.frameTable != null && this.frameTable[this.animation] != null) {
            if(this.loop) {
               // Looping example: in a row of 3, frame 2 becomes (2+1)%3 = 0.
               this.frame = (this.frame + 1) % this.frameTable[this.animation].length;
            } else {
               ++this.frame;
               if(this.frame >= this.frameTable[this.animation].length) {
                  this.frame = this.frameTable[this.animation].length - 1;
               }
            }
         } else {
            // With no row for the current animation, the sprite is hidden.
            this.frame = -1;
         }

         this.tick = 0;
      }

   }

   public void paint(Graphics g) {
      // Draws only when frame is a valid index into the current row, skipping -1 and indexes past
      // its end.
      if(this.frameTable != null && this.frameTable[this.animation] != null && this.frame < this.frameTable[this.animation].length && this.frame > -1) {
         g.drawImage(this.frames[this.frameTable[this.animation][this.frame]], this.x, this.y, 0);
      }

   }
}
