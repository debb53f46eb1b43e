// Stands in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: duplicate key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
