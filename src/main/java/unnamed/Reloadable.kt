/*
 * A single reload hook the hub calls on its pages.
 */
package unnamed

/**
 * A start-flight page that reloads its data once the API host is known.
 */
interface Reloadable {
    fun reload()
}
