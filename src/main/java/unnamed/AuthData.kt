package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The user an authorization or authentication call answers with; UserSessionStorage keeps it.
 * social tells whether the account signed in through a social network; appSession is the session
 * the App-Session header carries from then on.
 */
data class AuthData(
    @SerializedName("app_session") val appSession: String = "",
    @SerializedName("social") val social: Boolean = false,
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("email") val email: String = ""
)
