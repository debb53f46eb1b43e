/*
 * Single-method callback that receives a typed realm object and a FieldSetter.
 */
package unnamed;

public interface Binder<T> {

    public void bind(T realmObject, FieldSetter fieldSetter);
}
