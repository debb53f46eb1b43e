/*
 * Wraps a CommonStage and writes the question into stageQuestion of every model it builds, without
 * checking the name.
 */
package unnamed


class WrappedStage(private val stage: CommonStage, private val question: String) : Stage by stage {

    override val data: StageConfig
        get() = this.toModel()

    fun toModel(): StageConfig =
            stage.toModel().also { it.stageQuestion = question }

    companion object
}
