/*
 * Maps a Wind object onto a six-column "RealmWind" table: three nullable integers, two nullable
 * booleans and one string. Column indices are resolved once into WindColumnInfo, and every getter
 * and setter reads or writes proxyState's row through those indices. Static helpers build the
 * schema, check an existing table against the same six names and types, and copy or insert plain
 * objects. A shared cache map makes each source object produce one result per call chain. equals
 * and hashCode identify a proxy by realm path, table name and row index.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindRealmProxy extends Wind
    implements RealmObjectProxy, WindRealmProxyInterface {

    // Column indices of the RealmWind table
    public static final class WindColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each field holds the index found for the column of the same name. The constructor fills
         * them, and a(ColumnInfo) overwrites all six together, so a new column needs a field here,
         * a line in both methods and a matching entry in FIELD_NAMES, createRealmObjectSchema and
         * validateTable.
         */
        public long speedIndex;
        public long gustIndex;
        public long directionIndex;
        public long variableIndex;
        public long shearIndex;
        public long affectedRunwaysIndex;

        /**
         * Both b() and clone() go through copy(), which casts super.b() back to WindColumnInfo.
         * They return this type only while super.b() keeps the runtime class; otherwise the cast
         * throws ClassCastException.
         */
        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Looks up each index by table name "RealmWind" and column name, and records the same
         * name-to-index pair in a map sized for the six entries. The finished map is then handed
         * to a(Map). A field set here but left out of the map would be missing from what that call
         * receives.
         */
        WindColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.speedIndex = a(path, table, "RealmWind", "speed");
            indicesMap.put("speed", this.speedIndex);
            this.gustIndex = a(path, table, "RealmWind", "gust");
            indicesMap.put("gust", this.gustIndex);
            this.directionIndex = a(path, table, "RealmWind", "direction");
            indicesMap.put("direction", this.directionIndex);
            this.variableIndex = a(path, table, "RealmWind", "variable");
            indicesMap.put("variable", this.variableIndex);
            this.shearIndex = a(path, table, "RealmWind", "shear");
            indicesMap.put("shear", this.shearIndex);
            this.affectedRunwaysIndex = a(path, table, "RealmWind", "affectedRunways");
            indicesMap.put("affectedRunways", this.affectedRunwaysIndex);

            a(indicesMap);
        }

        /**
         * The cast means other must be a WindColumnInfo, or a ClassCastException is thrown before
         * any index changes. All six indices are copied first, and then other.c() is passed on, so
         * both parts of the state come from the same source.
         */
        @Override
        public final void a(ColumnInfo other) {
            final WindColumnInfo otherInfo = (WindColumnInfo) other;
            this.speedIndex = otherInfo.speedIndex;
            this.gustIndex = otherInfo.gustIndex;
            this.directionIndex = otherInfo.directionIndex;
            this.variableIndex = otherInfo.variableIndex;
            this.shearIndex = otherInfo.shearIndex;
            this.affectedRunwaysIndex = otherInfo.affectedRunwaysIndex;

            a(otherInfo.c());
        }

        public final WindColumnInfo copy() {
            return (WindColumnInfo) super.b();
        }
    }

    /**
     * Both fields stay null until w_() runs. Every getter, setter, toString, hashCode and equals
     * dereferences them, so calling any of those first throws NullPointerException.
     */
    private WindColumnInfo columnInfo;
    private ProxyState<Wind> proxyState;
    /**
     * Lists the six column names in the order used by the constructor, createRealmObjectSchema and
     * validateTable. The unmodifiable wrapper makes add or remove on it throw
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("speed");
        fieldNames.add("gust");
        fieldNames.add("direction");
        fieldNames.add("variable");
        fieldNames.add("shear");
        fieldNames.add("affectedRunways");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public WindRealmProxy() {
        proxyState.f();
    }

    /**
     * Runs its body at most once: a non-null proxyState means setup is done. Otherwise it takes
     * the object from BaseRealm.g.get(), casts its c() to WindColumnInfo for the index fields, and
     * passes that object's a(), b(), d() and e() into a new ProxyState bound to this proxy.
     */
    @Override
    public void w_() {

        if (proxyState != null) {
            return;
        }
        BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.g.get();
        this.columnInfo = (WindColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }


    /**
     * Returns null when b(speedIndex) is true, without reading the value. Otherwise the (int) cast
     * keeps only the low 32 bits of what f yields; if that is a long, 4294967297 reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getSpeed() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.speedIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.speedIndex);
    }

    /**
     * Takes one of two paths on proxyState.e(). When e() is true, it writes through the row's b()
     * at row index row.c() with a trailing true argument, and silently does nothing when c() is
     * false. Otherwise it calls proxyState.a().e() and writes on the row itself, where null
     * becomes c(index). Every setter below repeats this shape.
     */
    @Override
    public void setSpeed(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.speedIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.speedIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.speedIndex);
            } else {
                proxyState.b().a(columnInfo.speedIndex, (Integer)value);
            }

        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getGust() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.gustIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.gustIndex);
    }

    @Override
    public void setGust(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.gustIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.gustIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.gustIndex);
            } else {
                proxyState.b().a(columnInfo.gustIndex, (Integer)value);
            }

        }
    }

    /**
     * Same null test and int cast as getSpeed, so a null direction is never turned into 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getDirection() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.directionIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.directionIndex);
    }

    @Override
    public void setDirection(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.directionIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.directionIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.directionIndex);
            } else {
                proxyState.b().a(columnInfo.directionIndex, (Integer)value);
            }

        }
    }

    /**
     * Boolean variant of the integer getters: null when b(index) is true, otherwise the g(index)
     * result boxed to Boolean.
     */
    @Override
    public Boolean getVariable() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.variableIndex)) {
            return null;
        }
        return (proxyState.b().g(columnInfo.variableIndex));
    }

    /**
     * The Boolean is boxed here but cast back to Boolean in the direct path, so it reaches the
     * same a(index, Boolean) overload whether or not it is null-checked first.
     */
    @Override
    public void setVariable(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.variableIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.variableIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.variableIndex);
            } else {
                proxyState.b().a(columnInfo.variableIndex, (Boolean)value);
            }

        }
    }

    @Override
    public Boolean getShear() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.shearIndex)) {
            return null;
        }
        return (proxyState.b().g(columnInfo.shearIndex));
    }

    @Override
    public void setShear(Boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.shearIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.shearIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.shearIndex);
            } else {
                proxyState.b().a(columnInfo.shearIndex, (Boolean)value);
            }

        }
    }

    /**
     * Unlike the other five getters, this one has no b(index) test. Whatever k returns, null
     * included, is passed straight back.
     */
    @Override
    public String getAffectedRunways() {
        proxyState.a().e();
        return (proxyState.b().k(columnInfo.affectedRunwaysIndex));
    }

    /**
     * A null string takes the same null branches as the boxed numbers, so clearing the runway text
     * works the same way as clearing speed.
     */
    @Override
    public void setAffectedRunways(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.affectedRunwaysIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.affectedRunwaysIndex, row.c(), value,
                    true);
            }

        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.affectedRunwaysIndex);
            } else {
                proxyState.b().a(columnInfo.affectedRunwaysIndex, (String)value);
            }

        }
    }

    /**
     * Creates the class only when d("RealmWind") is false, adding all six fields with every flag
     * false. When the class already exists, it returns it from a("RealmWind") without checking its
     * fields; validateTable does that.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmWind")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmWind");
            realmObjectSchema.b("speed", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("gust", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("direction", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("variable", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("shear", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.b("affectedRunways", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmWind");
    }

    /**
     * Checks run in a fixed order. First the class must exist, then the column count is checked,
     * then a name-to-type map is built. Next come the primary-key test and, for each of the six
     * names, presence, type and nullability. The first failure throws
     * RealmMigrationNeededException with the path from sharedRealm.g().
     */
    public static WindColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmWind")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmWind' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmWind");
        final long columnCount = table.d();
        // Fewer than 6 columns always fails. More only logs when allowExtraColumns is true: with 7
        // columns it logs "expected 6 but was 7" and goes on, and with the flag false it throws
        // instead.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The map takes every column, extras included, but later checks look up only the six known
        // names. An extra column is therefore never type-checked.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the per-field checks, because the nullability tests below read its indices.
        // A missing column is still reported by the containsKey checks that follow.
        final WindColumnInfo columnInfo = new WindColumnInfo(sharedRealm.g(), table);

        // Any table for which g() is true is rejected, and the message names the column whose
        // index f() gives.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // containsKey already ruled out a missing name, so get returns a real type here. The !=
        // comparison is by enum identity.
        if (columnTypes.get("speed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'speed' in existing Realm file.");
        }
        // Each of the six columns must pass table.b(index), because the getters and setters use
        // boxed Integer, Boolean and String values that can be null.
        if (!table.b(columnInfo.speedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'speed' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'speed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("gust")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'gust' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gust") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'gust' in existing Realm file.");
        }
        if (!table.b(columnInfo.gustIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'gust' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'gust' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("direction")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'direction' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("direction") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'direction' in existing Realm file.");
        }
        if (!table.b(columnInfo.directionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'direction' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'direction' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("variable")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'variable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("variable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'variable' in existing Realm file.");
        }
        if (!table.b(columnInfo.variableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'variable' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'variable' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("shear")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'shear' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shear") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'shear' in existing Realm file.");
        }
        if (!table.b(columnInfo.shearIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'shear' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'shear' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("affectedRunways")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'affectedRunways' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("affectedRunways") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'affectedRunways' in existing Realm file.");
        }
        if (!table.b(columnInfo.affectedRunwaysIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'affectedRunways' is required. Either set @Required to field 'affectedRunways' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * The same "class_RealmWind" name that validateTable looks up: the schema class name with a
     * "class_" prefix.
     */
    public static String getTableName() {
        return "class_RealmWind";
    }

    /**
     * Rejects a proxy whose realm differs from this one in c, which the message ties to another
     * thread. A proxy whose realm has the same path h() is returned as is. Otherwise a cache hit
     * is reused, and anything else goes to copy. update is only passed along.
     */
    @SuppressWarnings("cast")
    public static Wind copyOrUpdate(Realm realm, Wind object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.b objectContext = (BaseRealm.b) BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Wind) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Repeats the cache lookup, so direct callers also get one copy per source. The new object
     * from realm.a(Wind.class, false, emptyList) is put in the cache before any field is set, so a
     * later lookup of the same source during this copy finds it.
     */
    public static Wind copy(Realm realm, Wind newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Wind) realmObjectProxy;
        } else {

            Wind realmObject = realm.a(Wind.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);


            WindRealmProxyInterface realmObjectSource = (WindRealmProxyInterface) newObject;
            WindRealmProxyInterface realmObjectCopy = (WindRealmProxyInterface) realmObject;



            // Values are read through the interface getters of the source and written through this
            // class's setters. Each copy therefore takes the setters' normal path, including the
            // proxyState.a().e() call.
            realmObjectCopy.setSpeed(realmObjectSource.getSpeed());
            realmObjectCopy.setGust(realmObjectSource.getGust());
            realmObjectCopy.setDirection(realmObjectSource.getDirection());
            realmObjectCopy.setVariable(realmObjectSource.getVariable());
            realmObjectCopy.setShear(realmObjectSource.getShear());
            realmObjectCopy.setAffectedRunways(realmObjectSource.getAffectedRunways());


            return realmObject;
        }
    }

    /**
     * An object that is already a proxy of a realm with this path gives back its existing row
     * index and adds nothing. Otherwise one empty row is added and its index is cached before any
     * field is written. Only non-null values are written, so a null field keeps whatever the empty
     * row holds.
     */
    public static long insert(Realm realm, Wind object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(Wind.class);
        long tableNativePtr = table.a();
        WindColumnInfo columnInfo = (WindColumnInfo) realm.f.d(Wind.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        // The Integer is read as a Number and widened with longValue, so 270 is stored as 270L; a
        // null skips the write entirely.
        Number realmGetterresult$speed = ((WindRealmProxyInterface) object).getSpeed();
        if (realmGetterresult$speed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGetterresult$speed.longValue(), false);
        }
        Number realmGetterresult$gust = ((WindRealmProxyInterface) object).getGust();
        if (realmGetterresult$gust != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.gustIndex, rowIndex, realmGetterresult$gust.longValue(), false);
        }
        Number realmGetterresult$direction = ((WindRealmProxyInterface) object).getDirection();
        if (realmGetterresult$direction != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGetterresult$direction.longValue(), false);
        }
        Boolean realmGetterresult$variable = ((WindRealmProxyInterface) object).getVariable();
        if (realmGetterresult$variable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.variableIndex, rowIndex, realmGetterresult$variable, false);
        }
        Boolean realmGetterresult$shear = ((WindRealmProxyInterface) object).getShear();
        if (realmGetterresult$shear != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shearIndex, rowIndex, realmGetterresult$shear, false);
        }
        String realmGetterresult$affectedRunways = ((WindRealmProxyInterface) object).getAffectedRunways();
        if (realmGetterresult$affectedRunways != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.affectedRunwaysIndex, rowIndex, realmGetterresult$affectedRunways, false);
        }
        return rowIndex;
    }

    /**
     * Same flow as insert, except that every null value is written explicitly with nativeSetNull.
     * validateTable rejects any primary key, so there is no key to match: this method also always
     * adds a new row rather than finding one to update.
     */
    public static long insertOrUpdate(Realm realm, Wind object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        Table table = realm.d(Wind.class);
        long tableNativePtr = table.a();
        WindColumnInfo columnInfo = (WindColumnInfo) realm.f.d(Wind.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        Number realmGetterresult$speed = ((WindRealmProxyInterface) object).getSpeed();
        if (realmGetterresult$speed != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.speedIndex, rowIndex, realmGetterresult$speed.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speedIndex, rowIndex, false);
        }
        Number realmGetterresult$gust = ((WindRealmProxyInterface) object).getGust();
        if (realmGetterresult$gust != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.gustIndex, rowIndex, realmGetterresult$gust.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gustIndex, rowIndex, false);
        }
        Number realmGetterresult$direction = ((WindRealmProxyInterface) object).getDirection();
        if (realmGetterresult$direction != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGetterresult$direction.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.directionIndex, rowIndex, false);
        }
        Boolean realmGetterresult$variable = ((WindRealmProxyInterface) object).getVariable();
        if (realmGetterresult$variable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.variableIndex, rowIndex, realmGetterresult$variable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variableIndex, rowIndex, false);
        }
        Boolean realmGetterresult$shear = ((WindRealmProxyInterface) object).getShear();
        if (realmGetterresult$shear != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shearIndex, rowIndex, realmGetterresult$shear, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shearIndex, rowIndex, false);
        }
        String realmGetterresult$affectedRunways = ((WindRealmProxyInterface) object).getAffectedRunways();
        if (realmGetterresult$affectedRunways != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.affectedRunwaysIndex, rowIndex, realmGetterresult$affectedRunways, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.affectedRunwaysIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when dpz.b(this) is false. Otherwise each getter runs twice, once
     * for the null test and once to append. Speed 12, gust null, direction 270, variable false,
     * shear null and runways "A" give RealmWind =
     * [{speed:12},{gust:null},{direction:270},{variable:false},{shear:null},{affectedRunways:A}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmWind = [");
        stringBuilder.append("{speed:");
        stringBuilder.append(getSpeed() != null ? getSpeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gust:");
        stringBuilder.append(getGust() != null ? getGust() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direction:");
        stringBuilder.append(getDirection() != null ? getDirection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variable:");
        stringBuilder.append(getVariable() != null ? getVariable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shear:");
        stringBuilder.append(getShear() != null ? getShear() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{affectedRunways:");
        stringBuilder.append(getAffectedRunways() != null ? getAffectedRunways() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The ProxyState returned here is what copyOrUpdate, insert and insertOrUpdate read through
     * t_() on other objects to compare realms and fetch row indices.
     */
    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the 17/31 pattern, the same three parts
     * equals compares, so equal proxies hash alike. The row index is folded by XOR of its halves:
     * 5 stays 5, while 4294967301 (2^32+5) gives 5 ^ 1 = 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact same runtime class, so a plain Wind never equals a proxy. Paths and table
     * names may both be null and still match, and the row index is compared last.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WindRealmProxy aWind = (WindRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aWind.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aWind.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aWind.proxyState.b().c()) return false;

        return true;
    }
}
