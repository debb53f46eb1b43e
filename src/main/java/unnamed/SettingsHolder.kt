package unnamed

/**
 * One InvolvementSource.Involvement value, which can be read, set or observed through an Observable.
 */
interface SettingsHolder {
    fun getInvolvement(): InvolvementSource.Involvement
    fun observeInvolvement(): rx.Observable<InvolvementSource.Involvement>
    fun setInvolvement(value: InvolvementSource.Involvement)
}
