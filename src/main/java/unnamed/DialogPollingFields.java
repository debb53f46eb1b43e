/*
 * Declares getter and setter pairs for five values, two booleans and three strings, which proxy
 * code uses to copy them between objects.
 */
package unnamed;

public interface DialogPollingFields {
    void setIsVisible(boolean isVisible);

    void setQuestion(String question);
    void setIsSubmitted(boolean isSubmitted);
    void setStageId(String stageId);
    void setAnswerId2(String answerId2);

    boolean getIsVisible();
    boolean getIsSubmitted();
    String getQuestion();
    String getStageId();
    String getAnswerId2();

}
