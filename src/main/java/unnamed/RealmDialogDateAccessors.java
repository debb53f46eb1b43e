/*
 * Boxed getters and setters for isVisible, isSubmitted and value, through which copy and insert
 * reach both objects.
 */
package unnamed;

import java.util.Date;

/** @noinspection ALL*/
public interface RealmDialogDateAccessors {
    public void setValue(Date value);
    public void setIsVisible(Boolean value);
    public Boolean getIsVisible();
    public void setIsSubmitted(Boolean value);
    public Boolean getIsSubmitted();
    public Date getValue();
    
}
