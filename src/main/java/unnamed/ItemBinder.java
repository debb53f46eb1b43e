/*
 * A single hook that receives the figure about to be shown.
 */
package unnamed;

/**
 * Prepares a figure just before its view is made or reused.
 */
public interface ItemBinder {
	void bind(Figure figure);
}
