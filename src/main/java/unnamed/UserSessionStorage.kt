/*
 * Stores the user's session strings, profile fields, balance and a future flight date in the
 * default SharedPreferences. Companion helpers wrap single operations in RxJava Observables, and
 * each builds a fresh UserSessionStorage from the Context. Most of them defer the work until
 * subscription through fromCallable. Writes use apply, so they reach disk asynchronously while
 * later reads in the same process already see them. clearAll resets user info and balance but
 * leaves the future flight date.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.Date
import rx.Observable
import java.util.concurrent.Callable

class UserSessionStorage(private val context: Context) {

    companion object {
        /**
         * Observable.just evaluates its argument at call time, so the date is written immediately
         * even if nobody subscribes; the Observable then emits Unit.
         */
        fun setFutureFlightDate(context: Context, date: Date) = Observable.just(UserSessionStorage(context).setFutureFlightDate(date))

        fun getAppSession(context: Context) = Observable.fromCallable(Callable { UserSessionStorage(context).appSession })

        fun getRegSession(context: Context) = Observable.fromCallable(Callable { UserSessionStorage(context).regSession })
        fun setRegSession(context: Context, regSession: String) =
                Observable.fromCallable(Callable { UserSessionStorage(context).regSession = regSession })

        fun getConfirmationSession(context: Context) = Observable.fromCallable(Callable { UserSessionStorage(context).confirmationSession })
        fun setConfirmationSession(context: Context, confirmationSession: String) =
                Observable.fromCallable(Callable {
                    UserSessionStorage(context).confirmationSession = confirmationSession
                })

        fun setAuthData(context: Context, result: AuthData) = Observable.fromCallable(Callable { UserSessionStorage(context).setAuthData(result) })
        fun setAuthDataWithSocial(context: Context, result: AuthData, social: Boolean) = Observable.fromCallable(Callable {
            UserSessionStorage(context).setAuthDataWithSocial(result,social)
        })

        /**
         * The timestamp is taken inside the callable, when a subscriber triggers it, not when this
         * method is called.
         */
        fun setBalance(context: Context, balance: BalanceInfo) = Observable.fromCallable(Callable { UserSessionStorage(context).setBalance(balance, nowMillis()) })

        fun eraseUserInfo(context: Context) = Observable.fromCallable(Callable { UserSessionStorage(context).clearAll() })
    }

    /**
     * Lazy, so the preferences are looked up on first use rather than in the constructor.
     */
    private val sp: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }


    fun setFutureFlightDate(date: Date) {
        val time = date.time
        sp.edit().putLong("futureFlight", time).apply()
    }

    val futureFlightDate: Date?
        get() {
            val l = sp.getLong("futureFlight", 0)
            // A stored value of 0 or less means no date, and clearFutureFlightDate relies on this
            // by writing 0.
            return if (l > 0) Date(l) else null
        }

    fun clearFutureFlightDate() {
        sp.edit().putLong("futureFlight", 0).apply()
    }


    var appSession: String
        get() =sp.getString("app_session", "")
        set(appSession) = sp.edit().putString("app_session", appSession).apply()

    var regSession: String
        get() = sp.getString("reg_session", "")
        set(regSession) = sp.edit().putString("reg_session", regSession).apply()

    var confirmationSession: String
        get() = sp.getString("confirmation_session", "")
        set(confirmationSession) = sp.edit().putString("confirmation_session", confirmationSession).apply()

    var firstName: String
        get() = sp.getString("first_name", "")
        /**
         * With private setters, profile fields are written only by setAuthData and clearUserInfo.
         */
        private set(firstName) = sp.edit().putString("first_name", firstName).apply()

    var lastName: String
        get() = sp.getString("last_name", "")
        private set(lastName) = sp.edit().putString("last_name", lastName).apply()

    var email: String
        get() = sp.getString("email", "")
        private set(email) = sp.edit().putString("email", email).apply()

    private var social: Boolean
        get() = sp.getBoolean("is_social", false)
        set(isSocial) = sp.edit().putBoolean("is_social", isSocial).apply()

    /**
     * social is written first. setAuthDataWithSocial depends on that, because it overwrites the
     * flag afterwards. The session the server answered with is kept for the App-Session header.
     */
    private fun setAuthData(result: AuthData) {
        appSession = result.appSession
        social = result.social
        firstName = result.firstName
        lastName = result.lastName
        email = result.email
    }

    /**
     * Writes all auth fields through setAuthData, then replaces the social flag stored there with
     * s, so the explicit flag wins.
     */
    private fun setAuthDataWithSocial(result: AuthData,s:Boolean) {
        setAuthData(result)
        social = s
    }

    /**
     * Writes empty strings and false rather than removing the keys, and leaves the balance and
     * future flight date untouched.
     */
    fun clearUserInfo() {
        appSession = ""
        regSession = ""
        confirmationSession = ""
        firstName = ""
        lastName = ""
        email = ""
        social = false
    }

    /**
     * Joins the first and last names with a space and falls back to email only when both are
     * empty. A first name "Jo" with an empty last name gives "Jo " with a trailing space. Both
     * names empty with email "x@y" gives "x@y", and all empty gives "".
     */
    fun getFullName(): String {
        val firstName = firstName
        val lastName = lastName
        val sb = StringBuilder()
        if (firstName.isNotEmpty()) {
            sb.append(firstName).append(" ")
        }
        if (lastName.isNotEmpty()) {
            sb.append(lastName)
        }
        if (sb.isEmpty()) {
            val email = email
            if (email.isNotEmpty()) {
                sb.append(email)
            }
        }
        return sb.toString()
    }


    val flightsBalance: Int
        get() = sp.getInt("flights_balance", 0)

    private fun setFlightsBalance(flightsBalance: Int) {
        sp.edit().putInt("flights_balance", flightsBalance).apply()
    }

    val hasLifetimeSubscription: Boolean
        get() = sp.getBoolean("has_lifetime_subscription", false)

    private fun setLifetimeSubscription(lifetime: Boolean) {
        sp.edit().putBoolean("has_lifetime_subscription", lifetime).apply()
    }

    val subscriptionExpTime: Long
        get() = sp.getLong("subscription_exp_time", 0)

    private fun setSubscriptionExpTime(time: Long) {
        sp.edit().putLong("subscription_exp_time", time).apply()
    }

    val balanceUpdated: Long
        get() = sp.getLong("balance_updated", 0)

    private fun setBalanceUpdated(time: Long) {
        sp.edit().putLong("balance_updated", time).apply()
    }

    fun setBalance(info: BalanceInfo, time: Long) {
        setFlightsBalance(info.balance)
        setLifetimeSubscription(info.subscription?.lifetime ?: false)
        // Stores the subscription's daysLeft under subscription_exp_time; a null subscription
        // stores false and 0.
        setSubscriptionExpTime(info.subscription?.daysLeft ?: 0)

        // Written last, and hasBalance looks only at this timestamp.
        setBalanceUpdated(time)
    }

    /**
     * Rebuilds the value from stored fields; before any setBalance it returns balance 0, no
     * lifetime subscription and 0.
     */
    fun getBalance(): BalanceInfo {
        return BalanceInfo(flightsBalance,
                BalanceInfo.SubscriptionInfo(hasLifetimeSubscription, subscriptionExpTime))
    }

    fun hasBalance(): Boolean {
        // contains covers a key that was never written, and resetBalance writes 0, which also
        // makes this false.
        return sp.contains("balance_updated") && balanceUpdated > 0
    }

    fun resetBalance() {
        setFlightsBalance(0)
        setLifetimeSubscription(false)
        setSubscriptionExpTime(0)
        setBalanceUpdated(0)
    }

    fun clearAll() {
        clearUserInfo()
        resetBalance()
    }
}
