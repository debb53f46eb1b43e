/*
 * Rx mapper that reads the first flag out of a DualFlags row.
 */
package unnamed

import rx.functions.Func1

internal object DualFlagsFlagMapper : Func1<DualFlags, Boolean> {
    override fun call(flags: DualFlags): Boolean = flags.first
}
