/*
 * Accessors for a question's id, answers list and multi-choice flag.
 */
package unnamed;

public interface QuizQuestionModel {

    void setId(String id);

    void setMultiChoice(boolean multiChoice);

    String getId();

    dpg<AnswerOption> getAnswers();

    boolean isMultiChoice();

}
