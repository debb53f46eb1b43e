/*
 * Each get() call makes a new AgentComponent with its own AgentProvider, and getAgent forwards to
 * that provider.
 */
package unnamed

/**
 * Builds the AgentComponent, whose StageFactory comes from AgentProvider.
 */
object AgentComponentProvider {

    fun get(): AgentComponent = object : AgentComponent {
        private val agentProvider = AgentProvider()

        override fun getAgent(): StageFactory = agentProvider.getAgent()
    }
}
