/*
 * Wraps a CommonStage with a question that is written into the stageQuestion of each model it
 * builds. A blank stage name throws.
 */
package unnamed


class QuestionStage(private val stage: CommonStage, val question: String) : Stage by stage {
    init {
        if (stage.name.isBlank()) {
            throw RuntimeException("${stage.id} ${stage.title} ${stage.type}")
        }
    }
    override val data: StageConfig
        get() = this.toModel()

    fun toModel(): StageConfig =
            stage.toModel().also { it.stageQuestion = question }

    companion object
}
