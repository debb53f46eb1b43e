package unnamed;

/**
 * Draws a figure. Figures are shown through the views of a {@link ViewRecycler}, so a renderer
 * has nothing of its own to draw.
 */
public interface Renderer {
}
