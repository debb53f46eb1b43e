package unnamed

/**
 * Emits Unit when the mapped value changes and passes the non-null filter.
 */
internal object FlagWithTextQueryFlow : Mapper<Realm, Observable<Unit>> {
    override fun apply(realm: Realm): Observable<Unit> =
        realm.findAllAsObservable(FlagWithText::class.java)
            .map(CuyBooleanMapper)
            .distinctUntilChanged()
            .filter(BooleanNonNullFilter)
            .map(DiscardBooleanMapper)
}
