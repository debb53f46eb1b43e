/*
 * Backs one RealmTimelineEvent row, reading and writing its seven columns through proxyState at
 * the column indices held in TimelineEventColumnInfo. realm$injectObjectContext must run before
 * any accessor, because it is what sets both columnInfo and proxyState, from the context returned
 * by BaseRealm.g.get(). The static createSchema and validateTable declare and check the table.
 * copyOrUpdate, copy and updateEmbedded turn an unmanaged Timeline into a managed one, while
 * insert and insertOrUpdate write into the native table directly. Each of these takes a cache
 * keyed by source object, so every source reached during one operation, nested localizations
 * included, is written once.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineEventRealmProxy extends Timeline
    implements RealmObjectProxy, TimelineEventInterface {

  /**
   * Holds the column index of each of the seven RealmTimelineEvent fields, so accessors need no
   * lookup by name on each call; the indices are also passed on as a name-to-index map.
   */
  public static final class TimelineEventColumnInfo extends ColumnInfo
      implements Cloneable {

    /**
     * The constructor fills each index below once; after that only a(ColumnInfo) replaces them.
     */
    public long idIndex;
    public long localizationsIndex;
    public long typeIndex;
    public long tenseIndex;
    public long startTimeIndex;
    public long endTimeIndex;
    public long turbulenceZoneIndex;

    /**
     * Resolves each field name in the given table under the RealmTimelineEvent class, stores the
     * index both in its field and in indicesMap, and then passes the complete map to a(Map).
     */
    TimelineEventColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
      this.idIndex = this.a(path, table, "RealmTimelineEvent", "id");
      indicesMap.put("id", this.idIndex);
      this.localizationsIndex = this.a(path, table, "RealmTimelineEvent", "localizations");
      indicesMap.put("localizations", this.localizationsIndex);
      this.typeIndex = this.a(path, table, "RealmTimelineEvent", "type");
      indicesMap.put("type", this.typeIndex);
      this.tenseIndex = this.a(path, table, "RealmTimelineEvent", "tense");
      indicesMap.put("tense", this.tenseIndex);
      this.startTimeIndex = this.a(path, table, "RealmTimelineEvent", "startTime");
      indicesMap.put("startTime", this.startTimeIndex);
      this.endTimeIndex = this.a(path, table, "RealmTimelineEvent", "endTime");
      indicesMap.put("endTime", this.endTimeIndex);
      this.turbulenceZoneIndex = this.a(path, table, "RealmTimelineEvent", "turbulenceZone");
      indicesMap.put("turbulenceZone", this.turbulenceZoneIndex);

      this.a(indicesMap);
    }

    @Override
    public final void a(ColumnInfo other) {
      // other must be a TimelineEventColumnInfo, or this cast throws ClassCastException; all seven
      // indices and the map are then taken from it.
      final TimelineEventColumnInfo otherInfo = (TimelineEventColumnInfo) other;
      this.idIndex = otherInfo.idIndex;
      this.localizationsIndex = otherInfo.localizationsIndex;
      this.typeIndex = otherInfo.typeIndex;
      this.tenseIndex = otherInfo.tenseIndex;
      this.startTimeIndex = otherInfo.startTimeIndex;
      this.endTimeIndex = otherInfo.endTimeIndex;
      this.turbulenceZoneIndex = otherInfo.turbulenceZoneIndex;

      this.a(otherInfo.c());
    }

    @Override
    public ColumnInfo b() {
      // b(), copy() and clone() all end in the superclass's b(), so each returns the same kind of
      // duplicate, cast to this class.
      return copy();
    }

    public final TimelineEventColumnInfo copy() {
      return (TimelineEventColumnInfo) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copy();
    }

  }
  /**
   * Null until realm$injectObjectContext runs; every accessor reads its indices from here.
   */
  private TimelineEventColumnInfo columnInfo;
  /**
   * Also null until injection, and a non-null value is what marks the object as already injected.
   */
  private ProxyState<Timeline> proxyState;
  /**
   * Built on the first getLocalizations call and handed back on every later call.
   */
  private RealmList<MutableLocalization> localizationsList;
  /**
   * Names in the same order as the columns declared in createSchema; the list is unmodifiable, so
   * add or remove throws UnsupportedOperationException.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("localizations");
    fieldNames.add("type");
    fieldNames.add("tense");
    fieldNames.add("startTime");
    fieldNames.add("endTime");
    fieldNames.add("turbulenceZone");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public TimelineEventRealmProxy() {
    proxyState.f();
  }

  @SuppressWarnings("cast")
  @Override
  public void realm$injectObjectContext() {
    // A second call keeps the first context, because a non-null proxyState ends the method here.
    if (proxyState != null) {
      return;
    }
    BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    // The context's column info must belong to this class; any other ColumnInfo subtype makes this
    // cast throw ClassCastException.
    this.columnInfo = (TimelineEventColumnInfo) context.c();
    this.proxyState = new ProxyState<Timeline>(this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  @SuppressWarnings("cast")
  @Override
  public int getId() {
    // Each getter calls proxyState.a().e() before touching the row, then reads the column at the
    // index cached in columnInfo.
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.idIndex);
  }

  @Override
  public void setId(int value) {
    // When proxyState.e() is true the value is ignored, because copy passes getId() to
    // realm.a(...) as the row is created; when it is false the call throws, even if value equals
    // the current id.
    if (proxyState.e()) {
      // the primary key may only be set while the object is being created
    } else {
      proxyState.a().e();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public RealmList<MutableLocalization> getLocalizations() {
    proxyState.a().e();
    // use the cached value if available
    if (localizationsList != null) {
      return localizationsList;
    } else {
      LinkView linkView = proxyState.b().n(columnInfo.localizationsIndex);
      localizationsList = new RealmList<MutableLocalization>(MutableLocalization.class, linkView, proxyState.a());
      return localizationsList;
    }
  }

  @Override
  public void setLocalizations(RealmList<MutableLocalization> value) {
    if (proxyState.e()) {
      // Returns without writing when proxyState.c() is false or when proxyState.d() contains
      // "localizations", so this field can be skipped on its own.
      if (!proxyState.c() || proxyState.d().contains("localizations")) {
        return;
      }
      // A list for which value.a() is false is rebuilt as a new RealmList, keeping items that are
      // null or pass RealmObject.c and replacing the others with realm.a(item). The caller's list
      // stays as it was; only the local variable now refers to the copy.
      if (value != null && !value.a()) {
        Realm realm = (Realm) proxyState.a();
        RealmList<MutableLocalization> original = value;
        value = new RealmList<MutableLocalization>();
        for (MutableLocalization item : original) {
          if (item == null || RealmObject.c(item)) {
            value.a(item);
          } else {
            value.a(realm.a(item));
          }
        }
      }
    }

    proxyState.a().e();
    LinkView links = proxyState.b().n(columnInfo.localizationsIndex);
    // links.a() runs before the null check, so it applies whether or not value is null; with null,
    // nothing is added afterwards.
    links.a();
    if (value == null) {
      // Delete all links
      return;
    }
    // Each element must pass both RealmObject.c and RealmObject.b and hold the very same
    // proxyState.a() instance as this object, compared by reference. A failing element throws
    // IllegalArgumentException after the earlier elements have already gone through links.b.
    for (RealmModel linkedObject : value) {
      if (!(RealmObject.c(linkedObject))
          || !(RealmObject.b(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((RealmObjectProxy) linkedObject).realmGet$proxyState().a() != proxyState.a()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // One links.b call per element, in iteration order, passing c() of that element's row.
      links.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().c());
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getType() {
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.typeIndex);
  }

  @Override
  public void setType(int value) {
    // With proxyState.e() true, the write is skipped when proxyState.c() is false; otherwise it
    // goes through the row's b() with the row's c() and a trailing true. With e() false,
    // proxyState.a().e() runs first and the value is written straight to the row. The four setters
    // below follow the same two paths.
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      row.b().a(columnInfo.typeIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.typeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getTense() {
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.tenseIndex);
  }

  @Override
  public void setTense(int value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      row.b().a(columnInfo.tenseIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.tenseIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getStartTime() {
    // Start and end times are separate columns, and nothing in this class relates one to the
    // other.
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.startTimeIndex);
  }

  @Override
  public void setStartTime(int value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      row.b().a(columnInfo.startTimeIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.startTimeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getEndTime() {
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.endTimeIndex);
  }

  @Override
  public void setEndTime(int value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      row.b().a(columnInfo.endTimeIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.endTimeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getTurbulenceZone() {
    proxyState.a().e();
    return (int) proxyState.b().f(columnInfo.turbulenceZoneIndex);
  }

  @Override
  public void setTurbulenceZone(int value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.b();
      row.b().a(columnInfo.turbulenceZoneIndex, row.c(), value, true);
    } else {
      proxyState.a().e();
      proxyState.b().a(columnInfo.turbulenceZoneIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public static RealmObjectSchema createSchema(RealmSchema realmSchema) {
    // Declares the class only when realmSchema.d reports it missing; otherwise the existing schema
    // from realmSchema.a is returned unchanged, so repeated calls never declare the fields twice.
    if (!realmSchema.d("RealmTimelineEvent")) {
      RealmObjectSchema realmObjectSchema = realmSchema.b("RealmTimelineEvent");
      // id is the only field passed true for the first two flags; according to its messages,
      // validateTable requires id to be the primary key and to carry a search index.
      realmObjectSchema.b("id", RealmFieldType.INTEGER, true, true, true);
      // The RealmLocalization class is set up first, so the list field below can be declared
      // against realmSchema.a("RealmLocalization").
      if (!realmSchema.d("RealmLocalization")) {
        RealmLocalizationRealmProxy.initTable(realmSchema);
      }
      realmObjectSchema.b("localizations", RealmFieldType.LIST, realmSchema.a("RealmLocalization"));
      // The five int fields all pass false, false, true, and validateTable rejects any of them
      // whose column makes table.b return true.
      realmObjectSchema.b("type", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("tense", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("startTime", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("endTime", RealmFieldType.INTEGER, false, false, true);
      realmObjectSchema.b("turbulenceZone", RealmFieldType.INTEGER, false, false, true);
      return realmObjectSchema;
    }
    return realmSchema.a("RealmTimelineEvent");
  }

  @SuppressWarnings("cast")
  public static TimelineEventColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    // The checks run in a fixed order and the first failure throws, so its message names only the
    // earliest problem found.
    if (!sharedRealm.a("class_RealmTimelineEvent")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmTimelineEvent' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmTimelineEvent");
    final long columnCount = table.d();
    // Exactly seven columns are expected. With 6 the method throws at once. With 8 and
    // allowExtraColumns true it only logs and goes on to check the seven known fields; with 8 and
    // allowExtraColumns false it throws.
    if (columnCount != 7) {
      if (columnCount < 7) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 7 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 7 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 7 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Records every column's type by name, extra columns included, so the checks below can find
    // missing or mistyped fields.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    final TimelineEventColumnInfo columnInfo = new TimelineEventColumnInfo(sharedRealm.g(), table);

    // The table must have a primary key, and it must sit on id's column; a key on any other column
    // throws, naming that column via table.c.
    if (!table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
    }
    if (table.f() != columnInfo.idIndex) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key annotation definition was changed, from field " + table.c(table.f()) + " to field id");
    }
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id' in existing Realm file.");
    }
    // Unlike every other failure here, this one throws IllegalStateException rather than a
    // migration exception, when table.b and table.m both flag the id column.
    if (table.b(columnInfo.idIndex) && table.m(columnInfo.idIndex) != -1L) {
      throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
    }
    if (!table.l(table.a("id"))) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("localizations")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'localizations'");
    }
    if (columnTypes.get("localizations") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmLocalization' for field 'localizations'");
    }
    // The linked class must exist, and the target from table.f must pass a(table_3); otherwise the
    // message quotes the k() names of both tables.
    if (!sharedRealm.a("class_RealmLocalization")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmLocalization' for field 'localizations'");
    }
    Table table_3 = sharedRealm.b("class_RealmLocalization");
    if (!table.f(columnInfo.localizationsIndex).a(table_3)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'localizations': '" + table.f(columnInfo.localizationsIndex).k() + "' expected - was '" + table_3.k() + "'");
    }
    if (!columnTypes.containsKey("type")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("type") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'type' in existing Realm file.");
    }
    // Presence, INTEGER type and table.b being false are checked in turn for type, tense,
    // startTime, endTime and turbulenceZone.
    if (table.b(columnInfo.typeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("tense")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'tense' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("tense") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'tense' in existing Realm file.");
    }
    if (table.b(columnInfo.tenseIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'tense' does support null values in the existing Realm file. Use corresponding boxed type for field 'tense' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("startTime")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'startTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("startTime") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'startTime' in existing Realm file.");
    }
    if (table.b(columnInfo.startTimeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'startTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'startTime' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("endTime")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'endTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("endTime") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'endTime' in existing Realm file.");
    }
    if (table.b(columnInfo.endTimeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'endTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'endTime' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("turbulenceZone")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulenceZone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("turbulenceZone") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'turbulenceZone' in existing Realm file.");
    }
    if (table.b(columnInfo.turbulenceZoneIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'turbulenceZone' does support null values in the existing Realm file. Use corresponding boxed type for field 'turbulenceZone' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  @SuppressWarnings("cast")
  public static Timeline copyOrUpdate(Realm realm, Timeline object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // A managed source whose realm has a different c value is rejected first, even if its h()
    // would match.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
    }
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      // An object already managed by a realm with equal h() comes back as is, with nothing copied
      // and no cache entry.
      if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().h().equals(realm.h())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
    // A source reached twice within one operation maps to the same managed result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Timeline) cachedRealmObject;
    }

    TimelineEventRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update set, the id is searched in the primary key column. For example, id 42 with no
    // matching row gives key -1, so canUpdate becomes false and the object goes to copy with
    // update still true.
    if (canUpdate) {
      Table table = realm.d(Timeline.class);
      long pkColumnIndex = table.f();
      TimelineEventInterface object_ = (TimelineEventInterface)object;
      long key = table.b(pkColumnIndex, object_.getId());
      if (key == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context gets the found row and this class's column info before the proxy is built,
          // and f() in finally runs even if construction throws.
          objectContext.a(realm, table.g(key), realm.f.d(Timeline.class), false, Collections.<String> emptyList());
          realmObject = new TimelineEventRealmProxy();
          // Cached before updateEmbedded runs, so nested references back to this source resolve to
          // this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.f();
        }
      }
    }

    return (canUpdate) ? updateEmbedded(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  @SuppressWarnings("cast")
  public static Timeline copy(Realm realm, Timeline newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // Checked here too because copy can be called directly, not only from copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Timeline) cachedRealmObject;
    }

    // The row is created with the source id as its key, and it is cached before the list is filled
    // so that recursive links find it.
    Timeline realmObject = realm.a(Timeline.class, ((TimelineEventInterface) newObject).getId(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    TimelineEventInterface realmObjectSource = (TimelineEventInterface) newObject;
    TimelineEventInterface realmObjectCopy = (TimelineEventInterface) realmObject;

    {
      // Items keep source order, and each one reuses a cached managed copy or goes through
      // RealmLocalizationRealmProxy.copyOrUpdate with the caller's update flag; a null source list
      // leaves the new list untouched.
      RealmList<MutableLocalization> localizationsList = realmObjectSource.getLocalizations();
      if (localizationsList != null) {
        RealmList<MutableLocalization> localizationsRealmList = realmObjectCopy.getLocalizations();
        for (int i = 0; i < localizationsList.size(); i++) {
          MutableLocalization localizationsItem = localizationsList.b(i);
          MutableLocalization cachelocalizationsItem = (MutableLocalization) cache.get(localizationsItem);
          if (cachelocalizationsItem != null) {
            localizationsRealmList.a(cachelocalizationsItem);
          } else {
            localizationsRealmList.a(RealmLocalizationRealmProxy.copyOrUpdate(realm, localizationsList.b(i), update, cache));
          }
        }
      }
    }
    // The ints are set through the managed setters, so they take the same write paths as ordinary
    // setter calls.
    realmObjectCopy.setType(realmObjectSource.getType());
    realmObjectCopy.setTense(realmObjectSource.getTense());
    realmObjectCopy.setStartTime(realmObjectSource.getStartTime());
    realmObjectCopy.setEndTime(realmObjectSource.getEndTime());
    realmObjectCopy.setTurbulenceZone(realmObjectSource.getTurbulenceZone());
    return realmObject;
  }

  @SuppressWarnings("cast")
  public static long insert(Realm realm, Timeline object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().a().h().equals(realm.h())) {
      // A source already managed by a realm with equal h() just returns its row's c() value, and
      // nothing is written.
      return ((RealmObjectProxy) object).realmGet$proxyState().b().c();
    }
    Table table = realm.d(Timeline.class);
    long tableNativePtr = table.a();
    TimelineEventColumnInfo columnInfo = (TimelineEventColumnInfo) realm.f.d(Timeline.class);
    long pkColumnIndex = table.f();
    long rowIndex = -1L;
    TimelineEventInterface primaryKeyValue = (TimelineEventInterface) object;
    Object primaryKeyValue_ = (Object) primaryKeyValue.getId();
    if (primaryKeyValue_ != null) {
      // The id is searched in the primary key column; -1 means there is no row yet, so a new row
      // is created with that id.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TimelineEventInterface) object).getId());
    }
    if (rowIndex == -1L) {
      rowIndex = table.a(primaryKeyValue.getId(), false);
    } else {
      Table.b(primaryKeyValue_);
    }
    // Cached before the links are written, so an item that refers back resolves to this row.
    cache.put(object, Long.valueOf(rowIndex));

    RealmList<MutableLocalization> localizationsList = ((TimelineEventInterface) object).getLocalizations();
    // Links already on a found row are not cleared here, unlike in insertOrUpdate. Each item is
    // appended using its cached row, or a fresh RealmLocalizationRealmProxy.insert when it has
    // none.
    if (localizationsList != null) {
      long localizationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
      for (MutableLocalization localizationsItem : localizationsList) {
        Long cacheItemIndexlocalizations = cache.get(localizationsItem);
        if (cacheItemIndexlocalizations == null) {
          cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insert(realm, localizationsItem, cache);
        }
        LinkView.nativeAdd(localizationsNativeLinkViewPtr, cacheItemIndexlocalizations);
      }
    }

    // The ints are written through the native table pointer at columnInfo's indices, after the row
    // and its links exist.
    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((TimelineEventInterface)object).getType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.tenseIndex, rowIndex, ((TimelineEventInterface)object).getTense(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TimelineEventInterface)object).getStartTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, ((TimelineEventInterface)object).getEndTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceZoneIndex, rowIndex, ((TimelineEventInterface)object).getTurbulenceZone(), false);
    return rowIndex;
  }

  @SuppressWarnings("cast")
  public static long insertOrUpdate(Realm realm, Timeline object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().a().h().equals(realm.h())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().b().c();
    }
    Table table = realm.d(Timeline.class);
    long tableNativePtr = table.a();
    TimelineEventColumnInfo columnInfo = (TimelineEventColumnInfo) realm.f.d(Timeline.class);
    long pkColumnIndex = table.f();
    long rowIndex = -1L;
    TimelineEventInterface primaryKeyValue = (TimelineEventInterface) object;
    Object primaryKeyValue_ = (Object) primaryKeyValue.getId();
    if (primaryKeyValue_ != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TimelineEventInterface) object).getId());
    }
    if (rowIndex == -1L) {
      // A found row is reused as it is; only a missing one is created.
      rowIndex = table.a(primaryKeyValue.getId(), false);
    }
    cache.put(object, Long.valueOf(rowIndex));

    long localizationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
    // Cleared before refilling, so afterwards it holds exactly the source items in order; a null
    // source list leaves it empty.
    LinkView.nativeClear(localizationsNativeLinkViewPtr);
    RealmList<MutableLocalization> localizationsList = ((TimelineEventInterface) object).getLocalizations();
    if (localizationsList != null) {
      for (MutableLocalization localizationsItem : localizationsList) {
        Long cacheItemIndexlocalizations = cache.get(localizationsItem);
        if (cacheItemIndexlocalizations == null) {
          // Uncached items go through RealmLocalizationRealmProxy.insertOrUpdate, so linked rows
          // are updated as well.
          cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insertOrUpdate(realm, localizationsItem, cache);
        }
        LinkView.nativeAdd(localizationsNativeLinkViewPtr, cacheItemIndexlocalizations);
      }
    }

    // Every int column is overwritten, whether the row was new or found.
    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((TimelineEventInterface)object).getType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.tenseIndex, rowIndex, ((TimelineEventInterface)object).getTense(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, ((TimelineEventInterface)object).getStartTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, ((TimelineEventInterface)object).getEndTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceZoneIndex, rowIndex, ((TimelineEventInterface)object).getTurbulenceZone(), false);
    return rowIndex;
  }

  /**
   * Copies a source onto the managed object that copyOrUpdate found by primary key; id is not
   * written, since the two already share it.
   */
  static Timeline updateEmbedded(Realm realm, Timeline realmObject, Timeline newObject, Map<RealmModel, RealmObjectProxy> cache) {
    TimelineEventInterface realmObjectSource = (TimelineEventInterface) newObject;
    TimelineEventInterface realmObjectCopy = (TimelineEventInterface) realmObject;

    {
      RealmList<MutableLocalization> localizationsList = realmObjectSource.getLocalizations();
      RealmList<MutableLocalization> localizationsRealmList = realmObjectCopy.getLocalizations();
      // Cleared first, so even a null source list leaves the target empty; items are then re-added
      // in order, each nested localization with update forced to true.
      localizationsRealmList.clear();
      if (localizationsList != null) {
        for (int i = 0; i < localizationsList.size(); i++) {
          MutableLocalization localizationsItem = localizationsList.b(i);
          MutableLocalization cachelocalizationsItem = (MutableLocalization) cache.get(localizationsItem);
          if (cachelocalizationsItem != null) {
            localizationsRealmList.a(cachelocalizationsItem);
          } else {
            localizationsRealmList.a(RealmLocalizationRealmProxy.copyOrUpdate(realm, localizationsList.b(i), true, cache));
          }
        }
      }
    }
    realmObjectCopy.setType(realmObjectSource.getType());
    realmObjectCopy.setTense(realmObjectSource.getTense());
    realmObjectCopy.setStartTime(realmObjectSource.getStartTime());
    realmObjectCopy.setEndTime(realmObjectSource.getEndTime());
    realmObjectCopy.setTurbulenceZone(realmObjectSource.getTurbulenceZone());
    return realmObject;
  }

  @Override
  public String toString() {
    // Returns "Invalid object" when RealmObject.b(this) is false, before any getter runs.
    // Otherwise the output looks like RealmTimelineEvent =
    // [{id:3},{localizations:RealmList<RealmLocalization>[2]},{type:1},...], with the list shown
    // only by its size.
    if (!RealmObject.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmTimelineEvent = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{localizations:");
    stringBuilder.append("RealmList<RealmLocalization>[").append(getLocalizations().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(getType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tense:");
    stringBuilder.append(getTense());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startTime:");
    stringBuilder.append(getStartTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endTime:");
    stringBuilder.append(getEndTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{turbulenceZone:");
    stringBuilder.append(getTurbulenceZone());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Mixes the realm's h(), the table's k() and the row's c(), the same three values equals
    // compares, so equal objects hash alike. Example with both names null and c() = 5: 17, then
    // 527, then 16337, then 31 * 16337 + 5 = 506452.
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds 64 bits into 32 by xoring the high half into the low half, as Long.hashCode does.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Since getClass must match, only another TimelineEventRealmProxy can be equal, never a plain
    // Timeline.
    if (o == null || getClass() != o.getClass()) return false;

    TimelineEventRealmProxy aTimeline = (TimelineEventRealmProxy)o;

    String path = proxyState.a().h();
    String otherPath = aTimeline.proxyState.a().h();
    // Two null names count as equal; one null and one non-null do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aTimeline.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The same realm and table but a different c() value means a different row.
    if (proxyState.b().c() != aTimeline.proxyState.b().c()) return false;

    return true;
  }

  public static String getTableName() {
    // This is the same class_ name that validateTable looks up.
    return "class_RealmTimelineEvent";
  }

}
