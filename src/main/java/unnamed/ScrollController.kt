/*
 * Joins two strategies. Button presses go to a ButtonScrollStrategy that scrolls to the next item
 * needing attention. Scroll events and the bottom check go to a NewMessageScrollStrategy that may
 * auto-scroll to the end. Both read positions from the same ChatMessagesAdapter.
 */
package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class ScrollController(buttonScrollStrategy: ButtonScrollStrategy, newMessageScrollStrategy: NewMessageScrollStrategy) : ScrollTarget, ScrollStrategy {
    private val activeButtonStrategy = buttonScrollStrategy
    private val activeNewMessageStrategy: NewMessageScrollStrategy = newMessageScrollStrategy
    private var currentButtonStrategy: ButtonScrollStrategy = buttonScrollStrategy
    private var currentNewMessageStrategy: NewMessageScrollStrategy = newMessageScrollStrategy

    override fun scrollToButton() {
        activeButtonStrategy.scrollToButton()
    }

    override fun onScrolled(position: Int) {
        activeNewMessageStrategy.onScrolled(position)
    }

    /**
     * Auto-scroll starts disabled; until it is enabled, onScrolled returns early and isAtBottom
     * keeps its last value, false at first.
     */
    fun setAutoScroll(enabled: Boolean) {
        activeNewMessageStrategy.setAutoScrollEnabled(enabled)
    }

    override fun isAtBottom(): Boolean {
        return activeNewMessageStrategy.isAtBottom()
    }

    sealed class ButtonScrollStrategy(protected val recyclerView: RecyclerView, protected val messagesAdapter: ChatMessagesAdapter, private val layoutManager: LinearLayoutManager) : ScrollTarget {
        private fun getLastVisiblePosition() = layoutManager.findLastVisibleItemPosition()

        // First candidate lying beyond the last visible position, else the end of the list
        protected fun firstVisibleCandidate(vararg candidates: Int?): Int = candidates.filterNotNull().sorted().firstOrNull { it > getLastVisiblePosition() } ?: messagesAdapter.itemCount

        class LastMessageButtonScroll(recyclerView: RecyclerView, messagesAdapter: ChatMessagesAdapter, layoutManager: LinearLayoutManager) : ButtonScrollStrategy(recyclerView, messagesAdapter, layoutManager) {
            override fun scrollToButton() {
                // Candidates are the first unflagged notification, the last unflagged question and
                // the start of the quiz block.
                val unansweredIndex = firstVisibleCandidate(
                        messagesAdapter.findFirstUnansweredIndex(),
                        messagesAdapter.findLastUnansweredIndex(true),
                        messagesAdapter.findQuestionIndex())
                recyclerView.smoothScrollToPosition(unansweredIndex)
            }
        }
    }

    sealed class NewMessageScrollStrategy(protected val recyclerView: RecyclerView,
                                          protected val messagesAdapter: ChatMessagesAdapter) : ScrollStrategy {
        /**
         * Only the class itself can assign this, but subclasses may override setAutoScrollEnabled.
         */
        protected var isEnabled = false
            private set

        open fun setAutoScrollEnabled(enabled: Boolean) {
            isEnabled = enabled
        }

        class DelayedNewMessageScroll(recyclerView: RecyclerView, messagesAdapter: ChatMessagesAdapter) : NewMessageScrollStrategy(recyclerView, messagesAdapter) {
            private var atBottom = false

            override fun isAtBottom(): Boolean {
                return atBottom
            }

            override fun onScrolled(position: Int) {
                if (!isEnabled) {
                    return
                }
                // True when the list ends with a UserAnswerChatItem; then the view counts as not
                // at the bottom and scrolls to the end.
                val hasMessages = messagesAdapter.endsWithSystemMessage()
                atBottom = !hasMessages
                if (hasMessages) {
                    // The scroll runs 100 ms later, after the current callback, and itemCount is
                    // read when the runnable runs, not when it is posted.
                    recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(messagesAdapter.itemCount) }, 100)
                }
            }
        }

        companion object
    }
}
