package unnamed;

/**
 * Модель, представляющая собой данные о Одноклассники и пользователе Одноклассники.
 */
public class OdnoklassnikiSocial extends Social {

    /**
     * Id 4 matches the registry, validator and storage switches. The icon is unset (-1), with a
     * fresh token and an empty user.
     */
    public OdnoklassnikiSocial() {
        super(4, "Одноклассники", -1, new SocialToken());
        user = new OkUser();
    }
}
