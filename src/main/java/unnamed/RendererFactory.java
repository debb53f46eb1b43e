/*
 * One shared empty Renderer, created once and returned by every getDefault call.
 */
package unnamed;

/**
 * Hands out the renderer figures use when they have no renderer of their own.
 */
public final class RendererFactory {
	private static final Renderer DEFAULT = new Renderer() { };

	private RendererFactory() { }

	public static Renderer getDefault() {
		return DEFAULT;
	}
}
