package unnamed

/**
 * Leaves firstFlag true and secondFlag false after this write.
 */
internal object ContinueFlightDialogDisableAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(RealmDialogContinueFlight::class.java)
            .also {
                it.firstFlag = true
                it.secondFlag = false
            }
    }
}
