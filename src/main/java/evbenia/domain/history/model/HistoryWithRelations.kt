/*
 * An empty history model type with no fields or methods.
 */
package evbenia.domain.history.model

class HistoryWithRelations
