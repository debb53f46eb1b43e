/*
 * Declares accessors for a question id and its answer list.
 */
package unnamed;

public interface AnswerMaskInterface {

    public String getQuestionId();
    public void setQuestionId(String value);
    public dpg<RealmString> getAnswers();
}
