/*
 * Shows the signed-in user's profile: name and e-mail from UserSessionStorage, flight balance and
 * subscription state, a last-updated panel, and a passenger-kind seek bar stored through a
 * Realm-backed data service. onCreateView binds the views and shows cached data first, then
 * fetchData asks for a fresh balance. On success displayProfile binds it, and on failure the
 * cached panel is shown again. The CompositeSubscription is created in onViewCreated, filled by
 * the seek bar listener and onResume, and released in onDestroyView. Logging out chains
 * getAppSession, LogOffUserRequest and eraseUserInfo off the main thread, then clears the social
 * config and notifies a parent CompletionListener.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewSwitcher
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.BalanceInfo
import unnamed.BaseViewFragment
import unnamed.CompletionListener
import unnamed.InvolvementSource
import unnamed.currentTimeMillis
import unnamed.formatTimestamp
import unnamed.formatTimestampSmart
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ResultListener
import unnamed.UserSessionStorage
import unnamed.ApiResultRx.composeApiResult
import unnamed.SocialManager
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.FlightRepository2.loadBalanceAsync
import unnamed.DialogUtils.showAlert
import unnamed.withRealmComputationValue

/**
 * A [BaseFragment] subclass used to display current user profile
 * form.
 */
abstract class BaseProfileFragment : BaseViewFragment(), ResultListener {
    @BindView(R.id.ll_content)
    lateinit var llProfileContent: LinearLayout;

    @BindView(R.id.vs_name_container)
    lateinit var nameView: ViewSwitcher;

    @BindView(R.id.tv_first_name)
    lateinit var tvFirstName: TextView;

    @BindView(R.id.tv_last_name)
    lateinit var tvLastName: TextView;

    @BindView(R.id.tv_one_value)
    lateinit var tvOneValue: TextView;

    @BindString(R.string.locale_no_value)
    lateinit var noValue: String;

    @BindView(R.id.tv_email)
    lateinit var tvEmail: TextView;

    @BindView(R.id.sb_passenger_kind)
    lateinit var sbPassengerKind: SeekBar;

    @BindView(R.id.tv_flights)
    lateinit var tvFlights: TextView;

    @BindView(R.id.tv_subscription)
    lateinit var tvSubscription: TextView;

    @BindView(R.id.tv_subscription_text)
    lateinit var tvSubscriptionText: TextView;

    @BindView(R.id.ll_subscription)
    lateinit var llSubscriptionContent: LinearLayout;

    @BindView(R.id.tv_info)
    lateinit var tvUpdatePanelInfo: TextView;

    @BindView(R.id.btn_update)
    lateinit var btnUpdate: Button;

    @BindView(R.id.rl_last_updated)
    lateinit var rlLastUpdatedContent: RelativeLayout;

    private var loadSubscription: Subscription? = null;
    private var updateSubscription: Subscription? = null;
    /**
     * Null until onViewCreated; the safe calls skip adds made before then. After onDestroyView
     * releases it, the next onViewCreated replaces it with a fresh container.
     */
    protected var subscriptions: CompositeSubscription? = null
        private set

