/*
 * Holds one airport's weather snapshot as nested data classes and enums. The scalar fields are
 * nullable, while the four lists are non-null and may only be empty. Most enums carry a jsonField
 * string and a companion fromJsonField that turns a raw string into an entry: null gives null, an
 * exact case-sensitive match gives that entry, and any other string falls back to OTHER.
 * WeatherPhenomenon, CloudType, CloudAmount and CloudProbability have no jsonField or mapper here.
 */
package unnamed

/**
 * Motion is the only var, so it can be reassigned after construction; because it sits in the
 * primary constructor, changing it also changes equals and hashCode for this data class.
 */
data class AirportWeather(
    val icon: String?,
    val temperature: Float?,
    val currentAirportWeatherTemperature: Float?,
    val sunriseTime: Long?,
    val sunsetTime: Long?,
    val polarException: PolarException?,
    val humidity: Float?,
    val wind: Wind?,
    val badWeather: Boolean?,
    val briefingGeneral: BriefingGeneral?,
    val briefingGoAround: GoAroundLevel?,
    val briefingGoAroundReason: GoAroundReason?,
    val briefingSideWind: SideWind?,
    val briefingTurbulence: Turbulence?,
    var motion: Motion?,
    val visibility: Visibility?,
    val mountains: Boolean?,
    val water: Boolean?,
    val weatherConditions: List<WeatherCondition>,
    val specialConditions: List<SpecialCondition>,
    val clouds: List<Cloud>,
    val runways: List<Runway>,
) {
    /**
     * The name field is non-null, so every condition names a phenomenon, while severity and tempo
     * may be absent.
     */
    data class WeatherCondition(
        val name: WeatherPhenomenon,
        val severity: WeatherSeverity?,
        val tempo: Boolean?
    ) {
        enum class WeatherPhenomenon {
            TS,
            RA,
            SN,
            BLSN,
            FZRA,
            PL,
            GR,

            FG,
            BR,
            SS,

            SQ,
            SHSN,
            SHRA,
            GS,

            SU,
            DU,

            FZDZ,

            OTHER,
        }

        /**
         * The jsonField values are lowercase and matching is case-sensitive, so "HIGH" does not
         * map to HIGH and falls back to OTHER.
         */
        enum class WeatherSeverity(val jsonField: String) {
            HIGH("high"),
            MEDIUM("medium"),
            LOW("low"),
            OTHER("");

            companion object {
                /**
                 * The find scans entries in declaration order and returns the first whose
                 * jsonField equals the input. For example, "medium" gives MEDIUM, "Medium" gives
                 * OTHER, and null gives null.
                 */
                fun fromJsonField(str: String?): WeatherSeverity? {
                    if (str == null) return null

                    return entries.find { it.jsonField == str } ?: OTHER
                }
            }
        }
    }

    data class SpecialCondition(
        val name: SpecialConditionType?,
        val probability: SpecialConditionProbability?
    ) {
        /**
         * Entry names are short forms that differ from their jsonField values, so lookup must go
         * through jsonField. For example, "SHEAR" gives SH, while valueOf("SHEAR") would throw.
         */
        enum class SpecialConditionType(val jsonField: String) {
            TS("THUNDERSTORM"),
            SH("SHEAR"),
            GU("GUSTS"),
            BAD("BAD_WEATHER"),
            LOW_VIS("LOW_VISIBILITY"),
            OTHER("");

            companion object {
                /**
                 * This mapper works the same way as the other ones: null returns null, an exact
                 * jsonField match returns that entry, and anything else returns OTHER.
                 */
                fun fromJsonField(str: String?): SpecialConditionType? {
                    if (str == null) return null

                    return entries.find { it.jsonField == str } ?: OTHER
                }
            }
        }

        /**
         * This enum uses the same lowercase jsonField values as WeatherSeverity, but it is a
         * separate type, so its entries are not interchangeable with severity entries.
         */
        enum class SpecialConditionProbability(val jsonField: String) {
            HIGH("high"),
            MEDIUM("medium"),
            LOW("low"),
            OTHER("");

            companion object {
                fun fromJsonField(str: String?): SpecialConditionProbability? {
                    if (str == null) return null

                    return entries.find { it.jsonField == str } ?: OTHER
                }
            }
        }
    }

    /**
     * Probability is the only non-null scalar in Cloud. Every cloud must be built with a
     * CloudProbability, even when height, amount or type are absent.
     */
    data class Cloud(
        val height: Long?,
        val severity: CloudAmount?,
        val probability: CloudProbability,
        val tempo: Boolean?,
        val type: CloudType?
    ) {
        enum class CloudType {
            CB,
            CU,
            TCU,

            OTHER,
        }
        enum class CloudAmount {
            FEW,
            SCT,
            BKN,
            OVC,

            OTHER,
        }
        enum class CloudProbability {
            HIGH,
            MEDIUM,

            OTHER,
        }
    }

    /**
     * All fields are nullable. The affected runways are held as one raw string and are not linked
     * to the runways list of the outer class.
     */
    data class Wind(
        val speed: Int?,
        val gust: Int?,
        val direction: Int?,
        val variable: Boolean?,
        val shear: Boolean?,
        val affectedRunways: String?
    )

    /**
     * Here jsonField equals each entry's name, so an input like "POSSIBLE_BAD" maps to
     * POSSIBLE_BAD. A lowercase input like "good" still falls back to OTHER.
     */
    enum class BriefingGeneral(val jsonField: String) {
        GOOD("GOOD"),
        USUAL("USUAL"),
        BAD("BAD"),
        POSSIBLE_BAD("POSSIBLE_BAD"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): BriefingGeneral? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    enum class GoAroundLevel(val jsonField: String) {
        HIGH("HIGH"),
        LOW("LOW"),
        MEDIUM("MEDIUM"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): GoAroundLevel? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    /**
     * The jsonField values are lowercase with underscores. For example, "wind_shear" gives
     * WIND_SHEAR, while "WIND_SHEAR" gives OTHER.
     */
    enum class GoAroundReason(val jsonField: String) {
        LOW_VISIBILITY("low_visibility"),
        THUNDERSTORMS("thunderstorms"),
        SQUALL_WIND("squall_wind"),
        HEAVY_PRECIPITATION("heavy_precipitation"),
        WIND_SHEAR("wind_shear"),
        STRONG_WINDS("strong_winds"),
        GUSTY_WINDS("gusty_winds"),
        LIMITED_VISIBILITY("limited_visibility"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): GoAroundReason? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    /**
     * Only two named strengths exist; any other string, such as "MODERATE", falls back to OTHER.
     */
    enum class SideWind(val jsonField: String) {
        WEAK("WEAK"),
        STRONG("STRONG"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): SideWind? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    enum class Turbulence(val jsonField: String) {
        NO("NO"),
        DESCEND("DESCEND"),
        CLOUDS("CLOUDS"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): Turbulence? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    enum class Visibility(val jsonField: String) {
        GOOD("GOOD"), LIMITED("LIMITED"), BAD("BAD"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): Visibility? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    /**
     * Only "DAY" and "NIGHT" map to named entries; every other non-null string becomes OTHER.
     */
    enum class PolarException(val jsonField: String) {
        DAY("DAY"), NIGHT("NIGHT"), OTHER("");

        companion object {
            fun fromJsonField(str: String?): PolarException? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }

    /**
     * This is the type of the mutable motion field. Its value can be produced by fromJsonField, or
     * set later on an existing AirportWeather instance.
     */
    enum class Motion(val jsonField: String) {
        STRAIGHT("STRAIGHT"),
        LEFT_TURN("LEFT_TURN"),
        RIGHT_TURN("RIGHT_TURN"),
        LEFT_U_TURN("LEFT_U_TURN"),
        RIGHT_U_TURN("RIGHT_U_TURN"),
        U_TURN("U_TURN"),
        LEFT_S_TURN("LEFT_S_TURN"),
        RIGHT_S_TURN("RIGHT_S_TURN"),
        OTHER("");

        companion object {
            fun fromJsonField(str: String?): Motion? {
                if (str == null) return null
                return entries.find { it.jsonField == str } ?: OTHER
            }
        }
    }
}
