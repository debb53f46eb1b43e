/*
 * Declares getter and setter pairs for the detected-at and performed-at timestamps.
 */
package unnamed;

import java.util.Date;

public interface TurbulenceInfo2 {

    Date getDetectedAt();

    void setDetectedAt(Date value);

    Date getPerformedAt();

    void setPerformedAt(Date value);
}
