package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A squirrel on the board. Animations 0 to 3 stand and 4 to 7 slide, one row per face (0 left,
 * 1 right drawn mirrored, 2 up, 3 down): the row drawn is the animation plus the face. Animation
 * 8 is off the board and not drawn, and 9 is being knocked off. A slide ends standing (0) and a
 * knock-off ends off the board (8). state is the roll bias that BattleScreen gives it.
 */
public final class DieSprite extends AnimatedSprite {
   /**
    * Which way a knocked-off die flies for each face of the mover: 3 left, 2 right, 0 up, 1 down.
    */
   private static final int[] DIRECTIONS = { 3, 2, 0, 1 };
   private int face;
   private int owner;
   private int index;
   private int state;
   private int targetX;
   private int targetY;
   private int stepX;
   private int stepY;

   public DieSprite(Image[] frames, int x, int y) {
      super(frames, x, y);
   }

   public final void advance() {
      if(this.animation == 4 || this.animation == 9) {
         boolean arrivedX = this.moveXTowards(this.targetX, this.stepX);
         if(this.moveYTowards(this.targetY, this.stepY) && arrivedX) {
            this.setAnimation(this.animation == 4 ? 0 : 8);
         }
      }
   }

   public final void paint(Graphics g) {
      int row = this.animation < 8 ? this.animation + this.face : this.animation;
      if(this.animation == 8 || this.frame < 0 || this.frame >= this.frameTable[row].length) {
         return;
      }
      Image image = this.frames[this.frameTable[row][this.frame]];
      // The squirrel stands on its point.
      g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(),
            this.face == 1 ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : javax.microedition.lcdui.game.Sprite.TRANS_NONE,
            this.x, this.y, Graphics.HCENTER | Graphics.BOTTOM);
   }

   public final void setFace(int face) {
      this.face = face;
   }

   public final int getDirection() {
      return DIRECTIONS[this.face];
   }

   public final void setOwner(int owner) {
      this.owner = owner;
   }

   public final int getOwner() {
      return this.owner;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public final int getState() {
      return this.state;
   }

   public final void setTargetX(int targetX) {
      this.targetX = targetX;
   }

   public final int getTargetX() {
      return this.targetX;
   }

   public final void setTargetY(int targetY) {
      this.targetY = targetY;
   }

   public final int getTargetY() {
      return this.targetY;
   }

   public final void setStepX(int stepX) {
      this.stepX = stepX;
   }

   public final void setStepY(int stepY) {
      this.stepY = stepY;
   }
}
