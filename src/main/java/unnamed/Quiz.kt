package unnamed

import com.google.gson.annotations.SerializedName
import io.realm.RealmList

class Quiz(
  @SerializedName("name") private val name: String,
  @SerializedName("items") private val questions: List<QuestionDto>
) {
  override fun toString(): String {
    return "Quiz name=`$name`, ${questions.size} questions."
  }

  /**
   * Все ответы на задания вместе складываем в список и сравниваем их next id с id заданий.
   * Возвращаем первое задание, на которое не ведёт ни один ответ.
   */
  fun findFirstPendingQuestion(): QuestionDto? {
    val allAnswers = questions.flatMap { it.answers }

    // The first question that no answer points to as its next question is treated as the start.
    // Returns null when the list is empty or every question is referenced.
    return questions.firstOrNull { q -> allAnswers.none { it.nextQuestionId == q.id } }
  }

  fun toDomainQuiz(): Quiz2 {
    return Quiz2(
      name,
      RealmList(*questions.map { it.toQuestion() }.toTypedArray())
    )
  }
}
