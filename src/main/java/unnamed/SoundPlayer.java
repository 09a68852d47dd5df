/*
 * Loads a WAV resource into a player set to play once, with its volume taken from Settings.volume,
 * but only while Settings.registered is true. Any failure marks the sound as not loaded, clears
 * the registration flag and saves it, so later SoundPlayer constructions return at once.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer extends SoundBase
{
	public SoundPlayer(String filename)
	{
		if(!Settings.registered) return;
		
		try 
		{
			if (player != null) 
			{
				player.stop();
				player.deallocate();
				player.close();
				player = null;
			}

			player = Manager.createPlayer(this.getClass().getResourceAsStream(filename), "audio/x-wav");
			player.setLoopCount(1);
			player.prefetch();
			player.realize();

			volumeControl = (VolumeControl)player.getControl("VolumeControl");
			setVolume(Settings.volume);
			baseVolume = getVolume();
			loaded = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			loaded = false;
			Settings.registered = false;
			GameCanvas.saveRegistration();
		}
	}
}
