/*
 * Realm transaction that stores an Involvement's ordinal on the InvolvementState row from
 * findOrCreate.
 */
package unnamed

import unnamed.InvolvementSource.Involvement

internal class SetUserTypeAction(private val type: Involvement) : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(InvolvementState::class.java).also {
            // Readers index Involvement.values() with this number, so reordering the enum
            // constants changes what stored rows mean.
            it.involvement = type.ordinal
        }
    }
}
