/*
 * Stage that delegates every Stage member to its CommonStage unchanged.
 */
package unnamed

class AnchorStage(
        private val commonStage: CommonStage
) : Stage by commonStage {
    companion object {
        const val TYPE = "AnchorStage"
    }

    fun toModel(): StageConfig = commonStage.toModel()
}
