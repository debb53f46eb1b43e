/*
 * Holds a Resources instance, a name and a cached flag, all fixed at creation through create(),
 * and maps figure codes to kinds.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Looks up the appearance of figures by kind. The kind of a figure is the code (a drawable
 * resource id) it was given.
 */
public class AppearanceLookup {
	private final Resources resources;
	private final String name;
	private final boolean cached;

	private AppearanceLookup(Resources resources, String name, boolean cached) {
		this.resources = resources;
		this.name = name;
		this.cached = cached;
	}

	public static AppearanceLookup create(Resources resources, String name, boolean cached) {
		return new AppearanceLookup(resources, name, cached);
	}

	/**
	 * No table is consulted here. Any int, zero or negative included, comes back as its own kind.
	 */
	public static int kindForCode(int code) {
		return code;
	}

	public Resources getResources() {
		return resources;
	}

	public String getName() {
		return name;
	}

	public boolean isCached() {
		return cached;
	}
}
