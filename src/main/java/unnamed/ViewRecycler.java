/*
 * Keeps the views built for a list of figures inside StackLayout containers and reuses those
 * containers between passes. A pass skips figures whose cornerE z is above 1 and asks the
 * subclass's getView for a view, offering the old container's child for reuse. It wraps any new
 * view in a fresh StackLayout, adds it to the parent and shifts it by the current offset.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class ViewRecycler {
	Queue<ViewGroup> recycled = new LinkedList<>();
	Queue<ViewGroup> inUse = new LinkedList<>();
	Context context;
	ViewGroup parent;
	Point2 offset;
	final ViewGroup.LayoutParams defaultParams;

	public ViewRecycler(Context context) {
		this.context = context;
		defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	void populate(final List<Figure> figures, ViewGroup view, final ItemBinder binder) {
		parent = view;
		// The pass runs later through post on the parent, so figures and binder are read at that
		// time, not during this call.
		parent.post(new Runnable() {
			@Override
			public void run() {
				for (Figure figure : figures) {
					// skip figures whose corner lies beyond z = 1
					if (figure.getCornerE().z > 1) {
						continue;
					}

					// The queues hold StackLayouts this class created; the first child of a polled
					// container is offered to getView.
					StackLayout layout = (StackLayout) recycled.poll();
					binder.bind(figure);

					View v = layout != null && layout.getChildCount() > 0 ? layout.getChildAt(0) : null;

					// populate a stack layout
					View j = getView(figure, v, parent);

					// give the old container back when its child was not reused
					boolean neededReplace = false;
					if ((v != j || j == null) && v != null) {
						neededReplace = true;
						recycled.add(layout);
					}
					StackLayout target;
					if (j != null && (layout == null || j.getParent() != layout)) {
						target = new StackLayout(context);
						target.addView(j, defaultParams);
						if (!neededReplace) {
							recycled.add(layout);
						}
					} else {
						target = layout;
					}

					if (j != null) {
						inUse.add(target);
						if (target.getParent() == null) {
							parent.addView(target, defaultParams);
						}
						target.setOffset((int) offset.x, (int) offset.y);
					}
				}
				// Containers still in recycled were not reused this pass, so they are removed from
				// the parent; the swap then makes this pass's containers the pool for the next
				// one.
				recycleAll();
				Queue<ViewGroup> tmp = inUse;
				inUse = recycled;
				recycled = tmp;
				// The offset is cleared after each pass, so setOffset must be called before the
				// next pass reaches a figure that yields a view.
				offset = null;
			}
		});
	}

	protected Context getContext() {
		return context;
	}

	protected void setOffset(Point2 offset) {
		this.offset = offset;
	}

	private void recycleAll() {
		while (!recycled.isEmpty()) {
			View v = recycled.poll();
			parent.removeView(v);
		}
	}

	public abstract View getView(Figure figure, View recycled, ViewGroup parent);
}
