/*
 * Models each row of the chat list and builds the matching view holder for it. Notification rows
 * are created by createItem from a UiNotification, while quiz rows are built directly from
 * question and answer ids. Each item's viewType picks a layout and holder class in
 * createViewHolder. The holder's bind then copies the item's data into its views and keeps the
 * AnswerListener, so clicks report ids back. Because holders are recycled, bind must reset every
 * visual state, such as the toggle state and the illustration.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ChatMessagesAdapter.AnswerListener
import unnamed.ChatMessagesAdapter.MessageViewHolder
import unnamed.R
import unnamed.UiNotification
import unnamed.getMessagesResourcesDir

/**
 * Every subclass passes a viewType that createViewHolder must recognise. Text may be null, as it
 * is for ChatMessageUser.
 */
sealed class ChatItem(
        val text: String?,
        private val fromUser: Boolean,
        val viewType: Int
) {

    /**
     * An incoming message: not from the user, and it keeps its notification so isFlagged can read
     * the seen flag.
     */
    class MessageChatItem(context: Context, notification: UiNotification) :
            NotificationChatItem(
                    notification.displayText(context),
                    false,
                    notification.date,
                    VIEW_TYPE_MESSAGE,
                    notification
            )

    /**
     * Marked as from the user, but createViewHolder renders it with the same bubble layout and
     * holder as a plain message.
     */
    class QuestionChatItem(context: Context, notification: UiNotification) :
            NotificationChatItem(
                    notification.displayText(context),
                    true,
                    notification.date,
                    VIEW_TYPE_QUESTION,
                    notification
            )

    /**
     * Extends ChatMessage directly rather than NotificationChatItem, so it has no isFlagged. It is
     * shown in the user bubble layout.
     */
    class UserAnswerChatItem(context: Context, uiNotification: UiNotification) :
            ChatMessage(
                    uiNotification.displayText(context),
                    true,
                    uiNotification.date,
                    VIEW_TYPE_ANSWER,
                    uiNotification
            )

    /**
     * One quiz choice that is not tied to a notification. A tap reports both the current question
     * and the question to show next.
     */
    class QuizUserSingleAnswer(
            currentQuestionId: String,
            val nextQuestionId: String,
            val answerId: String,
            text: String
    ) : QuizChatItem(currentQuestionId, text, VIEW_TYPE_QUIZ_USER_ANSWER) {
        /**
         * The ids are copied out of the item because onClick runs after bind and needs them. A
         * click before bind would throw on an uninitialized lateinit.
         */
        class ViewHolder(itemView: View) : MessageViewHolder<QuizUserSingleAnswer>(itemView) {
            @BindView(R.id.btnAnswer) lateinit var btnAnswer: Button

            lateinit var currentQuestionId: String
            lateinit var nextQuestionId: String
            lateinit var answerId: String

            lateinit var answerListener: AnswerListener

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun bind(item: QuizUserSingleAnswer, answerListener: AnswerListener) {
                btnAnswer.text = item.text
                currentQuestionId = item.currentQuestionId
                nextQuestionId = item.nextQuestionId
                answerId = item.answerId

                this.answerListener = answerListener
            }

            @OnClick(R.id.btnAnswer)
            fun onClick() {
                // Sends the three ids as held from the most recent bind, so a recycled holder
                // reports the item it currently shows.
                answerListener.onSingleAnswer(currentQuestionId, nextQuestionId, answerId)
            }
        }
    }

    /**
     * A checkable option in a multiple-choice question. The selection lives on the item, not the
     * holder, so it survives the row being recycled.
     */
    class QuizUserMultipleAnswer(
            currentQuestionId: String,
            val answerId: String,
            text: String
    ) : QuizChatItem(currentQuestionId, text, VIEW_TYPE_QUIZ_USER_MULTIPLE_CHOICE) {
        /** Whether the user has checked this answer; a row bound again shows it. */
        var checked = false

        class ViewHolder(itemView: View) : MessageViewHolder<QuizUserMultipleAnswer>(itemView) {
            @BindView(R.id.btnAnswer) lateinit var btnAnswer: ToggleButton

            lateinit var answerListener: AnswerListener

            lateinit var currentQuestionId: String
            lateinit var answerId: String
            /**
             * Kept so onClick can write the toggle state back to the model item.
             */
            private lateinit var item: QuizUserMultipleAnswer

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun bind(item: QuizUserMultipleAnswer, answerListener: AnswerListener) {
                btnAnswer.text = item.text
                btnAnswer.textOn = item.text
                btnAnswer.textOff = item.text
                // The toggle must be restored from the item; otherwise a recycled button would
                // show the previous row's state.
                btnAnswer.isChecked = item.checked
                this.item = item
                this.answerListener = answerListener

                currentQuestionId = item.currentQuestionId
                answerId = item.answerId
            }

            /**
             * The ToggleButton flips before the click reaches here. For example, tapping an
             * unchecked option makes isChecked true and calls onAnswerChecked, and tapping it
             * again calls onSkip.
             */
            @OnClick(R.id.btnAnswer)
            fun onClick() {
                item.checked = btnAnswer.isChecked
                if (btnAnswer.isChecked) {
                    answerListener.onAnswerChecked(currentQuestionId, answerId)
                } else {
                    answerListener.onSkip(currentQuestionId, answerId)
                }
            }
        }
    }

    /**
     * A button row whose tap calls onRetry with the current and next question ids. It carries no
     * answer id.
     */
    class QuizUserSubmitAnswer(
            currentQuestionId: String,
            val nextQuestionId: String,
            text: String
    ) : QuizChatItem(currentQuestionId, text, VIEW_TYPE_SUBMIT_USER_ANSWER) {
        class ViewHolder(itemView: View) : MessageViewHolder<QuizUserSubmitAnswer>(itemView) {
            @BindView(R.id.btnAnswer) lateinit var btnAnswer: Button

            lateinit var answerListener: AnswerListener

            lateinit var currentQuestionId: String
            lateinit var nextQuestionId: String

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun bind(item: QuizUserSubmitAnswer, answerListener: AnswerListener) {
                btnAnswer.text = item.text
                this.answerListener = answerListener

                currentQuestionId = item.currentQuestionId
                nextQuestionId = item.nextQuestionId
            }

            @OnClick(R.id.btnAnswer)
            fun onClick() {
                // Passes the ids from the last bind, so bind must have run first.
                answerListener.onRetry(currentQuestionId, nextQuestionId)
            }
        }
    }

    /**
     * Every quiz row is built as from the user, with the text the buttons show.
     */
    abstract class QuizChatItem(
            val currentQuestionId: String,
            text: String,
            viewType: Int
    ) : ChatItem(text, true, viewType)

    /**
     * isFlagged() returns notification.seen.
     */
    abstract class NotificationChatItem(
            text: String,
            fromUser: Boolean,
            date: Date,
            viewType: Int,
            notification: UiNotification
    ) : ChatMessage(text, fromUser, date, viewType, notification) {

        /**
         * Only message and question items offer this check.
         */
        fun isFlagged(): Boolean {
            return notification.seen
        }
    }

    // base class for chat messages what are created by notifications
    abstract class ChatMessage(
            text: String,
            fromUser: Boolean,
            val date: Date,
            viewType: Int,
            val notification: UiNotification
    ) : ChatItem(text, fromUser, viewType) {
        /**
         * Used for both VIEW_TYPE_MESSAGE and VIEW_TYPE_QUESTION. It shows text, time and an
         * optional image.
         */
        class ViewHolder(itemView: View) : MessageViewHolder<ChatMessage>(itemView) {
            @BindView(R.id.tvMessageText) lateinit var tvMessageText: TextView

            @BindView(R.id.tvMessageTime) lateinit var tvMessageTime: TextView

            @BindView(R.id.ivMessageIllustration) lateinit var ivMessageIllustration: ImageView

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun bind(item: ChatMessage, answerListener: AnswerListener) {
                tvMessageText.text = item.text
                // Renders the date as 24-hour hours and minutes, for example 14:05.
                tvMessageTime.text = timeFormat.format(item.date)

                // The resource name is a file name inside the messages resources directory. If it
                // is null, empty or the file is absent, the image is cleared.
                val resourceName = item.notification.resourceName
                if (!resourceName.isNullOrEmpty()) {
                    val imageFile = File(itemView.context.getMessagesResourcesDir(),
                            resourceName)
                    if (imageFile.exists()) {
                        loadIllustration(imageFile)
                    } else {
                        // Clearing on every non-image path keeps a recycled row from showing the
                        // previous message's picture.
                        clearIllustration()
                    }
                } else {
                    clearIllustration()
                }
            }

            /**
             * Makes the view visible first, then has Glide decode the file as a bitmap with all
             * corners rounded by a radius of 16 and no margin.
             */
            private fun loadIllustration(file: File) {
                ivMessageIllustration.visibility = View.VISIBLE

                Glide.with(ivMessageIllustration.context)
                        .asBitmap()
                        .load(file)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(ivMessageIllustration)
            }

            private fun clearIllustration() {
                ivMessageIllustration.visibility = View.GONE
                // Cancels any pending Glide load for this view, so a late result cannot fill a
                // hidden row.
                Glide.with(ivMessageIllustration.context).clear(ivMessageIllustration)
            }
        }

        companion object {
            /**
             * A single shared formatter, with the locale read once when the class loads. A later
             * change to the default locale is not picked up.
             */
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault()
            )
        }
    }

    /**
     * Only serves as a holder for user-side answer bubbles. Its own constructor passes null text
     * and viewType 0.
     */
    abstract class ChatMessageUser protected constructor() : ChatItem(null, false, 0) {
        /**
         * Chosen for VIEW_TYPE_ANSWER. It binds ChatMessage items, so it receives
         * UserAnswerChatItem, and it shows only text and time.
         */
        class ViewHolder(itemView: View) : MessageViewHolder<ChatMessage>(itemView) {
            @BindView(R.id.tvMessageText) lateinit var tvMessageText: TextView

            @BindView(R.id.tvMessageTime) lateinit var tvMessageTime: TextView

            init {
                ButterKnife.bind(this, itemView)
            }

            override fun bind(item: ChatMessage, answerListener: AnswerListener) {
                tvMessageText.text = item.text
                tvMessageTime.text = timeFormat.format(item.date)
            }
        }

        companion object {
            /**
             * A second formatter with the same pattern as ChatMessage's, used by the user bubble.
             */
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }
    }

    companion object {
        /**
         * The values must stay distinct, because createViewHolder maps each one to a layout and
         * holder.
         */
        const val VIEW_TYPE_MESSAGE = 100
        const val VIEW_TYPE_QUESTION = 101
        const val VIEW_TYPE_ANSWER = 102
        const val VIEW_TYPE_QUIZ_USER_ANSWER = 103
        const val VIEW_TYPE_QUIZ_USER_MULTIPLE_CHOICE = 104
        const val VIEW_TYPE_SUBMIT_USER_ANSWER = 105

        /**
         * The when has no else branch, so a new UiType value must get a case here before this
         * compiles. Quiz items are never made here.
         */
        fun createItem(context: Context, uiNotification: UiNotification): ChatItem {
            return when (uiNotification.uiType) {
                UiNotification.UiType.MESSAGE  -> MessageChatItem(context, uiNotification)
                UiNotification.UiType.QUESTION -> QuestionChatItem(context, uiNotification)
                UiNotification.UiType.ANSWER   -> UserAnswerChatItem(context, uiNotification)
            }
        }

        /**
         * Inflates with attachToRoot false, so the caller attaches the view. The result is cast to
         * a ChatItem holder, so the caller must bind only items whose class matches the viewType.
         * Otherwise the holder's typed bind fails at run time. An unmapped viewType throws.
         */
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup?,
                             viewType: Int): MessageViewHolder<ChatItem> {
            return when (viewType) {
                VIEW_TYPE_MESSAGE                 ->
                    ChatMessage.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_sg, parent, false))
                VIEW_TYPE_QUESTION                ->
                    ChatMessage.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_sg, parent, false))
                VIEW_TYPE_ANSWER                  ->
                    ChatMessageUser.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_user, parent, false))
                VIEW_TYPE_QUIZ_USER_ANSWER        ->
                    QuizUserSingleAnswer.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_answer, parent, false))
                VIEW_TYPE_QUIZ_USER_MULTIPLE_CHOICE ->
                    QuizUserMultipleAnswer.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_answer_checkable, parent, false))
                // Shares the single-answer layout, so the two differ only in what their click
                // reports.
                VIEW_TYPE_SUBMIT_USER_ANSWER      ->
                    QuizUserSubmitAnswer.ViewHolder(
                            layoutInflater.inflate(R.layout.item_chat_bubble_answer, parent, false))
                else                              -> throw RuntimeException("Unknown allMessages viewType $viewType")
            } as MessageViewHolder<ChatItem>
        }
    }
}