    /**
     * Assigned in onCreateView before any reader runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userInfoStorage: UserSessionStorage;

    /**
     * Inflates fragment layout view,
     * prepares view bindings and starts loading user data.
     * @return inflated view which user can see
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        ButterKnife.bind(this, view)
        userInfoStorage = UserSessionStorage(activity)
        bindUserInfo()
        // Cached state is shown first; fetchData then overwrites the panel with the refreshing
        // text until the load finishes.
        showLastUpdate()
        fetchData()
        return view
    }

    /**
     * Creates the subscriptions container and stores
     * passenger kind changes made with the seek bar.
     * @param view root fragment view
     * @param savedInstanceState saved instance state
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {

        subscriptions = CompositeSubscription();

        sbPassengerKind.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so a programmatic progress change from onResume also
                // writes back. Each change adds one more subscription to the composite, which
                // holds it until the composite is released.
                subscriptions?.add(withRealmComputationValue(realmWrapper) { dataService ->
                    dataService.timeStore.setInvolvement(InvolvementSource.Involvement.fromSeekBar(sbPassengerKind))
                }.subscribe());
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        });

    }

    override fun onResume() {
        super.onResume();
        // Reads the stored involvement on the data service's path and sets the level on the main
        // thread. If the level differs from the current progress, the listener above fires and
        // writes the same level back.
        subscriptions?.addAll(*arrayOf(withRealmComputationValue(realmWrapper, ProfileSettingsLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<InvolvementSource.Involvement> { involvement -> sbPassengerKind.progress = involvement.level })));
    }

    override fun onDestroyView() {
        super.onDestroyView();
        realmWrapper.unsubscribeWithLog(subscriptions);
    }

    /**
     * Shows an alert with the given message; its action logs the user out.
     */
    protected fun showErrorDialog(message: String) {
        // The lambda passed to showAlert calls logOutUser, so this dialog is the entry point to
        // logging out.
        showAlert(activity, message = message) { logOutUser() }.show();
    }

    /**
     * On refresh button click
     */
    @OnClick(R.id.iv_refresh)
    fun clickButtonRefresh() {
        fetchData()
    }

    /**
     * On <update> link click
     */
    @OnClick(R.id.btn_update)
    fun updateUserInfo() {
        fetchData();
    }

    /**
     * Attached action to start profile exit process.
     */
    @OnClick(R.id.tv_exit)
    public abstract fun prepareExitAlert();

    /**
     * Issues log off request to server and erases the stored user info.
     */
    private fun logOutUser() {
        // Both onLogOutSuccess and onLogOutError dismiss this progress dialog.
        ProgressDialogFragment.LAUNCHER.show(this);

        // Any failure in the session lookup, the API call, composeApiResult or the erase step goes
        // to onLogOutError. The result is delivered on the main thread, and onDestroy releases the
        // subscription.
        loadSubscription = UserSessionStorage.getAppSession(activity)
                .flatMap(LogOffUserRequest)
                .composeApiResult()
                .flatMap(Func1<Any?, Observable<Unit>> { UserSessionStorage.eraseUserInfo(activity) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> onLogOutSuccess()}, { _ -> onLogOutError()});
    }

    /**
     * Called on log out success.
     */
    protected open fun onLogOutSuccess() {
        // No local clearing happens here, because eraseUserInfo already ran inside the chain
        // before success is reported.
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        SocialManager(activity).getConfig().clear()
        notifyParentFragment()
    }

