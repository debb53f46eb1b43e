/*
 * Holds one sampled value, whether it is a fallback default, and when it was created.
 */
package unnamed

import java.util.Date

data class SampleData<R>(val data:R, val isDefault: Boolean, val emittedAt: Date)
