package unnamed;

/**
 * Модель, представляющая собой данные о Google + и пользователе Google +.
 */
public class GooglePlusSocial extends Social {

    /**
     * Id 5 matches the registry and validator switches. The icon is unset (-1), with a fresh token
     * and an empty user.
     */
    public GooglePlusSocial() {
        super(5, "Google +", -1, new SocialToken());
        user = new GooglePlusUser();
    }
}
