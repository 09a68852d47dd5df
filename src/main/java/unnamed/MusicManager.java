package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one music track at a time from /audio/<name>.wav. It stays silent unless sound is on,
 * music is enabled and the sound registration holds.
 */
public final class MusicManager {
	private static Player player;

	public static void play(String name, int loops) throws IOException, MediaException {
		stop();
		if (!Settings.soundOn || !Settings.musicEnabled || !Settings.registered) {
			return;
		}
		try {
			player = Manager.createPlayer(MusicManager.class.getResourceAsStream("/audio/" + name + ".wav"), "audio/x-wav");
			player.setLoopCount(loops);
			player.realize();
			VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
			if (volume != null) {
				volume.setLevel(Settings.volume);
			}
			player.start();
		} catch (RuntimeException e) {
			// No audio line on this device: registration is turned off and kept, as SoundPlayer does.
			Logger.log(e);
			Settings.registered = false;
			GameCanvas.saveRegistration();
		}
	}

	public static void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
