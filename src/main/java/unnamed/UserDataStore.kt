package unnamed

class UserDataStore(private val realm: Realm) : InvolvementSource {
    /**
     * Involvement is stored as its ordinal, so reordering the enum changes what stored values
     * mean.
     */
    override var involvement: Involvement
        get() {
            return realm.findFirstOrNull(InvolvementState::class.java)?.let { state ->
                Involvement.values()[state.involvement]
            } ?: InvolvementState().let { state ->
                // No stored state yet: persist the default and return it
                val defaultInvolvement = Involvement.DEFAULT.level
                state.involvement = defaultInvolvement.ordinal
                realm.executeTransaction(SaveUserDataAction(state))
                defaultInvolvement
            }
        }
        set(type) {
            realm.executeTransaction(SetUserTypeAction(type))
        }

    /**
     * Emits only when the stored involvement changes; an empty table emits nothing.
     */
    override fun observeInvolvement(): Observable<Involvement> {
        return realm.where(InvolvementState::class.java)
            .findAll().asObservable()
            .map(FirstUserDataMapper)
            .filterNonNull()
            .map(UserTypeMapper)
            .distinctUntilChanged()
    }
}
