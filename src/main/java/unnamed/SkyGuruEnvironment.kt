package unnamed

import java.util.Locale

sealed class SkyGuruEnvironment(
    val name: String,
    val url: String,
    private val path: String,
    val version: String
) {
    // Short environment name derived from the base URL
    val envName: String = when (url) {
        "https://prod.backend.example", "http://prod.backend.example" -> "prod"
        "https://uat.backend.example", "http://uat.backend.example" -> "uat"
        else -> "dev"
    }

    /**
     * The override is process-wide: while it is enabled, the screens keep the environment they have
     * instead of loading one from the server. resetOverride turns it off.
     */
    companion object EnvironmentCompanion {
        private var overrideEnabled = false

        fun enableOverride() {
            overrideEnabled = true
        }

        val isOverrideEnabled: Boolean
            get() = overrideEnabled

        fun resetOverride() {
            overrideEnabled = false
        }

        // A manual setup against production, or a release build, needs the override to count as dev mode
        val isDevMode: Boolean
            get() {
                // Reads the current environment on every access, so it follows later changes.
                val currentEnv = ApiHolder.environment
                // Only exact prod URLs match. A trailing slash or a path falls through to the else
                // branch.
                return if (currentEnv.name.equals("manual", ignoreCase = true)
                    && (currentEnv.url.equals("https://prod.backend.example", ignoreCase = true)
                        || currentEnv.url.equals("http://prod.backend.example", ignoreCase = true))) {
                    overrideEnabled
                } else {
                    // Every non-release build counts as dev mode outside the manual-prod case.
                    !component.isRelease() || overrideEnabled
                }
            }

        fun fromName(name: String?): SkyGuruEnvironment {
            // Unknown names, including "BuildConfig", and a missing name fall back to
            // BuildConfigEnvironment.
            return when (name?.lowercase(Locale.getDefault())) {
                "production" -> ProductionEnvironment()
                "uat" -> UatEnvironment()
                "test" -> TestEnvironment()
                else -> BuildConfigEnvironment()
            }
        }
    }

    /**
     * Reads its values from component each time one is constructed.
     */
    class BuildConfigEnvironment : SkyGuruEnvironment(
        "BuildConfig",
        component.apiUrl(),
        component.apiPath(),
        component.apiVersion()
    )

    class UatEnvironment : SkyGuruEnvironment(
        "uat",
        "https://uat.backend.example",
        "/api/",
        "3"
    )

    class ProductionEnvironment : SkyGuruEnvironment(
        "production",
        "https://prod.backend.example",
        "/api/",
        "3"
    )

    /**
     * It shares the UAT URL, so its envName is "uat", not "test".
     */
    class TestEnvironment : SkyGuruEnvironment(
        "test",
        "https://uat.backend.example",
        "/api/",
        "3"
    )
}
