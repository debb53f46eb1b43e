/*
 * Getters and setters for the two string fields QuizAnswer2 copies and inserts.
 */
package unnamed;

public interface QuizAnswerFields {

  void setId(String id);

  void setNextQuestionId(String setNextQuestionId);

  String getId();

  String getNextQuestionId();
}
