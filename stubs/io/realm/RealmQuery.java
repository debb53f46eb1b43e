// Stands in for Realm's io.realm.RealmQuery: predicates over the objects of one class (or of a
// list or results), combined with and/or/not and groups, evaluated by the in-memory store.
package io.realm;

import unnamed.BaseRealm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    /** One node of the predicate tree. */
    interface Condition {
        boolean test(Object object);
    }

    private static final class Group {
        final List<List<Condition>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Condition toCondition() {
            List<List<Condition>> branches = new ArrayList<>();
            for (List<Condition> branch : alternatives) {
                if (!branch.isEmpty()) {
                    branches.add(new ArrayList<>(branch));
                }
            }
            Condition condition = object -> {
                if (branches.isEmpty()) {
                    return true;
                }
                for (List<Condition> branch : branches) {
                    boolean all = true;
                    for (Condition c : branch) {
                        if (!c.test(object)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? object -> !condition.test(object) : condition;
        }
    }

    private final RealmCache cache;
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean pendingNot;

    private RealmQuery(RealmCache cache, BaseRealm realm, Class<E> clazz, Supplier<List<E>> source) {
        this.cache = cache;
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group(false));
    }

    /** Query over all objects of a class in the realm's store. */
    public static <E> RealmQuery<E> createQuery(BaseRealm realm, Class<E> clazz) {
        realm.checkIfValid();
        RealmCache cache = realm.getCache();
        cache.classData(clazz);
        return new RealmQuery<>(cache, realm, clazz, () -> cache.findAll(realm, clazz));
    }

    static <E> RealmQuery<E> createQueryFromList(RealmCache cache, BaseRealm realm, RealmList<E> list) {
        return new RealmQuery<>(cache, realm, null, () -> new ArrayList<>(list.items));
    }

    static <E> RealmQuery<E> createQueryFromResult(RealmResults<E> results) {
        return new RealmQuery<>(results.cache, results.realm, results.clazz, () -> new ArrayList<>(results));
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    // --- building -----------------------------------------------------------------------------

    private RealmQuery<E> add(Condition condition) {
        if (pendingNot) {
            Condition positive = condition;
            condition = object -> !positive.test(object);
            pendingNot = false;
        }
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    /** Fails like Realm for a missing field or an argument of the wrong type. */
    private void checkField(String fieldName, RealmFieldType... allowed) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty fieldname required.");
        }
        // Queries over a list are built with no class, so they check neither field name nor type,
        // whereas Realm checks both for list queries too.
        if (clazz == null) {
            return;
        }
        RealmFieldType type = cache.fieldType(clazz, fieldName);
        // When fieldType gives null no error is raised, whereas Realm throws for a field name the
        // class does not have.
        if (type != null && allowed.length > 0 && !Arrays.asList(allowed).contains(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type
                    + ", expected " + Arrays.toString(allowed) + ".");
        }
    }

    private RealmQuery<E> match(String fieldName, Predicate<Object> predicate) {
        return add(object -> {
            for (Object value : cache.values(object, fieldName)) {
                if (predicate.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean isFloating(Number n) {
        return n instanceof Double || n instanceof Float;
    }

    /** Natural order of field values; numbers compare across their boxed types. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (isFloating(x) || isFloating(y)) {
                return Double.compare(x.doubleValue(), y.doubleValue());
            }
            return Long.compare(x.longValue(), y.longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean equalValues(Object fieldValue, Object value, Case casing) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof String && value instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) fieldValue).equalsIgnoreCase((String) value) : fieldValue.equals(value);
        }
        if (fieldValue instanceof byte[] && value instanceof byte[]) {
            return Arrays.equals((byte[]) fieldValue, (byte[]) value);
        }
        if (fieldValue instanceof Number && value instanceof Number || fieldValue instanceof Date && value instanceof Date) {
            return compareValues(fieldValue, value) == 0;
        }
        return fieldValue.equals(value);
    }

    private RealmQuery<E> equal(String fieldName, Object value, Case casing, RealmFieldType... types) {
        checkField(fieldName, types);
        return match(fieldName, fieldValue -> equalValues(fieldValue, value, casing));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value, Case casing, RealmFieldType... types) {
        checkField(fieldName, types);
        return match(fieldName, fieldValue -> !equalValues(fieldValue, value, casing));
    }

    private RealmQuery<E> compare(String fieldName, Object value, Predicate<Integer> accept, RealmFieldType... types) {
        checkField(fieldName, types);
        return match(fieldName, fieldValue -> fieldValue != null && value != null && accept.test(compareValues(fieldValue, value)));
    }

    private static final RealmFieldType[] STRING = {RealmFieldType.STRING};
    private static final RealmFieldType[] INTEGER = {RealmFieldType.INTEGER};
    private static final RealmFieldType[] BOOLEAN = {RealmFieldType.BOOLEAN};
    private static final RealmFieldType[] FLOAT = {RealmFieldType.FLOAT};
    private static final RealmFieldType[] DOUBLE = {RealmFieldType.DOUBLE};
    private static final RealmFieldType[] DATE = {RealmFieldType.DATE};
    private static final RealmFieldType[] BINARY = {RealmFieldType.BINARY};

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing, STRING);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value, Case.SENSITIVE, BINARY);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, Case.SENSITIVE, DOUBLE);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, Case.SENSITIVE, FLOAT);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE, BOOLEAN);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, Case.SENSITIVE, DATE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return notEqual(fieldName, value, casing, STRING);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return notEqual(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> notEqualTo(String fieldName, byte[] value) {
        return notEqual(fieldName, value, Case.SENSITIVE, BINARY);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return notEqual(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value, Case.SENSITIVE, INTEGER);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqual(fieldName, value, Case.SENSITIVE, DOUBLE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return notEqual(fieldName, value, Case.SENSITIVE, FLOAT);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, Case.SENSITIVE, BOOLEAN);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqual(fieldName, value, Case.SENSITIVE, DATE);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        checkField(fieldName, STRING);
        return inValues(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        checkField(fieldName, INTEGER);
        return inValues(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        checkField(fieldName, INTEGER);
        return inValues(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        checkField(fieldName, BOOLEAN);
        return inValues(fieldName, values, Case.SENSITIVE);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values, Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return match(fieldName, fieldValue -> {
            for (Object value : values) {
                if (equalValues(fieldValue, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        // Any field type is accepted here, whereas Realm rejects isNull and isNotNull on a field
        // that is not nullable.
        checkField(fieldName);
        return add(object -> {
            for (Object value : cache.values(object, fieldName)) {
                if (value == null) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        checkField(fieldName);
        return match(fieldName, value -> value != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        checkField(fieldName, RealmFieldType.STRING, RealmFieldType.BINARY, RealmFieldType.LIST);
        return add(object -> {
            List<Object> values = cache.values(object, fieldName);
            if (clazz != null && cache.fieldType(clazz, fieldName) == RealmFieldType.LIST) {
                return values.isEmpty();
            }
            for (Object value : values) {
                if ("".equals(value) || value instanceof byte[] && ((byte[]) value).length == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        not();
        return isEmpty(fieldName);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, c -> c > 0, INTEGER);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, c -> c > 0, INTEGER);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, c -> c > 0, DOUBLE);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, value, c -> c > 0, FLOAT);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c > 0, DATE);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, c -> c >= 0, INTEGER);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, c -> c >= 0, INTEGER);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, c -> c >= 0, DOUBLE);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, c -> c >= 0, FLOAT);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c >= 0, DATE);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, value, c -> c < 0, INTEGER);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, c -> c < 0, INTEGER);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, c -> c < 0, DOUBLE);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compare(fieldName, value, c -> c < 0, FLOAT);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c < 0, DATE);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, c -> c <= 0, INTEGER);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, c -> c <= 0, INTEGER);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, c -> c <= 0, DOUBLE);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, c -> c <= 0, FLOAT);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c <= 0, DATE);
    }

    private RealmQuery<E> range(String fieldName, Object from, Object to, RealmFieldType... types) {
        checkField(fieldName, types);
        return match(fieldName, value -> value != null && compareValues(value, from) >= 0 && compareValues(value, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return range(fieldName, from, to, INTEGER);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return range(fieldName, from, to, INTEGER);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return range(fieldName, from, to, DOUBLE);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return range(fieldName, from, to, FLOAT);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return range(fieldName, from, to, DATE);
    }

    private RealmQuery<E> text(String fieldName, String value, Case casing, TextTest test) {
        checkField(fieldName, STRING);
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        boolean insensitive = casing == Case.INSENSITIVE;
        // Lower-casing here folds all of Unicode in the default locale, whereas Realm's
        // case-insensitive matching only folds Latin-1 letters.
        String wanted = insensitive ? value.toLowerCase() : value;
        return match(fieldName, fieldValue -> fieldValue instanceof String
                && test.test(insensitive ? ((String) fieldValue).toLowerCase() : (String) fieldValue, wanted));
    }

    private interface TextTest {
        boolean test(String fieldValue, String value);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::contains);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::startsWith);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::endsWith);
    }

    public RealmQuery<E> beginGroup() {
        boolean negated = pendingNot;
        pendingNot = false;
        groups.push(new Group(negated));
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Unbalanced endGroup(): no matching beginGroup().");
        }
        Group group = groups.pop();
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(group.toCondition());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = !pendingNot;
        return this;
    }

    // --- results ------------------------------------------------------------------------------

    private Condition condition() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup(): the query has an unclosed beginGroup().");
        }
        return groups.peek().toCondition();
    }

    /** Matching objects, sorted when sort fields are given. */
    static <T> List<T> evaluate(RealmCache cache, List<T> candidates, Condition condition, String[] sortFields, Sort[] sortOrders) {
        List<T> result = new ArrayList<>();
        for (T candidate : candidates) {
            if (RealmCache.isValidObject(candidate) && condition.test(candidate)) {
                result.add(candidate);
            }
        }
        if (sortFields != null && sortFields.length > 0) {
            Comparator<T> comparator = (a, b) -> {
                for (int i = 0; i < sortFields.length; i++) {
                    Object x = first(cache.values(a, sortFields[i]));
                    Object y = first(cache.values(b, sortFields[i]));
                    int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : compareValues(x, y));
                    if (c != 0) {
                        return sortOrders[i] == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            };
            Collections.sort(result, comparator);
        }
        return result;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private RealmResults<E> results(String[] sortFields, Sort[] sortOrders) {
        if (sortFields.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String field : sortFields) {
            checkField(field, RealmFieldType.STRING, RealmFieldType.INTEGER, RealmFieldType.BOOLEAN,
                    RealmFieldType.FLOAT, RealmFieldType.DOUBLE, RealmFieldType.DATE);
        }
        if (realm != null) {
            realm.checkIfValid();
        }
        return new RealmResults<>(cache, realm, clazz, source, condition(), sortFields, sortOrders);
    }

    public RealmResults<E> findAll() {
        return results(new String[0], new Sort[0]);
    }

    public RealmResults<E> findAllAsync() {
        // Runs the query synchronously and returns results that are already loaded, whereas Realm
        // returns at once and fills the results later.
        return findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return results(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        return results(fieldNames, sortOrders);
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return results(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> findAllSortedAsync(String fieldName) {
        // Like findAllAsync, this sorted variant and its overloads below evaluate synchronously
        // instead of in the background as in Realm.
        return findAllSorted(fieldName);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return findAllSorted(fieldName, sortOrder);
    }

    public RealmResults<E> findAllSortedAsync(String[] fieldNames, Sort[] sortOrders) {
        return findAllSorted(fieldNames, sortOrders);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return findAllSorted(fieldName1, sortOrder1, fieldName2, sortOrder2);
    }

    /** First matching object, or null. */
    public E findFirst() {
        if (realm != null) {
            realm.checkIfValid();
        }
        List<E> found = evaluate(cache, source.get(), condition(), null, null);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        if (realm != null) {
            realm.checkIfValid();
        }
        return evaluate(cache, source.get(), condition(), null, null).size();
    }
}
