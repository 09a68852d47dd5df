package unnamed;

import javax.microedition.rms.RecordStore;

import com.zendator.smsgame.main.GameAction;

/**
 * A soft key: its label and the action it runs. The static methods keep one record per record
 * store name.
 */
public final class Command {
	public String label;
	public GameAction action;

	public Command(String label, GameAction action) {
		this.label = label;
		this.action = action;
	}

	/**
	 * Returns the stored record, or null when the store does not exist or cannot be read.
	 */
	public static byte[] load(String name) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, false);
			return store.getNumRecords() > 0 ? store.getRecord(1) : null;
		} catch (Exception e) {
			return null;
		} finally {
			close(store);
		}
	}

	public static void save(String name, byte[] data, int offset, int length) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, offset, length);
			} else {
				store.addRecord(data, offset, length);
			}
		} catch (Exception e) {
			Logger.log(e);
		} finally {
			close(store);
		}
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
