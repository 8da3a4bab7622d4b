/*
 * Holds one event: a name, a parameter map, the wall-clock time of construction and a random UUID
 * string made per instance. All fields are final and set once, so the getters only read them.
 * Because equals and hashCode include the per-instance UUID, two events built with the same name,
 * parameters and timestamp still compare unequal in practice.
 */
package com.applovin.impl;

import java.util.Objects;

import java.util.Map;
import java.util.UUID;

public class TrackingEvent {

    private final long creationTimestampMillis;
    private final String name;
    private final String uuid = UUID.randomUUID().toString();
    /**
     * Stores the caller's map reference as given, so later changes to that map show through
     * getParameters, equals and hashCode; it may be null.
     */
    private final Map parameters;

    public TrackingEvent(String eventName, Map eventParameters) {
        name = eventName;
        parameters = eventParameters;
        creationTimestampMillis = System.currentTimeMillis();
    }

    public long getCreationTimestampMillis() {
        return creationTimestampMillis;
    }

    public String getId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public Map getParameters() {
        return parameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TrackingEvent other = (TrackingEvent) obj;
            return creationTimestampMillis == other.creationTimestampMillis && Objects.equals(name, other.name) && Objects.equals(parameters, other.parameters) && Objects.equals(uuid, other.uuid);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int uuidHash = 0;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        nameHash *= 31;
        int hash;
        if (parameters != null) {
            hash = parameters.hashCode();
        } else {
            hash = 0;
        }
        // Folds the 64-bit timestamp into 32 bits by XORing its high half onto its low half, then
        // combines ((params + name*31)*31 + time)*31 + uuid, with a null name or null params
        // counting as 0.
        hash = (hash + nameHash) * 31 + (int) (creationTimestampMillis ^ creationTimestampMillis >>> 32);
        if (uuid != null) {
            uuidHash = uuid.hashCode();
        }
        return hash * 31 + uuidHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Event{name='");
        builder.append(name);
        builder.append("', id='");
        builder.append(uuid);
        builder.append("', creationTimestampMillis=");
        builder.append(creationTimestampMillis);
        builder.append(", parameters=");
        builder.append(parameters);
        builder.append('}');
        return builder.toString();
    }
}
