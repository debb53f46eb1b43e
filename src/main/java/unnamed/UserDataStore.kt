/*
 * Stores an Involvement in Realm as an ordinal on an InvolvementState row, and streams it back.
 * getInvolvement reads the first row and writes a default row on first use. setInvolvement updates
 * the row through SetUserTypeAction. observeInvolvement follows the rows through
 * FirstUserDataMapper and UserTypeMapper.
 */
package unnamed

import rx.Observable
import unnamed.InvolvementSource.Involvement

class UserDataStore(private val realm: Realm) : SettingsHolder {
    override fun getInvolvement(): Involvement {
        // A stored ordinal of 1 maps to the second Involvement constant, and an ordinal outside
        // the enum range throws.
        return realm.findFirstOrNull(InvolvementState::class.java)?.let { state ->
            Involvement.values()[state.involvement]
        } ?: InvolvementState().let { state ->
            // No stored state yet: persist the default and return it
            val defaultInvolvement = Involvement.getDefault()
            state.involvement = defaultInvolvement.ordinal
            // executeTransaction runs synchronously, so the default row exists before this method
            // returns.
            realm.executeTransaction(SaveUserDataAction(state))
            defaultInvolvement
        }
    }

    override fun setInvolvement(type: Involvement) {
        realm.executeTransaction(SetUserTypeAction(type))
    }

    override fun observeInvolvement(): Observable<Involvement> {
        // The stream emits again when the results change. Empty results map to null before
        // filterNonNull, and distinctUntilChanged suppresses repeats of the same Involvement.
        return realm.where(InvolvementState::class.java)
            .findAll().asObservable()
            .map(FirstUserDataMapper)
            .filterNonNull()
            .map(UserTypeMapper)
            .distinctUntilChanged()
    }
}
