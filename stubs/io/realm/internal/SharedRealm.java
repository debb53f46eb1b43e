// Stands in for Realm's io.realm.internal.SharedRealm: the tables of one store, by name.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharedRealm {
    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private Runnable writeCheck;

    public SharedRealm(String path) {
        this.path = path;
    }

    /** Called before every write to a table of this store. */
    public void setWriteCheck(Runnable writeCheck) {
        this.writeCheck = writeCheck;
        for (Table table : tables.values()) {
            table.setWriteCheck(writeCheck);
        }
    }

    public String getPath() {
        return path;
    }

    /** getPath */
    public String g() {
        return getPath();
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** hasTable */
    public boolean a(String name) {
        return hasTable(name);
    }

    /** Returns the table, creating an empty one when missing. */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            table.setWriteCheck(writeCheck);
            tables.put(name, table);
        }
        return table;
    }

    /** getTable */
    public Table b(String name) {
        return getTable(name);
    }

    public synchronized void removeTable(String name) {
        tables.remove(name);
    }

    public synchronized Map<String, Table> getTables() {
        return new LinkedHashMap<>(tables);
    }
}