    /**
     * Called on log out process failure.
     */
    protected open fun onLogOutError() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        SocialManager(activity).getConfig().clear()
        // The chain may have failed before its erase step, so stored user info is cleared here
        // directly.
        userInfoStorage.clearAll()
        notifyParentFragment()
    }

    private fun notifyParentFragment() {
        // Only a parent that implements CompletionListener is told. ProfileDialogFragment does,
        // and it forwards the call to its activity.
        if (parentFragment is CompletionListener) {
            (parentFragment as CompletionListener).onFinished()
        }
    }

    /**
     * Displays the user's e-mail and name.
     */
    private fun bindUserInfo() {
        tvEmail.text = valueOrNoValue(userInfoStorage.email)
        val firstName = userInfoStorage.firstName
        val lastName = userInfoStorage.lastName
        // Child 0 shows both names; child 1 shows one. For example, first "Ana" with an empty last
        // name selects child 1 and shows "Ana". If both are empty, child 1 keeps whatever
        // tvOneValue already holds.
        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            nameView.displayedChild = 0
            tvFirstName.text = firstName
            tvLastName.text = lastName
        } else {
            nameView.displayedChild = 1
            if (firstName.isNotEmpty()) {
                tvOneValue.text = firstName
            } else if (lastName.isNotEmpty()) {
                tvOneValue.text = lastName
            }
        }
    }

    private fun showLastUpdate() {
        // With a cached balance, that balance is shown with its "loaded in" time. Without one, the
        // error text and update button appear.
        if (userInfoStorage.hasBalance()) {
            bindProfileInfo(userInfoStorage.getBalance())
            showLoadedIn()
        } else {
            showLoadingError()
        }
    }

    private fun valueOrNoValue(value: String): String {
        return if (value.isEmpty()) noValue else value
    }

    private fun fetchData() {
        showRefreshing()
        // On success the panel is hidden after binding. On failure, reloadPanel falls back to the
        // cached or error state.
        updateSubscription = loadBalanceAsync(activity, { displayProfile(it) },
                { reloadPanel() })
    }

    private fun displayProfile(profileView: BalanceInfo) {
        bindProfileInfo(profileView)
        hideLastUpdated()
    }

    private fun bindProfileInfo(profileView: BalanceInfo) {
        setFlights(profileView.balance)
        bindSubscription(profileView.subscription)
    }

    private fun reloadPanel() {
        showLastUpdate()
    }

    /**
     * Sets the available flights count.
     *
     * @param flights number of available flight requests
     */
    private fun setFlights(flights: Int) {
        tvFlights.text = flights.toString()
    }

    private fun bindSubscription(subscriptionInfo: BalanceInfo.SubscriptionInfo?) {
        // getString needs an attached fragment, and load results can arrive after detach.
        if (!isAdded) {
            return;
        }
        if (subscriptionInfo != null) {
            // Lifetime takes priority over any date.
            if (subscriptionInfo.lifetime) {
                tvSubscriptionText.text = getString(R.string.locale_subscription_active_for);
                tvSubscription.text = getString(R.string.locale_always);
                llSubscriptionContent.visibility = View.VISIBLE;
            } else if (subscriptionInfo.daysLeft > currentTimeMillis()) {
                tvSubscriptionText.text = getString(R.string.locale_subscription_active_for);
                tvSubscription.text = formatTimestamp(subscriptionInfo.daysLeft);
                llSubscriptionContent.visibility = View.VISIBLE;
            } else {
                tvSubscriptionText.text = getString(R.string.locale_subscription);
                tvSubscription.text = getString(R.string.locale_inactive);
                llSubscriptionContent.visibility = View.INVISIBLE;
            }
        } else {
            tvSubscriptionText.text = getString(R.string.locale_subscription);
            tvSubscription.text = getString(R.string.locale_inactive);
            llSubscriptionContent.visibility = View.INVISIBLE;
        }
    }

    /**
     * Panel states: refreshing hides the update button, error and loaded-in show it, and
     * hideLastUpdated removes the whole panel after a fresh load.
     */
    private fun showRefreshing() {
        tvUpdatePanelInfo.text = getString(R.string.locale_data_refreshing)
        btnUpdate.visibility = View.GONE
        rlLastUpdatedContent.visibility = View.VISIBLE
    }

    private fun showLoadingError() {
        tvUpdatePanelInfo.text = getString(R.string.locale_loading_error)
        btnUpdate.visibility = View.VISIBLE
        rlLastUpdatedContent.visibility = View.VISIBLE
    }

    private fun showLoadedIn() {
        tvUpdatePanelInfo.text = getString(R.string.locale_data_loaded_in) + " " + lastUpdatedText
        btnUpdate.visibility = View.VISIBLE
        rlLastUpdatedContent.visibility = View.VISIBLE;
    }

    private fun hideLastUpdated() {
        rlLastUpdatedContent.visibility = View.GONE
    }

    /**
     * Rebinds balance and subscription from a ResultListener callback without changing the update
     * panel.
     */
    override fun onResult(result: BalanceInfo) {
        bindProfileInfo(result)
    }

    /**
     * Recomputed on every read from the stored balanceUpdated time.
     */
    private val lastUpdatedText: String
        get() = formatTimestampSmart(userInfoStorage.balanceUpdated)


    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than in onDestroyView, so a load or logout started before the view
        // is torn down can still finish while the fragment exists.
        updateSubscription?.unsubscribe();
        loadSubscription?.unsubscribe();
    }

}
