/*
 * Models each history list row as either a date header or a history entry.
 */
package com.welrera.presentation.history

import evbenia.domain.history.model.HistoryWithRelations

import java.util.Date

sealed interface HistoryUiModel {
    data class Header(val date: Date) : HistoryUiModel
    data class Item(val item: HistoryWithRelations) : HistoryUiModel
}
