/*
 * Maps the CachedLocation model onto rows of the "RealmGeofencingPlayer" table: one link to a
 * location object, two non-null longs and a non-null boolean. initRealm fills columnInfo and
 * proxyState from the thread's object context, and every getter and setter then reads or writes
 * the bound row through the column indices held in ColumnInfo. createTable builds the schema
 * entry, and validateTable checks an existing file and returns the ColumnInfo. copyOrUpdate/copy
 * and insert/insertOrUpdate move objects into a Realm, sharing a cache map so each source object
 * maps to one row and the linked location goes through GeofencingLocationRealmProxy.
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

public class GeofencingPlayerProxy extends CachedLocation
    implements PlayerFieldAccessor, RealmObjectProxy {

  /**
   * Holds the column index of each of the four fields, resolved by name against the table, so
   * accessors can address columns without repeated name lookups.
   */
  public static final class ColumnInfo extends RealmColumnInfo
      implements Cloneable {

    public long lastLocationIndex;
    public long lastUpdateTimeIndex;
    public long updateTimeIntervalIndex;
    public long notificationShowedIndex;

    /**
     * Resolves each field's index by name through getValidColumnIndex and records the same
     * name-to-index pairs in a map of capacity 4 that is handed to the base class.
     */
    ColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
      this.lastLocationIndex = getValidColumnIndex(path, table, "RealmGeofencingPlayer", "lastLocation");
      indicesMap.put("lastLocation", this.lastLocationIndex);

      this.lastUpdateTimeIndex = getValidColumnIndex(path, table, "RealmGeofencingPlayer", "lastUpdateTime");
      indicesMap.put("lastUpdateTime", this.lastUpdateTimeIndex);

      this.updateTimeIntervalIndex = getValidColumnIndex(path, table, "RealmGeofencingPlayer", "updateTimeInterval");
      indicesMap.put("updateTimeInterval", this.updateTimeIntervalIndex);

      this.notificationShowedIndex = getValidColumnIndex(path, table, "RealmGeofencingPlayer", "notificationShowed");
      indicesMap.put("notificationShowed", this.notificationShowedIndex);

      setIndicesMap(indicesMap);
    }

    /**
     * Overwrites all four indices and the name map from another instance; the cast means src must
     * be this ColumnInfo type or a ClassCastException is thrown.
     */
    @Override
    public final void copyFrom(RealmColumnInfo src) {
      final ColumnInfo srcInfo = (ColumnInfo) src;
      this.lastLocationIndex = srcInfo.lastLocationIndex;
      this.lastUpdateTimeIndex = srcInfo.lastUpdateTimeIndex;
      this.updateTimeIntervalIndex = srcInfo.updateTimeIntervalIndex;
      this.notificationShowedIndex = srcInfo.notificationShowedIndex;

      setIndicesMap(srcInfo.getIndicesMap());
    }

    @Override
    public final ColumnInfo copy() {
      return (ColumnInfo) super.copy();
    }

    @Override
    public final ColumnInfo clone() {
      return copy();
    }

  }

  /**
   * Column indices for this object's table; stays null until initRealm runs, and accessors
   * dereference it without a check.
   */
  private ColumnInfo columnInfo;
  /**
   * Binds this proxy to its Realm and row; initRealm creates it, and the null test there makes a
   * second call a no-op.
   */
  private ProxyState<CachedLocation> proxyState;
  /**
   * Field names in declaration order; wrapped as unmodifiable so callers cannot change the shared
   * static list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("lastLocation");
    fieldNames.add("lastUpdateTime");
    fieldNames.add("updateTimeInterval");
    fieldNames.add("notificationShowed");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public GeofencingPlayerProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Pulls realm, row, column info, default-value acceptance and excluded fields from the
   * per-thread object context, so it must run while that context describes this object.
   */
  @Override
  @SuppressWarnings("cast")
  public void initRealm() {
    // Already initialised: keep the existing binding instead of replacing it with whatever the
    // context currently holds.
    if(proxyState != null) {
      return;
    }
    final BaseRealm.ObjectContext context = BaseRealm.objectContextHolder.get();
    columnInfo = (ColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<CachedLocation>(this);

    proxyState.setRealm(context.getRealm());
    proxyState.setRow(context.getRow());
    proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    proxyState.setExcludeFields(context.getExcludedFields());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmCoordinate getLastLocation() {
    proxyState.getRealm().checkIfValid();
    // A null link means no location is set, so null is returned instead of looking up a row.
    if (proxyState.getRow().isNullLink(columnInfo.lastLocationIndex)) {
      return null;
    }
    // Materialises the linked row as a RealmCoordinate through the owning Realm, passing false and
    // no excluded fields.
    return (RealmCoordinate) proxyState.getRealm().get(RealmCoordinate.class, proxyState.getRow().getLink(columnInfo.lastLocationIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public void setLastLocation(RealmCoordinate value) {
    // During construction, writes are treated as default values: skipped entirely unless defaults
    // are accepted, and skipped for the lastLocation field when it is excluded.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      if (proxyState.getExcludeFields().contains("lastLocation")) {
        return;
      }
      // If the object is a non-managed Realm object and is not already in the Realm, copy it now.
      if (value != null && !RealmObjectUtils.isManaged(value)) {
        final Realm realm = (Realm) proxyState.getRealm();
        value = realm.copyToRealm(value);
      }

      final Row row = proxyState.getRow();
      // A null value clears the link; for an unmanaged value this point is reached only after
      // copyToRealm has turned it into a managed one.
      if (value == null) {
        row.nullifyLink(columnInfo.lastLocationIndex);
        return;
      }
      // Linking needs a valid managed row in the same Realm instance; comparing with != checks
      // instance identity, not path equality.
      if (RealmObjectUtils.isValid(value)) {
        if (((RealmObjectProxy) value).getProxyState().getRealm() != proxyState.getRealm()) {
          throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Sets the link through the table with the row index and a trailing true flag, unlike the
        // managed branch below, which writes through the row itself.
        row.getTable().setLink(columnInfo.lastLocationIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().getRow().getIndex(), true);
        return;
      } else {
        throw new IllegalArgumentException("'value' is not a valid managed object.");
      }
    } else {
      // After construction, an unmanaged value is rejected with IllegalArgumentException instead
      // of being copied in as it is in the construction branch.
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().nullifyLink(columnInfo.lastLocationIndex);
        return;
      }
      if (RealmObjectUtils.isManaged(value) && RealmObjectUtils.isValid(value)) {
        if (((RealmObjectProxy) value).getProxyState().getRealm() != proxyState.getRealm()) {
          throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow().setLink(columnInfo.lastLocationIndex, ((RealmObjectProxy) value).getProxyState().getRow().getIndex());
        return;
      }
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public long getLastUpdateTime() {
    proxyState.getRealm().checkIfValid();
    return (long) proxyState.getRow().getLong(columnInfo.lastUpdateTimeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setLastUpdateTime(long value) {
    // Same construction rule as the link setter: when defaults are not accepted the value is
    // dropped silently and the row keeps its current content.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      // Writes through the table with the row index and a trailing true flag; the managed branch
      // below validates the Realm first and writes via the row.
      row.getTable().setLong(columnInfo.lastUpdateTimeIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setLong(columnInfo.lastUpdateTimeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public long getUpdateTimeInterval() {
    proxyState.getRealm().checkIfValid();
    return (long) proxyState.getRow().getLong(columnInfo.updateTimeIntervalIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setUpdateTimeInterval(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      row.getTable().setLong(columnInfo.updateTimeIntervalIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setLong(columnInfo.updateTimeIntervalIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public boolean getNotificationShowed() {
    // The column is declared non-nullable, so a plain boolean read is enough.
    proxyState.getRealm().checkIfValid();
    return (boolean) proxyState.getRow().getBoolean(columnInfo.notificationShowedIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setNotificationShowed(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      row.getTable().setBoolean(columnInfo.notificationShowedIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setBoolean(columnInfo.notificationShowedIndex, value);
    }
  }

  /**
   * Returns the existing builder untouched when the class is already in the schema; otherwise adds
   * it with a link column, two integer columns and one boolean column.
   */
  public static ObjectSchemaBuilder createTable(final RealmSchema realmSchema) {
    final ObjectSchemaBuilder builder;
    if(!realmSchema.contains("RealmGeofencingPlayer")) {
      builder = realmSchema.create("RealmGeofencingPlayer");
      // Create referenced table if absent.
      if(!realmSchema.contains("RealmGeofencingLocation")) {
        // The link field needs its target class in the schema first, so the location table is
        // created before addField refers to it.
        GeofencingLocationRealmProxy.initTable(realmSchema);
      }
      builder.addField("lastLocation", RealmFieldType.OBJECT, realmSchema.get("RealmGeofencingLocation"));
      // The three flags are passed as false, false, true; validateTable later insists this column
      // is not nullable, matching a primitive long field.
      builder.addFieldWithFlags("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
      builder.addFieldWithFlags("updateTimeInterval", RealmFieldType.INTEGER, false, false, true);
      builder.addFieldWithFlags("notificationShowed", RealmFieldType.BOOLEAN, false, false, true);
    } else {
      builder = realmSchema.get("RealmGeofencingPlayer");
    }
    return builder;
  }

  /**
   * Checks an existing file against this class and throws RealmMigrationNeededException on the
   * first mismatch, returning the resolved ColumnInfo when all checks pass.
   */
  public static ColumnInfo validateTable(final SharedRealm sharedRealm,
      final boolean allowExtraColumns) {
    if(!sharedRealm.hasTable("class_RealmGeofencingPlayer")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmGeofencingPlayer' class is missing from the schema for this Realm.");
    }
    final Table table = sharedRealm.getTable("class_RealmGeofencingPlayer");
    final long columnCount = table.getColumnCount();
    // Example: 3 columns always fails; 5 columns only logs a warning when allowExtraColumns is
    // true and fails otherwise; exactly 4 skips this block.
    if(columnCount != 4) {
      if (columnCount < 4) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 4 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.warn("Field count is more than expected - expected 4 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 4 but was " + columnCount);
      }
    }
    final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Maps each column name to its type so the field checks below find columns by name,
    // independent of their position.
    for (long i = 0; i < columnCount; i++) {
     columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Built before the field checks because the link-target and nullability checks need the
    // resolved indices.
    final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.getPath(), table);

    // This class has no primary key, so any primary key present on the table is reported as a
    // mismatch.
    if (table.hasPrimaryKey()) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
    }
    if(!columnTypes.containsKey("lastLocation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastLocation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("lastLocation") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmGeofencingLocation' for field 'lastLocation'");
    }
    if(!sharedRealm.hasTable("class_RealmGeofencingLocation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmGeofencingLocation' for field 'lastLocation'");
    }
    final Table locationTable = sharedRealm.getTable("class_RealmGeofencingLocation");
    // The link column must point at a table whose schema matches the location table, not merely be
    // of type OBJECT.
    if (!table.getLinkTarget(columnInfo.lastLocationIndex).hasSameSchema(locationTable)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'lastLocation': '" + table.getLinkTarget(columnInfo.lastLocationIndex).getName() + "' expected - was '" + locationTable.getName() + "'");
    }
    if(!columnTypes.containsKey("lastUpdateTime")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastUpdateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("lastUpdateTime") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'lastUpdateTime' in existing Realm file.");
    }
    // A nullable column could hold null, which a primitive long getter cannot represent, so it is
    // rejected.
    if(table.isColumnNullable(columnInfo.lastUpdateTimeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastUpdateTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdateTime' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("updateTimeInterval")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updateTimeInterval' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("updateTimeInterval") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'updateTimeInterval' in existing Realm file.");
    }
    if(table.isColumnNullable(columnInfo.updateTimeIntervalIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updateTimeInterval' does support null values in the existing Realm file. Use corresponding boxed type for field 'updateTimeInterval' or migrate using RealmObjectSchema.setNullable().");
    }
    if(!columnTypes.containsKey("notificationShowed")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'notificationShowed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if(columnTypes.get("notificationShowed") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'notificationShowed' in existing Realm file.");
    }
    if(table.isColumnNullable(columnInfo.notificationShowedIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'notificationShowed' does support null values in the existing Realm file. Use corresponding boxed type for field 'notificationShowed' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  public static String getTableName() {
    return "class_RealmGeofencingPlayer";
  }

  /**
   * Order matters: an object from another thread's Realm is rejected first, one already in a Realm
   * with the same path is returned as is, then the cache is consulted, and only then is a new copy
   * made.
   */
  public static CachedLocation copyOrUpdate(Realm realm, CachedLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // Matching is by file path, so a managed object from another instance of the same file is not
    // copied again.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.ObjectContext objectContext = BaseRealm.objectContextHolder.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CachedLocation) cachedRealmObject;
    }
    return copy(realm, object, update, cache);
  }

  @SuppressWarnings("cast")
  public static CachedLocation copy(Realm realm, CachedLocation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if(cachedRealmObject != null) {
      return (CachedLocation) cachedRealmObject;
    } else {
      // The new row is registered in the cache before the link is followed, so a cycle that
      // returns to newObject reuses this row instead of recursing again.
      CachedLocation realmObject = realm.createObjectInternal(CachedLocation.class, false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      RealmCoordinate lastLocationObj = ((PlayerFieldAccessor) newObject).getLastLocation();
      if(lastLocationObj != null) {
        // A location already copied during this operation is reused, so two objects sharing one
        // location still share one row afterwards.
        RealmCoordinate cachelastLocation = (RealmCoordinate) cache.get(lastLocationObj);
        if(cachelastLocation != null) {
          ((PlayerFieldAccessor) realmObject).setLastLocation(cachelastLocation);
        } else {
          ((PlayerFieldAccessor) realmObject).setLastLocation(GeofencingLocationRealmProxy.copyOrUpdate(realm, lastLocationObj, update, cache));
        }
      } else {
        ((PlayerFieldAccessor) realmObject).setLastLocation(null);
      }
      ((PlayerFieldAccessor) realmObject).setLastUpdateTime(((PlayerFieldAccessor) newObject).getLastUpdateTime());
      ((PlayerFieldAccessor) realmObject).setUpdateTimeInterval(((PlayerFieldAccessor) newObject).getUpdateTimeInterval());
      ((PlayerFieldAccessor) realmObject).setNotificationShowed(((PlayerFieldAccessor) newObject).getNotificationShowed());
      return realmObject;
    }
  }

  /**
   * Adds one empty row through native table calls, without creating a proxy object, and returns
   * its index; the cache maps each source object to its row index.
   */
  public static long insert(Realm realm, CachedLocation object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm with the same path is not inserted again; its current
    // row index is returned instead.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(CachedLocation.class);
    long tableNativePtr = table.getNativeTablePointer();
    ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(CachedLocation.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    // Cached before the link is followed so a reference cycle back to this object resolves to this
    // row.
    cache.put(object, rowIndex);

    RealmCoordinate lastLocationObj = ((PlayerFieldAccessor) object).getLastLocation();
    // With no location, no link is written and the new row keeps whatever link an empty row starts
    // with; insertOrUpdate clears it explicitly instead.
    if (lastLocationObj != null) {
      Long cachelastLocation = cache.get(lastLocationObj);
      if (cachelastLocation == null) {
        cachelastLocation = GeofencingLocationRealmProxy.insert(realm, lastLocationObj, cache);
      }
      // cachelastLocation is the row index of the location, taken from the cache or from inserting
      // it just above.
      Table.nativeSetLink(tableNativePtr, columnInfo.lastLocationIndex, rowIndex, cachelastLocation, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((PlayerFieldAccessor)object).getLastUpdateTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIntervalIndex, rowIndex, ((PlayerFieldAccessor)object).getUpdateTimeInterval(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationShowedIndex, rowIndex, ((PlayerFieldAccessor)object).getNotificationShowed(), false);
    return rowIndex;
  }

  /**
   * Same steps as insert, but the location is passed to insertOrUpdate and a missing location
   * nullifies the link explicitly; a new row is still added for this object on every call.
   */
  public static long insertOrUpdate(Realm realm, CachedLocation object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(CachedLocation.class);
    long tableNativePtr = table.getNativeTablePointer();
    ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(CachedLocation.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);

    RealmCoordinate lastLocationObj = ((PlayerFieldAccessor) object).getLastLocation();
    if (lastLocationObj != null) {
      Long cachelastLocation = cache.get(lastLocationObj);
      if (cachelastLocation == null) {
        cachelastLocation = GeofencingLocationRealmProxy.insertOrUpdate(realm, lastLocationObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.lastLocationIndex, rowIndex, cachelastLocation, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.lastLocationIndex, rowIndex);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((PlayerFieldAccessor)object).getLastUpdateTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIntervalIndex, rowIndex, ((PlayerFieldAccessor)object).getUpdateTimeInterval(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationShowedIndex, rowIndex, ((PlayerFieldAccessor)object).getNotificationShowed(), false);
    return rowIndex;
  }

  @Override
  @SuppressWarnings("cast")
  public String toString() {
    // An invalid object is not read, since the getters would otherwise hit checkIfValid or a
    // missing row.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmGeofencingPlayer = [");
    stringBuilder.append("{lastLocation:");
    // Only prints whether a location is linked, as a class-name marker or "null", not its
    // contents.
    stringBuilder.append(getLastLocation() != null ? "RealmGeofencingLocation" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastUpdateTime:");
    stringBuilder.append(getLastUpdateTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updateTimeInterval:");
    stringBuilder.append(getUpdateTimeInterval());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{notificationShowed:");
    stringBuilder.append(getNotificationShowed());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Hash combines Realm path, table name and row index, so two proxies for the same row hash
    // alike. Rows are identified by position, so the hash follows the row index.
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().getName();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into an int by XOR of its high and low halves; for index 5 the high
    // half is 0, so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Equal only when both are this exact proxy class and share Realm path, table name and row
   * index; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GeofencingPlayerProxy aGeofencingPlayer = (GeofencingPlayerProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aGeofencingPlayer.proxyState.getRealm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().getName();
    String otherTableName = aGeofencingPlayer.proxyState.getRow().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow().getIndex() != aGeofencingPlayer.proxyState.getRow().getIndex()) return false;

    return true;
  }

}
