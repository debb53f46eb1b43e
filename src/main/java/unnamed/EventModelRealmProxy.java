/*
 * Maps the seven columns of the EventModel table onto the AnswerBranch model. Instance accessors
 * read and write the row held in proxyState, using column indices kept in EventModelColumnInfo.
 * Static methods build the schema, check an existing table against it, and copy or insert
 * unmanaged objects field by field. Nested expression items are handed to
 * ExpressionItemRealmProxy, and a cache map shared across one pass lets an already handled source
 * resolve to the same result. w_() must run before any accessor, equals or hashCode call, because
 * those dereference proxyState and columnInfo without checking them.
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

/**
 * Subclassing AnswerBranch lets this proxy stand in wherever that model is expected, while the
 * interface methods send field access to the bound table row.
 */
public class EventModelRealmProxy extends AnswerBranch
        implements RealmObjectProxy, EventModelInterface {

    /**
     * Holds the resolved index of each of the seven columns; the accessors never look a column up
     * by name, so these values must belong to the table the proxy is bound to.
     */
    public static final class EventModelColumnInfo extends ColumnInfo
            implements Cloneable {

        public long idIndex;
        public long titleIndex;
        public long typeIndex;
        public long priorityIndex;
        public long targetStageIdIndex;
        public long expressionsIndex;
        public long answerIndex;

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public final void a(ColumnInfo src) {
            final EventModelColumnInfo srcInfo = (EventModelColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.titleIndex = srcInfo.titleIndex;
            this.typeIndex = srcInfo.typeIndex;
            this.priorityIndex = srcInfo.priorityIndex;
            this.targetStageIdIndex = srcInfo.targetStageIdIndex;
            this.expressionsIndex = srcInfo.expressionsIndex;
            this.answerIndex = srcInfo.answerIndex;
            a(srcInfo.c());
        }

        public final EventModelColumnInfo copyColumnInfo() {
            // This must stay an explicit super.b() call, because b() in this class returns
            // copyColumnInfo(), so an unqualified call would recurse until the stack overflows.
            return (EventModelColumnInfo) super.b();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves each column by its field name inside the EventModel class, keeps the index in
         * its own field and in a name-keyed map sized for seven entries, then passes that map to
         * the inherited a overload.
         */
        EventModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.idIndex = a(path, table, "EventModel", "id");
            indicesMap.put("id", this.idIndex);
            this.titleIndex = a(path, table, "EventModel", "title");
            indicesMap.put("title", this.titleIndex);
            this.typeIndex = a(path, table, "EventModel", "type");
            indicesMap.put("type", this.typeIndex);
            this.priorityIndex = a(path, table, "EventModel", "priority");
            indicesMap.put("priority", this.priorityIndex);
            this.targetStageIdIndex = a(path, table, "EventModel", "targetStageId");
            indicesMap.put("targetStageId", this.targetStageIdIndex);
            this.expressionsIndex = a(path, table, "EventModel", "expressions");
            indicesMap.put("expressions", this.expressionsIndex);
            this.answerIndex = a(path, table, "EventModel", "answer");
            indicesMap.put("answer", this.answerIndex);

            a(indicesMap);
        }
    }

    /**
     * The seven field names, in the same order as the columns in the schema and in the column
     * info; the unmodifiable wrapper keeps callers from changing the shared list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("type");
        fieldNames.add("priority");
        fieldNames.add("targetStageId");
        fieldNames.add("expressions");
        fieldNames.add("answer");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until w_() runs; every accessor, equals and hashCode dereference it without a check.
     */
    private ProxyState<AnswerBranch> proxyState;
    /**
     * Set from the object context in w_(); it supplies every column index the accessors use.
     */
    private EventModelColumnInfo columnInfo;
    /**
     * Lazily built wrapper returned by getExpressions; setExpressions edits the links directly and
     * leaves this field as it is.
     */
    private RealmList<ExpressionItem> expressionsRealmList;

    public EventModelRealmProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventModelColumnInfo) context.c();
        this.proxyState = new ProxyState<AnswerBranch>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public String getId() {
        // Like every getter here, runs proxyState.a().e() before reading, then casts the value
        // read at idIndex to String.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.idIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.idIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.idIndex);
                return;
            }
            proxyState.b().a(columnInfo.idIndex, value);
        }
    }

    @Override
    public String getTitle() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.titleIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.titleIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.titleIndex);
                return;
            }
            proxyState.b().a(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String getType() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.typeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.typeIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.typeIndex);
                return;
            }
            proxyState.b().a(columnInfo.typeIndex, value);
        }
    }

    @Override
    public double getPriority() {
        proxyState.a().e();
        // Reads through i() and casts to double; the getter returns a primitive, and validateTable
        // rejects a priority column that reports nullable.
        return (double) proxyState.b().i(columnInfo.priorityIndex);
    }

    @Override
    public void setPriority(double value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.priorityIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.priorityIndex, value);
        }
    }

    @Override
    public String getTargetStageId() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.targetStageIdIndex);
    }

    @Override
    public void setTargetStageId(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.targetStageIdIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.targetStageIdIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.targetStageIdIndex);
                return;
            }
            proxyState.b().a(columnInfo.targetStageIdIndex, value);
        }
    }

    @Override
    public RealmList<ExpressionItem> getExpressions() {
        proxyState.a().e();

        // use the cached value if available
        if (expressionsRealmList != null) {
            return expressionsRealmList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.expressionsIndex);
            expressionsRealmList = new RealmList<ExpressionItem>(ExpressionItem.class, linkView, proxyState.a());
            return expressionsRealmList;
        }
    }

    @Override
    public void setExpressions(RealmList<ExpressionItem> value) {
        // Only this path may convert elements before linking; in the other path the list is linked
        // exactly as given.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            // When proxyState.d() contains "expressions", the call returns and the stored links
            // stay untouched.
            if (proxyState.d().contains("expressions")) {
                return;
            }

            // When value.a() is false, a fresh list is built. Null elements and those for which
            // RealmObjectUtils.c is true are kept as they are; every other element is replaced by
            // realm.a(item). Only the local reference is swapped; the caller's list is not
            // modified.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                final RealmList<ExpressionItem> original = value;
                value = new RealmList<ExpressionItem>();
                for (ExpressionItem item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.expressionsIndex);
        // links.a() runs before the null check, so its effect on the link list happens even when
        // value is null; with null, nothing is added afterwards.
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must pass both RealmObjectUtils checks, and its proxy state must report
            // the same a() as this object's, or IllegalArgumentException is thrown. Elements
            // linked earlier in the loop are not removed when a later one throws.
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy linkedObjectProxy = (RealmObjectProxy) linkedObject;
            if (linkedObjectProxy.t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(linkedObjectProxy.t_().b().c());
        }
    }

    @Override
    public String getAnswer() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.answerIndex);
    }

    @Override
    public void setAnswer(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.answerIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.answerIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.answerIndex);
                return;
            }
            proxyState.b().a(columnInfo.answerIndex, value);
        }
    }

    public static ObjectSchemaBuilder createRealmObjectSchema(RealmSchema realmSchema) {
        // Builds the EventModel class only when realmSchema.d("EventModel") is false; otherwise
        // the existing class from realmSchema.a is returned. Every string field is added with all
        // three flags false, while priority sets the last flag to true.
        if (!realmSchema.d("EventModel")) {
            final ObjectSchemaBuilder builder = realmSchema.b("EventModel");
            builder.addFieldWithFlags("id",
                    RealmFieldType.STRING,
                    false, false, false);
            builder.addFieldWithFlags("title",
                    RealmFieldType.STRING,
                    false, false, false);
            builder.addFieldWithFlags("type",
                    RealmFieldType.STRING,
                    false, false, false);
            builder.addFieldWithFlags("priority",
                    RealmFieldType.DOUBLE,
                    false, false, true);
            builder.addFieldWithFlags("targetStageId",
                    RealmFieldType.STRING,
                    false, false, false);
            // ExpressionModel has to exist before the list field is added, because
            // realmSchema.a("ExpressionModel") is read right afterwards as the link target.
            if (!realmSchema.d("ExpressionModel")) {
                ExpressionItemRealmProxy.createRealmObjectSchema(realmSchema);
            }
            builder.addField("expressions", RealmFieldType.LIST, realmSchema.a("ExpressionModel"));
            builder.addFieldWithFlags("answer",
                    RealmFieldType.STRING,
                    false, false, false);
            return builder;
        }
        return realmSchema.a("EventModel");
    }

    public static EventModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks an existing EventModel table against the seven expected fields and returns their
        // resolved column info. It throws RealmMigrationNeededException at the first mismatch.
        if (!sharedRealm.a("class_EventModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'EventModel' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_EventModel");
        final long columnCount = table.d();
        // A column count below seven always throws. Above seven, for example nine, the count is
        // only logged when allowExtraColumns is true, and throws otherwise.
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
        // Maps each column name to its type, so the presence and type checks below work by name,
        // whatever the column order.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }
        
        // Indices are resolved before any per-field check, because the nullability tests below
        // take a column index.
        final EventModelColumnInfo columnInfo = new EventModelColumnInfo(sharedRealm.g(), table);

        // A true table.g() fails here, and the message names the column at index table.f();
        // createRealmObjectSchema declares no primary key for this class.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each string field gets three checks in turn: the column is present, its type is STRING,
        // and table.b at its index is true. Any failing check throws with that field's message.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("priority")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'priority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priority") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'priority' in existing Realm file.");
        }
        // For priority the table.b test is inverted: a true result throws, which fits a primitive
        // double field.
        if (table.b(columnInfo.priorityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'priority' does support null values in the existing Realm file. Use corresponding boxed type for field 'priority' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("targetStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'targetStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("targetStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'targetStageId' in existing Realm file.");
        }
        if (!table.b(columnInfo.targetStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'targetStageId' is required. Either set @Required to field 'targetStageId' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list field is checked differently. The column must be present and of type LIST, the
        // class_ExpressionModel table must exist, and the column's linked table from table.f must
        // pass a(...) against that table.
        if (!columnTypes.containsKey("expressions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'expressions'");
        }
        if (columnTypes.get("expressions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'ExpressionModel' for field 'expressions'");
        }
        if (!sharedRealm.a("class_ExpressionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_ExpressionModel' for field 'expressions'");
        }
        final Table table_1 = sharedRealm.b("class_ExpressionModel");
        if (!table.f(columnInfo.expressionsIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'expressions': '" + table.f(columnInfo.expressionsIndex).k() + "' expected - was '" + table_1.k() + "'");
        }
        if (!columnTypes.containsKey("answer")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'answer' in existing Realm file.");
        }
        if (!table.b(columnInfo.answerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'answer' is required. Either set @Required to field 'answer' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        // The table key is the class name with a class_ prefix, the same key that validateTable
        // looks up.
        return "class_EventModel";
    }

    public static AnswerBranch copyOrUpdate(Realm realm, AnswerBranch object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose realm has a different c field from this realm throws. A proxy whose realm
        // has the same h() path is returned unchanged. Anything else is looked up in the cache,
        // and only a miss reaches copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (AnswerBranch) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }


    public static AnswerBranch copy(Realm realm, AnswerBranch newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Creates a new AnswerBranch in the realm and copies every field through the
        // EventModelInterface accessors. If newObject does not implement that interface, the cast
        // throws ClassCastException.
        RealmModel realmObject = (RealmModel) cache.get(newObject);
        if (realmObject != null) {
            return (AnswerBranch) realmObject;
        }

        AnswerBranch realmObject2 = realm.a(AnswerBranch.class, false, Collections.emptyList());
        // The new object is registered in the cache before its fields and list items are copied,
        // so any later lookup of this same source in the pass finds it instead of making a second
        // copy.
        cache.put(newObject, (RealmObjectProxy) realmObject2);
        final EventModelInterface realmObjectSource = (EventModelInterface) newObject;
        final EventModelInterface realmObjectCopy = (EventModelInterface) realmObject2;

        realmObjectCopy.setId(realmObjectSource.getId());
        realmObjectCopy.setTitle(realmObjectSource.getTitle());
        realmObjectCopy.setType(realmObjectSource.getType());
        realmObjectCopy.setPriority(realmObjectSource.getPriority());
        realmObjectCopy.setTargetStageId(realmObjectSource.getTargetStageId());

        // Items are appended in source order. A copy already in the cache is reused; otherwise the
        // item goes through ExpressionItemRealmProxy.copyOrUpdate with the same update flag and
        // cache. The update flag has no other effect in this method.
        final RealmList<ExpressionItem> expressionsList = realmObjectSource.getExpressions();
        if (expressionsList != null) {
            final RealmList<ExpressionItem> expressionsRealmList = realmObjectCopy.getExpressions();
            for (int i = 0; i < expressionsList.size(); i++) {
                ExpressionItem expressionsItem = expressionsList.b(i);
                ExpressionItem cacheexpressions = (ExpressionItem) cache.get(expressionsItem);
                if (cacheexpressions != null) {
                    expressionsRealmList.a(cacheexpressions);
                } else {
                    expressionsRealmList.a(ExpressionItemRealmProxy.copyOrUpdate(realm, expressionsList.b(i), update, cache));
                }
            }
        }

        realmObjectCopy.setAnswer(realmObjectSource.getAnswer());
        return realmObject2;
    }

    public static long insert(Realm realm, AnswerBranch object, Map<RealmModel, Long> cache) {
        // Writes object as a new row through native Table calls and returns the row index. An
        // object already managed under a realm with the same h() path is not written; its current
        // row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(AnswerBranch.class);
        long tableNativePtr = table.a();
        EventModelColumnInfo columnInfo = (EventModelColumnInfo) realm.f.d(AnswerBranch.class);
        // Exactly one empty row is added. The object-to-row entry is cached before any child is
        // written, so later lookups of this object in the pass map to this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final EventModelInterface objectSource = (EventModelInterface) object;

        // A null string is skipped rather than written, so that cell keeps whatever the new empty
        // row holds.
        String realmGet$id = objectSource.getId();
        if (realmGet$id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }

        String realmGet$title = objectSource.getTitle();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }

        String realmGet$type = objectSource.getType();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }

        // priority is always written, since a primitive double has no null case.
        Table.nativeSetDouble(tableNativePtr, columnInfo.priorityIndex, rowIndex, objectSource.getPriority(), false);

        String realmGet$targetStageId = objectSource.getTargetStageId();
        if (realmGet$targetStageId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.targetStageIdIndex, rowIndex, realmGet$targetStageId, false);
        }

        RealmList<ExpressionItem> expressionsList = objectSource.getExpressions();
        // A null list adds no links. Otherwise, items already in the cache are linked by their
        // cached row index, and the others are first inserted through
        // ExpressionItemRealmProxy.insert. For example, two uncached items cause two nested
        // inserts and two links, in list order.
        if (expressionsList != null) {
            long expressionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.expressionsIndex, rowIndex);
            for (ExpressionItem expressionsItem : expressionsList) {
                Long cacheItemIndexexpressions = cache.get(expressionsItem);
                if (cacheItemIndexexpressions == null) {
                    cacheItemIndexexpressions = ExpressionItemRealmProxy.insert(realm, expressionsItem, cache);
                }
                LinkView.nativeAdd(expressionsNativeLinkViewPtr, cacheItemIndexexpressions);
            }
        }

        String realmGet$answer = objectSource.getAnswer();
        if (realmGet$answer != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, AnswerBranch object, Map<RealmModel, Long> cache) {
        // Follows the same flow as insert, with three differences: each nullable string is written
        // explicitly, with nativeSetNull for null; the expression links are cleared before being
        // rebuilt; and nested items use insertOrUpdate. Each call adds a new empty row; no
        // existing row is looked up.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(AnswerBranch.class);
        long tableNativePtr = table.a();
        EventModelColumnInfo columnInfo = (EventModelColumnInfo) realm.f.d(AnswerBranch.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final EventModelInterface objectSource = (EventModelInterface) object;

        String realmGet$id = objectSource.getId();
        if (realmGet$id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        String realmGet$title = objectSource.getTitle();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        String realmGet$type = objectSource.getType();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        Table.nativeSetDouble(tableNativePtr, columnInfo.priorityIndex, rowIndex, objectSource.getPriority(), false);

        String realmGet$targetStageId = objectSource.getTargetStageId();
        if (realmGet$targetStageId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.targetStageIdIndex, rowIndex, realmGet$targetStageId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.targetStageIdIndex, rowIndex, false);
        }

        // The link list is cleared even when the source list is null, so a null list ends up with
        // no links.
        long expressionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.expressionsIndex, rowIndex);
        LinkView.nativeClear(expressionsNativeLinkViewPtr);
        RealmList<ExpressionItem> expressionsList = objectSource.getExpressions();
        if (expressionsList != null) {
            for (ExpressionItem expressionsItem : expressionsList) {
                Long cacheItemIndexexpressions = cache.get(expressionsItem);
                if (cacheItemIndexexpressions == null) {
                    cacheItemIndexexpressions = ExpressionItemRealmProxy.insertOrUpdate(realm, expressionsItem, cache);
                }
                LinkView.nativeAdd(expressionsNativeLinkViewPtr, cacheItemIndexexpressions);
            }
        }

        String realmGet$answer = objectSource.getAnswer();
        if (realmGet$answer != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.answerIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EventModel = [");
        stringBuilder.append("{id:");
        // Each string getter runs twice here, once for the null test and once for the value.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetStageId:");
        stringBuilder.append(getTargetStageId() != null ? getTargetStageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expressions:");
        stringBuilder.append("RealmList<ExpressionModel>[").append(getExpressions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer:");
        stringBuilder.append(getAnswer() != null ? getAnswer() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the 64-bit index into an int, so the upper bits of
        // an index still affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventModelRealmProxy aEventModel = (EventModelRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aEventModel.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aEventModel.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aEventModel.proxyState.b().c()) return false;

        return true;
    }

}
