/*
 * Keeps at most one local-broadcast receiver per callback type id for an activity, holding the
 * receivers and their ids in two parallel lists. register replaces any receiver that has the same
 * id, and unregisterAll unregisters every receiver and empties both lists.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;

public class EventRegister {

    private Activity activity;
    private LocalBroadcastManager broadcastManager;
    private ArrayList<EventReceiver> receivers = null;
    private ArrayList<Integer> eventIds = null;

    EventRegister(Activity activity) {
        this.activity = activity;
        this.broadcastManager = LocalBroadcastManager.getInstance(activity);
        receivers = new ArrayList<>();
        eventIds = new ArrayList<>();
    }

    public void unregisterAll() {
        for (int i = 0; i < receivers.size(); i++) {
            broadcastManager.unregisterReceiver(receivers.get(i));
        }
        receivers.clear();
        eventIds.clear();
    }

    /**
     * Index i in receivers matches index i in eventIds, so the two removes must stay paired. For
     * example, registering two callbacks with id 2 leaves only the second one registered.
     */
    public void register(CallbackType callback) {
        for (int i = 0; i < eventIds.size(); i++) {
            if (eventIds.get(i) == callback.typeId()) {
                broadcastManager.unregisterReceiver(receivers.get(i));
                receivers.remove(i);
                eventIds.remove(i);
                break;
            }
        }
        // If EventReceiver.create throws, nothing is added and the error is only logged.
        try {
            receivers.add(EventReceiver.create(callback));
            eventIds.add(callback.typeId());
            broadcastManager.registerReceiver(receivers.get(receivers.size() - 1),
                    new IntentFilter(ShareTracker.actionFor(callback.typeId())));
        } catch (Exception e) {
            Log.e("EventRegister", e.toString());
        }
    }
}
