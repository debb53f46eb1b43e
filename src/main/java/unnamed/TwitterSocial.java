package unnamed;

/**
 * Модель, представляющая собой данные о Twitter и пользователе Twitter.
 */
public class TwitterSocial extends Social {

    /**
     * Id 3 matches the registry, validator and storage switches. The icon is unset (-1), with a
     * fresh token and an empty user.
     */
    public TwitterSocial() {
        super(3, "Twitter", -1, new SocialToken());
        user = new TwitterUser();
    }
}
