/*
 * Holds one chapters row as an immutable data class, together with the column adapters sqldelight
 * needs. chapter_number is converted between the Float field and a Double column, and the three
 * time columns are Long to Long.
 */
package evbenia.data

import app.cash.sqldelight.ColumnAdapter

/**
 * One row of the chapters table; fields follow its column order.
 */
data class Chapters(
  val _id: Long,
  val manga_id: Long,
  val url: String,
  val name: String,
  val scanlator: String?,
  val read: Boolean,
  val bookmark: Boolean,
  val last_page_read: Long,
  val chapter_number: Float,
  val source_order: Long,
  val date_fetch: Long,
  val date_upload: Long,
  val last_modified_at: Long,
) {
  class Adapter(
    val chapter_numberAdapter: ColumnAdapter<Float, Double>,
    val date_fetchAdapter: ColumnAdapter<Long, Long>,
    val date_uploadAdapter: ColumnAdapter<Long, Long>,
    val last_modified_atAdapter: ColumnAdapter<Long, Long>,
  )
}
