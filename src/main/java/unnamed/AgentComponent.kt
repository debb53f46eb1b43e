/*
 * Declares the single accessor through which callers obtain a StageFactory.
 */
package unnamed

interface AgentComponent {

    fun getAgent(): StageFactory
}
