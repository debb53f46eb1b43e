/*
 * Draws a horizontal line of the given color and width under each RecyclerView item, and
 * optionally one above the first item. getItemOffsets reserves the gap below each item, and onDraw
 * then paints the line there, so both rely on the same strokeWidth.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class LineItemDecoration
constructor(
        color: Int,
        private val strokeWidth: Float,
        private val leftInset: Float = 0F,
        private val topInset: Float = 0F,
        private val drawTop: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.strokeWidth = strokeWidth
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The layout position, not the adapter position, is compared with the state's item count.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (position < state.itemCount) {
            if (position == 0) {
                // The first item also gets topInset above it. The bottom gap is truncated, so a
                // strokeWidth of 2.5 reserves 2 pixels.
                outRect.set(0, topInset.toInt(), 0, paint.strokeWidth.toInt())
            } else {
                outRect.set(0, 0, 0, paint.strokeWidth.toInt())
            }
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (position < state.itemCount) {
                // The line's y is bottom plus strokeWidth, so a bottom of 100 with width 2 gives y
                // 102. The line starts leftInset in from the view's left edge.
                canvas.drawLine(view.left + leftInset, view.bottom + strokeWidth, view.right.toFloat(), view.bottom + strokeWidth, paint)
            }
            if (drawTop && position == 0) {
                canvas.drawLine(view.left + leftInset, view.top - strokeWidth, view.right.toFloat(), view.top - strokeWidth, paint)
            }
        }
    }
}
