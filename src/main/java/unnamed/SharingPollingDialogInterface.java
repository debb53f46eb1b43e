/*
 * Accessors for the visible flag and answer text of the polling proxy.
 */
package unnamed;

public interface SharingPollingDialogInterface {

        void setAnswer(String answer);

        void setVisible(boolean VISIBLE);

        boolean getVisible();

        String getAnswer();
}
