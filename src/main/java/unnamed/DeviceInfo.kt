/*
 * Describes the device, the app build and the locale as one JSON object, built from three nested
 * parts plus a first-launch date. Each part has its own toString, and DeviceInfo.toString joins
 * them, so logging the outer object prints every nested field.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DeviceInfo(
    @SerializedName("device") private val device: DeviceDetails,
    @SerializedName("app_properties") private val appProperties: AppProperties,
    @SerializedName("locale_properties") private val localeProperties: LocaleProperties,
    @SerializedName("first_launch_date") private val firstLaunchDate: String
) {
    /**
     * firstLaunchDate is left out of this text even though Gson still writes it; each part ends
     * with a newline before its closing brace.
     */
    override fun toString(): String {
        return "{device: $device, app_properties: $appProperties, locale_properties: $localeProperties\n}"
    }

    class AppProperties(
        @SerializedName("app_version") private val appVersion: String,
        @SerializedName("build_number") private val buildNumber: Int,
        @SerializedName("api_level") private val apiLevel: String,
        @SerializedName("app_id") private val appId: String? = getComponent().applicationId()
    ) {
        override fun toString(): String {
            return "{app_version: $appVersion, build_number: $buildNumber, api_level: $apiLevel, " +
                "app_id: $appId\n}"
        }
    }

    class DeviceDetails(
        @SerializedName("manufacturer") private val manufacturer: String,
        @SerializedName("model") private val model: String,
        @SerializedName("platform") private val platform: String,
        @SerializedName("platform_version") private val platformVersion: String,
        @SerializedName("unique_ident") private val uniqueIdent: String
    ) {
        override fun toString(): String {
            return "{manufacturer: $manufacturer, model: $model, platform: $platform, " +
                "platform_version: $platformVersion, unique_ident: $uniqueIdent\n}"
        }
    }

    class LocaleProperties(
        @SerializedName("language") private val language: String,
        @SerializedName("country") private val country: String,
        @SerializedName("timezone") private val timezone: Float
    ) {
        override fun toString(): String = "{language: $language, country: $country, timezone: $timezone\n}"
    }
}
