/*
 * Backs a RecyclerView chat list with a synchronized list of ChatItem entries, creating holders
 * through ChatItem.createViewHolder by view type and binding each item with the shared answer
 * listener. prependMessages puts notification items at the front, and the quiz answer items stay
 * at the end of the list. addQuizQuestion replaces those quiz items and removeQuizQuestions drops
 * them. The find and endsWith queries return positions and flags for the scroll strategies, and
 * every change refreshes the adapter right after editing the list.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbeza.skyguru.lib.ui.main.fragment.messages.ChatItem
import java.util.ArrayList
import java.util.Collections

class ChatMessagesAdapter(private val context: Context, private val answerListener: AnswerListener) : RecyclerView.Adapter<ChatMessagesAdapter.MessageViewHolder<ChatItem>>() {

    private val messages: MutableList<ChatItem>

    init {
        this.messages = Collections.synchronizedList(ArrayList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<ChatItem> {
        return createMessageViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: MessageViewHolder<ChatItem>, position: Int) {
        holder.bind(messages[position], answerListener)
    }

    /**
     * The viewType argument is the item's own viewType from getItemViewType, so
     * ChatItem.createViewHolder maps it back to the matching holder.
     */
    fun createMessageViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<ChatItem> {
        val inflater = LayoutInflater.from(context)
        return ChatItem.createViewHolder(inflater, parent, viewType)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        return messages[position].viewType
    }

    /**
     * Reads from a toList copy with getOrNull, so an out-of-range position, or an item that is not
     * a ChatMessage, gives null instead of throwing.
     */
    fun getChatMessageAt(position: Int): ChatItem.ChatMessage? {
        return messages.toList().getOrNull(position) as? ChatItem.ChatMessage
    }

    fun prependMessages(messages: List<UiNotification>) {
        // Only the quiz items survive; the new messages are put in front of them
        this.messages.removeWhere { it !is ChatItem.QuizChatItem }
        // Each notification becomes one item via ChatItem.createItem, inserted from index 0 in the
        // given order; for example, 2 quiz items plus 3 notifications leaves the notifications at
        // 0..2 and the quiz items at 3..4.
        this.messages.addAll(0, messages.map { message -> ChatItem.createItem(context, message) })
        // Positions shift both by removal and by insertion, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Old quiz items are removed first, so the new ones land right after the remaining messages.
     */
    fun addQuizQuestion(question: QuestionDto) {
        messages.removeWhere { it is ChatItem.QuizChatItem }

        val quizItems: List<ChatItem>
        val questionItemsCount = messages.size

        // The submit item takes its nextQuestionId from the last answer, so a multichoice question
        // needs at least one answer, or last() throws.
        if (question.multichoicable) {
            val skipAnswer = question.answers.last()
            val nextQuestionId = skipAnswer.nextQuestionId
            val questionId = question.id

            val userSubmitAnswer = ChatItem.QuizUserSubmitAnswer(questionId, nextQuestionId, context.getString(R.string.locale_submit))
            quizItems = question.answers
                    .map { answer ->
                        val localizedAnswer = context.getLocalizedString(LocaleStringId(answer.id))
                        ChatItem.QuizUserMultipleAnswer(questionId, answer.id, localizedAnswer)
                    }
                    .plus(userSubmitAnswer)
        } else {
            // Each single-choice item carries its own nextQuestionId, so the answer itself decides
            // which question follows.
            quizItems = question.answers
                    .map { answer ->
                        val localizedAnswer = context.getLocalizedString(LocaleStringId(answer.id))
                        ChatItem.QuizUserSingleAnswer(question.id, answer.nextQuestionId, answer.id, localizedAnswer)
                    }
        }

        // questionItemsCount is the size after removal, so this appends; 5 messages and 3 answers
        // put the answers at 5..7.
        messages.addAll(questionItemsCount, quizItems)
        notifyDataSetChanged()
    }

    fun removeQuizQuestions() {
        val initialSize = messages.size
        messages.removeWhere { it is ChatItem.QuizChatItem }
        val newSize = messages.size
        // The removed range is reported as the tail, matching where addQuizQuestion and
        // prependMessages keep quiz items; 8 items with 3 quiz items gives
        // notifyItemRangeRemoved(5, 3).
        if (newSize < initialSize) {
            notifyItemRangeRemoved(newSize, initialSize - newSize)
        }
    }

    fun findFirstUnansweredIndex(): Int? {
        val firstUnansweredQuestion = messages.firstOrNull { it is ChatItem.NotificationChatItem && !it.isFlagged() }
        // With no match, indexOf(null) gives -1, which is turned into null.
        val index = messages.indexOf(firstUnansweredQuestion)
        return if (index >= 0) index else null
    }

    /**
     * Gives the index of the first quiz item, where the answer block starts, or null when no quiz
     * is shown.
     */
    fun findQuestionIndex(): Int? {
        val index = messages.indexOf(messages.firstOrNull { it is ChatItem.QuizChatItem })
        return if (index >= 0) index else null
    }

    fun findLastUnansweredIndex(excludeFlagged: Boolean): Int? {
        // When excludeFlagged is true, flagged (seen) questions are skipped.
        val lastUnansweredQuestion = messages.lastOrNull { it is ChatItem.QuestionChatItem && (!excludeFlagged || !it.isFlagged()) }
        // This search matches QuestionChatItem; -1 from indexOf becomes null as in the other
        // finders.
        val index = messages.indexOf(lastUnansweredQuestion)
        return if (index >= 0) index else null
    }

    fun endsWithSystemMessage(): Boolean {
        // Checks whether the last item is a UserAnswerChatItem; an empty list returns false before
        // any index is read.
        return if (itemCount == 0) false else messages[itemCount - 1] is ChatItem.UserAnswerChatItem
    }

    /**
     * Declared with in I, so a holder typed for ChatItem also serves any subtype; the listener is
     * passed on each bind rather than kept by the holder.
     */
    abstract class MessageViewHolder<in I>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: I, answerListener: AnswerListener)
    }

    interface AnswerListener {
        fun onSingleAnswer(currentQuestionId: String, nextQuestionId: String, answerId: String)
        fun onAnswerChecked(questionId: String, answerId: String)
        fun onSkip(questionId: String, answerId: String)
        fun onRetry(currentQuestionId: String, nextQuestionId: String)
    }
}
