/*
 * Immutable debug entry whose equality and hash depend only on label. Two entries with the same
 * label but different title, count or weight are equal, so they collide in sets and maps. The
 * constructor parses count and weight from strings.
 */
package com.appodeal.ads.utils.debug;

import java.util.Objects;

public final class DebugEntry {
    public final String label;
    public final String title;
    public final int count;
    public final boolean enabled;
    public final int order;
    public final int priority;
    public final double weight;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass() is compared rather than instanceof. Objects.equals treats two null labels as
        // equal.
        return obj != null && getClass() == obj.getClass() && Objects.equals(this.label, ((DebugEntry) obj).label);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String label = this.label;
        if (label != null) {
            return label.hashCode();
        }
        // A null label hashes to 0, which agrees with equals treating two null labels as equal.
        return 0;
    }

    public DebugEntry(String title, String label, boolean enabled, int order, String count, int priority, String weight) {
        this.order = order;
        this.priority = priority;
        this.title = title;
        this.label = label;
        // For example, "3" gives 3 and "1.5" gives 1.5. Bad text throws NumberFormatException; a
        // null count throws NumberFormatException and a null weight throws NullPointerException.
        this.count = Integer.parseInt(count);
        this.weight = Double.parseDouble(weight);
        this.enabled = enabled;
    }
}
