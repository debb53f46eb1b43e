/*
 * Maps a quiz-progress object onto a row of the "class_RealmActualQuiz" table. The row holds two
 * booleans, a link list of answered questions, and a string and a date that may be null.
 * validateTable checks a stored table against that shape and returns the column indices the
 * accessors read from columnInfo, and createSchema builds the same shape. Each instance must get
 * its realm, row and column info from realm$injectObjectContext before any accessor is called. The
 * static copy, insert and insertOrUpdate methods turn an unmanaged object into a new row, reaching
 * answered questions through a cache shared with their nested calls.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActualQuizRealmProxy extends QuizProgress2 implements ActualQuizAccessors, RealmObjectProxy {

    /**
     * Holds the column index of each of the five fields, looked up once per table so accessors
     * index rows by number instead of by name; copyColumnInfoFrom and clone let another instance
     * reuse the same indices.
     */
    public static final class ActualQuizColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * Each index is set in the constructor from the column whose name matches the field, and
         * the map passed to setIndicesMap pairs the same names with the same numbers.
         */
        public long visibleIndex;
        public long unfinishedIndex;
        public long answeredQuestionsIndex;
        public long currentQuestionIdIndex;
        public long completionDateIndex;

        @Override
        public final ActualQuizColumnInfo clone() {
            // The cast relies on super.clone() returning an object of this runtime class.
            return (ActualQuizColumnInfo) super.clone();
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast throws ClassCastException when other is a different ColumnInfo subclass, so
            // only column info for this same layout can be copied in.
            final ActualQuizColumnInfo src = (ActualQuizColumnInfo) other;
            this.visibleIndex = src.visibleIndex;
            this.unfinishedIndex = src.unfinishedIndex;
            this.answeredQuestionsIndex = src.answeredQuestionsIndex;
            this.currentQuestionIdIndex = src.currentQuestionIdIndex;
            this.completionDateIndex = src.completionDateIndex;

            // The name-to-index map is taken over as well, so lookups by field name agree with the
            // five fields copied above.
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Each getValidColumnIndex call gets the table path, the table, the class name and a field
         * name; the resulting numbers fill both the fields and a map sized for exactly the five
         * entries.
         */
        ActualQuizColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);

            this.visibleIndex = getValidColumnIndex(path, table, "RealmActualQuiz", "visible");
            indicesMap.put("visible", this.visibleIndex);

            this.unfinishedIndex = getValidColumnIndex(path, table, "RealmActualQuiz", "unfinished");
            indicesMap.put("unfinished", this.unfinishedIndex);

            this.answeredQuestionsIndex = getValidColumnIndex(path, table, "RealmActualQuiz", "answeredQuestions");
            indicesMap.put("answeredQuestions", this.answeredQuestionsIndex);

            this.currentQuestionIdIndex = getValidColumnIndex(path, table, "RealmActualQuiz", "currentQuestionId");
            indicesMap.put("currentQuestionId", this.currentQuestionIdIndex);

            this.completionDateIndex = getValidColumnIndex(path, table, "RealmActualQuiz", "completionDate");
            indicesMap.put("completionDate", this.completionDateIndex);

            setIndicesMap(indicesMap);
        }

    }


    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext fills them, and
     * every accessor dereferences them.
     */
    private ActualQuizColumnInfo columnInfo;
    private ProxyState<QuizProgress2> proxyState;
    /**
     * Cache for getAnsweredQuestions, built on the first call and returned unchanged afterwards.
     */
    private RealmList<AnsweredQuestion> answeredQuestions;
    /**
     * Names of the five persisted fields, in the same order the column info constructor resolves
     * them; the list is wrapped as unmodifiable so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("visible");
        fieldNames.add("unfinished");
        fieldNames.add("answeredQuestions");
        fieldNames.add("currentQuestionId");
        fieldNames.add("completionDate");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public ActualQuizRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when the constructor body
        // runs; otherwise this call throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected, so a second call never replaces the realm or row
        // this proxy is bound to.
        if (proxyState != null) {
            return;
        }
        // The current object context supplies the column info, realm, row, whether default values
        // are accepted and which fields to exclude.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ActualQuizColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<QuizProgress2>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public boolean getVisible() {
        // Every getter, and every setter outside construction, calls checkIfValid on the realm
        // before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.visibleIndex);
    }
    @Override
    public void setVisible(boolean value) {
        // While the object is under construction, the value goes through the table with the row
        // index and a trailing true instead of through the row, and it is dropped entirely when
        // the context does not accept default values; the validity check is skipped on that path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibleIndex, value);
    }
    @Override
    public boolean getUnfinished() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.unfinishedIndex);
    }
    @Override
    public void setUnfinished(boolean value) {
        // Same two paths as setVisible: during construction it writes through the table only when
        // default values are accepted, and otherwise it writes through the row after the validity
        // check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.unfinishedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.unfinishedIndex, value);
    }
    @Override
    public RealmList<AnsweredQuestion> getAnsweredQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (answeredQuestions != null) {
            return answeredQuestions;
        } else {
            // The first call wraps the row's link list for answeredQuestions in a RealmList bound
            // to this realm; later calls return that same instance, so all callers share one list
            // object.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.answeredQuestionsIndex);
            answeredQuestions = new RealmList<AnsweredQuestion>(AnsweredQuestion.class, linkView, proxyState.getRealm$realm());
            return answeredQuestions;
        }
    }
    @Override
    public void setAnsweredQuestions(RealmList<AnsweredQuestion> value) {
        // During construction the value is ignored when default values are not accepted or when
        // "answeredQuestions" is among the excluded fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("answeredQuestions")) {
                return;
            }

            // An unmanaged list is rebuilt: null and already managed items are kept as they are,
            // and each unmanaged item is replaced by the result of copyToRealm, so [managedA,
            // unmanagedB] becomes [managedA, copy of B]. The cast to Realm assumes this proxy
            // belongs to a Realm instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AnsweredQuestion> original = value;
                value = new RealmList<AnsweredQuestion>();
                for (AnsweredQuestion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here, so construction-time values are validated and linked just like
        // normal ones.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.answeredQuestionsIndex);
        links.a();
        // A null value stops after the call on the link list above, before any element is
        // examined.
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must be managed, valid and from this very realm instance, compared by
            // reference rather than by path; otherwise IllegalArgumentException is thrown
            // mid-loop, after earlier elements have already been passed to links.b.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }

            if (((RealmObjectProxy) linkedObject).realm$getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            // The element is handed to the link list by its row index in its own table.
            links.b(((RealmObjectProxy) linkedObject).realm$getProxyState().getRow$realm().getIndex());
        }
    }
    @Override
    public String getCurrentQuestionId() {
        proxyState.getRealm$realm().checkIfValid();
        // Unlike getCompletionDate, there is no separate null check here; whatever getString
        // returns is passed straight through.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentQuestionIdIndex);
    }
    @Override
    public void setCurrentQuestionId(String value) {
        // Null is written as an explicit null cell on both the construction and normal paths, so
        // setString only ever receives non-null values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentQuestionIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.currentQuestionIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentQuestionIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentQuestionIdIndex, value);
    }
    @Override
    public Date getCompletionDate() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell is detected with isNull and returned as null without calling getDate.
        if (proxyState.getRow$realm().isNull(columnInfo.completionDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.completionDateIndex);
    }
    @Override
    public void setCompletionDate(Date value) {
        // Mirrors setCurrentQuestionId: null becomes an explicit null cell on either path, and a
        // non-null value goes through setDate.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.completionDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.completionDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.completionDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.completionDateIndex, value);
    }

    public static RealmObjectSchema createSchema(RealmSchema schema) {
        // When "RealmActualQuiz" already exists, its schema is returned unchanged, so calling this
        // twice adds no fields.
        if (!schema.contains("RealmActualQuiz")) {
            RealmObjectSchema objSchema =  schema.create("RealmActualQuiz");
            objSchema.b("visible", RealmFieldType.BOOLEAN, false, false, true);
            objSchema.b("unfinished", RealmFieldType.BOOLEAN, false, false, true);
            // The answered-question schema must exist before the list field is declared, because
            // schema.get("RealmQuizAnsweredQuestion") supplies the list's target.
            if (!schema.contains("RealmQuizAnsweredQuestion"))  {
                QuizAnsweredQuestion2.createRealmObjectSchema(schema);
            }
            objSchema.b("answeredQuestions", RealmFieldType.LIST, schema.get("RealmQuizAnsweredQuestion"));
            objSchema.b("currentQuestionId", RealmFieldType.STRING, false, false, false);
            objSchema.b("completionDate", RealmFieldType.DATE, false, false, false);
            return objSchema;
        }
        return schema.get("RealmActualQuiz");
    }

    public static ActualQuizColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks run in order: the class table exists, then the column count, then table.g(), then
        // each field's presence, type and null setting. The first mismatch throws
        // RealmMigrationNeededException.
        if (!sharedRealm.a("class_RealmActualQuiz")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmActualQuiz' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmActualQuiz");
        final long columnCount = table.d();
        // Exactly 5 passes without a message and fewer always throws. More throws unless
        // allowExtraColumns is true, in which case the count goes to RealmLog.a and checking
        // continues; for example, 7 columns throws with false but proceeds with true.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // columnTypes maps a String from table.c(i) to a RealmFieldType from table.d(i) for each
        // position, so the checks below find fields by name whatever their order.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column indices are resolved before the per-field checks because the null-setting checks
        // pass those indices to table.b.
        final ActualQuizColumnInfo columnInfo = new ActualQuizColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        if (!columnTypes.containsKey("visible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'visible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'visible' in existing Realm file.");
        }
        // For the two boolean fields a true result from table.b throws, while for
        // currentQuestionId and completionDate a false result throws; the condition is inverted
        // between these two groups.
        if (table.b(columnInfo.visibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'visible' does support null values in the existing Realm file. Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unfinished")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'unfinished' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unfinished") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'unfinished' in existing Realm file.");
        }
        if (table.b(columnInfo.unfinishedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'unfinished' does support null values in the existing Realm file. Use corresponding boxed type for field 'unfinished' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("answeredQuestions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answeredQuestions'");
        }
        if (columnTypes.get("answeredQuestions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmQuizAnsweredQuestion' for field 'answeredQuestions'");
        }
        // Beyond having the LIST type, the list field needs the "class_RealmQuizAnsweredQuestion"
        // table to exist, and table.f of the list column must pass the a(table_1) check.
        if (!sharedRealm.a("class_RealmQuizAnsweredQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmQuizAnsweredQuestion' for field 'answeredQuestions'");
        }
        Table table_1 = sharedRealm.b("class_RealmQuizAnsweredQuestion");
        if (!table.f(columnInfo.answeredQuestionsIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'answeredQuestions': '" + table.f(columnInfo.answeredQuestionsIndex).k() + "' expected - was '" + table_1.k() + "'");
        }
        if (!columnTypes.containsKey("currentQuestionId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentQuestionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentQuestionId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'currentQuestionId' in existing Realm file.");
        }
        if (!table.b(columnInfo.currentQuestionIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentQuestionId' is required. Either set @Required to field 'currentQuestionId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("completionDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'completionDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completionDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'completionDate' in existing Realm file.");
        }
        if (!table.b(columnInfo.completionDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'completionDate' is required. Either set @Required to field 'completionDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // The indices are handed out only after every field has passed, and they are the ones the
        // accessors use.
        return columnInfo;
    }

    /**
     * An object managed on another thread is rejected, and one already managed in a realm with the
     * same path is returned as is with nothing copied.
     */
    public static QuizProgress2 copyOrUpdate(Realm realm, QuizProgress2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realm$getProxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        QuizProgress2 realmObject = null;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Otherwise the cache decides: an object already copied in this operation yields its
        // earlier copy, and anything else goes through copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (QuizProgress2) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    public static QuizProgress2 copy(Realm realm, QuizProgress2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // copy checks the cache itself too, so a direct call for an object already copied in this
        // operation returns the earlier copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QuizProgress2) cachedRealmObject;
        }

        // The new managed object is put in the cache before any field is copied, so a lookup of
        // newObject during the nested copies below, which share the cache, finds this object
        // instead of making a second one.
        QuizProgress2 realmObject = realm.createObjectInternal(QuizProgress2.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ActualQuizAccessors realmObjectSource = (ActualQuizAccessors) newObject;
        ActualQuizAccessors realmObjectCopy = (ActualQuizAccessors) realmObject;

        realmObjectCopy.setVisible(realmObjectSource.getVisible());
        realmObjectCopy.setUnfinished(realmObjectSource.getUnfinished());

        RealmList<AnsweredQuestion> answeredQuestionsList = realmObjectSource.getAnsweredQuestions();
        // Items are appended in source order: one already in the cache is linked to its earlier
        // copy, and the others go through QuizAnsweredQuestion2.copyOrUpdate with the same update
        // flag and cache.
        if (answeredQuestionsList != null) {
            RealmList<AnsweredQuestion> answeredQuestionsRealmList = realmObjectCopy.getAnsweredQuestions();
            for (int i = 0; i < answeredQuestionsList.size(); i++) {
                AnsweredQuestion answeredQuestionsItem = answeredQuestionsList.get(i);
                AnsweredQuestion cacheanswered_questions = (AnsweredQuestion) cache.get(answeredQuestionsItem);
                if (cacheanswered_questions != null) {
                    answeredQuestionsRealmList.add(cacheanswered_questions);
                } else {
                    answeredQuestionsRealmList.add(QuizAnsweredQuestion2.copyOrUpdate(realm, answeredQuestionsList.get(i), update, cache));
                }
            }
        }
        realmObjectCopy.setCurrentQuestionId(realmObjectSource.getCurrentQuestionId());
        realmObjectCopy.setCompletionDate(realmObjectSource.getCompletionDate());
        return realmObject;
    }

    public static long insert(Realm realm, QuizProgress2 object, Map<RealmModel, Long> cache) {
        // An object already managed in a realm at this path is not written again; its current row
        // index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realm$getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realm$getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realm$getProxyState().getRow$realm().getIndex();
        }

        // The native table pointer is read once and used for every write to the new row.
        Table table = realm.getTable(QuizProgress2.class);
        long tableNativePtr = table.getNativeTablePointer();
        ActualQuizColumnInfo columnInfo = (ActualQuizColumnInfo) realm.schema.getColumnInfo(QuizProgress2.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The object is mapped to its new row before the list is written, so nested inserts that
        // share the cache can resolve it without adding another row.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((ActualQuizAccessors) object).getVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unfinishedIndex, rowIndex, ((ActualQuizAccessors) object).getUnfinished(), false);

        RealmList<AnsweredQuestion> answeredQuestions = ((ActualQuizAccessors) object).getAnsweredQuestions();
        // An item already in the cache is linked by its cached row index, and the others are
        // inserted with QuizAnsweredQuestion2.insert using the same cache; links are added in list
        // order.
        if (answeredQuestions != null) {
            long answeredQuestionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answeredQuestionsIndex, rowIndex);
            for (AnsweredQuestion answeredQuestionsItem : answeredQuestions) {
                Long answeredQuestionsIndex = cache.get(answeredQuestionsItem);
                if (answeredQuestionsIndex == null) {
                    answeredQuestionsIndex = QuizAnsweredQuestion2.insert(realm, answeredQuestionsItem, cache);
                }
                LinkView.nativeAdd(answeredQuestionsNativeLinkViewPtr, answeredQuestionsIndex.longValue());
            }
        }

        String realmGetT49 = ((ActualQuizAccessors) object).getCurrentQuestionId();
        // A null string or date is simply not written, leaving whatever the new empty row holds;
        // insertOrUpdate writes explicit nulls instead.
        if (realmGetT49 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentQuestionIdIndex, rowIndex, realmGetT49, false);
        }
        java.util.Date realmGetT410 = ((ActualQuizAccessors) object).getCompletionDate();
        if (realmGetT410 != null) {
            // The date is stored as its millisecond value from getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.completionDateIndex, rowIndex, realmGetT410.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Differs from insert in three ways: it clears the new row's link list with nativeClear before
     * linking, nested items go through QuizAnsweredQuestion2.insertOrUpdate, and null string or
     * date values are written as explicit nulls. Like insert, it adds a new row for every object
     * not already managed at this path.
     */
    public static long insertOrUpdate(Realm realm, QuizProgress2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realm$getProxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realm$getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realm$getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QuizProgress2.class);
        long tableNativePtr = table.getNativeTablePointer();
        ActualQuizColumnInfo columnInfo = (ActualQuizColumnInfo) realm.schema.getColumnInfo(QuizProgress2.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((ActualQuizAccessors) object).getVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unfinishedIndex, rowIndex, ((ActualQuizAccessors) object).getUnfinished(), false);

        // The link list pointer is fetched and cleared even when the source list is null, so in
        // that case the row ends with an empty list.
        long answeredQuestionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answeredQuestionsIndex, rowIndex);
        LinkView.nativeClear(answeredQuestionsNativeLinkViewPtr);
        RealmList<AnsweredQuestion> answeredQuestions = ((ActualQuizAccessors) object).getAnsweredQuestions();
        if (answeredQuestions != null) {
            for (AnsweredQuestion answeredQuestionsItem : answeredQuestions) {
                Long answeredQuestionsIndex = cache.get(answeredQuestionsItem);
                if (answeredQuestionsIndex == null) {
                    answeredQuestionsIndex = QuizAnsweredQuestion2.insertOrUpdate(realm, answeredQuestionsItem, cache);
                }
                LinkView.nativeAdd(answeredQuestionsNativeLinkViewPtr, answeredQuestionsIndex.longValue());
            }
        }
        String realmGetT49 = ((ActualQuizAccessors) object).getCurrentQuestionId();
        if (realmGetT49 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentQuestionIdIndex, rowIndex, realmGetT49, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentQuestionIdIndex, rowIndex, false);
        }
        java.util.Date realmGetT410 = ((ActualQuizAccessors) object).getCompletionDate();
        if (realmGetT410 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.completionDateIndex, rowIndex, realmGetT410.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.completionDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints only "Invalid object", and none of the getters below run for
        // it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmActualQuiz = [");
        stringBuilder.append("{visible:");
        stringBuilder.append(getVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unfinished:");
        stringBuilder.append(getUnfinished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answeredQuestions:");
        // Only the list size is printed, such as "RealmList<RealmQuizAnsweredQuestion>[3]" for
        // three answered questions, while a null string or date prints as "null".
        stringBuilder.append("RealmList<RealmQuizAnsweredQuestion>[").append(getAnsweredQuestions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentQuestionId:");
        stringBuilder.append(getCurrentQuestionId() != null ? getCurrentQuestionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completionDate:");
        stringBuilder.append(getCompletionDate() != null ? getCompletionDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realm$getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the realm path, the table name and the row index, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().k();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded by XOR of its high and low halves: row 5 gives 5, while row
        // 4294967297 (2^32 + 1) gives 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact same runtime class is required, so a proxy never equals an unmanaged object or
        // a different subclass, even with the same data.
        if (o == null || getClass() != o.getClass()) return false;
        ActualQuizRealmProxy aQuiz = (ActualQuizRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aQuiz.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, but one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().k();
        String otherTableName = aQuiz.proxyState.getRow$realm().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Objects with the same path and table still differ unless their row indices match.
        if (proxyState.getRow$realm().getIndex() != aQuiz.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // This is the same name validateTable looks up: the class name with the "class_" prefix.
        return "class_RealmActualQuiz";
    }

}
