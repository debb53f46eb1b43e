/*
 * Binds the ResourceMessage model to the RealmMessageResource table: proxy instances read and
 * write a stored row through column indices held in MessageResourceColumnInfo. validateTable
 * checks an existing table against the expected three-column layout and returns those indices,
 * while createSchema declares the same layout. copyOrUpdate, copy and update turn a plain object
 * into a managed one keyed by messageCode, and insert and insertOrUpdate write rows directly
 * through native table calls. A proxy is usable only after inject has taken its realm, row and
 * column info from the thread-local object context.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmMessageResourceProxy extends ResourceMessage
    implements RealmObjectProxy, MessageResourceFields {

  /**
   * Holds the column index of each field in one table, resolved by name once so accessors never
   * look columns up per call; the same indices are also kept in the name-to-index map handed to
   * setIndicesMap.
   */
  public static final class MessageResourceColumnInfo extends unnamed.ColumnInfo
      implements Cloneable {

    public long urlIndex;
    public long modifiedDateIndex;
    public long messageCodeIndex;

    @Override
    public unnamed.ColumnInfo copy() {
      return copyColumnInfo();
    }

    /**
     * Both copy and clone end in copyColumnInfo, which declares no checked exception, so
     * CloneNotSupportedException can't actually be thrown from here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return copyColumnInfo();
    }

    /**
     * Resolves each index with getColumnIndex against the given table; the map is sized for the
     * three fields and must hold the same values as the fields, since copyFrom copies both.
     */
    MessageResourceColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
      this.urlIndex = getColumnIndex(path, table, "RealmMessageResource", "url");
      indicesMap.put("url", this.urlIndex);
      this.modifiedDateIndex = getColumnIndex(path, table, "RealmMessageResource", "modifiedDate");
      indicesMap.put("modifiedDate", this.modifiedDateIndex);
      this.messageCodeIndex = getColumnIndex(path, table, "RealmMessageResource", "messageCode");
      indicesMap.put("messageCode", this.messageCodeIndex);

      setIndicesMap(indicesMap);
    }

    @Override
    public final void copyFrom(unnamed.ColumnInfo src) {
      // src must be a MessageResourceColumnInfo or the cast throws ClassCastException; the indices
      // map is taken from src rather than rebuilt.
      final MessageResourceColumnInfo srcInfo = (MessageResourceColumnInfo) src;
      this.urlIndex = srcInfo.urlIndex;
      this.modifiedDateIndex = srcInfo.modifiedDateIndex;
      this.messageCodeIndex = srcInfo.messageCodeIndex;

      setIndicesMap(srcInfo.getIndicesMap());
    }

    /**
     * Narrows the inherited copy to this type.
     */
    public final MessageResourceColumnInfo copyColumnInfo() {
      return (MessageResourceColumnInfo) super.copy();
    }

  }
  /**
   * Both stay null until inject runs, and every accessor dereferences them.
   */
  private MessageResourceColumnInfo columnInfo;
  private ProxyState<ResourceMessage> proxyState;
  /**
   * Field names in the order createSchema declares the columns, made read-only during class
   * initialisation.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("url");
    fieldNames.add("modifiedDate");
    fieldNames.add("messageCode");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public RealmMessageResourceProxy() {
    proxyState.init();
  }

  @Override
  public void inject() {
    // Runs once: later calls keep the first realm, row and column info.
    if (proxyState != null) {
      return;
    }
    // The context is thread-local and is only filled between objectContext.set and clear, as
    // copyOrUpdate brackets it, so injection must happen inside that window.
    final BaseRealm.ObjectContext objectContext = BaseRealm.objectContexts.get();
    this.columnInfo = (MessageResourceColumnInfo) objectContext.getColumnInfo();
    proxyState = new ProxyState<ResourceMessage>(this);
    proxyState.setRealm(objectContext.getRealm());
    proxyState.setRow(objectContext.getRow());
    proxyState.setAcceptDefaultValue(objectContext.getAcceptDefaultValue());
    proxyState.setExcludeFields(objectContext.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$url() {
    proxyState.getRealm().checkIfValid();
    // Reads through the cached urlIndex after the realm check that every getter makes first.
    return (java.lang.String) proxyState.getRow().getString(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$url(String value) {
    // The managed branch writes through the row's table at the row's index; an invalid proxy turns
    // the call into a silent no-op rather than an error.
    if (proxyState.isManaged()) {
      if (!proxyState.isValid()) {
        return;
      }
      Row row = proxyState.getRow();
      // null takes its own table call, separate from the string write.
      if (value == null) {
        row.getTable().a(columnInfo.urlIndex, row.getIndex(), true);
        return;
      }
      row.getTable().a(columnInfo.urlIndex, row.getIndex(), value, true);
      return;
    }
    // Otherwise the realm is checked and the row is written directly, with setNull for null and
    // setString for a value.
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.urlIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.urlIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$modifiedDate() {
    proxyState.getRealm().checkIfValid();
    return (long) proxyState.getRow().getLong(columnInfo.modifiedDateIndex);
  }

  @Override
  public void realmSet$modifiedDate(long value) {
    // Same two paths as realmSet$url, but a primitive long can't be null, so there is no null
    // branch.
    if (proxyState.isManaged()) {
      if (!proxyState.isValid()) {
        return;
      }
      Row row = proxyState.getRow();
      row.getTable().a(columnInfo.modifiedDateIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm().checkIfValid();
    proxyState.getRow().setLong(columnInfo.modifiedDateIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$messageCode() {
    proxyState.getRealm().checkIfValid();
    return (java.lang.String) proxyState.getRow().getString(columnInfo.messageCodeIndex);
  }

  @Override
  public void realmSet$messageCode(String value) {
    // messageCode is fixed once a row exists: the managed branch ignores the value and the other
    // branch always throws after checking the realm, so the key can only be given at creation, as
    // copy does through createObject.
    if (proxyState.isManaged()) {
      // Primary Key
      return;
    }
    proxyState.getRealm().checkIfValid();
    throw new RealmException("Primary key field 'messageCode' cannot be changed after object was created.");
  }

  public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
    // Creates the schema only when absent and otherwise returns the existing one, so repeated
    // calls add nothing; the flags mark messageCode as primary key and indexed and modifiedDate as
    // required, in line with the rules validateTable enforces.
    if (!realmSchema.contains("RealmMessageResource")) {
      RealmObjectSchema realmObjectSchema = realmSchema.create("RealmMessageResource");
      realmObjectSchema.addFieldWithFlags("url", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.addFieldWithFlags("modifiedDate", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.addFieldWithFlags("messageCode", RealmFieldType.STRING, true, true, false);
      return realmObjectSchema;
    }
    return realmSchema.get("RealmMessageResource");
  }

  /**
   * Checks an existing table against this model and throws RealmMigrationNeededException at the
   * first mismatch; on success the returned column info supplies the indices every accessor uses.
   */
  public static MessageResourceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmMessageResource")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmMessageResource' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmMessageResource");
    final long columnCount = table.d();
    // Exactly 3 columns are expected: fewer always fails, more fails unless allowExtraColumns is
    // set, in which case a count of 4 is only logged and checking goes on.
    if (columnCount != 3) {
      if (columnCount < 3) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 3 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 3 but was " + columnCount);
      }
    }
    // Maps each column name to its type so the fields below are checked by name, whatever their
    // position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the primary key checks because the next comparison needs messageCodeIndex.
    final MessageResourceColumnInfo columnInfo = new MessageResourceColumnInfo(sharedRealm.g(), table);

    if (!table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary key not defined for field 'messageCode' in existing Realm file. @PrimaryKey was added.");
    }
    // The key column must be the one resolved for messageCode; otherwise the message names the
    // field that currently holds the key.
    if (table.f() != columnInfo.messageCodeIndex) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key annotation definition was changed, from field " + table.c(table.f()) + " to field messageCode");
    }

    // Each field is checked in the same order, presence, then type, then one more column property,
    // and the first failure stops validation with a message naming the field and a migration step.
    if (!columnTypes.containsKey("url")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("url") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'url' in existing Realm file.");
    }
    if (!table.b(columnInfo.urlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("modifiedDate")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'modifiedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("modifiedDate") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'modifiedDate' in existing Realm file.");
    }
    if (table.b(columnInfo.modifiedDateIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'modifiedDate' does support null values in the existing Realm file. Use corresponding boxed type for field 'modifiedDate' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("messageCode")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("messageCode") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageCode' in existing Realm file.");
    }
    if (!table.b(columnInfo.messageCodeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "@PrimaryKey field 'messageCode' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
    }
    // The index check looks the column up by name again instead of reusing messageCodeIndex.
    if (!table.l(table.a("messageCode"))) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'messageCode' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }

    return columnInfo;
  }

  /**
   * Returns a managed ResourceMessage: the same instance if it already lives in this realm, a
   * cached result if the object was handled earlier in this operation, an existing row updated in
   * place when update finds a matching messageCode, or a new row otherwise.
   */
  public static ResourceMessage copyOrUpdate(Realm realm, ResourceMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Objects bound to a realm on another thread are rejected before any lookup.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
          " threads cannot be copied into this Realm instance.");
    }
    // Sameness is decided by path, so an object from another instance on the same file is returned
    // unchanged.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.ObjectContext objectContext = BaseRealm.objectContexts.get();
    // The cache maps each source object to its managed result, so an object reached twice yields
    // one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ResourceMessage) cachedRealmObject;
    }

    RealmMessageResourceProxy realmObjectCopy = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ResourceMessage.class);
      final long pkColumnIndex = table.f();
      String value = ((MessageResourceFields) object).realmGet$messageCode();
      long rowIndex;
      // A null messageCode uses a separate lookup; a rowIndex of -1 means no row has that key.
      if (value == null) {
        rowIndex = table.m(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // Example: update is true but no row has messageCode "A", so rowIndex is -1, canUpdate turns
      // false and the call falls through to copy.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // inject reads this thread-local context, so set must come before the proxy is built,
          // and clear in finally keeps a failed construction from leaving the context filled for
          // the next object.
          objectContext.set(realm, table.g(rowIndex), realm.schema.getColumnInfo(ResourceMessage.class), false, Collections.<String> emptyList());
          realmObjectCopy = new RealmMessageResourceProxy();
          // Cached before update copies the fields, so later references to object resolve to this
          // row.
          cache.put(object, (RealmObjectProxy) realmObjectCopy);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, realmObjectCopy, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates the row with messageCode given up front, since realmSet$messageCode never changes a
   * key afterwards, then copies url and modifiedDate; the cache entry is added before the field
   * copies.
   */
  public static ResourceMessage copy(Realm realm, ResourceMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ResourceMessage) cachedRealmObject;
    }

    ResourceMessage realmObject = realm.createObject(ResourceMessage.class, ((MessageResourceFields) newObject).realmGet$messageCode(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    ((MessageResourceFields) realmObject).realmSet$url(((MessageResourceFields) newObject).realmGet$url());
    ((MessageResourceFields) realmObject).realmSet$modifiedDate(((MessageResourceFields) newObject).realmGet$modifiedDate());

    return realmObject;
  }

  /**
   * Writes object as a row without building a proxy and returns the row index; a managed object of
   * this realm just returns its own index. Unlike copyOrUpdate there is no thread check.
   */
  public static long insert(Realm realm, ResourceMessage object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(ResourceMessage.class);
    long tableNativePtr = table.a();
    MessageResourceColumnInfo columnInfo = (MessageResourceColumnInfo) realm.schema.getColumnInfo(ResourceMessage.class);
    long pkColumnIndex = table.f();
    long rowIndex;
    String primaryKeyValue = ((MessageResourceFields) object).realmGet$messageCode();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // No row with the key creates a new one; otherwise the existing index is used.
    if (rowIndex == -1L) {
      rowIndex = table.a(primaryKeyValue, false);
    } else {
      Table.b(primaryKeyValue);
    }
    cache.put(object, rowIndex);

    // A null url is skipped, so the column keeps its current content; insertOrUpdate writes null
    // explicitly instead.
    String realmGet$url = ((MessageResourceFields) object).realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    }

    Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, ((MessageResourceFields) object).realmGet$modifiedDate(), false);
    return rowIndex;
  }

  /**
   * Same key lookup as insert, but an existing row is simply reused and every non-key column is
   * overwritten.
   */
  public static long insertOrUpdate(Realm realm, ResourceMessage object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(ResourceMessage.class);
    long tableNativePtr = table.a();
    MessageResourceColumnInfo columnInfo = (MessageResourceColumnInfo) realm.schema.getColumnInfo(ResourceMessage.class);
    long pkColumnIndex = table.f();
    long rowIndex;
    String primaryKeyValue = ((MessageResourceFields) object).realmGet$messageCode();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = table.a(primaryKeyValue, false);
    }
    cache.put(object, rowIndex);

    String realmGet$url = ((MessageResourceFields) object).realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    } else {
      // Explicit null so an existing row's url is cleared rather than left as it was.
      Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
    }

    Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, ((MessageResourceFields) object).realmGet$modifiedDate(), false);
    return rowIndex;
  }

  /**
   * Copies only url and modifiedDate; messageCode already matches because it was the lookup key,
   * and realm and cache go unused.
   */
  static ResourceMessage update(Realm realm, ResourceMessage realmObject, ResourceMessage newObject, Map<RealmModel, RealmObjectProxy> cache) {
    ((MessageResourceFields) realmObject).realmSet$url(((MessageResourceFields) newObject).realmGet$url());
    ((MessageResourceFields) realmObject).realmSet$modifiedDate(((MessageResourceFields) newObject).realmGet$modifiedDate());
    return realmObject;
  }

  @Override
  public String toString() {
    // Example output for a null url: RealmMessageResource =
    // [{url:null},{modifiedDate:5},{messageCode:A}].
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmMessageResource = [");
    stringBuilder.append("{url:");
    stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{modifiedDate:");
    stringBuilder.append(realmGet$modifiedDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{messageCode:");
    stringBuilder.append(realmGet$messageCode() != null ? realmGet$messageCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  /**
   * Follows equals by hashing realm path, table name and row index, so proxies on the same row
   * hash alike whatever their field values; a row index of 5 adds 5, as the high 32 bits are XORed
   * into the low ones before the int cast.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().k();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RealmMessageResourceProxy aRealmMessageResource = (RealmMessageResourceProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aRealmMessageResource.proxyState.getRealm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().k();
    String otherTableName = aRealmMessageResource.proxyState.getRow().getTable().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow().getIndex() != aRealmMessageResource.proxyState.getRow().getIndex()) return false;

    return true;
  }

  /**
   * Same name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_RealmMessageResource";
  }
}
