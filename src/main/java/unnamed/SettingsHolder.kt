package unnamed

/**
 * One InvolvementSource.Involvement value, which can be read, set or observed through ejd.
 */
interface SettingsHolder {
    fun getInvolvement(): InvolvementSource.Involvement
    fun observeInvolvement(): ejd<InvolvementSource.Involvement>
    fun setInvolvement(value: InvolvementSource.Involvement)
}
