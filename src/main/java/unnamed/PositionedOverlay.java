/*
 * Adds one call that carries longitude, latitude and altitude, in that order.
 */
package unnamed;

/**
 * A figure listener that also follows the geographic position of a {@link Marker}.
 */
public interface PositionedOverlay extends FigureListener {
	void setCoordinates(double longitude, double latitude, double altitude);
}
