/*
 * Five callbacks, one for each figure property, and each one receives the new value of its
 * property.
 */
package unnamed;

/**
 * Told of every change of a {@link Figure} it was added to.
 */
public interface FigureListener {
	void onAppearanceChanged(Style appearance);

	void onEnabledChanged(boolean enabled);

	void onVisibleChanged(boolean visible);

	void onTagChanged(String tag);

	void onLabelChanged(String label);
}
