/*
 * Gson-mapped quiz answer holding its id and the id of the question it leads to, convertible to
 * AnswerOption.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class QuizAnswer(
  @SerializedName("answer_id")
  val id: String,
  @SerializedName("next_question_id")
  val nextQuestionId: String,
) {
  override fun toString(): String {
    return "Answer id=`$id` next=`$nextQuestionId`"
  }

  fun toDomain() = AnswerOption(id, nextQuestionId)
}
