package unnamed;

/**
 * Модель, представляющая собой данные о Вконтакте и пользователе Вконтакте
 */
public class VkontakteSocial extends Social {

    /**
     * Id 2 matches the registry, validator and storage switches. The icon is unset (-1), with a
     * fresh token and an empty user.
     */
    public VkontakteSocial() {
        super(2, "Вконтакте", -1, new SocialToken());
        user = new VkUser();
    }
}
