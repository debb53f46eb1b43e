/*
 * A stored model exposes a single conversion to its output type T, and the interface is covariant
 * in T.
 */
package unnamed

/**
 * A stored model that turns into the plain object (DTO) it is sent or shown as.
 */
interface DtoConvertible<out T> {
    fun toDto(): T
}
