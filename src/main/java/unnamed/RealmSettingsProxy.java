/*
 * Binds the RealmTurbulenceReport model to the Realm table class_RealmSettings, a class of 17
 * columns. RealmSettingsColumnInfo resolves one column index per field by name. w_ wires
 * proxyState from the context held in dmb.g, and each getter and setter then works on the row
 * returned by proxyState.b() using those indices. The static methods cover the table itself:
 * createRealmObjectSchema declares the fields and the RealmString and RealmFlightRequest classes
 * they link to, and validateTable checks an existing file and returns the resolved indices.
 * copyOrUpdate and copy build a managed object through the setters, while insert and
 * insertOrUpdate write rows directly with Table native calls, each sharing a cache map keyed by
 * source object. equals and hashCode identify an instance by the realm's h() value, the table's
 * k() name and the row's c() value.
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

/**
 * Apart from the cached list view, instances keep no field values of their own: every accessor
 * goes to the row behind proxyState, so w_ must have set columnInfo and proxyState before any
 * getter or setter is called.
 */
public class RealmSettingsProxy extends RealmTurbulenceReport
        implements RealmSettingsAccessors, dtg {

    /**
     * Holds one long column index per persisted field, resolved once by name, so accessors address
     * columns by number instead of looking names up on each call. In the shown code the index
     * fields are written only by the constructor and by a(dsw).
     */
    public static final class RealmSettingsColumnInfo extends dsw implements Cloneable {

        /**
         * Each index field pairs with the same-named entry the constructor puts into its map, so
         * the typed field and the map agree once construction ends.
         */
        public long userDelayedFlightDateIndex;
        public long inAirIndex;
        public long turbulenceMessagesIndex;
        public long usualTurbulenceDateIndex;
        public long unpredTurbMesCountIndex;
        public long tbMesCountIndex;
        public long canShowTakePhoneAlertIndex;
        public long hasGpsSignalIndex;
        public long lastCalibrationDateIndex;
        public long pitchCalibrationIndex;
        public long rollCalibrationIndex;
        public long soundIncreasesIndex;
        public long rollExpressionPerformingDateIndex;
        public long headingOverallChangesIndex;
        public long flightDetailsIsLoadingIndex;
        public long factMessageShowTimeIndex;
        public long flightRequestIndex;

        /**
         * Returns copy(), which calls dsw's own b() through super; going to the superclass there,
         * rather than to this override, keeps b() and copy() from calling each other without end.
         */
        @Override
        public dsw b() {
            return copy();
        }

        /**
         * Overwrites all 17 indices with those of src. src must be a RealmSettingsColumnInfo, or
         * the cast throws ClassCastException before any field changes.
         */
        @Override
        public final void a(dsw src) {
            final RealmSettingsColumnInfo rawSrc = (RealmSettingsColumnInfo) src;
            userDelayedFlightDateIndex = rawSrc.userDelayedFlightDateIndex;
            inAirIndex = rawSrc.inAirIndex;
            turbulenceMessagesIndex = rawSrc.turbulenceMessagesIndex;
            usualTurbulenceDateIndex = rawSrc.usualTurbulenceDateIndex;
            unpredTurbMesCountIndex = rawSrc.unpredTurbMesCountIndex;
            tbMesCountIndex = rawSrc.tbMesCountIndex;
            canShowTakePhoneAlertIndex = rawSrc.canShowTakePhoneAlertIndex;
            hasGpsSignalIndex = rawSrc.hasGpsSignalIndex;
            lastCalibrationDateIndex = rawSrc.lastCalibrationDateIndex;
            pitchCalibrationIndex = rawSrc.pitchCalibrationIndex;
            rollCalibrationIndex = rawSrc.rollCalibrationIndex;
            soundIncreasesIndex = rawSrc.soundIncreasesIndex;
            rollExpressionPerformingDateIndex = rawSrc.rollExpressionPerformingDateIndex;
            headingOverallChangesIndex = rawSrc.headingOverallChangesIndex;
            flightDetailsIsLoadingIndex = rawSrc.flightDetailsIsLoadingIndex;
            factMessageShowTimeIndex = rawSrc.factMessageShowTimeIndex;
            flightRequestIndex = rawSrc.flightRequestIndex;

            // Runs after the typed fields so that whatever src.c() returns is also handed to the
            // inherited a(...), not just the 17 indices.
            a(rawSrc.c());
        }

        /**
         * Goes through copy() rather than Object.clone. Since copy() declares no checked
         * exception, the CloneNotSupportedException in this signature is never thrown by this
         * body.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Depends on dsw's b() returning an instance of this class; any other result fails the
         * cast with ClassCastException.
         */
        public final RealmSettingsColumnInfo copy() {
            return (RealmSettingsColumnInfo) super.b();
        }

        /**
         * Looks up each of the 17 field names under the class name "RealmSettings" through the
         * inherited a(path, table, ...), stores the result both in its field and in indicesMap,
         * then passes the finished map to a(...). validateTable builds one of these before it has
         * confirmed that any single field exists.
         */
        RealmSettingsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(17);
            indicesMap.put("userDelayedFlightDate", userDelayedFlightDateIndex = a(path, table, "RealmSettings", "userDelayedFlightDate"));
            indicesMap.put("inAir", inAirIndex = a(path, table, "RealmSettings", "inAir"));
            indicesMap.put("turbulenceMessages", turbulenceMessagesIndex = a(path, table, "RealmSettings", "turbulenceMessages"));
            indicesMap.put("usualTurbulenceDate", usualTurbulenceDateIndex = a(path, table, "RealmSettings", "usualTurbulenceDate"));
            indicesMap.put("unpredTurbMesCount", unpredTurbMesCountIndex = a(path, table, "RealmSettings", "unpredTurbMesCount"));
            indicesMap.put("tbMesCount", tbMesCountIndex = a(path, table, "RealmSettings", "tbMesCount"));
            indicesMap.put("canShowTakePhoneAlert", canShowTakePhoneAlertIndex = a(path, table, "RealmSettings", "canShowTakePhoneAlert"));
            indicesMap.put("hasGpsSignal", hasGpsSignalIndex = a(path, table, "RealmSettings", "hasGpsSignal"));
            indicesMap.put("lastCalibrationDate", lastCalibrationDateIndex = a(path, table, "RealmSettings", "lastCalibrationDate"));
            indicesMap.put("pitchCalibration", pitchCalibrationIndex = a(path, table, "RealmSettings", "pitchCalibration"));
            indicesMap.put("rollCalibration", rollCalibrationIndex = a(path, table, "RealmSettings", "rollCalibration"));
            indicesMap.put("soundIncreases", soundIncreasesIndex = a(path, table, "RealmSettings", "soundIncreases"));
            indicesMap.put("rollExpressionPerformingDate", rollExpressionPerformingDateIndex = a(path, table, "RealmSettings", "rollExpressionPerformingDate"));
            indicesMap.put("headingOverallChanges", headingOverallChangesIndex = a(path, table, "RealmSettings", "headingOverallChanges"));
            indicesMap.put("flightDetailsIsLoading", flightDetailsIsLoadingIndex = a(path, table, "RealmSettings", "flightDetailsIsLoading"));
            indicesMap.put("factMessageShowTime", factMessageShowTimeIndex = a(path, table, "RealmSettings", "factMessageShowTime"));
            indicesMap.put("flightRequest", flightRequestIndex = a(path, table, "RealmSettings", "flightRequest"));

            // Called only after all 17 entries are in place, so the map handed over is complete.
            a(indicesMap);
        }
    }

    /**
     * Set by w_ from the context's c() and read by every accessor. Until w_ has run it is null,
     * and any accessor would fail on it.
     */
    private RealmSettingsColumnInfo columnInfo;
    /**
     * Null until w_ runs; w_ treats a non-null value as "already set up" and returns. t_() hands
     * out this same object, and the link setters compare its a() by reference with that of other
     * objects.
     */
    private dmq<RealmTurbulenceReport> proxyState;
    /**
     * Created on the first getTurbulenceMessages call and returned unchanged by every later call,
     * so it stays bound to the LinkView and proxyState.a() present at that first call.
     */
    private dpg<AnswerId> turbulenceMessagesList;

    /**
     * Field names in the same order as the column info and as the schema declarations. It is
     * wrapped unmodifiable so the static list cannot change after class initialisation.
     */
    private static final List<String> fieldNames;
    static {
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("userDelayedFlightDate");
        fieldNameList.add("inAir");
        fieldNameList.add("turbulenceMessages");
        fieldNameList.add("usualTurbulenceDate");
        fieldNameList.add("unpredTurbMesCount");
        fieldNameList.add("tbMesCount");
        fieldNameList.add("canShowTakePhoneAlert");
        fieldNameList.add("hasGpsSignal");
        fieldNameList.add("lastCalibrationDate");
        fieldNameList.add("pitchCalibration");
        fieldNameList.add("rollCalibration");
        fieldNameList.add("soundIncreases");
        fieldNameList.add("rollExpressionPerformingDate");
        fieldNameList.add("headingOverallChanges");
        fieldNameList.add("flightDetailsIsLoading");
        fieldNameList.add("factMessageShowTime");
        fieldNameList.add("flightRequest");
        fieldNames = Collections.unmodifiableList(fieldNameList);
    }

    public RealmSettingsProxy() {
        proxyState.f();
    }

    /**
     * Runs its setup at most once per instance: an existing proxyState makes it return at once.
     * Otherwise it reads the context from dmb.g, takes the column info from the context's c(), and
     * passes the context's a(), b(), d() and e() values into a new proxyState bound to this
     * object.
     */
    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }

        // The value held by dmb.g must be a dmb.b, and the context's c() must be a
        // RealmSettingsColumnInfo; either mismatch fails its cast here before proxyState is
        // created.
        final dmb.b context = (dmb.b) dmb.g.get();
        this.columnInfo = (RealmSettingsColumnInfo) context.c();
        this.proxyState = new dmq<RealmTurbulenceReport>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Nullable Date column. After the proxyState.a().e() call that opens every accessor, a true
     * result from the row's b(index) returns null; otherwise the row's j(index) value is cast to
     * Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getUserDelayedFlightDate() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.userDelayedFlightDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.userDelayedFlightDateIndex);
    }

    /**
     * Two write paths, chosen by proxyState.e(). When it is true, the write is skipped silently if
     * proxyState.c() is false, and otherwise goes through the row's b() with the row's c() value
     * and a final true. When it is false, proxyState.a().e() runs first and the value is written
     * on proxyState.b() itself. A null clears the column through the separate null call on each
     * path instead of being passed as a Date.
     */
    @Override
    public void setUserDelayedFlightDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.userDelayedFlightDateIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.userDelayedFlightDateIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.userDelayedFlightDateIndex);
            } else {
                proxyState.b().a(columnInfo.userDelayedFlightDateIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Primitive column read with no null test: the row's g(index) result is returned directly.
     * validateTable rejects this column when its table.b(index) check is true, which keeps the
     * null case away from this read.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isInAir() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.inAirIndex);
    }

    /**
     * Same two write paths as setUserDelayedFlightDate. There is no null branch, because a
     * primitive boolean cannot be null.
     */
    @Override
    public void setInAir(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.inAirIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.inAirIndex, value);
        }
    }

    /**
     * The proxyState.a().e() call comes before the cache test, so even a cached return passes
     * through it. On the first call the row's n(index) LinkView is wrapped with AnswerId.class and
     * proxyState.a(), and that one wrapper is kept for every later call.
     */
    @Override
    public dpg<AnswerId> getTurbulenceMessages() {
        proxyState.a().e();
        // use the cached value if available
        if (turbulenceMessagesList != null) {
            return turbulenceMessagesList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.turbulenceMessagesIndex);
            turbulenceMessagesList = new dpg<AnswerId>(AnswerId.class, linkView, proxyState.a());
            return turbulenceMessagesList;
        }
    }

    /**
     * Replaces the whole link list. On the proxyState.e() path it returns early when
     * proxyState.c() is false or when "turbulenceMessages" is in proxyState.d(). If value.a() is
     * false, the list is rebuilt before falling through to the shared tail below.
     */
    @Override
    public void setTurbulenceMessages(dpg<AnswerId> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("turbulenceMessages")) {
                return;
            }
            // Example of the rebuild: for a list of three items where only the second fails dpz.c,
            // the new list holds item one, realm.a(item two) and item three in that order. Null
            // items are carried over as null and are then rejected by the element checks below.
            if (value != null && !value.a()) {
                final dmr realm = (dmr) proxyState.a();
                dpg<AnswerId> original = value;
                value = new dpg<AnswerId>();
                for (AnswerId item : original) {
                    if (item == null || dpz.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Shared tail for both paths. links.a() is called before the null test, so a null value
        // still reaches links.a() and only then returns.
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.turbulenceMessagesIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Elements are checked one at a time as they are added. If one fails, this method does not
        // undo the links.b(...) calls already made for earlier elements. An element passes only if
        // dpz.c and dpz.b both hold and its t_().a() is the very same object as proxyState.a().
        for (dpu linkedObject : (dpg<? extends dpu>) value) {
            if (!(dpz.c(linkedObject) && dpz.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((dtg) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Adds each element by its t_().b().c() value, so the list keeps the elements' rows in
            // the order they appear in value.
            links.b(((dtg) linkedObject).t_().b().c());
        }
    }

    /**
     * Same nullable Date read as getUserDelayedFlightDate, on the usualTurbulenceDate column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getUsualTurbulenceDate() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.usualTurbulenceDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.usualTurbulenceDateIndex);
    }

    /**
     * Same two-path write as setUserDelayedFlightDate. A null clears the column instead of writing
     * a Date.
     */
    @Override
    public void setUsualTurbulenceDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.usualTurbulenceDateIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.usualTurbulenceDateIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.usualTurbulenceDateIndex);
            } else {
                proxyState.b().a(columnInfo.usualTurbulenceDateIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Nullable integer column: null when the row's b(index) is true; otherwise the row's f(index)
     * is cast to int and autoboxed to Integer.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getUnpredTurbMesCount() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.unpredTurbMesCountIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.unpredTurbMesCountIndex);
    }

    /**
     * intValue() is called only on the non-null branches, so a null Integer never reaches an
     * unboxing; it goes through the null-writing call on whichever path is taken.
     */
    @Override
    public void setUnpredTurbMesCount(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.unpredTurbMesCountIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.unpredTurbMesCountIndex, row.c(), value.intValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.unpredTurbMesCountIndex);
            } else {
                proxyState.b().a(columnInfo.unpredTurbMesCountIndex, value.intValue());
            }
        }
    }

    /**
     * Same nullable integer read as getUnpredTurbMesCount, on the tbMesCount column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getTbMesCount() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.tbMesCountIndex)) {
            return null;
        }
        return (int) proxyState.b().f(columnInfo.tbMesCountIndex);
    }

    /**
     * Same shape as setUnpredTurbMesCount: null goes to the null-writing call, and any other value
     * is unboxed with intValue() first.
     */
    @Override
    public void setTbMesCount(Integer value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.tbMesCountIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.tbMesCountIndex, row.c(), value.intValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.tbMesCountIndex);
            } else {
                proxyState.b().a(columnInfo.tbMesCountIndex, value.intValue());
            }
        }
    }

    /**
     * Primitive boolean read with no null branch, as for isInAir.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isCanShowTakePhoneAlert() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.canShowTakePhoneAlertIndex);
    }

    /**
     * Same two paths as setInAir. Nothing is written when proxyState.e() is true and
     * proxyState.c() is false.
     */
    @Override
    public void setCanShowTakePhoneAlert(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.canShowTakePhoneAlertIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.canShowTakePhoneAlertIndex, value);
        }
    }

    /**
     * Primitive boolean read; validateTable rejects this column when its table.b(index) check is
     * true, in line with there being no null branch here.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isHasGpsSignal() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.hasGpsSignalIndex);
    }

    /**
     * Same two paths as setInAir, applied to the hasGpsSignal column.
     */
    @Override
    public void setHasGpsSignal(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.hasGpsSignalIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.hasGpsSignalIndex, value);
        }
    }

    /**
     * Nullable Date read; null is returned before j(index) is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getLastCalibrationDate() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.lastCalibrationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.lastCalibrationDateIndex);
    }

    /**
     * Same two-path write as setUserDelayedFlightDate, on the lastCalibrationDate column.
     */
    @Override
    public void setLastCalibrationDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.lastCalibrationDateIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.lastCalibrationDateIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.lastCalibrationDateIndex);
            } else {
                proxyState.b().a(columnInfo.lastCalibrationDateIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Nullable float column: null when the row's b(index) is true; otherwise h(index) is cast to
     * float and autoboxed to Float.
     */
    @Override
    @SuppressWarnings("cast")
    public Float getPitchCalibration() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.pitchCalibrationIndex)) {
            return null;
        }
        return (float) proxyState.b().h(columnInfo.pitchCalibrationIndex);
    }

    /**
     * floatValue() is used only once value is known to be non-null. A null goes to the
     * null-writing call on either path.
     */
    @Override
    public void setPitchCalibration(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.pitchCalibrationIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.pitchCalibrationIndex, row.c(), value.floatValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.pitchCalibrationIndex);
            } else {
                proxyState.b().a(columnInfo.pitchCalibrationIndex, value.floatValue());
            }
        }
    }

    /**
     * Same nullable float read as getPitchCalibration, on the rollCalibration column.
     */
    @Override
    @SuppressWarnings("cast")
    public Float getRollCalibration() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.rollCalibrationIndex)) {
            return null;
        }
        return (float) proxyState.b().h(columnInfo.rollCalibrationIndex);
    }

    /**
     * Same shape as setPitchCalibration: the null test comes first, and unboxing happens only on
     * the non-null branch.
     */
    @Override
    public void setRollCalibration(Float value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.rollCalibrationIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.rollCalibrationIndex, row.c(), value.floatValue(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.rollCalibrationIndex);
            } else {
                proxyState.b().a(columnInfo.rollCalibrationIndex, value.floatValue());
            }
        }
    }

    /**
     * Primitive int column with no null branch; the row's f(index) result is cast to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getSoundIncreases() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.soundIncreasesIndex);
    }

    /**
     * Same two paths as setInAir, with an int value passed straight through.
     */
    @Override
    public void setSoundIncreases(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.soundIncreasesIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.soundIncreasesIndex, value);
        }
    }

    /**
     * Nullable Date read, same as getUserDelayedFlightDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getRollExpressionPerformingDate() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.rollExpressionPerformingDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.rollExpressionPerformingDateIndex);
    }

    /**
     * Same two-path write as setUserDelayedFlightDate, on the rollExpressionPerformingDate column.
     */
    @Override
    public void setRollExpressionPerformingDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.rollExpressionPerformingDateIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.rollExpressionPerformingDateIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.rollExpressionPerformingDateIndex);
            } else {
                proxyState.b().a(columnInfo.rollExpressionPerformingDateIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Primitive int read; validateTable rejects this column when its table.b(index) check is true,
     * so no null branch is needed.
     */
    @Override
    @SuppressWarnings("cast")
    public int getHeadingOverallChanges() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.headingOverallChangesIndex);
    }

    /**
     * Same two paths as setSoundIncreases, applied to the headingOverallChanges column.
     */
    @Override
    public void setHeadingOverallChanges(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.headingOverallChangesIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.headingOverallChangesIndex, value);
        }
    }

    /**
     * Primitive boolean read with no null branch.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isFlightDetailsIsLoading() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.flightDetailsIsLoadingIndex);
    }

    /**
     * Same two paths as setInAir, applied to the flightDetailsIsLoading column.
     */
    @Override
    public void setFlightDetailsIsLoading(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            row.b().a(columnInfo.flightDetailsIsLoadingIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.flightDetailsIsLoadingIndex, value);
        }
    }

    /**
     * Nullable Date read; null is returned when the row's b(index) is true.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getFactMessageShowTime() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.factMessageShowTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.factMessageShowTimeIndex);
    }

    /**
     * Same two-path write as setUserDelayedFlightDate, on the factMessageShowTime column.
     */
    @Override
    public void setFactMessageShowTime(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.factMessageShowTimeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.factMessageShowTimeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.factMessageShowTimeIndex);
            } else {
                proxyState.b().a(columnInfo.factMessageShowTimeIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Single link column. The null test here is the row's a(index), not b(index) as in the scalar
     * getters. Otherwise it asks proxyState.a() for a RealmApiEntry at the row's m(index), passing
     * false and an empty list. Unlike the list getter, this method keeps nothing, so every call
     * makes that request again.
     */
    @Override
    public RealmApiEntry getFlightRequest() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.flightRequestIndex)) {
            return null;
        }
        return proxyState.a().a(RealmApiEntry.class, proxyState.b().m(columnInfo.flightRequestIndex), false, Collections.<String> emptyList());
    }

    /**
     * Single-link counterpart of setTurbulenceMessages. On the proxyState.e() path it returns
     * early when proxyState.c() is false or "flightRequest" is in proxyState.d(). A null goes to
     * the row's o(index); any other value must pass dpz.b and share proxyState.a() by reference
     * before its t_().b().c() is written. The other path converts nothing, so it requires both
     * dpz.c and dpz.b.
     */
    @Override
    public void setFlightRequest(RealmApiEntry value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("flightRequest")) {
                return;
            }
            // Because the conversion comes first, the dpz.b check and the realm comparison below
            // test the result of realm.a(value), not the caller's original object.
            if (value != null && !dpz.c(value)) {
                final dmr realm = (dmr) proxyState.a();
                value = realm.a(value);
            }

            final dti row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.flightRequestIndex);
                return;
            }
            if (!dpz.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // A reference comparison: a value whose t_().a() is a different object fails here even
            // if it is equal by equals().
            if (((dtg) value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes the target's row value through the row's b() with the same trailing true that
            // the scalar setters on this path pass.
            row.b().b(columnInfo.flightRequestIndex, row.c(), ((dtg) value).t_().b().c(), true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.flightRequestIndex);
                return;
            }
            // No conversion happens on this path, so the value must already pass both dpz.c and
            // dpz.b.
            if (!(dpz.c(value) && dpz.b(value))) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((dtg) value).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.flightRequestIndex, ((dtg) value).t_().b().c());
        }
    }

    /**
     * If realmSchema.d("RealmSettings") is true, it only returns realmSchema.a("RealmSettings").
     * Otherwise it adds the 17 fields in the order of fieldNames. The fifth flag is true for
     * exactly the six fields with primitive getters (inAir, canShowTakePhoneAlert, hasGpsSignal,
     * soundIncreases, headingOverallChanges, flightDetailsIsLoading) and false for the nine Date,
     * Integer and Float fields.
     */
    public static dqb createRealmObjectSchema(drc realmSchema) {
        if (!realmSchema.d("RealmSettings")) {
            dqb realmObjectSchema = realmSchema.b("RealmSettings");
            realmObjectSchema.b("userDelayedFlightDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("inAir", RealmFieldType.BOOLEAN, false, false, true);
            // The next line passes realmSchema.a("RealmString") as the list field's third
            // argument, so StringModel.createSchema runs first whenever
            // realmSchema.d("RealmString") is false.
            if (!realmSchema.d("RealmString")) {
                StringModel.createSchema(realmSchema);
            }
            realmObjectSchema.b("turbulenceMessages", RealmFieldType.LIST, realmSchema.a("RealmString"));
            realmObjectSchema.b("usualTurbulenceDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("unpredTurbMesCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("tbMesCount", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.b("canShowTakePhoneAlert", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("hasGpsSignal", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("lastCalibrationDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("pitchCalibration", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("rollCalibration", RealmFieldType.FLOAT, false, false, false);
            realmObjectSchema.b("soundIncreases", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("rollExpressionPerformingDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.b("headingOverallChanges", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("flightDetailsIsLoading", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("factMessageShowTime", RealmFieldType.DATE, false, false, false);
            // Same ordering rule for the single link: the RealmFlightRequest class is created
            // through FlightRequestRealmProxy.initTable before realmSchema.a("RealmFlightRequest")
            // is passed to the flightRequest field.
            if (!realmSchema.d("RealmFlightRequest")) {
                FlightRequestRealmProxy.initTable(realmSchema);
            }
            realmObjectSchema.b("flightRequest", RealmFieldType.OBJECT, realmSchema.a("RealmFlightRequest"));
            return realmObjectSchema;
        }
        return realmSchema.a("RealmSettings");
    }

    /**
     * Checks the stored class_RealmSettings table against this model and returns the resolved
     * column indices. Every mismatch throws RealmMigrationNeededException carrying
     * sharedRealm.g(). The checks run in this order: class presence, column count, a name-to-type
     * map, the column info, the table.g() test, then presence, type and the table.b(index) result
     * for each field in schema order. The two link fields are also compared with their target
     * tables.
     */
    public static RealmSettingsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmSettings")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmSettings' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmSettings");
        final long columnCount = table.d();
        // Column-count rule: 16 columns throws. 18 columns is logged through RealmLog.a when
        // allowExtraColumns is true, and throws when it is false. Only exactly 17 skips this
        // block.
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // Built from every stored column, including any extra ones allowed above. The per-field
        // checks look names and types up here rather than relying on the column info alone.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before any per-field presence check, so the constructor's name lookups run against
        // the table as it stands, with no field yet confirmed.
        final RealmSettingsColumnInfo columnInfo = new RealmSettingsColumnInfo(sharedRealm.g(), table);

        // A true table.g() aborts validation; the message names the column returned by
        // table.c(table.f()).
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("userDelayedFlightDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'userDelayedFlightDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userDelayedFlightDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'userDelayedFlightDate' in existing Realm file.");
        }
        // For Date, Integer and Float fields the check fails when table.b(index) is false. For the
        // primitive fields, such as inAir just below, it fails when table.b(index) is true. This
        // matches the fifth flag each field gets in createRealmObjectSchema.
        if (!table.b(columnInfo.userDelayedFlightDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'userDelayedFlightDate' is required. Either set @Required to field 'userDelayedFlightDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("inAir")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'inAir' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("inAir") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'inAir' in existing Realm file.");
        }
        if (table.b(columnInfo.inAirIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'inAir' does support null values in the existing Realm file. Use corresponding boxed type for field 'inAir' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list field is checked for type LIST, then for the class_RealmString table, and
        // finally by table.f(index).a(table_1) against that table.
        if (!columnTypes.containsKey("turbulenceMessages")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'turbulenceMessages'");
        }
        if (columnTypes.get("turbulenceMessages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'turbulenceMessages'");
        }
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'turbulenceMessages'");
        }
        Table table_1 = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.turbulenceMessagesIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'turbulenceMessages': '" + table.f(columnInfo.turbulenceMessagesIndex).k() + "' expected - was '" + table_1.k() + "'");
        }
        if (!columnTypes.containsKey("usualTurbulenceDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'usualTurbulenceDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usualTurbulenceDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'usualTurbulenceDate' in existing Realm file.");
        }
        if (!table.b(columnInfo.usualTurbulenceDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'usualTurbulenceDate' is required. Either set @Required to field 'usualTurbulenceDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unpredTurbMesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'unpredTurbMesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unpredTurbMesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'unpredTurbMesCount' in existing Realm file.");
        }
        if (!table.b(columnInfo.unpredTurbMesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'unpredTurbMesCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'unpredTurbMesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tbMesCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'tbMesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tbMesCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'tbMesCount' in existing Realm file.");
        }
        if (!table.b(columnInfo.tbMesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'tbMesCount' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'tbMesCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("canShowTakePhoneAlert")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'canShowTakePhoneAlert' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("canShowTakePhoneAlert") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'canShowTakePhoneAlert' in existing Realm file.");
        }
        if (table.b(columnInfo.canShowTakePhoneAlertIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'canShowTakePhoneAlert' does support null values in the existing Realm file. Use corresponding boxed type for field 'canShowTakePhoneAlert' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasGpsSignal")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'hasGpsSignal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasGpsSignal") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'hasGpsSignal' in existing Realm file.");
        }
        if (table.b(columnInfo.hasGpsSignalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'hasGpsSignal' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasGpsSignal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastCalibrationDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'lastCalibrationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastCalibrationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'lastCalibrationDate' in existing Realm file.");
        }
        if (!table.b(columnInfo.lastCalibrationDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'lastCalibrationDate' is required. Either set @Required to field 'lastCalibrationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pitchCalibration")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'pitchCalibration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pitchCalibration") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'pitchCalibration' in existing Realm file.");
        }
        if (!table.b(columnInfo.pitchCalibrationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'pitchCalibration' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'pitchCalibration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rollCalibration")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'rollCalibration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rollCalibration") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'rollCalibration' in existing Realm file.");
        }
        if (!table.b(columnInfo.rollCalibrationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'rollCalibration' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'rollCalibration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("soundIncreases")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'soundIncreases' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("soundIncreases") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'soundIncreases' in existing Realm file.");
        }
        // Same rule as for the boolean fields: an int column fails when table.b(index) is true.
        if (table.b(columnInfo.soundIncreasesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'soundIncreases' does support null values in the existing Realm file. Use corresponding boxed type for field 'soundIncreases' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rollExpressionPerformingDate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'rollExpressionPerformingDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rollExpressionPerformingDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'rollExpressionPerformingDate' in existing Realm file.");
        }
        if (!table.b(columnInfo.rollExpressionPerformingDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'rollExpressionPerformingDate' is required. Either set @Required to field 'rollExpressionPerformingDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("headingOverallChanges")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'headingOverallChanges' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("headingOverallChanges") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'headingOverallChanges' in existing Realm file.");
        }
        if (table.b(columnInfo.headingOverallChangesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'headingOverallChanges' does support null values in the existing Realm file. Use corresponding boxed type for field 'headingOverallChanges' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("flightDetailsIsLoading")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightDetailsIsLoading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flightDetailsIsLoading") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'flightDetailsIsLoading' in existing Realm file.");
        }
        if (table.b(columnInfo.flightDetailsIsLoadingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'flightDetailsIsLoading' does support null values in the existing Realm file. Use corresponding boxed type for field 'flightDetailsIsLoading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("factMessageShowTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'factMessageShowTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("factMessageShowTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'factMessageShowTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.factMessageShowTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'factMessageShowTime' is required. Either set @Required to field 'factMessageShowTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // The single link is validated the same way as the list field, against
        // class_RealmFlightRequest.
        if (!columnTypes.containsKey("flightRequest")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightRequest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flightRequest") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmFlightRequest' for field 'flightRequest'");
        }
        if (!sharedRealm.a("class_RealmFlightRequest")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmFlightRequest' for field 'flightRequest'");
        }
        Table table_2 = sharedRealm.b("class_RealmFlightRequest");
        if (!table.f(columnInfo.flightRequestIndex).a(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'flightRequest': '" + table.f(columnInfo.flightRequestIndex).k() + "' expected - was '" + table_2.k() + "'");
        }
        // Returned only after all 17 fields pass, so a caller can use every index without checking
        // it again.
        return columnInfo;
    }

    /**
     * Entry point for copying an object into realm. The source is returned unchanged when its
     * t_().a() is non-null and its h() equals realm.h(). Otherwise a copy already in cache is
     * returned, and only then is copy(...) called. Objects that are not dtg, or whose t_().a() is
     * null, skip both of the first two checks.
     */
    @SuppressWarnings("cast")
    public static RealmTurbulenceReport copyOrUpdate(dmr realm, RealmTurbulenceReport object, boolean update, Map<dpu, dtg> cache) {
        // Runs before the same-h() shortcut, so a source whose c differs from realm.c throws even
        // when its h() would match.
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final dmb.b objectContext = (dmb.b) dmb.g.get();
        // Keyed by the source object, so the same unmanaged instance passed twice in one operation
        // yields a single managed copy.
        dtg cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmTurbulenceReport) cachedRealmObject;
        } else {
            RealmTurbulenceReport realmObject = null;
            if (update) {
                realmObject = copy(realm, object, update, cache);
            } else {
                realmObject = copy(realm, object, update, cache);
            }
            return realmObject;
        }
    }

    /**
     * Creates a managed object with realm.a(RealmTurbulenceReport.class, false, empty list) and
     * fills it field by field through the RealmSettingsAccessors setters, so every value passes
     * through the managed setters above. Linked values come from cache when present; otherwise
     * they are copied by StringModel.copyOrUpdate or FlightRequestRealmProxy.copyOrUpdate with the
     * same update flag and cache.
     */
    public static RealmTurbulenceReport copy(dmr realm, RealmTurbulenceReport newObject, boolean update, Map<dpu, dtg> cache) {
        dtg cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmTurbulenceReport) cachedRealmObject;
        } else {
            RealmTurbulenceReport realmObject = (RealmTurbulenceReport) realm.a(RealmTurbulenceReport.class, false, Collections.<String> emptyList());
            // Registered before any field is copied. If a linked object leads back to newObject,
            // the nested copy finds this entry and links to it instead of copying again.
            cache.put(newObject, (dtg) realmObject);

            RealmSettingsAccessors realmObjectSource = (RealmSettingsAccessors) newObject;
            RealmSettingsAccessors realmObjectCopy = (RealmSettingsAccessors) realmObject;

            realmObjectCopy.setUserDelayedFlightDate(realmObjectSource.getUserDelayedFlightDate());
            realmObjectCopy.setInAir(realmObjectSource.isInAir());

            // A null source list leaves the copy's list as it was created. Otherwise elements are
            // appended in source order, each taken from cache when present and copied otherwise.
            dpg<AnswerId> turbulenceMessagesList = realmObjectSource.getTurbulenceMessages();
            if (turbulenceMessagesList != null) {
                dpg<AnswerId> turbulenceMessagesRealmList = realmObjectCopy.getTurbulenceMessages();
                for (int i = 0; i < turbulenceMessagesList.size(); i++) {
                    AnswerId turbulenceMessagesItem = turbulenceMessagesList.b(i);
                    AnswerId cacheturbulenceMessages = (AnswerId) cache.get(turbulenceMessagesItem);
                    if (cacheturbulenceMessages != null) {
                        turbulenceMessagesRealmList.a(cacheturbulenceMessages);
                    } else {
                        turbulenceMessagesRealmList.a(StringModel.copyOrUpdate(realm, turbulenceMessagesList.b(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setUsualTurbulenceDate(realmObjectSource.getUsualTurbulenceDate());
            realmObjectCopy.setUnpredTurbMesCount(realmObjectSource.getUnpredTurbMesCount());
            realmObjectCopy.setTbMesCount(realmObjectSource.getTbMesCount());
            realmObjectCopy.setCanShowTakePhoneAlert(realmObjectSource.isCanShowTakePhoneAlert());
            realmObjectCopy.setHasGpsSignal(realmObjectSource.isHasGpsSignal());
            realmObjectCopy.setLastCalibrationDate(realmObjectSource.getLastCalibrationDate());
            realmObjectCopy.setPitchCalibration(realmObjectSource.getPitchCalibration());
            realmObjectCopy.setRollCalibration(realmObjectSource.getRollCalibration());
            realmObjectCopy.setSoundIncreases(realmObjectSource.getSoundIncreases());
            realmObjectCopy.setRollExpressionPerformingDate(realmObjectSource.getRollExpressionPerformingDate());
            realmObjectCopy.setHeadingOverallChanges(realmObjectSource.getHeadingOverallChanges());
            realmObjectCopy.setFlightDetailsIsLoading(realmObjectSource.isFlightDetailsIsLoading());
            realmObjectCopy.setFactMessageShowTime(realmObjectSource.getFactMessageShowTime());

            // A null link is written explicitly with setFlightRequest(null) rather than skipped.
            RealmApiEntry flightRequestObj = realmObjectSource.getFlightRequest();
            if (flightRequestObj != null) {
                RealmApiEntry cacheflightRequest = (RealmApiEntry) cache.get(flightRequestObj);
                if (cacheflightRequest != null) {
                    realmObjectCopy.setFlightRequest(cacheflightRequest);
                } else {
                    realmObjectCopy.setFlightRequest(FlightRequestRealmProxy.copyOrUpdate(realm, flightRequestObj, update, cache));
                }
            } else {
                realmObjectCopy.setFlightRequest(null);
            }
            return realmObject;
        }
    }

    /**
     * Writes object into one new row of the RealmTurbulenceReport table with Table native calls
     * and returns that row's index. An object already held by a realm with the same h() is not
     * written; its own row index t_().b().c() is returned instead. Null Date, Integer, Float and
     * link values are skipped, so those columns keep whatever the freshly added row holds.
     */
    public static long insert(dmr realm, RealmTurbulenceReport object, Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return ((dtg) object).t_().b().c();
        }
        long tableNativePtr = realm.d(RealmTurbulenceReport.class).a();
        RealmSettingsColumnInfo columnInfo = (RealmSettingsColumnInfo) realm.f.d(RealmTurbulenceReport.class);
        // The row is added and its index put into cache before any links are followed, so a link
        // chain that reaches object again reuses this row index instead of inserting another row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, Long.valueOf(rowIndex));

        RealmSettingsAccessors realmObjectSource = (RealmSettingsAccessors) object;

        java.util.Date realmGet$userDelayedFlightDate = realmObjectSource.getUserDelayedFlightDate();
        if (realmGet$userDelayedFlightDate != null) {
            // Dates are stored as Date.getTime() milliseconds; a Date 1500 ms after the epoch is
            // written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.userDelayedFlightDateIndex, rowIndex, realmGet$userDelayedFlightDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inAirIndex, rowIndex, realmObjectSource.isInAir(), false);

        // Each element is inserted with StringModel.insert only when cache has no row for it yet.
        // Each row index is then appended with LinkView.nativeAdd in source order, so an element
        // listed twice appears twice.
        dpg<AnswerId> turbulenceMessagesList = realmObjectSource.getTurbulenceMessages();
        if (turbulenceMessagesList != null) {
            long nativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceMessagesIndex, rowIndex);
            for (AnswerId turbulenceMessagesItem : turbulenceMessagesList) {
                Long cacheItemIndexturbulenceMessages = cache.get(turbulenceMessagesItem);
                if (cacheItemIndexturbulenceMessages == null) {
                    cacheItemIndexturbulenceMessages = StringModel.insert(realm, turbulenceMessagesItem, cache);
                }
                LinkView.nativeAdd(nativeLinkViewPtr, cacheItemIndexturbulenceMessages.longValue());
            }
        }

        java.util.Date realmGet$usualTurbulenceDate = realmObjectSource.getUsualTurbulenceDate();
        if (realmGet$usualTurbulenceDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.usualTurbulenceDateIndex, rowIndex, realmGet$usualTurbulenceDate.getTime(), false);
        }
        // The Integer is widened with longValue() for nativeSetLong; for example, 7 is stored as
        // 7L.
        Number realmGet$unpredTurbMesCount = realmObjectSource.getUnpredTurbMesCount();
        if (realmGet$unpredTurbMesCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unpredTurbMesCountIndex, rowIndex, realmGet$unpredTurbMesCount.longValue(), false);
        }
        Number realmGet$tbMesCount = realmObjectSource.getTbMesCount();
        if (realmGet$tbMesCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tbMesCountIndex, rowIndex, realmGet$tbMesCount.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canShowTakePhoneAlertIndex, rowIndex, realmObjectSource.isCanShowTakePhoneAlert(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasGpsSignalIndex, rowIndex, realmObjectSource.isHasGpsSignal(), false);

        java.util.Date realmGet$lastCalibrationDate = realmObjectSource.getLastCalibrationDate();
        if (realmGet$lastCalibrationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastCalibrationDateIndex, rowIndex, realmGet$lastCalibrationDate.getTime(), false);
        }
        // The Float is unboxed for nativeSetFloat only after the null test, so a null never
        // reaches the unboxing.
        Float realmGet$pitchCalibration = realmObjectSource.getPitchCalibration();
        if (realmGet$pitchCalibration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchCalibrationIndex, rowIndex, realmGet$pitchCalibration, false);
        }
        Float realmGet$rollCalibration = realmObjectSource.getRollCalibration();
        if (realmGet$rollCalibration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollCalibrationIndex, rowIndex, realmGet$rollCalibration, false);
        }
        // Primitive getters have no null case, so these columns are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.soundIncreasesIndex, rowIndex, realmObjectSource.getSoundIncreases(), false);

        java.util.Date realmGet$rollExpressionPerformingDate = realmObjectSource.getRollExpressionPerformingDate();
        if (realmGet$rollExpressionPerformingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rollExpressionPerformingDateIndex, rowIndex, realmGet$rollExpressionPerformingDate.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.headingOverallChangesIndex, rowIndex, realmObjectSource.getHeadingOverallChanges(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flightDetailsIsLoadingIndex, rowIndex, realmObjectSource.isFlightDetailsIsLoading(), false);

        java.util.Date realmGet$factMessageShowTime = realmObjectSource.getFactMessageShowTime();
        if (realmGet$factMessageShowTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.factMessageShowTimeIndex, rowIndex, realmGet$factMessageShowTime.getTime(), false);
        }

        // The link target is inserted through FlightRequestRealmProxy.insert when cache has no row
        // for it, and that row index is written with nativeSetLink.
        RealmApiEntry flightRequestObj = realmObjectSource.getFlightRequest();
        if (flightRequestObj != null) {
            Long cacheflightRequest = cache.get(flightRequestObj);
            if (cacheflightRequest == null) {
                cacheflightRequest = FlightRequestRealmProxy.insert(realm, flightRequestObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.flightRequestIndex, rowIndex, cacheflightRequest, false);
        }
        return rowIndex;
    }

    /**
     * Same walk as insert, but every nullable column is written on both branches: nulls go through
     * nativeSetNull, and a null link through nativeNullifyLink. Linked objects use the
     * insertOrUpdate variants of StringModel and FlightRequestRealmProxy. It still begins with
     * nativeAddEmptyRow, so each call for an object not already in this realm adds a new row.
     */
    public static long insertOrUpdate(dmr realm, RealmTurbulenceReport object, Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg) object).t_().a() != null && ((dtg) object).t_().a().h().equals(realm.h())) {
            return ((dtg) object).t_().b().c();
        }
        long tableNativePtr = realm.d(RealmTurbulenceReport.class).a();
        RealmSettingsColumnInfo columnInfo = (RealmSettingsColumnInfo) realm.f.d(RealmTurbulenceReport.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, Long.valueOf(rowIndex));

        RealmSettingsAccessors realmObjectSource = (RealmSettingsAccessors) object;

        java.util.Date realmGet$userDelayedFlightDate = realmObjectSource.getUserDelayedFlightDate();
        if (realmGet$userDelayedFlightDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.userDelayedFlightDateIndex, rowIndex, realmGet$userDelayedFlightDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userDelayedFlightDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inAirIndex, rowIndex, realmObjectSource.isInAir(), false);

        // The list is cleared before the source list is tested for null, so a null source list
        // leaves the column empty.
        long nativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.turbulenceMessagesIndex, rowIndex);
        LinkView.nativeClear(nativeLinkViewPtr);
        dpg<AnswerId> turbulenceMessagesList = realmObjectSource.getTurbulenceMessages();
        if (turbulenceMessagesList != null) {
            for (AnswerId turbulenceMessagesItem : turbulenceMessagesList) {
                Long cacheItemIndexturbulenceMessages = cache.get(turbulenceMessagesItem);
                if (cacheItemIndexturbulenceMessages == null) {
                    cacheItemIndexturbulenceMessages = StringModel.insertOrUpdate(realm, turbulenceMessagesItem, cache);
                }
                LinkView.nativeAdd(nativeLinkViewPtr, cacheItemIndexturbulenceMessages.longValue());
            }
        }

        java.util.Date realmGet$usualTurbulenceDate = realmObjectSource.getUsualTurbulenceDate();
        if (realmGet$usualTurbulenceDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.usualTurbulenceDateIndex, rowIndex, realmGet$usualTurbulenceDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usualTurbulenceDateIndex, rowIndex, false);
        }
        Number realmGet$unpredTurbMesCount = realmObjectSource.getUnpredTurbMesCount();
        if (realmGet$unpredTurbMesCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.unpredTurbMesCountIndex, rowIndex, realmGet$unpredTurbMesCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unpredTurbMesCountIndex, rowIndex, false);
        }
        Number realmGet$tbMesCount = realmObjectSource.getTbMesCount();
        if (realmGet$tbMesCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.tbMesCountIndex, rowIndex, realmGet$tbMesCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tbMesCountIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canShowTakePhoneAlertIndex, rowIndex, realmObjectSource.isCanShowTakePhoneAlert(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasGpsSignalIndex, rowIndex, realmObjectSource.isHasGpsSignal(), false);

        java.util.Date realmGet$lastCalibrationDate = realmObjectSource.getLastCalibrationDate();
        if (realmGet$lastCalibrationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastCalibrationDateIndex, rowIndex, realmGet$lastCalibrationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastCalibrationDateIndex, rowIndex, false);
        }
        Float realmGet$pitchCalibration = realmObjectSource.getPitchCalibration();
        if (realmGet$pitchCalibration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.pitchCalibrationIndex, rowIndex, realmGet$pitchCalibration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pitchCalibrationIndex, rowIndex, false);
        }
        Float realmGet$rollCalibration = realmObjectSource.getRollCalibration();
        if (realmGet$rollCalibration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.rollCalibrationIndex, rowIndex, realmGet$rollCalibration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rollCalibrationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.soundIncreasesIndex, rowIndex, realmObjectSource.getSoundIncreases(), false);

        java.util.Date realmGet$rollExpressionPerformingDate = realmObjectSource.getRollExpressionPerformingDate();
        if (realmGet$rollExpressionPerformingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.rollExpressionPerformingDateIndex, rowIndex, realmGet$rollExpressionPerformingDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rollExpressionPerformingDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.headingOverallChangesIndex, rowIndex, realmObjectSource.getHeadingOverallChanges(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.flightDetailsIsLoadingIndex, rowIndex, realmObjectSource.isFlightDetailsIsLoading(), false);

        java.util.Date realmGet$factMessageShowTime = realmObjectSource.getFactMessageShowTime();
        if (realmGet$factMessageShowTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.factMessageShowTimeIndex, rowIndex, realmGet$factMessageShowTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.factMessageShowTimeIndex, rowIndex, false);
        }

        RealmApiEntry flightRequestObj = realmObjectSource.getFlightRequest();
        if (flightRequestObj != null) {
            Long cacheflightRequest = cache.get(flightRequestObj);
            if (cacheflightRequest == null) {
                cacheflightRequest = FlightRequestRealmProxy.insertOrUpdate(realm, flightRequestObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.flightRequestIndex, rowIndex, cacheflightRequest, false);
        } else {
            // Unlike insert, a null link is cleared here with nativeNullifyLink instead of being
            // left as the new row holds it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.flightRequestIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when dpz.b(this) is false. Otherwise it builds one {name:value}
     * block per field, comma-separated inside "RealmSettings = [" and "]". The list shows only its
     * size, e.g. RealmList<RealmString>[3], and the link shows only RealmFlightRequest or null, so
     * linked objects are never expanded. Nullable getters are called twice, once for the test and
     * once for the value.
     */
    @Override
    public String toString() {
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSettings = [");
        stringBuilder.append("{userDelayedFlightDate:");
        stringBuilder.append(getUserDelayedFlightDate() != null ? getUserDelayedFlightDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inAir:");
        stringBuilder.append(isInAir());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{turbulenceMessages:");
        stringBuilder.append("RealmList<RealmString>[").append(getTurbulenceMessages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usualTurbulenceDate:");
        stringBuilder.append(getUsualTurbulenceDate() != null ? getUsualTurbulenceDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unpredTurbMesCount:");
        stringBuilder.append(getUnpredTurbMesCount() != null ? getUnpredTurbMesCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tbMesCount:");
        stringBuilder.append(getTbMesCount() != null ? getTbMesCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canShowTakePhoneAlert:");
        stringBuilder.append(isCanShowTakePhoneAlert());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasGpsSignal:");
        stringBuilder.append(isHasGpsSignal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastCalibrationDate:");
        stringBuilder.append(getLastCalibrationDate() != null ? getLastCalibrationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pitchCalibration:");
        stringBuilder.append(getPitchCalibration() != null ? getPitchCalibration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rollCalibration:");
        stringBuilder.append(getRollCalibration() != null ? getRollCalibration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{soundIncreases:");
        stringBuilder.append(getSoundIncreases());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rollExpressionPerformingDate:");
        stringBuilder.append(getRollExpressionPerformingDate() != null ? getRollExpressionPerformingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headingOverallChanges:");
        stringBuilder.append(getHeadingOverallChanges());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flightDetailsIsLoading:");
        stringBuilder.append(isFlightDetailsIsLoading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{factMessageShowTime:");
        stringBuilder.append(getFactMessageShowTime() != null ? getFactMessageShowTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flightRequest:");
        stringBuilder.append(getFlightRequest() != null ? "RealmFlightRequest" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns proxyState itself. copyOrUpdate, insert and the link setters read other objects'
     * state through this method.
     */
    @Override
    public dmq<?> t_() {
        return proxyState;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. Example:
     * with a null realm name, a null table name and row index 5, result goes 17, 527, 16337, then
     * 31 × 16337 + 5 = 506452. The index is folded with rowIndex ^ (rowIndex >>> 32), which leaves
     * small non-negative indexes unchanged.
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
     * Two instances are equal only if their runtime classes are identical and they match on
     * proxyState.a().h(), on the table name from proxyState.b().b().k(), and on the row's c()
     * value. Each string comparison treats two nulls as a match. Field contents are not compared,
     * so two rows holding the same values are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (this.getClass() != o.getClass())
            return false;

        RealmSettingsProxy aRealmSettings = (RealmSettingsProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmSettings.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmSettings.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmSettings.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Same table name that validateTable looks up through sharedRealm.a and sharedRealm.b.
     */
    public static String getTableName() {
        return "class_RealmSettings";
    }
}
