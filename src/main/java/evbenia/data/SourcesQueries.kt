/*
 * Reads and writes rows of the sources table through an Android SQLite driver. The read methods
 * build queries whose cursor mapper turns columns 0, 1 and 2 into the caller's type, and their
 * no-mapper overloads produce Sources. upsert changes the table, then notifies listeners of
 * sources so live findAll or findOne queries re-run.
 */
package evbenia.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.SimpleQuery
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.android.AndroidCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.cash.sqldelight.TransacterImpl
import kotlin.text.trimMargin

class SourcesQueries(
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns by position, so it expects SELECT * to return _id, lang and name in
   * that order.
   */
  fun <T : Any> findAll(mapper: (
    _id: Long,
    lang: String,
    name: String,
  ) -> T): SimpleQuery<T> = Query(517905535, arrayOf("sources"), driver, "sources.sq", "findAll", "SELECT *\nFROM sources") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  fun findAll(): Query<Sources> = findAll { _id, lang, name ->
    Sources(
      _id,
      lang,
      name
    )
  }

  fun <T : Any> findOne(_id: Long, mapper: (
    _id: Long,
    lang: String,
    name: String,
  ) -> T): Query<T> = FindOneQuery(_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  fun findOne(_id: Long): Query<Sources> = findOne(_id) { _id_, lang, name ->
    Sources(
      _id_,
      lang,
      name
    )
  }

  fun upsert(
    lang: String,
    name: String,
    _id: Long?,
  ) {
    // Parameters are positional: lang and name are bound twice, for the insert values and the
    // update clause, and _id for both the insert and WHERE.
    driver.execute(null, """
        |INSERT INTO sources(_id, lang, name)
        |VALUES (?, ?, ?)
        |ON CONFLICT(_id)
        |DO UPDATE
        |SET
        |    lang = ?,
        |    name = ?
        |WHERE _id ${ "=" } ?
        """.trimMargin()) {
          bindLong(0, _id)
          bindString(1, lang)
          bindString(2, name)
          bindString(3, lang)
          bindString(4, name)
          bindLong(5, _id)
        }
    notifyQueries(-1348355336) { emit -> emit("sources") }
  }

  inner class FindOneQuery<out T : Any>(
    val id: Long,
    mapper: (AndroidCursor) -> T,
  ) : Query<T>(mapper, 0) {
    /**
     * This listens on the whole sources table, so a write to any row, not only this id, notifies
     * the listener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("sources", listener = listener, )
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("sources", listener = listener, )
    }

    override fun <R> execute(mapper: (AndroidCursor) -> R): QueryResult.Value<R> = driver.executeQuery(517919044, """
        |SELECT *
        |FROM sources
        |WHERE _id = ?
        """.trimMargin(), mapper, 1) {
          bindLong(0, id)
        }

    override fun toString(): String = "sources.sq:findOne"
  }
}
