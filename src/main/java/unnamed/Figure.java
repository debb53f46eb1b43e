/*
 * Holds a figure's position, pivot angles, label, tag, flags and appearance. It tells each
 * FigureListener in listeners about changes made through the notifying setters, looping over the
 * list while holding lock. The four anchor getters derive points from the position plus appearance
 * offsets, rotated about the position by the pivot angles, and buildOutline joins them into a
 * QuadOutline. The renderer is made on first request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Figure {
	protected List<FigureListener> listeners;
	private String label;
	private Vector3 position; private Vector3 pivot;
	private Vector3 cornerA; private Vector3 cornerB;
	private Vector3 cornerC; private Vector3 cornerD;
	private Vector3 cornerE; private boolean visible;
	private Outline outline; private String tag;
	private boolean enabled;

	private Vector3 anchorSecond; private Vector3 anchorFirst;
	private Vector3 anchorThird; private Vector3 anchorFourth;

	private Style appearance;
	private Renderer renderer;

	/**
	 * Monitor held while listeners are notified by each notifying setter.
	 */
	protected Object lock = new Object();
	private double weight;
	private int kind;
	/**
	 * Stays null unless the long constructor sets it.
	 */
	private Long key;

	public Figure() {
		initFields();
	}

	public Figure(long key) {
		this.key = key;
		initFields();
	}

	/**
	 * Common initialization for constructor
	 */
	private void initFields() {
		// The list must exist before setEnabled and setVisible below, since both loop over it when
		// their flag changes; both fields start false, so each call here does flip its flag and
		// notify.
		this.listeners = new ArrayList<>(3);
		this.position = new Vector3();
		this.pivot = new Vector3();
		this.appearance = new Style();

		this.setEnabled(true);
		this.setVisible(true);

		anchorSecond = new Vector3();
		anchorFirst  = new Vector3();
		anchorThird = new Vector3();
		anchorFourth = new Vector3();

		cornerA = new Vector3();
		cornerB = new Vector3();
		cornerC = new Vector3();
		cornerD = new Vector3();

		cornerE = new Vector3();
	}

	public Vector3 getPivot() {
		return pivot;
	}

	public Vector3 getPosition() {
		return position;
	}

	/**
	 * Get a new renderer.
	 */
	protected Renderer createRenderer() {
		return RendererFactory.getDefault();
	}

	public Style getAppearance() {
		return appearance;
	}

	/**
	 * Update the appearance of this figure, adjusting all data in this figure that
	 * needs to accommodate the new appearance.
	 */
	public void setAppearance(Style newAStyle) {
		// Compared by identity, so an equal but distinct Style still replaces the current one and
		// notifies.
		if (newAStyle == appearance) {
			return; // if they are the same, don't.
		}

		// Null becomes a fresh default Style, so appearance is never null, which the anchor
		// getters rely on.
		this.appearance = newAStyle == null ? new Style() : newAStyle;
		synchronized (lock) {
			for (FigureListener l : listeners) {
				l.onAppearanceChanged(appearance);
			}
		}
	}

	public Renderer getRenderer() {
		// Built once through the overridable createRenderer, then the same instance is returned on
		// later calls.
		if (renderer == null){
			renderer = createRenderer();
		}
		return renderer;
	}

	public String getLabel() {
		return label;
	}

	public void setEnabled(boolean enabled) {
		// Returns early when unchanged, so listeners hear only real transitions; setVisible,
		// setTag and setLabel follow the same pattern.
		if (enabled == this.enabled) {
			return;
		}
		this.enabled = enabled;

		synchronized (lock) {
			for (FigureListener l : listeners) {
				l.onEnabledChanged(this.enabled);
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setVisible(boolean visible) {
		if (visible == this.visible) {
			return;
		}
		this.visible = visible;

		synchronized (lock) {
			for (FigureListener l : listeners) {
				l.onVisibleChanged(this.visible);
			}
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setTag(String tag) {
		if (tag == this.tag) {
			return;
		}
		this.tag = tag;

		synchronized (lock) {
			for (FigureListener l : listeners) {
				l.onTagChanged(this.tag);
			}
		}
	}

	public String getTag() {
		return tag;
	}

	public void setLabel(String label) {
		if (label == this.label) {
			return;
		}
		// A changed label notifies label listeners first; the reset below then installs a new
		// default Style, which always differs from the current one, so appearance listeners are
		// notified too.
		this.label = label;

		synchronized (lock) {
			for (FigureListener l : listeners) {
				l.onLabelChanged(this.label);
			}
		}

		// reset the appearance to a default one after a label change
		this.setAppearance(null);
	}

	/**
	 * Set the kind of this item from a code.
	 *
	 * @param code the code to look the kind up by
	 */
	public void setKindFromCode(int code) {
		// Stores the kind mapped by AppearanceLookup; like setWeight, this notifies no listeners.
		this.setKind(AppearanceLookup.kindForCode(code));
	}

	/**
	 * Set the kind of this item.
	 *
	 * @param kind a valued kind (see {@link AppearanceLookup} for options)
	 */
	void setKind(int kind) {
		this.kind = kind;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public Vector3 getCornerC() {
		return cornerC;
	}

	public Vector3 getCornerA() {
		return cornerA;
	}

	public Vector3 getCornerB() {
		return cornerB;
	}

	public Vector3 getCornerD() {
		return cornerD;
	}

	public Vector3 getCornerE() {
		return cornerE;
	}

	public Vector3 getAnchorSecond() {
		// Offsets 3 to 5 belong to this anchor, 0 to 2 to the first, 6 to 8 to the third and 9 to
		// 11 to the fourth, so getOffsets must return at least twelve values. The same Vector3 is
		// overwritten and returned on each call, so an earlier result changes when the getter runs
		// again.
		anchorSecond.x = this.position.x + this.appearance.getOffsets()[3];
		anchorSecond.y = this.position.y + this.appearance.getOffsets()[4];
		anchorSecond.z = this.position.z + this.appearance.getOffsets()[5];

		// pivot around position
		anchorSecond.rotateX(this.pivot.x, position);
		// Rotations run about X, then Y, then Z, each by the pivot's matching angle in degrees;
		// reordering them changes the result when more than one angle is non-zero.
		anchorSecond.rotateY(this.pivot.y, position);
		anchorSecond.rotateZ(this.pivot.z, position);
		return anchorSecond;
	}

	public Vector3 getAnchorFirst() {
		// For example, position (1,0,0), offsets (1,0,0) and pivot (0,0,90) give (2,0,0), which
		// the Z rotation about the position turns into roughly (1,1,0).
		anchorFirst.x = this.position.x + this.appearance.getOffsets()[0];
		anchorFirst.y = this.position.y + this.appearance.getOffsets()[1];
		anchorFirst.z = this.position.z + this.appearance.getOffsets()[2];

		// pivot around position
		anchorFirst.rotateX(this.pivot.x, position);
		anchorFirst.rotateY(this.pivot.y, position);
		anchorFirst.rotateZ(this.pivot.z, position);

		return anchorFirst;
	}

	public Vector3 getAnchorThird() {
		anchorThird.x = this.position.x + this.appearance.getOffsets()[6];
		anchorThird.y = this.position.y + this.appearance.getOffsets()[7];
		anchorThird.z = this.position.z + this.appearance.getOffsets()[8];

		// pivot around position
		anchorThird.rotateX(this.pivot.x, position);
		anchorThird.rotateY(this.pivot.y, position);
		anchorThird.rotateZ(this.pivot.z, position);

		return anchorThird;
	}

	public Vector3 getAnchorFourth() {
		this.anchorFourth.x = this.position.x + this.appearance.getOffsets()[9];
		this.anchorFourth.y = this.position.y + this.appearance.getOffsets()[10];
		this.anchorFourth.z = this.position.z + this.appearance.getOffsets()[11];

		// pivot around position
		this.anchorFourth.rotateX(this.pivot.x, this.position);
		this.anchorFourth.rotateY(this.pivot.y, this.position);
		this.anchorFourth.rotateZ(this.pivot.z, this.position);

		return this.anchorFourth;
	}

	/**
	 * Builds the outline of this figure from its four anchor points.
	 */
	public Outline buildOutline() {
		Vector3 a = getAnchorSecond(); Vector3 c = getAnchorFirst();
		Vector3 b = getAnchorThird(); Vector3 d = getAnchorFourth();

		// The anchors are passed as second, first, third, fourth, and the result is also kept in
		// the outline field.
		this.outline = new QuadOutline(a, c, b, d);
		return outline;
	}

}
