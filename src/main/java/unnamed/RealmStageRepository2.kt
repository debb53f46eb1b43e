/*
 * Implements StageRepository over a Realm instance without adding or overriding members.
 */
package unnamed

import io.realm.Realm

class RealmStageRepository2(private val realm: Realm) : StageRepository
