/*
 * Loads Social models from JSON in SharedPreferences keyed by id. The first time the preferences
 * are empty, it fills them with every model from SocialRegistry.createAll.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Реализация {@link BaseSocialStorage}. Создает, сохраняет и извлекает модели {@link unnamed.Social} в SharedPreferences.
 */
public class SharedPrefsSocialStorage extends BaseSocialStorage<Social> {

    public SharedPrefsSocialStorage(Context context) {
        super(context);
    }

    @Override
    public Social load(int socialId) {
        // The factory model is the fallback. A missing key yields "", which fails to parse, so an
        // unsaved id returns create's result, which is null for an unknown id. A successful parse
        // returns a plain Social, not the subclass.
        Social social = SocialRegistry.create(socialId);
        String json = preferences.getString(String.valueOf(socialId), "");
        try {
            JSONObject jsonObject = new JSONObject(json);
            social = new Social(jsonObject);
        } catch (JSONException e) {
            if (SocialManager.isDebuggable())
                e.printStackTrace();
        }
        return social;
    }

    @Override
    protected void onInitialize() {
        if (preferences.getAll().isEmpty()) {
            for (Social social : SocialRegistry.createAll())
                save(social);
        }
    }
}
