/*
 * Records which answers were given to one question, and encodes lists of these as text such as
 * q1:[a,b];q2:[] using colon, comma and semicolon separators, parsing that format back.
 */
package unnamed

data class QuizAnsweredQuestion(val questionId: String, val answerIds: List<String>){

  fun toSerializedString() = "$questionId:[${answerIds.joinToString(",")}]"

  companion object Codec {
    fun parse(s: String): QuizAnsweredQuestion {
      val items = s.split(":")
      val questionId = items[0]
      // Brackets are stripped and a blank remainder gives an empty list, so q2:[] parses to no
      // answers rather than one empty id.
      val answerIds = items[1].replace("[", "").replace("]", "").run {
        if (this.isBlank()) listOf() else this.split(",")
      }
      return QuizAnsweredQuestion(questionId, answerIds)
    }

    fun serialize(answers: List<QuizAnsweredQuestion>): String {
      return answers.joinToString(";") { it.toSerializedString() }
    }

    fun parseAll(s: String): List<QuizAnsweredQuestion> {
      return s.split(";").filter { it.isNotBlank() }.map { parse(it) }
    }
  }

}
