package unnamed;

/**
 * Модель, представляющая собой данные о Facebook и пользователе Facebook.
 */
public class FacebookSocial extends Social {

    /**
     * Id 1 matches the registry, validator and storage switches. The icon is unset (-1), with a
     * fresh token and an empty user.
     */
    public FacebookSocial() {
        super(1, "Facebook", -1, new SocialToken());
        user = new FacebookUser();
    }
}
