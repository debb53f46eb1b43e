package unnamed;

import java.util.ArrayList;

/**
 * a callback for re-populating an item UI component
 */
public interface ItemsCallback {
	/**
	 * Called when the underlying items have changed.
	 *
	 * @param items the list of {@link Figure} objects
	 */
	void onItemsChanged(ArrayList<Figure> items);
}
