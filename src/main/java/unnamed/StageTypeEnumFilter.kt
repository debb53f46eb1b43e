/*
 * Reads the Int as an ordinal of InvolvementSource.Involvement and passes only entries that are
 * expandable. A null input gives false.
 */
package unnamed

import rx.functions.Func1

object StageTypeEnumFilter : Func1<Int?, Boolean> {
    override fun call(value: Int?): Boolean {
        return if (value == null) {
            false
        } else {
            // Any Int below zero, or equal to or above the number of entries, throws
            // ArrayIndexOutOfBoundsException.
            InvolvementSource.Involvement.values()[value].isExpandable
        }
    }
}
