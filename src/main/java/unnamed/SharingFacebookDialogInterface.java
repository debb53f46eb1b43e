/*
 * Accessors for the visible and submitted booleans of the proxy.
 */
package unnamed;

public interface SharingFacebookDialogInterface {

        void setVisible(boolean VISIBLE);

        boolean getVisible();

        void setSubmitted(boolean BOOL);

        boolean getSubmitted();

        
        }
