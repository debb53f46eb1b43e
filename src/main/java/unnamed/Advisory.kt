/*
 * Holds one advisory message as Gson reads it from JSON: a code, anchor, optional numeric range,
 * target, type, short and full text, priority, and nested texts for each language. Gson fills the
 * fields by reflection, so the private setters give callers read-only access while parsing still
 * works.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Advisory {
    @SerializedName("code") var code: String? = null
        private set
    @SerializedName("anchor") var anchor: String? = null
        private set
    /**
     * min and max are nullable, so a missing key stays null, unlike priority, which falls back to
     * 0.
     */
    @SerializedName("min") var min: Int? = null
        private set
    @SerializedName("max") var max: Int? = null
        private set
    @SerializedName("target") var target: String? = null
        private set
    @SerializedName("type") var type: String? = null
        private set
    @SerializedName("message_short") var messageShort: String? = null
        private set
    @SerializedName("message_full") var messageFull: String? = null
        private set
    @SerializedName("priority") var priority: Int = 0
        private set
    @SerializedName("involvement") var involvement: Int? = null
        private set
    @SerializedName("localizations") var localizations: List<Localization>? = null
        private set

    class Localization {
        @SerializedName("short") var shortText: String? = null
            private set
        @SerializedName("long") var longText: String? = null
            private set
        @SerializedName("lang") var lang: String? = null
            private set
    }
}
