/*
 * Receives a touch event together with the ItemBinder it concerns.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchCallback {
	void onTouch(MotionEvent e, ItemBinder clickable);
}
