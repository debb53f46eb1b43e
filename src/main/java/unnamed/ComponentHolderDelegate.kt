/*
 * Joins a factory and a holder into one object by delegating every member.
 */
package unnamed

open class ComponentHolderDelegate(private val factory: ComponentFactory,
                                   private val holder: ComponentHolder) : ComponentFactory by factory, ComponentHolder by holder
