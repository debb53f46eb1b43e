package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

/**
 * Lays out its children in start, center and end slots.
 */
@RemoteViews.RemoteView
@SuppressLint("NewApi")
class StackLayout extends ViewGroup {
	/**
	 * These rectangles are reused by every onLayout call, so layout allocates nothing.
	 */
	private final Rect childRect = new Rect();
	private final Rect outRect = new Rect();
	private int leftWidth;
	private int rightWidth;
	private int offsetX;
	private int offsetY;

	/**
	 * Children added without params get StackParams that match the parent in both width and
	 * height.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return createDefaultParams();
	}

	/**
	 * Constructor for generating StackLayout objects programmatically.
	 *
	 * @param context the context to create the layout in
	 */
	StackLayout(Context context) {
		super(context);
	}

	/**
	 * Set the translation of this layout on the X and Y axes.
	 *
	 * @param offsetX the amount of pixels to translate horizontally
	 * @param offsetY the amount of pixels to translate vertically
	 */
	public void setOffset(int offsetX, int offsetY) {
		// The shift is applied as view translation. The offsetX and offsetY fields are not changed
		// here.
		this.setTranslationX(offsetX);
		this.setTranslationY(offsetY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		// leftWidth and rightWidth are kept in fields because onLayout uses them to bound the
		// center span.
		leftWidth = 0;
		rightWidth = 0;
		int centerWidth = 0;
		int childState = 0;

		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				StackParams lp = (StackParams) child.getLayoutParams();

				int dim = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
				if (lp.position == StackParams.POSITION_START) {
					// Each start or end child adds its own width including margins.
					leftWidth += dim;
				} else if (lp.position == StackParams.POSITION_END) {
					rightWidth += dim;
				} else {
					// Center children overlap, so only the widest one counts toward the width.
					centerWidth = Math.max(centerWidth, dim);
				}

				maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
				childState = combineMeasuredStates(childState, child.getMeasuredState());
			}
		}

		int measuredWidth = leftWidth + centerWidth + rightWidth;

		// Check against our minimum width
		measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
		measuredWidth = resolveSizeAndState(measuredWidth, widthMeasureSpec, childState);

		// Check against our minimum height
		int height = Math.max(maxHeight, getSuggestedMinimumHeight());
		// Child height state is shifted into the height position, as resolveSizeAndState expects.
		int measuredHeight = resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);

		// The offsets are added after resolving against the specs, so they can push the result
		// past the parent's limit.
		setMeasuredDimension(measuredWidth + offsetX, measuredHeight + offsetY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int parentLeft = getPaddingLeft();
		int parentRight = r - l - getPaddingRight();

		// The center span lies between the start and end totals measured in onMeasure.
		int centerLeft = parentLeft + leftWidth;
		int centerRight = parentRight - rightWidth;

		int parentTop = getPaddingTop();
		int parentBottom = b - t - getPaddingBottom();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				StackParams lp = (StackParams) child.getLayoutParams();

				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();

				if (lp.position == StackParams.POSITION_START) {
					childRect.left = lp.leftMargin + parentLeft;
					childRect.right = parentLeft + lp.leftMargin + width;
					// Start children stack left to right, each one beginning after the previous
					// child's right margin.
					parentLeft = childRect.right + lp.rightMargin;
				} else if (lp.position == StackParams.POSITION_END) {
					childRect.right = parentRight - lp.rightMargin;
					childRect.left = parentRight - lp.rightMargin - width;
					// End children stack right to left from the right padding edge.
					parentRight = childRect.left - lp.leftMargin;
				} else {
					// Every center child gets the whole center span, and gravity positions it
					// inside.
					childRect.left = lp.leftMargin + centerLeft;
					childRect.right = centerRight - lp.rightMargin;
				}
				childRect.top = parentTop + lp.topMargin;
				childRect.bottom = parentBottom - lp.bottomMargin;
				// Places a width × height box inside childRect according to lp.gravity.
				Gravity.apply(lp.gravity, width, height, childRect, outRect);
				child.layout(outRect.left + offsetX, outRect.top + offsetY, outRect.right + offsetX, outRect.bottom + offsetY);
			}
		}
	}

	/**
	 * Returns a set of default layout parameters. These parameters are requested
	 * when the View passed to addView has no layout parameters already set.
	 *
	 * @return a set of default layout parameters
	 */
	protected StackParams createDefaultParams() {
		return new StackParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
		// Only width and height are copied. position stays POSITION_NONE and gravity stays START |
		// TOP.
		return new StackParams(layoutParams);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// ViewGroup passes params that fail this check through generateLayoutParams, so addView
		// with plain LayoutParams still works.
		return p instanceof StackParams;
	}

	@Override
	public boolean shouldDelayChildPressedState() {
		// This is not a scrolling container, so pressed state shows immediately.
		return false;
	}

	/**
	 * Per-child layout information associated with StackLayout.
	 */
	static class StackParams extends ViewGroup.MarginLayoutParams {
		/**
		 * The gravity to apply with the View to which these layout parameters
		 * are associated.
		 *
		 * @see android.view.Gravity
		 */
		public int gravity = Gravity.START | Gravity.TOP;
		/**
		 * Any position other than START or END is laid out in the center span.
		 */
		public static int POSITION_NONE = 0;
		public static int POSITION_START = 1;
		public static int POSITION_END = 2;

		public int position = POSITION_NONE;

		public StackParams(int width, int height) {
			super(width, height);
		}

		/**
		 * Copy constructor. Copies the width and height of the source.
		 *
		 * @param source The layout params to copy.
		 */
		public StackParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
