/*
 * Maps a DualFlags value to its second Boolean field and drops the rest.
 */
package unnamed

import rx.functions.Func1

object DualFlagsSecondMapper : Func1<DualFlags, Boolean> {
    override fun call(flags: DualFlags): Boolean = flags.second
}
