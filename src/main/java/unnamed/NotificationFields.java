/*
 * Declares the getter and setter contract for a notification record. Each scalar field has a
 * matching setter, but the localizations list is exposed only through a getter. Priority and level
 * are boxed Integers and may be null, unlike the primitive severity and status.
 */
package unnamed;

import java.util.Date;

public interface NotificationFields {

    Integer getPriority();

    Date getDate();

    Integer getLevel();

    RealmList<TurbulenceMapper> getLocalizations();

    int getSeverity();

    String getType();

    int getStatus();

    String getSubject();

    boolean isRead();

    String getBody();

    String getHeader();

    String getFooter();

    String getLink();

    String getIcon();

    String getColor();

    void setRead(boolean value);

    void setSeverity(int value);

    void setPriority(Integer value);

    void setStatus(int value);

    void setLevel(Integer value);

    void setHeader(String value);

    void setFooter(String value);

    void setLink(String value);

    void setIcon(String value);

    void setDate(Date value);

    void setColor(String value);

    void setType(String value);

    void setSubject(String value);

    void setBody(String value);
}
