/*
 * Wraps an Android Context; LazyComponentHolder passes it to the app component builder.
 */
package unnamed

import android.content.Context

class ContextHolder(val context: Context)
