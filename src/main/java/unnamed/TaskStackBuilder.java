/*
 * Collects intents that form a synthetic back stack and launches them together, root first.
 * addFromActivity finds an activity's parent intent, and addParentStack fills in that parent's
 * ancestors from manifest metadata ahead of it. startActivitiesWithOptions then turns the first
 * intent into the root of a fresh task. Intents are only ever appended or inserted, and the
 * builder is not reset after launching.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {

    static class BaseImpl {
    }
	
    static class Api16Impl extends BaseImpl {
    }

    private static BaseImpl IMPL;
    static {
        // The implementation is picked once, at class load, from the running SDK level.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            IMPL = new Api16Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }
	
    private final ArrayList<Intent> intents = new ArrayList<Intent>();
    private final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }
    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addIntent(Intent nextIntent) {
        intents.add(nextIntent);
        return this;
    }

    public TaskStackBuilder addFromActivity(Activity sourceActivity) {
        Intent intent = null;
        // An activity's own IntentProvider answer wins; the manifest parent is only the fallback.
        if (sourceActivity instanceof IntentProvider) {
            intent = ((IntentProvider) sourceActivity).getParentActivityIntent();
        }
        if (intent == null) {
            intent = NavUtils.getParentActivityIntent(sourceActivity);
        }

        if (intent != null) {
            ComponentName target = intent.getComponent();
            if (target == null) {
                // An implicit intent is resolved to a concrete activity so its ancestors can be
                // looked up; the parent itself is appended after them.
                target = intent.resolveActivity(context.getPackageManager());
            }
            addParentStack(target);
            addIntent(intent);
        }
        return this;
    }

    public TaskStackBuilder addParentStack(ComponentName sourceActivityName) {
        final int insertAt = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, sourceActivityName);
            while (parent != null) {
                // Each ancestor is inserted at the same index, so older ones end up first. For C
                // with parent B and grandparent A, B goes in at insertAt, then A goes in front of
                // it, giving A, B.
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Ancestors inserted before the failure stay in the list.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public void startActivities() {
    	startActivitiesWithOptions(null);
    }
    
    public void startActivitiesWithOptions(Bundle options) {
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // Only a copy of the root is flagged, so the stored intent is unchanged; the flags clear
        // any existing task and place the stack above the home screen.
        intentArray[0] = new Intent(intentArray[0])
        		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        if (!ContextCompat.startActivities(context, intentArray, options)) {
            // When the batch launch is refused, only the top intent is started, in a new task.
            Intent topIntent = new Intent(intentArray[intentArray.length - 1]);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(topIntent);
        }
    }

    /**
     * Classes that wish to provide their own parental chain should implement this interface.
     */
    public static interface IntentProvider {
        /**
         * Returns the Intent which represents the logical "parent" activity in an application's
         * task stack.
         */
        Intent getParentActivityIntent();
    }
}
