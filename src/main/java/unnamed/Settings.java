package unnamed;

/**
 * Game-wide switches. registered is read from the REGIS record when GameCanvas starts, and volume
 * (0 to 100) is kept by the sound screen.
 */
public final class Settings {
	public static boolean registered = true;
	public static boolean musicEnabled = true;
	public static boolean soundOn = true;
	public static boolean sfxEnabled = true;
	public static boolean demo = false;
	public static int volume = 90;
}
