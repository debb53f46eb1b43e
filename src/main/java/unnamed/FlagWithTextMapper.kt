/*
 * Maps a nullable FlagWithText to its visible flag. A null input gives null.
 */
package unnamed

import rx.functions.Func1

object FlagWithTextMapper : Func1<FlagWithText?, Boolean?> {
    override fun call(flagWithText: FlagWithText?): Boolean? = flagWithText?.visible
}
