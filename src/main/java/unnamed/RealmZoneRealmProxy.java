/*
 * Binds one row of the "RealmZone" table to a MutableTurbulence object, where each getter and
 * setter pair reads or writes one column through the row accessor held in proxyState, using
 * indices from RealmZoneColumnInfo. injectContext must run before any accessor, because it fills
 * columnInfo and proxyState from the thread-local object context. The static helpers define the
 * schema (initTable) and check an existing table against twelve expected columns (validateTable).
 * Others copy unmanaged objects into a realm, either through the accessor setters (copy,
 * copyOrUpdate) or through native table calls (insert, insertOrUpdate), with a cache map that
 * keeps each source object to one destination row. The two link-list fields point at
 * RealmLocalization rows and pass nested items to RealmLocalizationRealmProxy, while equals and
 * hashCode go by realm path, table name and row index.
 */
package unnamed;

import io.realm.RealmFieldType;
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

public class RealmZoneRealmProxy extends MutableTurbulence
    implements RealmAccessors, ManagedObjectProxy {

  /**
   * The twelve persisted field names, in the same order in which initTable adds them and
   * RealmZoneColumnInfo resolves them.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("begin");
    fieldNames.add("end");
    fieldNames.add("prognosedBegin");
    fieldNames.add("prognosedEnd");
    fieldNames.add("turbulence");
    fieldNames.add("turbulenceForecast");
    fieldNames.add("turbulenceMessage");
    fieldNames.add("sourceType");
    fieldNames.add("flightTimelineType");
    fieldNames.add("dimensionType");
    fieldNames.add("forecastPosted");
    // Wrapped read-only, so any add or remove through FIELD_NAMES throws
    // UnsupportedOperationException instead of changing the shared list.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Set once by injectContext and never replaced; every accessor takes its column index from here,
   * so it must match the table that the row belongs to.
   */
  private RealmZoneColumnInfo columnInfo;
  /**
   * Stays null until injectContext runs; that method uses the null check to bind the proxy only
   * once.
   */
  private ManagedState<MutableTurbulence> proxyState;
  /**
   * Created lazily by getStartItems over the "turbulenceForecast" link column, then reused so that
   * every call returns the same list instance.
   */
  private ManagedList<MutableLocalization> turbulenceForecastRealmList;
  /**
   * Created lazily by getEndItems over the "turbulenceMessage" link column and reused in the same
   * way as turbulenceForecastRealmList.
   */
  private ManagedList<MutableLocalization> turbulenceMessageRealmList;

  public RealmZoneRealmProxy() {
    proxyState.finishConstruction();
  }

  @Override
  public void injectContext() {
    // A second call returns here, so a later context on the same thread cannot move an already
    // bound proxy to another row or realm.
    if (this.proxyState != null) {
      return;
    }
    // The context comes from a thread-local, so the caller must fill it on this same thread before
    // this runs; it supplies the realm, row, column info and the two construction flags copied
    // below.
    final RealmBase.ObjectContext context = RealmBase.localObjectContext.get();
    this.columnInfo = (RealmZoneColumnInfo) context.getColumnInfo();
    this.proxyState = new ManagedState<MutableTurbulence>(this);
    proxyState.setRealm(context.getRealm());
    proxyState.setRow(context.getRow());
    proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    proxyState.setExcludeFields(context.getExcludeFields());
  }

  /**
   * Reads the "id" column, not a column named after the method, and narrows the long to int. A
   * stored 4294967297 (2^32 + 1) comes back as 1.
   */
  @Override
  public int getCount() {
    proxyState.getRealm().checkIfValid();
    return (int) proxyState.getRow().getLong(columnInfo.idColumnIndex);
  }

  @Override
  public void setCount(int value) {
    // The same two-phase pattern is used by every scalar setter below. While the proxy is under
    // construction, nothing is written unless acceptDefaultValue is set, and the write goes
    // through the table with the row's index and a trailing true flag. Once construction is
    // finished, checkIfValid runs first and the row accessor writes the value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      row.getTable().a(columnInfo.idColumnIndex, row.getIndex(), (long) value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setLong(columnInfo.idColumnIndex, (long) value);
    }
  }

  /**
   * Reads the nullable "begin" column; the getters for "end", "prognosedBegin" and "prognosedEnd"
   * below follow the same steps.
   */
  @Override
  public Long getStartTime() {
    proxyState.getRealm().checkIfValid();
    // The null test comes first because the primitive read cannot express a missing value; an
    // empty column yields null rather than a number.
    if (proxyState.getRow().isNull(columnInfo.beginColumnIndex)) {
      return null;
    }
    return (long) proxyState.getRow().getLong(columnInfo.beginColumnIndex);
  }

  @Override
  public void setStartTime(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      // Null takes the three-argument table call, which carries no value, while a number goes
      // through the four-argument form. After construction, setNull and setLong play the same two
      // roles.
      if (value == null) {
        row.getTable().a(columnInfo.beginColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.beginColumnIndex, row.getIndex(), (long) value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.beginColumnIndex);
      } else {
        proxyState.getRow().setLong(columnInfo.beginColumnIndex, (long) value);
      }
    }
  }

  /**
   * Reads the nullable "end" column; a null column gives null, otherwise the stored long is
   * returned boxed.
   */
  @Override
  public Long getEndTime() {
    proxyState.getRealm().checkIfValid();
    if (proxyState.getRow().isNull(columnInfo.endColumnIndex)) {
      return null;
    }
    return (long) proxyState.getRow().getLong(columnInfo.endColumnIndex);
  }

  /**
   * Writes "end"; null and non-null values split into the same two paths as in setStartTime.
   */
  @Override
  public void setEndTime(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.endColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.endColumnIndex, row.getIndex(), (long) value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.endColumnIndex);
      } else {
        proxyState.getRow().setLong(columnInfo.endColumnIndex, (long) value);
      }
    }
  }

  /**
   * Reads "prognosedBegin", not a column named after the method; returns null when the column is
   * null.
   */
  @Override
  public Long getStep() {
    proxyState.getRealm().checkIfValid();
    if (proxyState.getRow().isNull(columnInfo.prognosedBeginColumnIndex)) {
      return null;
    }
    return (long) proxyState.getRow().getLong(columnInfo.prognosedBeginColumnIndex);
  }

  /**
   * Writes "prognosedBegin", using the same construction gate and null split as setStartTime.
   */
  @Override
  public void setStep(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.prognosedBeginColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.prognosedBeginColumnIndex, row.getIndex(), (long) value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.prognosedBeginColumnIndex);
      } else {
        proxyState.getRow().setLong(columnInfo.prognosedBeginColumnIndex, (long) value);
      }
    }
  }

  /**
   * Reads "prognosedEnd"; returns null for an empty column and otherwise the stored long.
   */
  @Override
  public Long getLimit() {
    proxyState.getRealm().checkIfValid();
    if (proxyState.getRow().isNull(columnInfo.prognosedEndColumnIndex)) {
      return null;
    }
    return (long) proxyState.getRow().getLong(columnInfo.prognosedEndColumnIndex);
  }

  /**
   * Writes "prognosedEnd", using the same construction gate and null split as the other nullable
   * long setters.
   */
  @Override
  public void setLimit(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.prognosedEndColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.prognosedEndColumnIndex, row.getIndex(), (long) value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.prognosedEndColumnIndex);
      } else {
        proxyState.getRow().setLong(columnInfo.prognosedEndColumnIndex, (long) value);
      }
    }
  }

  /**
   * Reads "turbulence" and narrows it to int like getCount; there is no null branch, because
   * validateTable rejects a nullable column for this field.
   */
  @Override
  public int getPriority() {
    proxyState.getRealm().checkIfValid();
    return (int) proxyState.getRow().getLong(columnInfo.turbulenceColumnIndex);
  }

  /**
   * Writes "turbulence" as a long; since the column does not accept null, there is no null branch.
   */
  @Override
  public void setPriority(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      row.getTable().a(columnInfo.turbulenceColumnIndex, row.getIndex(), (long) value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setLong(columnInfo.turbulenceColumnIndex, (long) value);
    }
  }

  /**
   * checkIfValid runs on every call, even when the cached list is returned. The first call wraps
   * the row's "turbulenceForecast" link list, and the same ManagedList is returned afterwards, so
   * it stays tied to this row.
   */
  @Override
  public ManagedList<MutableLocalization> getStartItems() {
    proxyState.getRealm().checkIfValid();
    if (turbulenceForecastRealmList != null) {
      return turbulenceForecastRealmList;
    } else {
      LinkView linkView = proxyState.getRow().getLinkList(columnInfo.turbulenceForecastColumnIndex);
      turbulenceForecastRealmList = new ManagedList<MutableLocalization>(MutableLocalization.class, linkView, proxyState.getRealm());
      return turbulenceForecastRealmList;
    }
  }

  @Override
  public void setTurbulenceForecast(ManagedList<MutableLocalization> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      // An excluded field is left untouched during construction, before any copying of list items.
      if (proxyState.getExcludeFields().contains("turbulenceForecast")) {
        return;
      }
      // A managed list is used as it is. An unmanaged list is rebuilt: null or managed items are
      // kept, and each unmanaged item is replaced by the managed copy returned from copyToRealm.
      if (value != null && !value.isManaged()) {
        RealmInstance realm = (RealmInstance) proxyState.getRealm();
        ManagedList<MutableLocalization> original = value;
        value = new ManagedList<MutableLocalization>();
        for (MutableLocalization item : original) {
          if (item == null || RealmObjectUtils.isManaged(item)) {
            value.append(item);
          } else {
            value.append(realm.copyToRealm(item));
          }
        }
      }
    }

    // Unlike the scalar setters, the construction branch has no else; a list that passes the
    // checks above falls through to the same write path as for a finished object.
    proxyState.getRealm().checkIfValid();
    LinkView links = proxyState.getRow().getLinkList(columnInfo.turbulenceForecastColumnIndex);
    links.a();
    if (value == null) {
      // Delete all of the existing links
      return;
    }
    // Each element must be managed, valid and from the very same realm instance, which is a
    // reference comparison and not a path comparison; otherwise IllegalArgumentException is
    // thrown. The links.b calls already made for earlier elements are not undone by the throw.
    for (PersistedModel linkedObject : value) {
      if (!(RealmObjectUtils.isManaged(linkedObject) && RealmObjectUtils.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((ManagedObjectProxy) linkedObject).getManagedState().getRealm() != proxyState.getRealm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.b(((ManagedObjectProxy) linkedObject).getManagedState().getRow().getIndex());
    }
  }

  /**
   * Mirrors getStartItems for the "turbulenceMessage" link column, with its own cached list.
   */
  @Override
  public ManagedList<MutableLocalization> getEndItems() {
    proxyState.getRealm().checkIfValid();
    if (turbulenceMessageRealmList != null) {
      return turbulenceMessageRealmList;
    } else {
      LinkView linkView = proxyState.getRow().getLinkList(columnInfo.turbulenceMessageColumnIndex);
      turbulenceMessageRealmList = new ManagedList<MutableLocalization>(MutableLocalization.class, linkView, proxyState.getRealm());
      return turbulenceMessageRealmList;
    }
  }

  @Override
  public void setTurbulenceMessage(ManagedList<MutableLocalization> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      // The exclusion check uses the field name "turbulenceMessage", the same string that
      // initTable and the column info use.
      if (proxyState.getExcludeFields().contains("turbulenceMessage")) {
        return;
      }
      // Same rebuild as in setTurbulenceForecast: unmanaged items are copied into this realm, and
      // null or managed items pass through unchanged.
      if (value != null && !value.isManaged()) {
        RealmInstance realm = (RealmInstance) proxyState.getRealm();
        ManagedList<MutableLocalization> original = value;
        value = new ManagedList<MutableLocalization>();
        for (MutableLocalization item : original) {
          if (item == null || RealmObjectUtils.isManaged(item)) {
            value.append(item);
          } else {
            value.append(realm.copyToRealm(item));
          }
        }
      }
    }

    // Both phases meet here; a null value returns after the links.a call, before the element loop.
    proxyState.getRealm().checkIfValid();
    LinkView links = proxyState.getRow().getLinkList(columnInfo.turbulenceMessageColumnIndex);
    links.a();
    if (value == null) {
      // Delete all of the existing links
      return;
    }
    // The same element rules apply as for the forecast list: managed, valid and from the same
    // realm instance, or IllegalArgumentException.
    for (PersistedModel linkedObject : value) {
      if (!(RealmObjectUtils.isManaged(linkedObject) && RealmObjectUtils.isValid(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      if (((ManagedObjectProxy) linkedObject).getManagedState().getRealm() != proxyState.getRealm()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      links.b(((ManagedObjectProxy) linkedObject).getManagedState().getRow().getIndex());
    }
  }

  /**
   * Reads the "sourceType" string column; validateTable requires this column to accept null.
   */
  @Override
  public String getLabel() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.sourceTypeColumnIndex);
  }

  /**
   * Writes "sourceType", with null and non-null strings split in the same way as the nullable long
   * setters.
   */
  @Override
  public void setLabel(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.sourceTypeColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.sourceTypeColumnIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.sourceTypeColumnIndex);
      } else {
        proxyState.getRow().setString(columnInfo.sourceTypeColumnIndex, value);
      }
    }
  }

  /**
   * Reads the "flightTimelineType" string column.
   */
  @Override
  public String getStartName() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.flightTimelineTypeColumnIndex);
  }

  /**
   * Writes "flightTimelineType"; null goes through the value-less table call during construction
   * and through setNull afterwards.
   */
  @Override
  public void setStartName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.flightTimelineTypeColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.flightTimelineTypeColumnIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.flightTimelineTypeColumnIndex);
      } else {
        proxyState.getRow().setString(columnInfo.flightTimelineTypeColumnIndex, value);
      }
    }
  }

  /**
   * Reads the "dimensionType" string column.
   */
  @Override
  public String getEndName() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.dimensionTypeColumnIndex);
  }

  /**
   * Writes "dimensionType" in the same way as the other string setters.
   */
  @Override
  public void setEndName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.dimensionTypeColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.dimensionTypeColumnIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm().checkIfValid();
      if (value == null) {
        proxyState.getRow().setNull(columnInfo.dimensionTypeColumnIndex);
      } else {
        proxyState.getRow().setString(columnInfo.dimensionTypeColumnIndex, value);
      }
    }
  }

  /**
   * Reads the "forecastPosted" boolean column, which validateTable requires to reject null.
   */
  @Override
  public boolean isActive() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getBoolean(columnInfo.forecastPostedColumnIndex);
  }

  /**
   * Writes "forecastPosted"; a primitive boolean cannot be null, so there is only the construction
   * gate.
   */
  @Override
  public void setActive(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue()) {
        return;
      }
      final RowAccessor row = proxyState.getRow();
      row.getTable().a(columnInfo.forecastPostedColumnIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm().checkIfValid();
      proxyState.getRow().setBoolean(columnInfo.forecastPostedColumnIndex, value);
    }
  }

  /**
   * Returns the existing "RealmZone" schema when present, without checking its fields. Otherwise
   * it builds the schema in FIELD_NAMES order. The last addField flag is true for exactly id,
   * turbulence and forecastPosted, the three fields that validateTable requires to reject null.
   */
  public static ObjectSchemaBuilder initTable(SchemaRegistry realmSchema) {
    if (!realmSchema.contains("RealmZone")) {
      ObjectSchemaBuilder objectSchemaBuilder = realmSchema.create("RealmZone");
      objectSchemaBuilder.addField("id", RealmFieldType.INTEGER, false, false, true);
      objectSchemaBuilder.addField("begin", RealmFieldType.INTEGER, false, false, false);
      objectSchemaBuilder.addField("end", RealmFieldType.INTEGER, false, false, false);
      objectSchemaBuilder.addField("prognosedBegin", RealmFieldType.INTEGER, false, false, false);
      objectSchemaBuilder.addField("prognosedEnd", RealmFieldType.INTEGER, false, false, false);
      objectSchemaBuilder.addField("turbulence", RealmFieldType.INTEGER, false, false, true);
      // The link fields need the RealmLocalization schema passed in, so it is created on demand
      // first; the repeated check before the second link field is the same guard.
      if (!realmSchema.contains("RealmLocalization")) {
        RealmLocalizationRealmProxy.initTable(realmSchema);
      }
      objectSchemaBuilder.addLinkField("turbulenceForecast", RealmFieldType.LIST, realmSchema.get("RealmLocalization"));
      if (!realmSchema.contains("RealmLocalization")) {
        RealmLocalizationRealmProxy.initTable(realmSchema);
      }
      objectSchemaBuilder.addLinkField("turbulenceMessage", RealmFieldType.LIST, realmSchema.get("RealmLocalization"));
      objectSchemaBuilder.addField("sourceType", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.addField("flightTimelineType", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.addField("dimensionType", RealmFieldType.STRING, false, false, false);
      objectSchemaBuilder.addField("forecastPosted", RealmFieldType.BOOLEAN, false, false, true);
      return objectSchemaBuilder;
    }
    return realmSchema.get("RealmZone");
  }

  public static RealmZoneColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    // Each check below throws RealmMigrationNeededException at the first mismatch, so only the
    // first problem found is reported.
    if (!sharedRealm.a("class_RealmZone")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmZone' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmZone");
    final long columnCount = table.d();
    // Exactly 12 columns passes. Fewer always throws. More is only logged when allowExtraColumns
    // is true and throws otherwise; for example, 13 columns with the flag set logs "expected 12
    // but was 13" and goes on.
    if (columnCount != 12) {
      if (columnCount < 12) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 12 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 12 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 12 but was " + columnCount);
      }
    }
    // Built by walking every column index from 0 to columnCount - 1. The field checks below look
    // entries up by field name, so they don't depend on column order.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
        columnTypes.put(table.c(i), table.d(i));
    }

    // The column indices are resolved by name before any per-field check, because the nullability
    // checks need them.
    final RealmZoneColumnInfo columnInfo = new RealmZoneColumnInfo(sharedRealm.g(), table);

    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }

    // Every scalar field gets three checks in turn: present, of the right type, and nullable or
    // not. For the int and boolean fields, a column that accepts null is rejected.
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id' in existing Realm file.");
    }
    if (table.b(columnInfo.idColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
    }

    // For the boxed Long fields the test is inverted: the column must accept null, and a column
    // that rejects null is refused.
    if (!columnTypes.containsKey("begin")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'begin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("begin") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'begin' in existing Realm file.");
    }
    if (!table.b(columnInfo.beginColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'begin' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'begin' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("end")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'end' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("end") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'end' in existing Realm file.");
    }
    if (!table.b(columnInfo.endColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'end' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'end' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("prognosedBegin")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'prognosedBegin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("prognosedBegin") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'prognosedBegin' in existing Realm file.");
    }
    if (!table.b(columnInfo.prognosedBeginColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'prognosedBegin' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'prognosedBegin' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("prognosedEnd")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'prognosedEnd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("prognosedEnd") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'prognosedEnd' in existing Realm file.");
    }
    if (!table.b(columnInfo.prognosedEndColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'prognosedEnd' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'prognosedEnd' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("turbulence")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulence' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("turbulence") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'turbulence' in existing Realm file.");
    }
    if (table.b(columnInfo.turbulenceColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'turbulence' does support null values in the existing Realm file. Use corresponding boxed type for field 'turbulence' or migrate using RealmObjectSchema.setNullable().");
    }

    // Link-list fields are checked for the LIST type, for the presence of the target class table,
    // and for a link target matching that "class_RealmLocalization" table.
    if (!columnTypes.containsKey("turbulenceForecast")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulenceForecast'");
    }
    if (columnTypes.get("turbulenceForecast") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmLocalization' for field 'turbulenceForecast'");
    }
    if (!sharedRealm.a("class_RealmLocalization")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmLocalization' for field 'turbulenceForecast'");
    }
    Table forecastTargetTable = sharedRealm.b("class_RealmLocalization");
    if (!table.f(columnInfo.turbulenceForecastColumnIndex).a(forecastTargetTable)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'turbulenceForecast': '" + table.f(columnInfo.turbulenceForecastColumnIndex).k() + "' expected - was '" + forecastTargetTable.k() + "'");
    }

    // The same three link checks are repeated for "turbulenceMessage", against its own column
    // index.
    if (!columnTypes.containsKey("turbulenceMessage")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulenceMessage'");
    }
    if (columnTypes.get("turbulenceMessage") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmLocalization' for field 'turbulenceMessage'");
    }
    if (!sharedRealm.a("class_RealmLocalization")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmLocalization' for field 'turbulenceMessage'");
    }
    Table messageTargetTable = sharedRealm.b("class_RealmLocalization");
    if (!table.f(columnInfo.turbulenceMessageColumnIndex).a(messageTargetTable)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'turbulenceMessage': '" + table.f(columnInfo.turbulenceMessageColumnIndex).k() + "' expected - was '" + messageTargetTable.k() + "'");
    }

    // The String fields must accept null in the file, the same direction as the Long fields.
    if (!columnTypes.containsKey("sourceType")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sourceType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("sourceType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'sourceType' in existing Realm file.");
    }
    if (!table.b(columnInfo.sourceTypeColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sourceType' is required. Either set @Required to field 'sourceType' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("flightTimelineType")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightTimelineType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("flightTimelineType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'flightTimelineType' in existing Realm file.");
    }
    if (!table.b(columnInfo.flightTimelineTypeColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'flightTimelineType' is required. Either set @Required to field 'flightTimelineType' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("dimensionType")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'dimensionType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("dimensionType") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'dimensionType' in existing Realm file.");
    }
    if (!table.b(columnInfo.dimensionTypeColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'dimensionType' is required. Either set @Required to field 'dimensionType' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("forecastPosted")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'forecastPosted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("forecastPosted") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'forecastPosted' in existing Realm file.");
    }
    if (table.b(columnInfo.forecastPostedColumnIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'forecastPosted' does support null values in the existing Realm file. Use corresponding boxed type for field 'forecastPosted' or migrate using RealmObjectSchema.setNullable().");
    }

    // Reached only when every field passed, so callers get column indices that match the checked
    // table.
    return columnInfo;
  }

  /**
   * The "class_" prefix plus "RealmZone" is the same table name that validateTable looks up.
   */
  public static String getTableName() {
    return "class_RealmZone";
  }

  public static MutableTurbulence copyOrUpdate(RealmInstance realm, MutableTurbulence object, boolean update,
      Map<PersistedModel, ManagedObjectProxy> cache) {
    if (object instanceof ManagedObjectProxy) {
      ManagedObjectProxy proxy = (ManagedObjectProxy) object;
      if (proxy.getManagedState().getRealm() != null) {
        // An object managed by a realm on another thread is refused before anything else, by
        // comparing threadId values.
        if (proxy.getManagedState().getRealm().threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
      }
    }

    if (object instanceof ManagedObjectProxy) {
      ManagedObjectProxy proxy = (ManagedObjectProxy) object;
      if (proxy.getManagedState().getRealm() != null) {
        RealmBase realm1 = proxy.getManagedState().getRealm();
        // An object already managed by a realm at the same path is returned unchanged, so no
        // duplicate row is made.
        if (realm1.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    RealmBase.ObjectContext objectContext = RealmBase.localObjectContext.get();
    // A source object already copied in this run gets its earlier copy; otherwise copy creates a
    // new one. The update flag is only passed on.
    ManagedObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MutableTurbulence) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  public static MutableTurbulence copy(RealmInstance realm, MutableTurbulence newObject, boolean update,
      Map<PersistedModel, ManagedObjectProxy> cache) {
    // copy checks the cache again, so a direct call without copyOrUpdate also reuses an earlier
    // copy.
    ManagedObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MutableTurbulence) cachedRealmObject;
    } else {
      MutableTurbulence realmObject = realm.createObject(MutableTurbulence.class, false, Collections.<String>emptyList());
      // The new object is cached before any field is copied, so a lookup of newObject later in the
      // same run, including from nested copies, finds this row instead of creating a second one.
      cache.put(newObject, (ManagedObjectProxy) realmObject);

      ((RealmAccessors) realmObject).setCount(((RealmAccessors) newObject).getCount());
      ((RealmAccessors) realmObject).setStartTime(((RealmAccessors) newObject).getStartTime());
      ((RealmAccessors) realmObject).setEndTime(((RealmAccessors) newObject).getEndTime());
      ((RealmAccessors) realmObject).setStep(((RealmAccessors) newObject).getStep());
      ((RealmAccessors) realmObject).setLimit(((RealmAccessors) newObject).getLimit());
      ((RealmAccessors) realmObject).setPriority(((RealmAccessors) newObject).getPriority());

      // The new object's getStartItems returns the list bound to its own row, so each append
      // writes a link. A cached item is linked directly, and others go through
      // RealmLocalizationRealmProxy.copyOrUpdate with the same cache.
      ManagedList<MutableLocalization> turbulenceForecastList = ((RealmAccessors) newObject).getStartItems();
      if (turbulenceForecastList != null) {
        ManagedList<MutableLocalization> turbulenceForecastRealmList = ((RealmAccessors) realmObject).getStartItems();
        for (int i = 0; i < turbulenceForecastList.size(); i++) {
          MutableLocalization turbulenceForecastItem = turbulenceForecastList.getItem(i);
          MutableLocalization cachedturbulenceForecast = (MutableLocalization) cache.get(turbulenceForecastItem);
          if (cachedturbulenceForecast != null) {
            turbulenceForecastRealmList.append(cachedturbulenceForecast);
          } else {
            turbulenceForecastRealmList.append(RealmLocalizationRealmProxy.copyOrUpdate(realm, turbulenceForecastList.getItem(i), update, cache));
          }
        }
      }

      // Same steps for the message list; an item that appears in both lists is copied once and
      // then linked from the cache.
      ManagedList<MutableLocalization> turbulenceMessageList = ((RealmAccessors) newObject).getEndItems();
      if (turbulenceMessageList != null) {
        ManagedList<MutableLocalization> turbulenceMessageRealmList = ((RealmAccessors) realmObject).getEndItems();
        for (int i = 0; i < turbulenceMessageList.size(); i++) {
          MutableLocalization turbulenceMessageItem = turbulenceMessageList.getItem(i);
          MutableLocalization cachedturbulenceMessage = (MutableLocalization) cache.get(turbulenceMessageItem);
          if (cachedturbulenceMessage != null) {
            turbulenceMessageRealmList.append(cachedturbulenceMessage);
          } else {
            turbulenceMessageRealmList.append(RealmLocalizationRealmProxy.copyOrUpdate(realm, turbulenceMessageList.getItem(i), update, cache));
          }
        }
      }

      ((RealmAccessors) realmObject).setLabel(((RealmAccessors) newObject).getLabel());
      ((RealmAccessors) realmObject).setStartName(((RealmAccessors) newObject).getStartName());
      ((RealmAccessors) realmObject).setEndName(((RealmAccessors) newObject).getEndName());
      ((RealmAccessors) realmObject).setActive(((RealmAccessors) newObject).isActive());
      return realmObject;
    }
  }

  /**
   * Writes straight through native table calls, without going through the proxy setters. A managed
   * object in a realm at the same path returns its own row index, and the cache is left untouched.
   */
  public static long insert(RealmInstance realm, MutableTurbulence object,
      Map<PersistedModel, Long> cache) {
    if (object instanceof ManagedObjectProxy) {
      ManagedObjectProxy proxy = (ManagedObjectProxy) object;
      if (proxy.getManagedState().getRealm() != null) {
        RealmBase realm1 = proxy.getManagedState().getRealm();
        if (realm1.getPath().equals(realm.getPath())) {
          return proxy.getManagedState().getRow().getIndex();
        }
      }
    }
    Table table = realm.getTable(MutableTurbulence.class);
    long tableNativePtr = table.a();
    RealmZoneColumnInfo columnInfo = (RealmZoneColumnInfo) realm.schema.getColumnInfo(MutableTurbulence.class);
    // Adds exactly one empty row; the returned index is the row that every later call in this
    // method writes to.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    // Cached before the link lists are walked, so a nested insert that meets this object again
    // reuses rowIndex.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, ((RealmAccessors) object).getCount(), false);
    Number startTimeNumber = ((RealmAccessors) object).getStartTime();
    // A null nullable field is simply not written, so the new row keeps whatever value the empty
    // row started with; insertOrUpdate writes null explicitly instead.
    if (startTimeNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.beginColumnIndex, rowIndex, startTimeNumber.longValue(), false);
    }
    Number endTimeNumber = ((RealmAccessors) object).getEndTime();
    if (endTimeNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.endColumnIndex, rowIndex, endTimeNumber.longValue(), false);
    }
    Number stepNumber = ((RealmAccessors) object).getStep();
    if (stepNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.prognosedBeginColumnIndex, rowIndex, stepNumber.longValue(), false);
    }
    Number limitNumber = ((RealmAccessors) object).getLimit();
    if (limitNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.prognosedEndColumnIndex, rowIndex, limitNumber.longValue(), false);
    }
    // The int and boolean fields are always written, because they have no null case.
    Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceColumnIndex, rowIndex, ((RealmAccessors) object).getPriority(), false);

    ManagedList<MutableLocalization> startItems = ((RealmAccessors) object).getStartItems();
    // A null list writes no links. For each item, a cached row index is reused, and otherwise
    // RealmLocalizationRealmProxy.insert supplies one. An item listed twice is inserted once and
    // linked twice.
    if (startItems != null) {
      long forecastLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceForecastColumnIndex, rowIndex);
      for (MutableLocalization turbulenceForecastItem : startItems) {
        Long cacheItemIndexstartItems = cache.get(turbulenceForecastItem);
        if (cacheItemIndexstartItems == null) {
          cacheItemIndexstartItems = RealmLocalizationRealmProxy.insert(realm, turbulenceForecastItem, cache);
        }
        LinkView.nativeAdd(forecastLinkViewPtr, cacheItemIndexstartItems);
      }
    }

    ManagedList<MutableLocalization> endItems = ((RealmAccessors) object).getEndItems();
    // Same steps for the message list, with the same cache shared between both lists.
    if (endItems != null) {
      long messageLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceMessageColumnIndex, rowIndex);
      for (MutableLocalization turbulenceMessageItem : endItems) {
        Long cacheItemIndexendItems = cache.get(turbulenceMessageItem);
        if (cacheItemIndexendItems == null) {
          cacheItemIndexendItems = RealmLocalizationRealmProxy.insert(realm, turbulenceMessageItem, cache);
        }
        LinkView.nativeAdd(messageLinkViewPtr, cacheItemIndexendItems);
      }
    }

    // Null strings are skipped in the same way as the nullable longs above.
    String labelStr = ((RealmAccessors) object).getLabel();
    if (labelStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeColumnIndex, rowIndex, labelStr, false);
    }
    String startNameStr = ((RealmAccessors) object).getStartName();
    if (startNameStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.flightTimelineTypeColumnIndex, rowIndex, startNameStr, false);
    }
    String endNameStr = ((RealmAccessors) object).getEndName();
    if (endNameStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dimensionTypeColumnIndex, rowIndex, endNameStr, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.forecastPostedColumnIndex, rowIndex, ((RealmAccessors) object).isActive(), false);
    return rowIndex;
  }

  public static long insertOrUpdate(RealmInstance realm, MutableTurbulence object,
      Map<PersistedModel, Long> cache) {
    // Same early return as insert for objects already managed by a realm at the same path.
    if (object instanceof ManagedObjectProxy) {
      ManagedObjectProxy proxy = (ManagedObjectProxy) object;
      if (proxy.getManagedState().getRealm() != null) {
        RealmBase realm1 = proxy.getManagedState().getRealm();
        if (realm1.getPath().equals(realm.getPath())) {
          return proxy.getManagedState().getRow().getIndex();
        }
      }
    }
    Table table = realm.getTable(MutableTurbulence.class);
    long tableNativePtr = table.a();
    RealmZoneColumnInfo columnInfo = (RealmZoneColumnInfo) realm.schema.getColumnInfo(MutableTurbulence.class);
    // A fresh row is also added here. The update part shows in the explicit null writes and in
    // clearing each link list before appending.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, ((RealmAccessors) object).getCount(), false);
    Number startTimeNumber = ((RealmAccessors) object).getStartTime();
    // Every nullable field is written either way, with null stored explicitly through
    // nativeSetNull.
    if (startTimeNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.beginColumnIndex, rowIndex, startTimeNumber.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.beginColumnIndex, rowIndex, false);
    }
    Number endTimeNumber = ((RealmAccessors) object).getEndTime();
    if (endTimeNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.endColumnIndex, rowIndex, endTimeNumber.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endColumnIndex, rowIndex, false);
    }
    Number stepNumber = ((RealmAccessors) object).getStep();
    if (stepNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.prognosedBeginColumnIndex, rowIndex, stepNumber.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.prognosedBeginColumnIndex, rowIndex, false);
    }
    Number limitNumber = ((RealmAccessors) object).getLimit();
    if (limitNumber != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.prognosedEndColumnIndex, rowIndex, limitNumber.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.prognosedEndColumnIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.turbulenceColumnIndex, rowIndex, ((RealmAccessors) object).getPriority(), false);

    // The link list is fetched and cleared even when the source list is null, so a null list
    // leaves no links rather than skipping the step.
    long forecastLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceForecastColumnIndex, rowIndex);
    LinkView.nativeClear(forecastLinkViewPtr);
    ManagedList<MutableLocalization> startItems = ((RealmAccessors) object).getStartItems();
    if (startItems != null) {
      for (MutableLocalization turbulenceForecastItem : startItems) {
        Long cacheItemIndexstartItems = cache.get(turbulenceForecastItem);
        if (cacheItemIndexstartItems == null) {
          // Nested items go through RealmLocalizationRealmProxy.insertOrUpdate, not insert, and
          // cached row indices are reused.
          cacheItemIndexstartItems = RealmLocalizationRealmProxy.insertOrUpdate(realm, turbulenceForecastItem, cache);
        }
        LinkView.nativeAdd(forecastLinkViewPtr, cacheItemIndexstartItems);
      }
    }

    // Same clear-then-append for the message list.
    long messageLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceMessageColumnIndex, rowIndex);
    LinkView.nativeClear(messageLinkViewPtr);
    ManagedList<MutableLocalization> endItems = ((RealmAccessors) object).getEndItems();
    if (endItems != null) {
      for (MutableLocalization turbulenceMessageItem : endItems) {
        Long cacheItemIndexendItems = cache.get(turbulenceMessageItem);
        if (cacheItemIndexendItems == null) {
          cacheItemIndexendItems = RealmLocalizationRealmProxy.insertOrUpdate(realm, turbulenceMessageItem, cache);
        }
        LinkView.nativeAdd(messageLinkViewPtr, cacheItemIndexendItems);
      }
    }

    // Strings follow the same explicit-null rule as the nullable longs.
    String labelStr = ((RealmAccessors) object).getLabel();
    if (labelStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeColumnIndex, rowIndex, labelStr, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeColumnIndex, rowIndex, false);
    }
    String startNameStr = ((RealmAccessors) object).getStartName();
    if (startNameStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.flightTimelineTypeColumnIndex, rowIndex, startNameStr, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.flightTimelineTypeColumnIndex, rowIndex, false);
    }
    String endNameStr = ((RealmAccessors) object).getEndName();
    if (endNameStr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dimensionTypeColumnIndex, rowIndex, endNameStr, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dimensionTypeColumnIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.forecastPostedColumnIndex, rowIndex, ((RealmAccessors) object).isActive(), false);
    return rowIndex;
  }

  @Override
  public String toString() {
    // An object that is no longer valid gives a fixed text and reads no column.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    // Builds text such as "RealmZone = [{id:3},{begin:null},...]", labelling values by field name
    // rather than by getter name.
    StringBuilder stringBuilder = new StringBuilder("RealmZone = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{begin:");
    // Each nullable getter is called twice, once for the test and once for the value, and every
    // call runs checkIfValid.
    stringBuilder.append(getStartTime() != null ? getStartTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{end:");
    stringBuilder.append(getEndTime() != null ? getEndTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{prognosedBegin:");
    stringBuilder.append(getStep() != null ? getStep() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{prognosedEnd:");
    stringBuilder.append(getLimit() != null ? getLimit() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{turbulence:");
    stringBuilder.append(getPriority());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{turbulenceForecast:");
    // Lists are shown only by their size, for example "RealmList<RealmLocalization>[2]", without
    // their items.
    stringBuilder.append("RealmList<RealmLocalization>[").append(getStartItems().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{turbulenceMessage:");
    stringBuilder.append("RealmList<RealmLocalization>[").append(getEndItems().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sourceType:");
    stringBuilder.append(getLabel() != null ? getLabel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flightTimelineType:");
    stringBuilder.append(getStartName() != null ? getStartName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dimensionType:");
    stringBuilder.append(getEndName() != null ? getEndName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{forecastPosted:");
    stringBuilder.append(isActive());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ManagedState<?> getManagedState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Uses the same three values as equals (realm path, table name and row index), so equal
    // proxies get equal hashes.
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().k();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by xoring its high and low halves. Row 5 gives 5,
    // and row 4294967301 (2^32 + 5) gives (2^32 + 5) ^ 1 = 2^32 + 4, which the cast narrows to 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same runtime class, so a proxy never equals an unmanaged
    // MutableTurbulence or a subclass.
    if (o == null || getClass() != o.getClass()) return false;

    RealmZoneRealmProxy aRealmZone = (RealmZoneRealmProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aRealmZone.proxyState.getRealm().getPath();
    // Path, then tableName, are compared in a null-safe way, where two nulls count as equal; only
    // then is the row index compared.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().k();
    String otherTableName = aRealmZone.proxyState.getRow().getTable().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow().getIndex() != aRealmZone.proxyState.getRow().getIndex()) return false;

    return true;
  }

  /** Column indices of the RealmZone table, resolved by field name. */
  public static final class RealmZoneColumnInfo extends ColumnIndices
      implements Cloneable {

    /**
     * Each field holds the column index for one persisted field. They are filled in the
     * constructor by name lookup and overwritten as a set by copyFrom.
     */
    public long idColumnIndex;
    public long beginColumnIndex;
    public long endColumnIndex;
    public long prognosedBeginColumnIndex;
    public long prognosedEndColumnIndex;
    public long turbulenceColumnIndex;
    public long turbulenceForecastColumnIndex;
    public long turbulenceMessageColumnIndex;
    public long sourceTypeColumnIndex;
    public long flightTimelineTypeColumnIndex;
    public long dimensionTypeColumnIndex;
    public long forecastPostedColumnIndex;

    @Override
    public ColumnIndices copyColumnInfo() {
      // copy reaches the ColumnIndices implementation through super, so this override and copy
      // don't call each other in a loop.
      return copy();
    }

    @Override
    public final void copyFrom(ColumnIndices src) {
      // The cast throws ClassCastException when src is any other ColumnIndices subclass.
      RealmZoneColumnInfo srcInfo = (RealmZoneColumnInfo) src;
      this.idColumnIndex = srcInfo.idColumnIndex;
      this.beginColumnIndex = srcInfo.beginColumnIndex;
      this.endColumnIndex = srcInfo.endColumnIndex;
      this.prognosedBeginColumnIndex = srcInfo.prognosedBeginColumnIndex;
      this.prognosedEndColumnIndex = srcInfo.prognosedEndColumnIndex;
      this.turbulenceColumnIndex = srcInfo.turbulenceColumnIndex;
      this.turbulenceForecastColumnIndex = srcInfo.turbulenceForecastColumnIndex;
      this.turbulenceMessageColumnIndex = srcInfo.turbulenceMessageColumnIndex;
      this.sourceTypeColumnIndex = srcInfo.sourceTypeColumnIndex;
      this.flightTimelineTypeColumnIndex = srcInfo.flightTimelineTypeColumnIndex;
      this.dimensionTypeColumnIndex = srcInfo.dimensionTypeColumnIndex;
      this.forecastPostedColumnIndex = srcInfo.forecastPostedColumnIndex;

      // The name-to-index map is replaced together with the twelve fields, so both views of the
      // indices stay in step.
      setIndicesMap(srcInfo.getIndicesMap());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // clone goes through copy and the base-class copy, not through Object.clone.
      return copy();
    }

    RealmZoneColumnInfo(String path, Table table) {
      // Sized for the twelve fields; each index is put under its field name as soon as it is
      // resolved.
      Map<String, Long> indicesMap = new HashMap<String, Long>(12);
      // Each lookup passes the realm path, the table and the class name "RealmZone" together with
      // the field name.
      this.idColumnIndex = getColumnIndex(path, table, "RealmZone", "id");
      indicesMap.put("id", this.idColumnIndex);
      this.beginColumnIndex = getColumnIndex(path, table, "RealmZone", "begin");
      indicesMap.put("begin", this.beginColumnIndex);
      this.endColumnIndex = getColumnIndex(path, table, "RealmZone", "end");
      indicesMap.put("end", this.endColumnIndex);
      this.prognosedBeginColumnIndex = getColumnIndex(path, table, "RealmZone", "prognosedBegin");
      indicesMap.put("prognosedBegin", this.prognosedBeginColumnIndex);
      this.prognosedEndColumnIndex = getColumnIndex(path, table, "RealmZone", "prognosedEnd");
      indicesMap.put("prognosedEnd", this.prognosedEndColumnIndex);
      this.turbulenceColumnIndex = getColumnIndex(path, table, "RealmZone", "turbulence");
      indicesMap.put("turbulence", this.turbulenceColumnIndex);
      this.turbulenceForecastColumnIndex = getColumnIndex(path, table, "RealmZone", "turbulenceForecast");
      indicesMap.put("turbulenceForecast", this.turbulenceForecastColumnIndex);
      this.turbulenceMessageColumnIndex = getColumnIndex(path, table, "RealmZone", "turbulenceMessage");
      indicesMap.put("turbulenceMessage", this.turbulenceMessageColumnIndex);
      this.sourceTypeColumnIndex = getColumnIndex(path, table, "RealmZone", "sourceType");
      indicesMap.put("sourceType", this.sourceTypeColumnIndex);
      this.flightTimelineTypeColumnIndex = getColumnIndex(path, table, "RealmZone", "flightTimelineType");
      indicesMap.put("flightTimelineType", this.flightTimelineTypeColumnIndex);
      this.dimensionTypeColumnIndex = getColumnIndex(path, table, "RealmZone", "dimensionType");
      indicesMap.put("dimensionType", this.dimensionTypeColumnIndex);
      this.forecastPostedColumnIndex = getColumnIndex(path, table, "RealmZone", "forecastPosted");
      indicesMap.put("forecastPosted", this.forecastPostedColumnIndex);

      // The finished map is handed to the base class only after all twelve indices are resolved.
      setIndicesMap(indicesMap);
    }

    /**
     * Casts the base-class copy back to this type; callers get a RealmZoneColumnInfo without
     * casting.
     */
    public final RealmZoneColumnInfo copy() {
      return (RealmZoneColumnInfo) super.copyColumnInfo();
    }
  }
}
