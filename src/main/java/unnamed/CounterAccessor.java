/*
 * Declares boxed getters and setters for numeric, timestamp and text fields. Size, tag and label
 * have only setters, while extra, kind and note have only getters.
 */
package unnamed;

public interface CounterAccessor {
    void setSize(Integer size);

    void setStamp(Long stamp);

    void setTag(String tag);

    Long getStamp();

    void setWidth(Integer width);

    void setLabel(String label);

    Integer getWidth();

    void setHeight(Integer height);

    Integer getHeight();

    void setDepth(Integer depth);

    Integer getDepth();

    void setCount(Integer count);

    Integer getCount();

    void setRank(Integer rank);

    Integer getRank();

    void setScore(Integer score);

    Integer getScore();

    Integer getExtra();

    String getKind();

    String getNote();
}
