/*
 * Accessors for questionId and the answer list used by QuizAnsweredQuestion2.
 */
package unnamed;

public interface QuizAnsweredQuestionFields {

  void setQuestionId(String id);

  String getQuestionId();

  RealmList<RealmString> getAnswerIds();
}
