package unnamed;

/**
 * The shape of a figure that a ray can hit.
 */
public interface Outline {
	/**
	 * @return where the ray hits this outline, or null when it misses
	 */
	Intersection intersect(Ray ray);
}
