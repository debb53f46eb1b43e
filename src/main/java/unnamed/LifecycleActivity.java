/*
 * Plain Activity that exposes a LifecycleRegistry as its Lifecycle, so lifecycle observers can
 * follow it.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ReportFragment;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;

public class LifecycleActivity extends Activity implements LifecycleOwner {
	private SimpleArrayMap<Class<? extends Object>, Object> objectStore = new SimpleArrayMap<>();
	private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ReportFragment dispatches this activity's lifecycle events to the registry.
		ReportFragment.injectIfNeededIn(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Marks CREATED before the state is saved.
		lifecycleRegistry.markState(Lifecycle.State.CREATED);
		super.onSaveInstanceState(outState);
	}

	@Override
	public Lifecycle getLifecycle() {
		return this.lifecycleRegistry;
	}
}
