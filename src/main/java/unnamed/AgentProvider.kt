/*
 * Hands back ModelConverter as the StageFactory that getAgent callers receive.
 */
package unnamed

class AgentProvider {

    fun getAgent(): StageFactory = ModelConverter
}
