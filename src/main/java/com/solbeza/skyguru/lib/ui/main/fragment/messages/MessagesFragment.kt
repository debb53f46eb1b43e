/*
 * Shows chat messages in a RecyclerView, saves quiz answers through Realm-backed stores, and marks
 * messages as seen once they scroll into view or the bottom sheet opens. onViewCreated builds the
 * adapter, the layout manager, the ChatScrollManager and the new-messages button. onStart then
 * subscribes to four streams: seen-marking driven by scrolling, button visibility, the stored item
 * list and the stored count. All four are held in one CompositeSubscription that onStop releases.
 * persistMessagesRead adds to that same subscription, so it relies on onStart having created it
 * first.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.messages

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import butterknife.BindView
import android.support.v4.view.ViewCompat
import butterknife.ButterKnife
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import com.solbeza.skyguru.lib.ui.main.MainActivity
import unnamed.AppLogger
import unnamed.BaseViewFragment
import unnamed.BottomSheetPresenter.BottomSheetState
import unnamed.BottomSheetPresenter.BottomSheetStateListener
import unnamed.ChatMessagesAdapter
import unnamed.QuestionDto
import unnamed.R
import unnamed.ScrollController
import unnamed.ScrollController.ButtonScrollStrategy.LastMessageButtonScroll
import unnamed.ScrollController.NewMessageScrollStrategy.DelayedNewMessageScroll
import unnamed.UiNotification
import unnamed.flatMapWithRealm
import unnamed.flatMapWithRealmValue
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

open class MessagesFragment : BaseViewFragment(), BottomSheetStateListener {

    @BindView(R.id.chat) lateinit var chatRecyclerView: RecyclerView
    @BindView(R.id.btnNewMessages) lateinit var btnNewMessages: NewMessagesButton

    private lateinit var chatAdapter: ChatMessagesAdapter
    private lateinit var layoutManager: MessagesLayoutManager
    private lateinit var chatScrollManager: ChatScrollManager
    private lateinit var subscription: CompositeSubscription

    private val logger = AppLogger.loggerFor(this.javaClass)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ButterKnife.bind(this, view)
        // Each answer callback starts a Realm computation and subscribes without an error handler,
        // so a failure in a chain is not reported here.
        chatAdapter = ChatMessagesAdapter(context!!, object : ChatMessagesAdapter.AnswerListener {
            override fun onSingleAnswer(currentQuestionId: String, nextQuestionId: String, answerId: String) {
                // The flatMapWithRealm steps run in order, each after the previous one emits: save
                // the named answer, record it in settings, then move to the next question.
                withRealmComputation(realmWrapper) { it.store.saveNamed(context!!, currentQuestionId, answerId) }
                        .flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.settingsStore.addAnswer(currentQuestionId, answerId) }
                        .flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.settingsStore.setNextQuestion(nextQuestionId) }
                        .subscribe()
            }

            override fun onAnswerChecked(questionId: String, answerId: String) {
                withRealmComputation(realmWrapper) { it.settingsStore.addAnswer(questionId, answerId) }.subscribe()
            }

            override fun onSkip(questionId: String, answerId: String) {
                withRealmComputation(realmWrapper) { it.settingsStore.removeAnswer(questionId, answerId) }.subscribe()
            }

            override fun onRetry(currentQuestionId: String, nextQuestionId: String) {
                withRealmComputation(realmWrapper) {
                    // The stored answer ids for the current question are read first and saved as
                    // one list before the next question is set.
                    val list = it.settingsStore.getAnswerIds(currentQuestionId)
                    it.store.saveList(context!!, currentQuestionId, list)
                }
                        .flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.settingsStore.setNextQuestion(nextQuestionId) }
                        .subscribe()
            }

        })
        chatRecyclerView.adapter = chatAdapter

        layoutManager = MessagesLayoutManager(context!!)
        chatRecyclerView.layoutManager = layoutManager

        chatScrollManager = ChatScrollManager(chatRecyclerView, chatAdapter, layoutManager)

        // Nested scrolling is turned off, so the list's scrolls are not passed up to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(chatRecyclerView, false)

        btnNewMessages.setOnClickListener {
            chatScrollManager.scrollToBottom()
        }
    }

    override fun onStart() {
        super.onStart()

        // A fresh CompositeSubscription is created on every start, replacing the one that the
        // previous onStop unsubscribed.
        subscription = CompositeSubscription(
                chatScrollManager.loadMessagesOnScroll()
                        .flatMapWithRealmValue(realmWrapper) { dataService, messages ->
                            messages.forEach {
                                dataService.store.addItem(it)
                            }
                        }
                        .subscribe(),
                chatScrollManager.observeFarFromBottom().subscribe({
                    setNewMessagesButtonVisible(it)
                }, {
                    logger.error("newMessagesButtonVisibility onError", it)
                }),
                withRealmComputation(realmWrapper) { it.store.observeItems() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ newMessages ->
                            chatAdapter.prependMessages(newMessages)
                            // Posting defers the work until after the adapter has processed the
                            // prepended items, so visible positions and scroll metrics include the
                            // new messages.
                            chatRecyclerView.post {
                                if (isChatActive()) {
                                    persistMessagesRead()
                                }
                                chatScrollManager.onMessagesInserted(newMessages.size)
                                // The button is shown only when the scroll strategy reports it is
                                // at the bottom and the list is still more than the threshold away
                                // from the end.
                                setNewMessagesButtonVisible(chatScrollManager.isAutoScrolling() && chatScrollManager.isFarFromBottom())
                            }
                        }, {
                            logger.error("VisibleNotifications onError", it)
                        }),
                withRealmComputation(realmWrapper) { it.store.observeCount() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { btnNewMessages.setContent(it) }
        )
    }

    override fun onStop() {
        super.onStop()
        realmWrapper.unsubscribeWithLog(subscription)
    }

    private fun setNewMessagesButtonVisible(visible: Boolean) {
        if(visible) {
            btnNewMessages.show()
        } else {
            btnNewMessages.hide()
        }
    }

    /**
     * Opening the sheet marks the currently visible messages read and syncs the button;
     * auto-scroll is enabled exactly while the sheet is open.
     */
    override fun onStateChanged(prevState: BottomSheetState, newState: BottomSheetState) {
        if (newState.isOpen) {
            persistMessagesRead()
            setNewMessagesButtonVisible(chatScrollManager.isFarFromBottom())
        }
        chatScrollManager.setAutoScroll(newState.isOpen)
    }

    fun addQuestion(question: QuestionDto) {
        chatAdapter.addQuizQuestion(question)
    }

    fun clearMessages() {
        chatAdapter.removeQuizQuestions()
    }

    protected open fun isChatActive(): Boolean {
        // This is true only if the activity is a MainActivity whose bottom sheet state is open;
        // any null along the chain gives false.
        return (activity as? MainActivity<*>)?.bottomSheetController?.state?.isOpen == true
    }

    private fun persistMessagesRead() {
        // If the list is empty, or the visible-range lookup throws a NullPointerException, no
        // messages are treated as visible.
        val visibleItems: List<ChatItem.ChatMessage> = if (layoutManager.itemCount > 0) {
            try {
                chatScrollManager.getMessagesInRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
            } catch (exception: NullPointerException) {
                // a failed lookup counts as no visible messages
                emptyList()
            }
        } else {
            emptyList()
        }
        // The in-memory seen flag is set before the write, so later range lookups filter these
        // messages out and they are not stored again.
        visibleItems.forEach { it.notification.seen = true }

        subscription.add(withRealmComputationValue(realmWrapper) { dataService ->
            visibleItems.map { it.notification }.forEach {
                dataService.store.addItem(it)
            }
        }.subscribe())
    }

    /**
     * Inner class that tracks the visible range while scrolling and delegates scroll-to-bottom and
     * auto-scroll behaviour to a lazily built ScrollController.
     */
    inner class ChatScrollManager(
            private val recyclerView: RecyclerView,
            private val chatAdapter: ChatMessagesAdapter,
            layoutManager: MessagesLayoutManager
    ) {
        // scroll distance needed before the visible range is checked again
        private val scrollSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop * 3
        /**
         * Sum of dy since the last range check; its sign decides which edge of the visible range
         * to extend from.
         */
        private var scrollDelta: Int = 0
        /**
         * Visible positions cached at the last check, used as the far end of the next range.
         */
        private var firstVisiblePosition: Int = 0
        private var lastVisiblePosition: Int = 0
        /**
         * Distance from the end, in the same units as the RecyclerView scroll metrics, beyond
         * which the list counts as far from bottom.
         */
        private val nearBottomThreshold = 100

        /**
         * The strategy is built on first use, after the recycler view and the layout manager are
         * set up.
         */
        private val scrollStrategy by lazy {
            ScrollController(
                    LastMessageButtonScroll(recyclerView, chatAdapter, layoutManager),
                    DelayedNewMessageScroll(recyclerView, chatAdapter)
            )
        }

        /**
         * Example with a slop of 24: dy events 10, 10 and 10 sum to 30, which passes the filter.
         * If scrolling down with a cached last of 5 and a new last of 9, the range is 5..9. If
         * scrolling up with a new first of 3 and a cached first of 7, the range is 3..7. The delta
         * is then reset to 0, and only unseen messages in the range are marked seen and emitted. A
         * list with no unseen messages is dropped.
         */
        fun loadMessagesOnScroll(): Observable<List<UiNotification>> {
            return RxRecyclerView.scrollEvents(recyclerView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext { scrollDelta += it.dy() }
                    .filter { Math.abs(scrollDelta) >= scrollSlop }
                    .map {
                        when {
                            scrollDelta > 0 -> {
                                val last = layoutManager.findLastVisibleItemPosition()
                                val previousLast = lastVisiblePosition
                                lastVisiblePosition = last
                                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                                (previousLast..last)
                            }
                            else -> {
                                val first = layoutManager.findFirstVisibleItemPosition()
                                val previousFirst = firstVisiblePosition
                                firstVisiblePosition = first
                                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                                (first..previousFirst)
                            }
                        }
                    }
                    .doOnNext { scrollDelta = 0 }
                    .map { range -> getMessagesInRange(range.start, range.endInclusive) }
                    .doOnNext { messages -> messages.forEach { it.notification.seen = true } }
                    .filter { messages -> messages.isNotEmpty() }
                    .map { messages -> messages.map { it.notification } }
        }

        /**
         * Because of distinctUntilChanged, this emits only when the list crosses the threshold,
         * not on every scroll event.
         */
        fun observeFarFromBottom(): Observable<Boolean> {
            return RxRecyclerView.scrollEvents(recyclerView)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { isFarFromBottom() }
                    .distinctUntilChanged()
        }

        fun isFarFromBottom(): Boolean {
            // The remaining distance is range − extent − offset. For example, 2000 − 800 − 1150 =
            // 50 is near the bottom, while an offset of 1000 gives 200, which is far.
            return recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() -
                    recyclerView.computeVerticalScrollOffset() > nearBottomThreshold

        }

        fun scrollToBottom() {
            scrollStrategy.scrollToButton()
        }

        fun onMessagesInserted(count: Int) {
            scrollStrategy.onScrolled(count)
        }

        fun isAutoScrolling(): Boolean {
            return scrollStrategy.isAtBottom()
        }

        fun setAutoScroll(enabled: Boolean) {
            scrollStrategy.setAutoScroll(enabled)
        }

        fun getMessagesInRange(start: Int, end: Int): List<ChatItem.ChatMessage> {
            // A negative or reversed range returns an empty list, for example when a scroll up
            // moved the first visible position past the cached one.
            if (start < 0 || end < 0 || start > end) return emptyList()
            val items = mutableListOf<ChatItem.ChatMessage>()
            for (i in start..end) {
                // Positions where the adapter returns null, meaning no chat message there, are
                // skipped.
                chatAdapter.getChatMessageAt(i)?.let { items.add(it) }
            }
            // Only messages not yet seen are returned, so callers mark each message at most once.
            return items.filter { !it.notification.seen }
        }
    }
}
