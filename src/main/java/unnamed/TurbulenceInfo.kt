/*
 * Immutable pair of nullable dates that MutableTurbulenceInfo.toInfo produces.
 */
package unnamed

import java.util.Date

data class TurbulenceInfo(
    val detectedAt: Date?,
    val performedAt: Date?
)
