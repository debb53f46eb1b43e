/*
 * Getter and setter pairs for a visible flag and a Date.
 */
package unnamed;

import java.util.Date;

public interface TakePhoneDialogRealmInterface {
    void setDate(Date date);

    void setVisible(boolean visible);

    boolean isVisible();

    Date getDate();
}
