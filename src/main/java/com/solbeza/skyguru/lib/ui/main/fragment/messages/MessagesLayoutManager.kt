package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import unnamed.ElasticInterpolator
import kotlin.math.abs

class MessagesLayoutManager(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false)
    : LinearLayoutManager(context, orientation, reverseLayout) {
    private val scroller: SnapToTopScroller = SnapToTopScroller()

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        with(scroller) {
            targetPosition = position
            startPosition = findFirstVisibleItemPosition()
            startSmoothScroll(this)
        }
    }

    private class SnapToTopScroller : RecyclerView.SmoothScroller() {
        private val snapInterpolator: Interpolator = ElasticInterpolator(0.2f)
        private val decelerateInterpolator: Interpolator = DecelerateInterpolator(6f)
        private var duration: Int = 0
        private var scrollVector: PointF? = null
        private var distance: Int = 0
        private var startTime: Long = 0

        var startPosition: Int = 0

        override fun onStart() {
            // The scroll takes longer the more items lie between the start and the target
            duration = abs(getTargetPosition() - startPosition) * 500
            startTime = System.currentTimeMillis()
        }

        /**
         * The same scroller instance serves every smoothScrollToPosition call, so per-run state is
         * cleared here.
         */
        override fun onStop() {
            distance = 0
            scrollVector = null
        }

        override fun onSeekTargetStep(dx: Int, dy: Int, state: RecyclerView.State?, action: RecyclerView.SmoothScroller.Action?) {
            if (childCount == 0) {
                stop()
                return
            }
            distance = clampDelta(distance, dy)
            // Zero means the last interim scroll is used up, so another one is queued toward the
            // target.
            if (distance == 0) {
                updateActionForInterimTarget(action)
            }
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State?, action: RecyclerView.SmoothScroller.Action?) {
            // Any final snap must finish within 800 ms of onStart. Once that budget is spent, the
            // action is left unchanged.
            val left = 800 - (System.currentTimeMillis() - startTime)
            if (left > 0) {
                val offset = calculateSnapOffsetForView(targetView, getSnapPreference())
                // The offset is negated because dy scrolls the content. A view 300 px below the
                // top padding gives an offset of -300, which scrolls 300 down.
                action?.update(0, -offset, left.toInt(), decelerateInterpolator)
            }
        }

        private fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action?) {
            val scrollVector = computeScrollVector(getTargetPosition())
            if (scrollVector != null && (scrollVector.x != 0.0f || scrollVector.y != 0.0f)) {
                normalize(scrollVector)
                this.scrollVector = scrollVector
                // After normalize, y is 1 or -1 for a vertical list, so the interim distance
                // equals duration, signed toward the target.
                distance = (duration * scrollVector.y).toInt()
                action?.update(0, distance, SCROLL_DURATION_MS, snapInterpolator)
            } else {
                // With no usable direction, the list jumps straight to the target and this scroll
                // ends.
                val position = getTargetPosition()
                action?.jumpTo(position)
                stop()
            }
        }

        private fun calculateSnapOffsetForView(view: View, snapPreference: Int): Int {
            val layoutManager = layoutManager
            // Only vertical scrolling is snapped; otherwise the offset is 0.
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0
            }
            val params = view.layoutParams as RecyclerView.LayoutParams
            return snapOffset(
                    layoutManager.getDecoratedTop(view) - params.topMargin,
                    layoutManager.getDecoratedBottom(view) + params.bottomMargin,
                    layoutManager.paddingTop,
                    layoutManager.height - layoutManager.paddingBottom,
                    snapPreference)
        }

        private fun snapOffset(start: Int, end: Int, containerStart: Int, containerEnd: Int, snapPreference: Int): Int = when (snapPreference) {
            -1 -> containerStart - start
            // Moves the view only if it sticks out of the container, checking the start edge
            // first.
            0 -> {
                val startOffset = containerStart - start
                when {
                    startOffset > 0 -> startOffset
                    else -> {
                        val endOffset = containerEnd - end
                        when {
                            endOffset < 0 -> endOffset
                            else -> 0
                        }
                    }
                }
            }
            1 -> containerEnd - end
            else -> throw IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_")
        }

        private fun computeScrollVector(position: Int): PointF? {
            val layoutManager = layoutManager
            (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider ?: return null).computeScrollVectorForPosition(position)?.let {
                return@computeScrollVector it
            }
            return null
        }

        /**
         * Subtracts the step's dy from the remaining distance and returns 0 once it reaches or
         * passes zero. For example, 100 minus 120 is -20, so the result is 0. A current value of 0
         * also gives 0.
         */
        private fun clampDelta(current: Int, delta: Int): Int {
            val value = current - delta
            return when {
                current * value <= 0 -> 0
                else -> value
            }
        }

        /**
         * Always -1, so the target's top edge, margin included, lines up with the top padding.
         */
        private fun getSnapPreference(): Int = -1

        companion object {
            private const val SCROLL_DURATION_MS = 800
        }
    }
}
