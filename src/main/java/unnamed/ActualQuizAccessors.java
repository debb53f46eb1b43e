/*
 * Declares the getters and setters for the quiz-progress fields, so the proxy's copy and insert
 * code can read and write any instance through this one type.
 */
package unnamed;

import java.util.Date;

public interface ActualQuizAccessors {
    public void setCurrentQuestionId(String value);
    public void setCompletionDate(Date value);
    public void setVisible(boolean value);
    public void setUnfinished(boolean value);
    public boolean getVisible();
    public boolean getUnfinished();
    public RealmList<AnsweredQuestion> getAnsweredQuestions();
    public String getCurrentQuestionId();
    public Date getCompletionDate();
}
