/*
 * Renames IChildCreated's callback so that each page that is created reaches onFragmentsLoaded.
 */
package unnamed

/**
 * The start-flight hub counts its created pages here; a page's onChildCreated() is this call.
 */
interface LoadCallback : IChildCreated {
    fun onFragmentsLoaded()

    override fun onChildCreated() = onFragmentsLoaded()
}
