/*
 * Maps the six string fields of ActionModel onto a stored table row for StageAction2 objects.
 * ActionModelColumnInfo resolves each field name to a column index, and every getter and setter
 * reads or writes through proxyState using those indices, so w_() must have filled columnInfo and
 * proxyState before any accessor runs. Static helpers check an existing table against the expected
 * six-column layout, define the class in a schema, and copy or insert unmanaged objects. copy and
 * copyOrUpdate consult a cache map so a source object already copied is returned instead of being
 * copied twice. equals and hashCode identify an instance by its realm, table and row rather than
 * by its field contents.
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

/**
 * Implements ActionModelInterface on top of StageAction2 with values kept in table columns; each
 * accessor below works only through proxyState and columnInfo.
 */
public class ActionModelRealmProxy extends StageAction2
    implements RealmObjectProxy, ActionModelInterface {

  /**
   * Holds one column index per field, resolved once in the constructor and then shared or
   * duplicated through copy, clone and a(ColumnInfo).
   */
  public static final class ActionModelColumnInfo extends ColumnInfo
      implements Cloneable {

    /**
     * Each index is set in the constructor from a(path, table, "ActionModel", name), is replaced
     * only by a(ColumnInfo), and is passed straight to row reads and writes by the accessors.
     */
    public long idColumnIndex;
    public long typeColumnIndex;
    public long titleColumnIndex;
    public long stageMessageColumnIndex;
    public long messageCodeColumnIndex;
    public long socialColumnIndex;

    /**
     * b() and clone() both delegate to copy(), so either one yields the same ActionModelColumnInfo
     * result.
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
     * Resolves the six columns in declaration order and records each name with its index in a map
     * of initial capacity 6, which is handed to a(indicesMap) once all six entries are filled; for
     * example, the title index goes both into titleColumnIndex and under the key "title".
     */
    ActionModelColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
      this.idColumnIndex = a(path, table, "ActionModel", "id");
      indicesMap.put("id", idColumnIndex);

      this.typeColumnIndex = a(path, table, "ActionModel", "type");
      indicesMap.put("type", typeColumnIndex);

      this.titleColumnIndex = a(path, table, "ActionModel", "title");
      indicesMap.put("title", titleColumnIndex);

      this.stageMessageColumnIndex = a(path, table, "ActionModel", "stageMessage");
      indicesMap.put("stageMessage", stageMessageColumnIndex);

      this.messageCodeColumnIndex = a(path, table, "ActionModel", "messageCode");
      indicesMap.put("messageCode", messageCodeColumnIndex);

      this.socialColumnIndex = a(path, table, "ActionModel", "social");
      indicesMap.put("social", socialColumnIndex);

      a(indicesMap);
    }

    /**
     * Overwrites all six indices from another instance and then passes on src.c(). The cast throws
     * ClassCastException when other is a different ColumnInfo subclass, so only
     * ActionModelColumnInfo values may be passed here.
     */
    @Override
    public final void a(ColumnInfo other) {
      final ActionModelColumnInfo src = (ActionModelColumnInfo) other;
      this.idColumnIndex = src.idColumnIndex;
      this.typeColumnIndex = src.typeColumnIndex;
      this.titleColumnIndex = src.titleColumnIndex;
      this.stageMessageColumnIndex = src.stageMessageColumnIndex;
      this.messageCodeColumnIndex = src.messageCodeColumnIndex;
      this.socialColumnIndex = src.socialColumnIndex;

      a(src.c());
    }

    /**
     * The cast succeeds only when super.b() returns an ActionModelColumnInfo.
     */
    public final ActionModelColumnInfo copy() {
      return (ActionModelColumnInfo) super.b();
    }
  }

  /**
   * Both fields stay null until w_() runs, and every getter and setter dereferences them, so
   * calling an accessor first ends in a NullPointerException.
   */
  private ActionModelColumnInfo columnInfo;
  private ProxyState<StageAction2> proxyState;
  /**
   * Field names listed in column order; because the list is wrapped as unmodifiable, calling add
   * or remove on it throws UnsupportedOperationException.
   */
  private static final List<String> fieldNames;
  static {
    List<String> names = new ArrayList<String>();
    names.add("id");
    names.add("type");
    names.add("title");
    names.add("stageMessage");
    names.add("messageCode");
    names.add("social");
    fieldNames = Collections.unmodifiableList(names);
  }

  public ActionModelRealmProxy() {
    proxyState.f();
  }

  /**
   * Fills columnInfo and proxyState from the context returned by BaseRealm.g.get(). The null check
   * makes repeated calls return without replacing state that is already set, so the first context
   * seen is the one kept.
   */
  @Override public void w_() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    // The cast requires the context's c() to be an ActionModelColumnInfo; any other type fails
    // here with ClassCastException.
    columnInfo = (ActionModelColumnInfo) context.c();
    proxyState = new ProxyState<StageAction2>(this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  /**
   * Calls proxyState.a().e() before reading, then returns the string at idColumnIndex from the row
   * given by proxyState.b(); the other five getters follow these same two steps with their own
   * index.
   */
  @Override
  public String getId() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.idColumnIndex);
  }

  /**
   * Chooses between two write paths on proxyState.e(). When it is true, a false proxyState.c()
   * drops the value silently; otherwise the value is written through row.b() with row.c() and a
   * trailing true. When it is false, proxyState.a().e() runs first and the row is written
   * directly. The other five setters repeat this shape for their own column.
   */
  @Override
  public void setId(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      // A null value goes to the overload that has no value argument, so null and non-null writes
      // take different calls on the same column.
      if (value == null) {
        row.b().a(columnInfo.idColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.idColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      // The return after c(...) keeps a null from reaching a(index, value) below.
      if (value == null) {
        proxyState.b().c(columnInfo.idColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.idColumnIndex, value);
    }
  }

  /**
   * Same read path as getId, applied to typeColumnIndex.
   */
  @Override
  public String getType() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.typeColumnIndex);
  }

  /**
   * Same flow as setId against typeColumnIndex; for example, setType(null) on the direct path
   * calls c(typeColumnIndex) and returns.
   */
  @Override
  public void setType(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.typeColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.typeColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.typeColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.typeColumnIndex, value);
    }
  }

  @Override
  public String getTitle() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.titleColumnIndex);
  }

  /**
   * Same two-path write as setId; a change to one setter's branch order must be mirrored in all
   * six, or fields would behave differently on the same object.
   */
  @Override
  public void setTitle(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.titleColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.titleColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.titleColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.titleColumnIndex, value);
    }
  }

  @Override
  public String getStageMessage() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.stageMessageColumnIndex);
  }

  /**
   * Same flow as setId against stageMessageColumnIndex.
   */
  @Override
  public void setStageMessage(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.stageMessageColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.stageMessageColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.stageMessageColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.stageMessageColumnIndex, value);
    }
  }

  @Override
  public String getMessageCode() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.messageCodeColumnIndex);
  }

  /**
   * Same flow as setId against messageCodeColumnIndex.
   */
  @Override
  public void setMessageCode(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.messageCodeColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.messageCodeColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.messageCodeColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.messageCodeColumnIndex, value);
    }
  }

  @Override
  public String getSocial() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.socialColumnIndex);
  }

  /**
   * Same flow as setId against socialColumnIndex, the last of the six columns.
   */
  @Override
  public void setSocial(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.socialColumnIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.socialColumnIndex, row.c(), value, true);
      }
    } else {
      proxyState.a().e();
      if (value == null) {
        proxyState.b().c(columnInfo.socialColumnIndex);
        return;
      }
      proxyState.b().a(columnInfo.socialColumnIndex, value);
    }
  }

  /**
   * Defines ActionModel with six STRING fields, all declared with the same three false flags, but
   * only when realmSchema.d("ActionModel") is false. Otherwise it returns
   * realmSchema.a("ActionModel") and adds no fields, so an existing definition is left as it is.
   */
  public static RealmObjectSchema createTable(RealmSchema realmSchema) {
    if (!realmSchema.d("ActionModel")) {
      RealmObjectSchema objectSchemaBuilder = realmSchema.b("ActionModel");
      objectSchemaBuilder.b("id", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.b("type", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.b("title", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.b("stageMessage", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.b("messageCode", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.b("social", RealmFieldType.STRING, false, false, false);
      return objectSchemaBuilder;
    }
    return realmSchema.a("ActionModel");
  }

  // Verifies that the stored table matches the expected ActionModel columns.
  public static ActionModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // The table is looked up by the "class_"-prefixed name that getTableName() also returns; if
    // that table is absent, the method throws before any other check runs.
    if (!sharedRealm.a("class_ActionModel")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'ActionModel' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_ActionModel");
    final long columnCount = table.d();
    // Exactly 6 columns passes silently. With 5 columns the method always throws. With 7 it logs
    // "expected 6 but was 7" and continues when allowExtraColumns is true, and throws when it is
    // false.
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
    // Records every column's name with its type, extra columns included, so the per-field checks
    // below test presence and type by name rather than by position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the checks because each field's nullability test below needs its resolved
    // index.
    final ActionModelColumnInfo columnInfo = new ActionModelColumnInfo(sharedRealm.g(), table);

    // Any table for which g() is true is rejected, and the message names the column at index f().
    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }
    // Each field must pass three checks in turn: it is present, it is typed STRING, and
    // table.b(index) is true. The first failure throws, so the message always names the earliest
    // failing field in the order id, type, title, stageMessage, messageCode, social.
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
    }
    if (!table.b(columnInfo.idColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("type")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("type") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
    }
    if (!table.b(columnInfo.typeColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("title")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("title") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'title' in existing Realm file.");
    }
    if (!table.b(columnInfo.titleColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("stageMessage")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'stageMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("stageMessage") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'stageMessage' in existing Realm file.");
    }
    if (!table.b(columnInfo.stageMessageColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'stageMessage' is required. Either set @Required to field 'stageMessage' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("messageCode")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("messageCode") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageCode' in existing Realm file.");
    }
    if (!table.b(columnInfo.messageCodeColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'messageCode' is required. Either set @Required to field 'messageCode' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("social")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'social' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("social") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'social' in existing Realm file.");
    }
    if (!table.b(columnInfo.socialColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'social' is required. Either set @Required to field 'social' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all six fields pass; the caller receives the indices resolved above.
    return columnInfo;
  }

  /**
   * Must match the name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_ActionModel";
  }

  /**
   * The first check rejects an object whose attached realm has a different c field from this one,
   * even when the two h() values would match. An object attached to a realm with an equal h() is
   * returned unchanged. Anything else is served from the cache or copied. The update flag is only
   * passed on to copy.
   */
  public static StageAction2 copyOrUpdate(Realm realm, StageAction2 object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().c != realm.c) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
    // A source already copied during this operation returns its earlier copy instead of getting a
    // second one.
    RealmObjectProxy realmObject = cache.get(object);
    if (realmObject != null) {
      return (StageAction2) realmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * The cache check is repeated here because copy is public and can be reached without going
   * through copyOrUpdate.
   */
  public static StageAction2 copy(Realm realm, StageAction2 newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (StageAction2) realmObject;
    }

    StageAction2 realmObject2 = realm.a(StageAction2.class, false, Collections.<String>emptyList());
    // The new object is cached before its fields are set, so a lookup for the same source during
    // the field copy already finds it.
    cache.put(newObject, (RealmObjectProxy) realmObject2);

    ActionModelInterface realmObjectSource = (ActionModelInterface) newObject;
    ActionModelInterface realmObjectCopy = (ActionModelInterface) realmObject2;

    // Each value goes from the source's getter to the new object's setter, so a null takes the
    // setter's null branch.
    realmObjectCopy.setId(realmObjectSource.getId());
    realmObjectCopy.setType(realmObjectSource.getType());
    realmObjectCopy.setTitle(realmObjectSource.getTitle());
    realmObjectCopy.setStageMessage(realmObjectSource.getStageMessage());
    realmObjectCopy.setMessageCode(realmObjectSource.getMessageCode());
    realmObjectCopy.setSocial(realmObjectSource.getSocial());
    return realmObject2;
  }

  /**
   * Writes the object into a new row of the StageAction2 table and returns rowIndex. An object
   * whose attached realm has an equal h() is not inserted again; the value of its t_().b().c() is
   * returned instead.
   */
  public static long insert(Realm realm, StageAction2 object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }
    Table table = realm.d(StageAction2.class);
    long tableNativePtr = table.a();
    ActionModelColumnInfo columnInfo = (ActionModelColumnInfo) realm.f.d(StageAction2.class);
    // Exactly one empty row is added and cached against the object before any column is written,
    // so the cache holds that row even if a later write throws.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGet$id = ((ActionModelInterface) object).getId();
    // Null getters are skipped, so such a column keeps whatever value the empty row was created
    // with.
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idColumnIndex, rowIndex, realmGet$id, false);
    }
    String realmGet$type = ((ActionModelInterface) object).getType();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
    }
    String realmGet$title = ((ActionModelInterface) object).getTitle();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
    }
    String realmGet$stageMessage = ((ActionModelInterface) object).getStageMessage();
    if (realmGet$stageMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stageMessageColumnIndex, rowIndex, realmGet$stageMessage, false);
    }
    String realmGet$messageCode = ((ActionModelInterface) object).getMessageCode();
    if (realmGet$messageCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageCodeColumnIndex, rowIndex, realmGet$messageCode, false);
    }
    String realmGet$social = ((ActionModelInterface) object).getSocial();
    if (realmGet$social != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.socialColumnIndex, rowIndex, realmGet$social, false);
    }
    return rowIndex;
  }

  // Like insert, but explicitly writes null for every missing value.
  public static long insertWithNulls(Realm realm, StageAction2 object, Map<RealmModel,Long> cache) {
    // The early return and the row setup match insert; only the per-field branches differ.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }
    Table table = realm.d(StageAction2.class);
    long tableNativePtr = table.a();
    ActionModelColumnInfo columnInfo = (ActionModelColumnInfo) realm.f.d(StageAction2.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGet$id = ((ActionModelInterface) object).getId();
    // Each field ends in exactly one native call, either nativeSetString or nativeSetNull, so all
    // six columns are written for every new row.
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idColumnIndex, rowIndex, realmGet$id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idColumnIndex, rowIndex, false);
    }
    String realmGet$type = ((ActionModelInterface) object).getType();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, false);
    }
    String realmGet$title = ((ActionModelInterface) object).getTitle();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, false);
    }
    String realmGet$stageMessage = ((ActionModelInterface) object).getStageMessage();
    if (realmGet$stageMessage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stageMessageColumnIndex, rowIndex, realmGet$stageMessage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stageMessageColumnIndex, rowIndex, false);
    }
    String realmGet$messageCode = ((ActionModelInterface) object).getMessageCode();
    if (realmGet$messageCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageCodeColumnIndex, rowIndex, realmGet$messageCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageCodeColumnIndex, rowIndex, false);
    }
    String realmGet$social = ((ActionModelInterface) object).getSocial();
    if (realmGet$social != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.socialColumnIndex, rowIndex, realmGet$social, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.socialColumnIndex, rowIndex, false);
    }
    return rowIndex;
  }

  @Override
  public String toString() {
    // Returns "Invalid object" when RealmObject.b(this) is false, before any getter runs.
    if (!RealmObject.b(this)) {
      return "Invalid object";
    }
    // The output looks like ActionModel = [{id:a1},{type:null},...], with a literal null for
    // missing values; each non-null field is read twice, once for the test and once to append it.
    StringBuilder stringBuilder = new StringBuilder("ActionModel = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getId() != null ? getId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(getType() != null ? getType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(getTitle() != null ? getTitle() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stageMessage:");
    stringBuilder.append(getStageMessage() != null ? getStageMessage() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{messageCode:");
    stringBuilder.append(getMessageCode() != null ? getMessageCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{social:");
    stringBuilder.append(getSocial() != null ? getSocial() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns proxyState, which is null until w_() has run; the static helpers above call t_() on
   * other objects to decide whether those objects are already attached.
   */
  @Override
  public ProxyState<?> t_() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Combines the string from proxyState.a().h(), the table name from k() and the row value using
    // the 17/31 scheme, mapping null strings to 0. The long row value is folded as (int)(r ^ (r
    // >>> 32)); for example, row 5 contributes 5 and row 2^32 contributes 1.
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal only when both are exactly ActionModelRealmProxy and they agree on
    // h(), the table name and the row value. These are the same inputs hashCode uses, so equal
    // objects hash alike, and field contents are never compared.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ActionModelRealmProxy aActionModel = (ActionModelRealmProxy)o;

    String path = proxyState.a().h();
    String otherPath = aActionModel.proxyState.a().h();
    // The comparison is null-safe: two null values match, while null against a non-null value does
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aActionModel.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row values are compared as longs, so the last test needs no null handling.
    if (proxyState.b().c() != aActionModel.proxyState.b().c()) return false;

    return true;
  }

}
