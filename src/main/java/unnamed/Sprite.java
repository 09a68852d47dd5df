/*
 * Base class for everything drawn on screen: subclasses supply paint and update. x, y, width and
 * height are protected fields that subclasses also set directly. width and height have getters but
 * no setters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {
   public abstract void paint(Graphics g);

   public abstract void update();

   public final int getHeight() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getX() {
      return this.x;
   }

   public final void setX(int _x) {
      this.x = _x;
   }

   public final int getY() {
      return this.y;
   }

   public final void setY(int _y) {
      this.y = _y;
   }

   protected int x;
   protected int y;
   protected int width;
   protected int height;
}
