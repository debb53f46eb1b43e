/*
 * Proxy for a record with a non-null boolean, visible, and a nullable string, answer, kept in the
 * table class_RealmSharingPollingDialog. Schema creation, table validation, copying and direct
 * insertion are static. The instance getters and setters go through proxyState using the column
 * indices in columnInfo, both filled only by w_, which has to run before any accessor, toString,
 * equals or hashCode. The answer column is where null matters: the setter, insert and
 * insertOrUpdate each branch on it, and validateTable insists the column accepts nulls. Equality
 * and hashing rely on the realm's h() string, the table name and the row index.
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

public class SharingPollingDialog extends FlagWithText
        implements dtg, SharingPollingDialogInterface {

    /**
     * Column indices for visible and answer. The constructor fills them from a Table, or a(dsw)
     * copies them from another instance.
     */
    public static final class SharingPollingDialogColumnInfo extends dsw
        implements Cloneable {

        public long visibleIndex;
        /**
         * Used by getAnswer, setAnswer and both insert methods to address the answer column.
         */
        public long answerIndex;

        /**
         * Both overrides return copy(), so the result is always cast back to this subtype.
         */
        @Override
        public dsw b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        SharingPollingDialogColumnInfo(
                String object,
                Table object2) {
            final Map<String, Long> outObject;
            outObject = new HashMap<String, Long>(2);
            // Each lookup pairs the schema name RealmSharingPollingDialog with a field name,
            // matching the names given to createRealmObjectSchema.
            this.visibleIndex = a(object, object2, "RealmSharingPollingDialog", "visible");
            outObject.put("visible", Long.valueOf(this.visibleIndex));

            this.answerIndex = a(object, object2, "RealmSharingPollingDialog", "answer");
            outObject.put("answer", Long.valueOf(this.answerIndex));

            // The two-entry name map is handed to the superclass once both indices are known.
            a(outObject);
        }

        @Override
        public final void a(dsw columnInfo){
            final SharingPollingDialogColumnInfo onObject;
            onObject = (SharingPollingDialogColumnInfo) columnInfo;
            this.visibleIndex = onObject.visibleIndex;
            this.answerIndex = onObject.answerIndex;

            a(onObject.c());
        }

        public final SharingPollingDialogColumnInfo copy () {
            return (SharingPollingDialogColumnInfo) super.b();
        }
    }
    /**
     * Assigned in w_ and read by every accessor.
     */
    private SharingPollingDialogColumnInfo columnInfo;
    /**
     * Reached through t_() by copyOrUpdate and the insert methods.
     */
    private dmq<FlagWithText> proxyState;
    /**
     * Read-only list of the two field names in declaration order.
     */
    private static final List<String> FIELD_NAMES;

    static {
        final List<String> object;
        object = new ArrayList<String>();
        object.add("visible");
        object.add("answer");
        FIELD_NAMES = Collections.unmodifiableList(object);
    }

    public SharingPollingDialog() {
        this.proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final dmb.b context;
        context = (dmb.b) dmb.g.get();
        // The context must supply this column info type through c(); any other type throws
        // ClassCastException here.
        this.columnInfo = (SharingPollingDialogColumnInfo) context.c();
        this.proxyState = new dmq<FlagWithText>(this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    @Override
    public boolean getVisible() {
        // Reads the boolean at visibleIndex from the row b() after the a().e() call.
        this.proxyState.a().e();
        return this.proxyState.b().g(this.columnInfo.visibleIndex);
    }

    @Override
    public void setVisible(boolean value) {
        // Uses the same two paths as setAnswer: when e() is true and c() is false, nothing is
        // written.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            row.b().a(this.columnInfo.visibleIndex, row.c(), value, true);
            return;
        }
        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.visibleIndex, value);
    }

    @Override
    public String getAnswer() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.answerIndex);
    }

    @Override
    public void setAnswer(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            final dti row;
            row = this.proxyState.b();
            if (value == null) {
                // A null value takes the overload without a value, given the row index and true.
                row.b().a(this.columnInfo.answerIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.answerIndex, row.c(), value, true);
            return;
        }
        this.proxyState.a().e();
        // A null answer goes to b().c(answerIndex) instead of the string setter, so the string
        // setter never receives null.
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.answerIndex);
            return;
        }
        this.proxyState.b().a(this.columnInfo.answerIndex, value);
    }
    /**
     * Looks up or creates the schema entry; an existing RealmSharingPollingDialog entry is
     * returned unchanged.
     */
    public static dqb createRealmObjectSchema(final drc realmSchema) {
        if (realmSchema.d("RealmSharingPollingDialog")) {
            return realmSchema.a("RealmSharingPollingDialog");
        }
        final dqb objectSchemaBuilder;
        objectSchemaBuilder = realmSchema.b("RealmSharingPollingDialog");
        objectSchemaBuilder.b("visible", RealmFieldType.BOOLEAN, false, false, true);
        // The last flag is false here and true for visible. validateTable checks exactly this
        // difference: answer must allow null, and visible must not.
        objectSchemaBuilder.b("answer", RealmFieldType.STRING, false, false, false);
        return objectSchemaBuilder;
    }

    /**
     * Returns indices for the two expected columns after checking their presence, types and
     * nullability. It throws RealmMigrationNeededException at the first problem, and outObject set
     * to true only turns extra columns into a log entry.
     */
    public static SharingPollingDialogColumnInfo validateTable(
            SharedRealm sharedRealm,
            boolean outObject) {
        final SharingPollingDialogColumnInfo columnInfo;
        final long columnCount;
        final Map<String, RealmFieldType> columnTypes;
        final Table table;
        if (!sharedRealm.a("class_RealmSharingPollingDialog")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "The 'RealmSharingPollingDialog' class is missing from the " +
                            "schema for this Realm.");
        }
        table = sharedRealm.b("class_RealmSharingPollingDialog");
        columnCount = table.d();
        // Fewer than two columns always throws. More than two logs when outObject is true, for
        // example 4 columns log "expected 2 but was 4", and throws otherwise.
        if (columnCount != 2L) {
            if (columnCount < 2L) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (outObject) {
                RealmLog.a(
                        "Field count is more than expected - expected 2 but was %1$d", columnCount);
            }
            else {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        columnTypes = new HashMap<String, RealmFieldType>();
        // Records the name and type of every column, extras included, so fields are found by name.
        for (long columnCount2 = 0L; columnCount2 < columnCount; ++columnCount2) {
            columnTypes.put(table.c(columnCount2), table.d(columnCount2));
        }
        // Indices are taken from the table before the checks that follow.
        columnInfo = new SharingPollingDialogColumnInfo(sharedRealm.g(), table);
        // The table is rejected when g() is true, with the name of the column at index f() in the
        // message.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Primary Key defined for field " + table.c(table.f()) +
                            " was removed.");
        }
        if (!columnTypes.containsKey("visible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'visible' in existing Realm file. " +
                            "Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'boolean' for field 'visible' in existing Realm file.");
        }
        // visible fails when table.b(index) is true, the case the message reports as null support.
        if (table.b(columnInfo.visibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'visible' does support null values in the existing Realm file. " +
                            "Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("answer")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'answer' in existing Realm file. " +
                            "Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // answer has to be STRING, and then nullable in the opposite sense to visible:
        // table.b(index) being false throws.
        if (columnTypes.get("answer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'answer' in existing Realm file.");
        }
        if (!table.b(columnInfo.answerIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'answer' is required. Either set @Required to field 'answer' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the object unchanged if it already belongs to a realm with the same h(), or a
     * previous copy found in map2. Otherwise it returns a new copy from copy.
     */
    public static FlagWithText copyOrUpdate(
            dmr realm,
            FlagWithText o2,
              boolean b,
              Map<dpu, dtg> map2) {
        final boolean b2;
        b2 = o2 instanceof dtg;
        // A different c value between the object's realm and the target realm throws
        // IllegalArgumentException before anything is copied.
        if (b2 && ((dtg) o2).t_().a() != null && ((dtg) o2).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (b2 && ((dtg) o2).t_().a() != null && ((dtg) o2).t_().a().h().equals(realm.h())) {
            return o2;
        }
        final dmb.b context;
        context = (dmb.b) dmb.g.get();
        final dtg o3;
        // The lookup is keyed by the source object, so copying one source twice with the same map
        // yields one managed object.
        o3 = map2.get(o2);
        if (o3 != null) {
            return (FlagWithText) o3;
        }
        return copy(realm, o2, b, map2);
    }

    /**
     * Creates a managed FlagWithText, registers it and copies visible and answer into it. A null
     * answer passes through setAnswer's null branch.
     */
    public static FlagWithText copy( dmr realm, FlagWithText object, boolean b, Map<dpu, dtg> map) {

        final dtg object2 = map.get(object);
        if (object2 != null) {
            return (FlagWithText) object2;
        }
        final FlagWithText realmPollingFlagr;
            realmPollingFlagr = realm.a(FlagWithText.class, false, Collections.emptyList());
            // The map entry is made before the field writes, so later lookups with this map return
            // this object.
            map.put(object, (dtg) realmPollingFlagr);

        SharingPollingDialogInterface o = ((SharingPollingDialogInterface) realmPollingFlagr);
        o.setVisible(((SharingPollingDialogInterface)object).getVisible());
        o.setAnswer(((SharingPollingDialogInterface)object).getAnswer());

            return realmPollingFlagr;

    }

    /**
     * Adds a row for a plain object and returns its index. An object already in a realm with the
     * same h() only returns its current row index.
     */
    public static long insert(final dmr realm, final FlagWithText peek, final Map<dpu, Long> map) {
        if (peek instanceof dtg && ((dtg) peek).t_().a() != null && ((dtg) peek).t_().a().h().equals(realm.h())) {
                return ((dtg) peek).t_().b().c();
            }
        final long nativePtr = realm.d(FlagWithText.class).a();
        final SharingPollingDialog.SharingPollingDialogColumnInfo sharingPollingDialogColumnInfo = (SharingPollingDialog.SharingPollingDialogColumnInfo)realm.f.d(FlagWithText.class);
        // One empty row is added, mapped to the source and then filled, with each native setter
        // taking false as its last argument.
        final long emptyRow = Table.nativeAddEmptyRow(nativePtr, 1L);
        map.put(peek, emptyRow);
        Table.nativeSetBoolean(nativePtr, sharingPollingDialogColumnInfo.visibleIndex, emptyRow, ((SharingPollingDialogInterface) peek).getVisible(), false);
        final String answer = ((SharingPollingDialogInterface) peek).getAnswer();
        // A null answer is skipped, so the new row keeps whatever the empty row holds in that
        // column.
        if (answer != null) {
            Table.nativeSetString(nativePtr, sharingPollingDialogColumnInfo.answerIndex, emptyRow, answer, false);
        }
        return emptyRow;
    }

    /**
     * Same as insert except for a null answer, which is written explicitly with nativeSetNull.
     */
    public static long insertOrUpdate(final dmr realm, final FlagWithText peek, final Map<dpu, Long> map) {
            if (peek instanceof dtg && ((dtg) peek).t_().a() != null && ((dtg) peek).t_().a().h().equals(realm.h())) {
                return ((dtg) peek).t_().b().c();
            }
            final long nativePtr = realm.d(FlagWithText.class).a();
            final SharingPollingDialog.SharingPollingDialogColumnInfo sharingPollingDialogColumnInfo = (SharingPollingDialog.SharingPollingDialogColumnInfo)realm.f.d(FlagWithText.class);
            final long emptyRow = Table.nativeAddEmptyRow(nativePtr, 1L);
            map.put(peek, emptyRow);
            Table.nativeSetBoolean(nativePtr, sharingPollingDialogColumnInfo.visibleIndex, emptyRow, ((SharingPollingDialogInterface) peek).getVisible(), false);
            final String answer = ((SharingPollingDialogInterface) peek).getAnswer();
            if (answer != null) {
                Table.nativeSetString(nativePtr, sharingPollingDialogColumnInfo.answerIndex, emptyRow, answer, false);
            } else {
                Table.nativeSetNull(nativePtr, sharingPollingDialogColumnInfo.answerIndex, emptyRow, false);
            }
            return emptyRow;

    }


        /**
         * Produces, for example, RealmSharingPollingDialog = [{visible:false},{answer:null}] when
         * answer is null. It returns "Invalid object" when dpz.b(this) is false.
         */
        @Override
        public String toString () {
            if (!dpz.b(this))
                return "Invalid object";

            final StringBuilder stringBuilder = new StringBuilder("RealmSharingPollingDialog = [");
            String str = "{visible:";

            stringBuilder.append(str);
            str = Boolean.valueOf(getVisible()).toString();

            stringBuilder.append(str);
            str = "}";

            stringBuilder.append(str);
            str = ",";

            stringBuilder.append(str);
            str = "{answer:";

            stringBuilder.append(str);
            // A null answer prints as null; otherwise getAnswer is read again for the text.
            str = ((getAnswer() != null) ? getAnswer() : "null");

            stringBuilder.append(str);
            str = "}";

            stringBuilder.append(str);
            stringBuilder.append("]");
            return stringBuilder.toString();
        }

        @Override
        public dmq<?> t_ () {
            return this.proxyState;
        }

        @Override
        public int hashCode () {
            String s;
            s = this.proxyState.a().h();
            if (s == null) {
                s = "";
            }
            String tableName;
            tableName = this.proxyState.b().b().k();
            if (tableName == null) {
                tableName = "";
            }
            final int n2;
            final int n3;
            final long index;
            // 527 equals 17 * 31. With h() "a" (97) and table "b" (98), n2 is 624 and n3 is 19442,
            // so row 2 gives 31 * 19442 + 2 = 602704.
            n2 = 527 + s.hashCode();
            n3 = 31 * n2 + tableName.hashCode();
            index = this.proxyState.b().c();
            // The long row index is folded as index ^ (index >>> 32), which leaves indices below
            // 2^32 unchanged before the int cast.
            return 31 * n3 + (int) (index ^ index >>> 32);
        }

    @Override
    public boolean equals(final Object o) {
        final boolean b = false;
        if (this == o) {
            return true;
        }
        else {
            boolean b2 = b;
            if (o != null) {
                b2 = b;
                if (this.getClass() == o.getClass()) {
                    final SharingPollingDialog realmPollingFlagr;
                    final String s;
                    final String s2;
                    String s3;
                    String s4;
                    boolean b3;
                    realmPollingFlagr = (SharingPollingDialog)o;
                    s = this.proxyState.a().h();
                    s2 = realmPollingFlagr.proxyState.a().h();
                    b2 = b;
                    // Null-safe comparison: two nulls match, and one null does not.
                    if (s != null ? !s.equals(s2) : s2 != null) {
                        return b2;
                    }
                    s3 = this.proxyState.b().b().k(); s4 = realmPollingFlagr.proxyState.b().b().k();
                    b3 = (s3 != null) ? !s3.equals(s4) : (s4 != null);
                    if (b3) {
                        return b;
                    }
                    // Once the paths and table names agree, the row index decides.
                    b3 = this.proxyState.b().c() == realmPollingFlagr.proxyState.b().c();

                    b2 = b3;
                }
            }
            return b2;
        }
    }

    /**
     * The table name validateTable opens: class_ followed by the schema name.
     */
    public static String getTableName() {
        return "class_RealmSharingPollingDialog";
    }

}
