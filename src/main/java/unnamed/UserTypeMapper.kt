/*
 * Rx mapper that turns an InvolvementState's stored ordinal back into its Involvement constant; an
 * out-of-range ordinal throws.
 */
package unnamed

import unnamed.InvolvementSource.Involvement

import rx.functions.Func1

internal object UserTypeMapper : Func1<InvolvementState, Involvement> {
    override fun call(state: InvolvementState): Involvement = Involvement.values()[state.involvement]
}
