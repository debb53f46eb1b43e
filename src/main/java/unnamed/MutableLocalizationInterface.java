/*
 * Getters and setters for the string fields lang, messageShort and messageLong.
 */
package unnamed;

public interface MutableLocalizationInterface {
  void setLang(String value);

  void setMessageShort(String value);

  void setMessageLong(String value);

  String getLang();

  String getMessageShort();

  String getMessageLong();
}
