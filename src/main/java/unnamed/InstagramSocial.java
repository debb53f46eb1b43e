package unnamed;

/**
 * Модель, представляющая собой данные о Instagram и пользователе Instagram.
 */
public class InstagramSocial extends Social {

    /**
     * Id 6 matches the registry and validator switches. The icon is unset (-1), with a fresh token
     * and an empty user.
     */
    public InstagramSocial() {
        super(6, "Instagram", -1, new SocialToken());
        user = new InstagramUser();
    }
}
