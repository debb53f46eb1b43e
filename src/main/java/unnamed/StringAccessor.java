/*
 * Get and set contract for a single string value.
 */
package unnamed;

public interface StringAccessor {

    public String getValue() ;

    public void setValue(String value) ;
}
