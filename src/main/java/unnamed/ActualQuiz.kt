package unnamed

import java.util.Date

/**
 * Информация по квизу.
 */
data class ActualQuiz(
  var visible: Boolean,
  /**
   * True если есть непройденные вопросы
   */
  var unfinished: Boolean,
  /**
   * Список id вопросов, на которые уже ответили и таргетные ответы на эти вопросы.
   */
  val answeredQuestions: List<QuizAnsweredQuestion>,
  /**
   * id вопроса, на который сейчас нужно ответить.
   */
  val currentQuestionId: String?,
  /**
   * Когда пользователь прошёл квиз
   */
  val completionDate: Date?
)
