/*
 * Holds the mangas table adapter for cover_last_modified, which maps Long to Long.
 */
package evbenia.data

import app.cash.sqldelight.ColumnAdapter

class Mangas {
  class Adapter(
    val cover_last_modifiedAdapter: ColumnAdapter<Long, Long>,
  )
}
