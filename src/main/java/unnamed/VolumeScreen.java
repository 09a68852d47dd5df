/*
 * Lets the player switch sound on or off and set a volume from 0 to 100. paint draws an on or off
 * icon from a two-cell sheet. When sound is on, it also draws a green bar, volume pixels wide,
 * inside a 100-pixel slider. Keys step the volume by 5, a tap on the track sets it directly, and
 * taps on the end zones flag left or right in GameCanvas.keyDown. The static getters let the
 * listener classes read the volume and the two commands.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VolumeScreen extends Screen {
   public VolumeScreen() {
      try {
         this.sliderImage = ImageCache.loadImage("sound");
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.softLeft = new Command(GameStrings.choose[0], new OnClickListener(this));
      this.offOption = new Command(GameTexts.offLabels[0], new OffOptionListener(this));
      this.onOption = new Command(GameTexts.onLabels[0], new OnOptionListener(this));
      // The right soft key starts out as the off command.
      this.softRight = this.offOption;
   }

   public final void paint(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, this.width, this.height);
      // The slider sits 5 pixels below the centred icon. onPointerPressed computes the same y, so
      // taps line up with the drawing.
      int y = this.height / 2 + this.sliderImage.getHeight() / 2 + 5;
      int x = (this.width - 100) / 2;
      TextRenderer.primaryFont.drawText(g, "-", x - 2, y, 2);
      TextRenderer.primaryFont.drawText(g, "+", x + 100 + 3, y, 0);
      g.setColor(255);
      // The outline spans one pixel either side of the 100-pixel bar area, so a full bar fits
      // inside it.
      g.drawRect(x - 1, y, 100+1, 10);
      if(Settings.soundOn) {
         // The icon sheet holds two 100x100 cells: the left one for on, the right one for off.
         g.drawRegion(this.sliderImage, 0, 0, 100, 100, 0, this.width / 2, this.height / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
         g.setColor(0x6ac824);
         g.fillRect(x, y + 1, this.volume, 9);
      } else {
         g.drawRegion(this.sliderImage, 100, 0, 100, 100, 0, this.width / 2, this.height / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   public final void onKeyPressed(int keyCode) {
      super.onKeyPressed(keyCode);
      if(keyCode == GameCanvas.KEY_LEFT || keyCode == GameCanvas.KEY_4 || keyCode == GameCanvas.KEY_DOWN || keyCode == GameCanvas.KEY_8) {
         // left vol
    	  if (Settings.soundOn) {
              // Steps of 5 from the default 90 reach 0, since the check is above 4; going up, 95
              // becomes 100 and then stops because 100 is not below 96.
              if (this.volume > 4) {
               this.volume -= 5;
              }
         }
      } else if(keyCode == GameCanvas.KEY_RIGHT || keyCode == GameCanvas.KEY_6 || keyCode == GameCanvas.KEY_UP || keyCode == GameCanvas.KEY_2) {
         // right vol

    	  if (Settings.soundOn) {
         if(this.volume < 96) {
            this.volume += 5;
         }
      }
      }
   }

   public final void onPointerPressed(int px, int py) {
      super.onPointerPressed(px, py);
      int y = this.height / 2 + this.sliderImage.getHeight() / 2 + 5;
      // The touch origin is 10 pixels left of the drawn track: x to x+10 is the minus zone, x+10
      // to x+113 is the track, and x+113 to x+123 is the plus zone.
      int x = (this.width - 100) / 2 - 10;
      // The hit band is 18 pixels tall, taller than the 10-pixel slider that is drawn.
      if(py > y && py < y + 18) {
         if(px > x && px < x + 10) {
            // A tap in an end zone only flags the key and returns, without changing the volume
            // here.
            GameCanvas.keyDown[GameCanvas.KEY_LEFT] = true;
            return;
         }

         if(px > x + 100 + 13 && px < x + 100 + 13 + 10) {
            GameCanvas.keyDown[GameCanvas.KEY_RIGHT] = true;
            System.out.println("kekek");
            return;
         }

         if(px >= x + 10 && px <= x + 100 + 13) {
            // Volume is the offset from the track start: a tap at x+60 gives 50, and a tap at
            // x+113 gives 103, clamped to 100.
            this.volume = px - (x + 10);
            if(this.volume > 100) {
               this.volume = 100;
            }

            if(this.volume < 0) {
               this.volume = 0;
            }
         }
      }

   }

   static int getVolume(VolumeScreen screen) {
      return screen.volume;
   }

   static Command getOnOption(VolumeScreen screen) {
      return screen.onOption;
   }

   static Command getOffOption(VolumeScreen screen) {
      return screen.offOption;
   }

   private int volume = 90;
   private Image sliderImage;
   private Command offOption;
   private Command onOption;
}
