/*
 * A growable list backed by a Vector: items are appended at the end, read by index and counted.
 */
package unnamed;

import java.util.Vector;

public final class ObjectList {
	private final Vector items = new Vector();

	public final void add(Object item) {
		items.addElement(item);
	}

	public final Object get(int index) {
		return items.elementAt(index);
	}

	public final int size() {
		return items.size();
	}
}
