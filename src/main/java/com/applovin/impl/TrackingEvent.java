package com.applovin.impl;

import java.util.Objects;

import java.util.Map;
import java.util.UUID;

/**
 * Each instance gets its own random UUID and creation time, so two events built separately from
 * the same name and parameters do not compare equal.
 */
public class TrackingEvent {

    private final long creationTimestampMillis;
    private final String name;
    private final String uuid = UUID.randomUUID().toString();
    private final Map parameters;

    public TrackingEvent(String eventName, Map eventParameters) {
        name = eventName;
        // The map is kept as passed, not copied, so later changes by the caller show up in
        // getParameters and change hashCode.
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
            TrackingEvent l = (TrackingEvent) obj;
            return creationTimestampMillis == l.creationTimestampMillis && Objects.equals(name, l.name) && Objects.equals(parameters, l.parameters) && Objects.equals(uuid, l.uuid);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String s = name;
        int i = 0;
        int j;
        if (s != null) {
            j = s.hashCode();
        } else {
            j = 0;
        }
        j *= 31;
        Map map = parameters;
        int k;
        if (map != null) {
            k = map.hashCode();
        } else {
            k = 0;
        }
        long l = creationTimestampMillis;
        // The 64-bit timestamp is folded to 32 bits by XOR-ing its high and low halves. The
        // overall result is ((name * 31 + parameters) * 31 + time) * 31 + uuid.
        k = (k + j) * 31 + (int) (l ^ l >>> 32);
        s = uuid;
        if (s != null) {
            i = s.hashCode();
        }
        return k * 31 + i;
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
        StringBuilder tail = new StringBuilder();
        tail.append(", parameters=");
        tail.append(parameters);
        tail.append('}');
        builder.append(tail);
        return builder.toString();
    }
}
