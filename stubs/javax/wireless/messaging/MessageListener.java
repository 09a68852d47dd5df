/*
 * Stand-in for the JSR-120 (WMA) API, which no registry serves for MicroEmulator: only the
 * members the game calls.
 */
package javax.wireless.messaging;

public interface MessageListener {
	void notifyIncomingMessage(MessageConnection connection);
}
