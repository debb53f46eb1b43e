/*
 * Checks posting input and throws IllegalStateException for a null PostValue or for a social id
 * missing from the list filled by initIds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Контроллер проверок */
public class SocialIdValidator {
    private List<Integer> allowedIds;

    public SocialIdValidator() {
        initIds();
    }

    /**
     * Builds a new list of ids 1 through 6 on every call.
     */
    public void initIds() {
        allowedIds = new ArrayList<>();
        allowedIds.add(1);
        allowedIds.add(3);
        allowedIds.add(4);
        allowedIds.add(2);
        allowedIds.add(5);
        allowedIds.add(6);
    }

    public void validatePostValue(PostValue value) {
        if (value == null)
            throw new IllegalStateException("PostValue can't be null");
    }

    public void validateSocialId(int socialId) {
        checkInitialized();
        // Example: 7 is rejected and 3 passes.
        if (!allowedIds.contains(socialId))
            throw new IllegalStateException("Unknown social id: use one of ids from class Social or add new social id by calling method ValidatorController.addIdToAllowIds()");
    }

    private void checkInitialized() {
        if (allowedIds == null)
            throw new IllegalStateException("Illegal state of ValidatorController, call ValidatorController.init() before using");
    }
}
