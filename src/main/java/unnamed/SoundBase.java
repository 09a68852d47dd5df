package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A sound effect. Subclasses create the player; play restarts it on its own thread.
 */
public abstract class SoundBase {
	protected Player player;
	protected VolumeControl volumeControl;
	protected boolean loaded;
	protected int baseVolume;

	public final void setVolume(int volume) {
		if (volumeControl != null) {
			volumeControl.setLevel(volume);
		}
	}

	/**
	 * Without a volume control the player keeps the level of Settings.volume.
	 */
	public final int getVolume() {
		return volumeControl != null ? volumeControl.getLevel() : Settings.volume;
	}

	public final void play() {
		if (loaded && Settings.soundOn && Settings.sfxEnabled) {
			new SoundRestartThread(this).start();
		}
	}

	public final void stop() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	public final void release() {
		loaded = false;
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
