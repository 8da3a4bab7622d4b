/*
 * Exposes an untyped source as a Flow, casting it on collection to the flow kind classId selects
 * and forwarding its values through a MappingCollector in a matching mode.
 */
package com.appodeal.ads.services.ua

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Flow whose collection behaviour is selected by [classId].
 */
class FlowAdapter(val source: Any, val classId: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> (source as Flow<Any?>).collect(MappingCollector(collector, 0))
            1 -> (source as Flow<Any?>).collect(MappingCollector(collector, 1))
            2 -> {
                val flows = source as Array<Flow<Any?>>
                // Combines the array into lists of each flow's latest value, in array order,
                // emitted once all have produced one.
                combine(*flows) { values -> values.toList() }.collect(collector)
            }
            3 -> (source as SharedFlow<Any?>).collect(MappingCollector(collector, 6))
            else -> (source as StateFlow<Any?>).collect(MappingCollector(collector, 10))
        }
    }
}
