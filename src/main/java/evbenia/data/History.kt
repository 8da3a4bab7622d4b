/*
 * Holds the history table adapter, which maps readAt between Date and Long.
 */
package evbenia.data

import app.cash.sqldelight.ColumnAdapter

import java.util.Date

class History {
  class Adapter(
    val readAtAdapter: ColumnAdapter<Date, Long>,
  )
}
