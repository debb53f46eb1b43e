package unnamed;

/**
 * Sets the fields of a stored object; Binder.bind hands one over with the object. Nothing in the
 * tree calls a member on it.
 */
public interface FieldSetter {
}
