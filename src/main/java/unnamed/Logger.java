/*
 * Writes a message, or an exception's string form, to standard output.
 */
package unnamed;

public final class Logger {
	public static void log(String message) {
		System.out.println(message);
	}

	public static void log(Exception e) {
		System.out.println(e);
	}
}
