/*
 * On its own thread, sets the SoundBase mute state from Settings.soundOn, then stops and starts
 * the player. Any failure releases the sound, turns sound effects off and saves that setting.
 */
package unnamed;

final class SoundRestartThread extends Thread {
   SoundRestartThread(SoundBase soundBase) {
      this.soundBase = soundBase;
   }

   public final void run() {
      try {
         if(soundBase.volumeControl != null) {
            soundBase.volumeControl.setMute(!Settings.soundOn);
         }

         soundBase.player.stop();
         soundBase.player.start();
      } catch (Exception exc) {
         exc.printStackTrace();
         soundBase.release();
         Settings.sfxEnabled = false;
         GameCanvas.saveRegistration();
      }
   }

   private SoundBase soundBase;
}
