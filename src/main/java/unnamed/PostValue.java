/*
 * Holds the title, text and link of one share and converts them into what the clients send: a
 * plain message, a media JSON or a Graph API parameter Bundle. Setters return this so calls can be
 * chained. Parcel support writes and reads the three fields in one fixed order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Модель для хранения данных передаваемых при попытке поделиться
 * информацией в социальной сети.
 */
public class PostValue implements Parcelable, Serializable {

    private String title;
    private String text;
    private String link;

    public PostValue() {}

    /**
     * Возвращает заголовок, который будет передан.
     *
     * @return текущий заголовок
     */
    public String getTitle() {
        return title;
    }

    /**
     * Возвращает текст, который будет передан.
     *
     * @return текущий текст
     */
    public String getText() {
        return text;
    }

    /**
     * Возвращает ссылку, которая будет передана.
     *
     * @return текущая ссылка
     */
    public String getLink() {
        return link;
    }

    /**
     * Задает заголовок, который будет передан.
     *
     * @param title текущий заголовок
     */
    public PostValue setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Задает текст, который будет передан.
     *
     * @param text текущий текст
     */
    public PostValue setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Задает ссылку, которая будет передана.
     *
     * @param link текущая ссылка
     */
    public PostValue setLink(String link) {
        this.link = link;
        return this;
    }

    /**
     * Joins the non-empty parts, with a newline after the title and after the text. Example: title
     * "A", empty text and link "u" give "A\nu"; when all three are empty the result is "".
     */
    public String buildMessage() {
        String message = "";
        if (!TextUtils.isEmpty(title))
            message = title + "\n";

        if (!TextUtils.isEmpty(text))
            message += text + "\n";

        if (!TextUtils.isEmpty(link))
            message += link;

        return message;
    }

    /**
     * The link entry, when present, comes before the text entry. Example: a null link and text
     * "hi" give {"media":[{"type":"text","text":"hi"}]}. A null text is dropped by JSONObject.put,
     * leaving {"type":"text"}.
     */
    public String toMediaJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject linkObject = new JSONObject();
        try {
            if (link != null) {
                linkObject.put("type", "link");
                linkObject.put("url", link);
                jsonArray.put(linkObject);
            }

            JSONObject textObject = new JSONObject();
            textObject.put("type", "text");
            textObject.put("text", text);

            jsonArray.put(textObject);
            jsonObject.put("media", jsonArray);
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    /**
     * Only message and link are included and the title is left out; the capacity of 2 matches
     * these two keys.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle(2);
        bundle.putString("message", text);
        bundle.putString("link", link);
        return bundle;
    }

    @Override
    public String toString() {
        return "PostValue{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below: title, text, link.
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.link);
    }

    public static final Creator<PostValue> CREATOR = new Creator<PostValue>() {
        @Override
        public PostValue createFromParcel(Parcel source) {
            return new PostValue(source);
        }

        @Override
        public PostValue[] newArray(int size) {
            return new PostValue[size];
        }
    };

    /**
     * Reads back in the same order that writeToParcel wrote.
     */
    protected PostValue(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.link = in.readString();
    }
}
