package unnamed;

/**
 * What the server's last SMS gave: the round password, sent back in the gift and rescue SMS.
 */
public final class DataStore {
	public String password;
}
