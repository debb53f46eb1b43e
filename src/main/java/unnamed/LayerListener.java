/*
 * Five callbacks for a LayerManager's lifecycle, its contents and its view center. The radius
 * arrives together with the center coordinates.
 */
package unnamed;

/**
 * Told of the changes of a {@link LayerManager}: pause and resume, new layers and items, and moves
 * of the center.
 */
public interface LayerListener {
	void onPaused();

	void onResumed();

	void onLayerAdded(Layer layer);

	void onItemAdded(Figure item, Layer layer);

	void onCenterAndRadiusChanged(double x, double y, double radius);
}
