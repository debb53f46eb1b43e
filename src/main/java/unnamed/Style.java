/*
 * Holds the twelve floats that place a figure's corners relative to its position.
 */
package unnamed;

/**
 * Appearance of a figure: the offsets of its four anchor corners from its position, as x, y, z
 * triples in the order first, second, third, fourth. The default is a unit square centered on the
 * position.
 */
public class Style {
	private final float[] offsets;

	public Style() {
		this(new float[]{
				-0.5f, 0.5f, 0f,
				0.5f, 0.5f, 0f,
				-0.5f, -0.5f, 0f,
				0.5f, -0.5f, 0f});
	}

	public Style(float[] offsets) {
		// The array is kept as given, and getOffsets returns that same array, so later writes by
		// any holder change this style.
		this.offsets = offsets;
	}

	public float[] getOffsets() {
		return offsets;
	}
}
