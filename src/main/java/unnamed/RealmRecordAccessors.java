/*
 * Declares getters and setters for an int index and six String names. It also has five list
 * getters with no setters: two of StageAction2, two of RealmString and one of AnswerBranch.
 */
package unnamed;

public interface RealmRecordAccessors  {
    void setIndex(int value);
    void setFirstName(String value);
    void setSecondName(String value);
    void setThirdName(String value);
    void setFourthName(String value);
    void setFifthName(String value);
    void setSixthName(String value);
    String getFirstName();
    String getSecondName();
    String getThirdName();
    String getFourthName();
    String getFifthName();
    RealmList<StageAction2> getFirstItems();
    RealmList<StageAction2> getSecondItems();
    RealmList<RealmString> getThirdItems();
    RealmList<AnswerBranch> getFourthItems();
    RealmList<RealmString> getFifthItems();
    String getSixthName();
    int getIndex();
}
