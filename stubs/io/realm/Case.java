// Stands in for Realm's io.realm.Case: case sensitivity of string predicates.
package io.realm;

public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    private final boolean value;

    Case(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
