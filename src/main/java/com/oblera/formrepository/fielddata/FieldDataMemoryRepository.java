/*
 * In-memory, time-limited cache of FieldData, keyed by a field together with the list of fields it
 * depends on. populate, which FieldDataHandlerRepository calls after a later source succeeds,
 * stores the data with the current time. getFieldData returns the data while it is younger than
 * the configured age. Otherwise getFieldData fails with RepositoryException, so a caller chaining
 * sources moves on to the next one. Expired entries are removed only when they are looked up.
 */
package com.oblera.formrepository.fielddata;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formrepository.RepositoryException;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches a FieldData from the cached FieldData if that has not expired
 */
public class FieldDataMemoryRepository implements FieldDataRepository, FieldDataPopulate {

    private Map<RemoteFieldDataKey, RemoteFieldDataValue> cachedFieldData;
    /**
     * Entry lifetime in milliseconds, compared against System.currentTimeMillis.
     */
    private final long maxTimeToUpdate;

    public FieldDataMemoryRepository(final long maxTimeToUpdateCacheFieldData) {
        maxTimeToUpdate = maxTimeToUpdateCacheFieldData;
        cachedFieldData = new HashMap<>();
    }

    @Override
    public Single<FieldData> getFieldData(final Form form, final Field field,
                                          final List<Field> dependOnFields) {
        return getCachedRemoteFieldData(field, dependOnFields);
    }

    @Override
    public void populate(Field field, List<Field> dependOnFields, FieldData data) {
        // An equal key replaces the old entry and restarts its age.
        cachedFieldData.put(new RemoteFieldDataKey(field, dependOnFields),
                new RemoteFieldDataValue(data));
    }

    private Single<FieldData> getCachedRemoteFieldData(final Field field,
                                                       final List<Field> dependOnFields) {
        final RemoteFieldDataKey remoteFieldDataKey = new RemoteFieldDataKey(field, dependOnFields);
        // A hit counts only while it is fresh; a stale entry is removed here, and the lookup then
        // fails as if it were a miss.
        if (cachedFieldData.containsKey(remoteFieldDataKey)) {
            if (isValid(cachedFieldData.get(remoteFieldDataKey).getStoredTime())) {
                return Single.just(
                        cachedFieldData.get(remoteFieldDataKey).getData());
            } else {
                cachedFieldData.remove(remoteFieldDataKey);
            }
        }
        return Single.error(new RepositoryException());

    }

    private boolean isValid(long storedTime) {
        // The check is strict. For example, an entry stored at 1000 with a lifetime of 500 is
        // served up to 1499 and expires at 1500. A lifetime of zero or less never serves anything.
        return System.currentTimeMillis() < storedTime + maxTimeToUpdate;
    }

    /**
     * Fields only in key but not in value to let the hash map to compare them
     * with equals instead of same Object instance
     */
    private class RemoteFieldDataKey {

        private Field field;
        private List<Field> dependentFields;

        RemoteFieldDataKey(final Field field,
                           final List<Field> dependentFields) {
            this.field = field;
            this.dependentFields = dependentFields;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RemoteFieldDataKey that = (RemoteFieldDataKey) o;

            // Comparison that tolerates null: two null fields match, but a null and a non-null do
            // not; the dependent list follows the same rule.
            if (field != null ? !field.equals(that.field) : that.field != null) {
                return false;
            }
            return !(dependentFields != null ?
                    !dependentFields.equals(that.dependentFields) : that.dependentFields != null);

        }

        @Override
        public int hashCode() {
            // Consistent with equals, with null hashing to 0; List hashing and equality depend on
            // order, so [a, b] and [b, a] are different keys.
            int result = field != null ? field.hashCode() : 0;
            result = 31 * result + (dependentFields != null ? dependentFields.hashCode() : 0);
            return result;
        }
    }

    private class RemoteFieldDataValue {

        private FieldData data;
        long storedTime;

        RemoteFieldDataValue(FieldData data) {
            this.data = data;
            // Taken when populate runs; isValid measures the entry's age from this moment.
            this.storedTime = System.currentTimeMillis();
        }

        public FieldData getData() {
            return data;
        }

        long getStoredTime() {
            return storedTime;
        }

    }
}
