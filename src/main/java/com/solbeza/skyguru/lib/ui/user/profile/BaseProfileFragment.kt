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
import unnamed.BaseFragment
import unnamed.CompletionListener
import unnamed.InvolvementSource
import unnamed.PriceAndTimeUtils
import unnamed.ProgressDialogFragment
import unnamed.R
import unnamed.ResultListener
import unnamed.UserInfoStorage
import unnamed.composeApiResult
import unnamed.egw
import unnamed.ejd
import unnamed.ejk
import unnamed.ejo
import unnamed.ejs
import unnamed.ejw
import unnamed.epl
import unnamed.ept
import unnamed.loadBalanceAsync
import unnamed.showAlert
import unnamed.unsubscribeWithLog
import unnamed.withRealmComputationValue

/**
 * A [BaseFragment] subclass used to display current user profile
 * form.
 */
abstract class BaseProfileFragment : BaseFragment(), ResultListener {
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

    private var loadSubscription: ejk? = null;
    private var updateSubscription: ejk? = null;
    protected var subscriptions: ept? = null
        private set

    private lateinit var userInfoStorage: UserInfoStorage;

    /**
     * Inflates fragment layout view,
     * prepares view bindings and starts loading user data.
     * @return inflated view which user can see
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Binding must come before the calls below, since every @BindView field is lateinit and
        // throws if read unbound.
        ButterKnife.bind(this, view)
        // Created before bindUserInfo and showLastUpdate read from it; onLogOutError also relies
        // on it.
        userInfoStorage = UserInfoStorage(activity)
        bindUserInfo()
        // The cached balance is shown first, then fetchData switches the panel to "refreshing"
        // while those cached values stay on screen.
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

        // A new container is made for each view and released in onDestroyView; the callers use ?.
        // so they do nothing before this runs.
        subscriptions = ept();

        sbPassengerKind.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so moves made by onResume are also written back to the
                // store.
                subscriptions?.a(dataServiceProvider.withRealmComputationValue { dataService ->
                    dataService.timeStore.involvement = InvolvementSource.Involvement.fromSeekBar(sbPassengerKind)
                }.o());
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        });

    }

    override fun onResume() {
        super.onResume();
        // On every resume the stored involvement is reloaded and moves the seek bar, which in turn
        // fires the change listener above.
        subscriptions?.a(*arrayOf(dataServiceProvider.withRealmComputationValue(ProfileSettingsLoader)
                .a(ejo.a())
                .d(ejs<InvolvementSource.Involvement> { involvement -> sbPassengerKind.progress = involvement.level })));
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Only the view-scoped container is released here; the balance and log-off subscriptions
        // live until onDestroy.
        dataServiceProvider.unsubscribeWithLog(subscriptions);
    }

    /**
     * Shows an alert with the given message; its action logs the user out.
     */
    protected fun showErrorDialog(message: String) {
        // Whatever the message, the alert's action starts logOutUser.
        activity.showAlert(message = message) { logOutUser() }.show();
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
        // Shown before the request starts; both the success and the error callbacks dismiss it.
        ProgressDialogFragment.LAUNCHER.show(this);

        // Stored user info is erased only after the log-off call's result has passed
        // composeApiResult; a failure anywhere goes to onLogOutError.
        loadSubscription = UserInfoStorage.loadAppSession(activity)
                .d(LogOffUserRequest)
                .composeApiResult()
                .d(ejw<Any?, ejd<Unit>> { UserInfoStorage.eraseUserInfo(activity) })
                .b(epl.c())
                .a(ejo.a())
                .a({ _ -> onLogOutSuccess()}, { _ -> onLogOutError()});
    }

    /**
     * Called on log out success.
     */
    protected open fun onLogOutSuccess() {
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        egw(activity).b().a()
        notifyParentFragment()
    }

    /**
     * Called on log out process failure.
     */
    protected open fun onLogOutError() {
        // Local data is cleared on failure too, so the user ends up logged out locally either way,
        // and the parent is still notified.
        ProgressDialogFragment.LAUNCHER.dismiss(this)
        egw(activity).b().a()
        userInfoStorage.clearAll()
        notifyParentFragment()
    }

    private fun notifyParentFragment() {
        // Without a CompletionListener parent, logout completes silently.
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
        // Child 0 shows both names. Child 1 shows whichever one is set; if both are empty,
        // tvOneValue keeps its previous text.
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
        // Without a stored balance, the error state is shown with the update button visible.
        if (userInfoStorage.hasBalance()) {
            bindProfileInfo(userInfoStorage.balance)
            showLoadedIn()
        } else {
            showLoadingError()
        }
    }

    /**
     * An empty string maps to the localized placeholder.
     */
    private fun valueOrNoValue(value: String): String {
        return if (value.isEmpty()) noValue else value
    }

    private fun fetchData() {
        showRefreshing()
        // On failure the panel falls back to the cached state through reloadPanel.
        updateSubscription = loadBalanceAsync(activity, { displayProfile(it) },
                { reloadPanel() })
    }

    private fun displayProfile(profileView: BalanceInfo) {
        bindProfileInfo(profileView)
        // Fresh data hides the update panel entirely.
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
        // getString needs an attached fragment, and async callbacks may arrive after detach; the
        // flight count set just before this call is still updated.
        if (!isAdded) {
            return;
        }
        if (subscriptionInfo != null) {
            if (subscriptionInfo.isLifetime) {
                tvSubscriptionText.text = getString(R.string.locale_subscription_active_for);
                tvSubscription.text = getString(R.string.locale_always);
                llSubscriptionContent.visibility = View.VISIBLE;
            } else if (subscriptionInfo.daysLeft > PriceAndTimeUtils.currentTimeMillis()) {
                tvSubscriptionText.text = getString(R.string.locale_subscription_active_for);
                tvSubscription.text = PriceAndTimeUtils.formatTimestamp(subscriptionInfo.daysLeft);
                llSubscriptionContent.visibility = View.VISIBLE;
            } else {
                tvSubscriptionText.text = getString(R.string.locale_subscription);
                tvSubscription.text = getString(R.string.locale_inactive);
                // INVISIBLE, unlike GONE, keeps the row's space in the layout.
                llSubscriptionContent.visibility = View.INVISIBLE;
            }
        } else {
            tvSubscriptionText.text = getString(R.string.locale_subscription);
            tvSubscription.text = getString(R.string.locale_inactive);
            llSubscriptionContent.visibility = View.INVISIBLE;
        }
    }

    private fun showRefreshing() {
        tvUpdatePanelInfo.text = getString(R.string.locale_data_refreshing)
        // The update button is hidden while loading; the refresh icon still calls fetchData.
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
     * Results from elsewhere rebind the counts but leave the update panel as it is.
     */
    override fun onResult(result: BalanceInfo) {
        bindProfileInfo(result)
    }

    private val lastUpdatedText: String
        get() = PriceAndTimeUtils.formatTimestampSmart(userInfoStorage.balanceUpdated)


    override fun onDestroy() {
        super.onDestroy()
        // Either subscription is still null if its request was never started.
        updateSubscription?.j_();
        loadSubscription?.j_();
    }

}
