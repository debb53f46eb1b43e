/*
 * Accessor contract for url, modifiedDate and messageCode; messageCode only has a getter here.
 */
package unnamed;

public interface MessageResourceFields {
	public void realmSet$url(String url);
    public String realmGet$url();
    public void realmSet$modifiedDate(long modifiedDate);
    public long realmGet$modifiedDate();
    public String realmGet$messageCode();
}
