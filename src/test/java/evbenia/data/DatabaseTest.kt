package evbenia.data

import android.app.Application
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
  private val same = object : ColumnAdapter<Long, Long> {
    override fun decode(databaseValue: Long) = databaseValue
    override fun encode(value: Long) = value
  }
  private val driver = AndroidSqliteDriver(Database.Schema, RuntimeEnvironment.getApplication(), null)
  private val db = Database(
    driver,
    Chapters.Adapter(
      object : ColumnAdapter<Float, Double> {
        override fun decode(databaseValue: Double) = databaseValue.toFloat()
        override fun encode(value: Float) = value.toDouble()
      },
      same, same, same,
    ),
    History.Adapter(object : ColumnAdapter<Date, Long> {
      override fun decode(databaseValue: Long) = Date(databaseValue)
      override fun encode(value: Date) = value.time
    }),
    Mangas.Adapter(same),
  )
  private val chapters = db.chaptersQueries

  @After fun close() = driver.close()

  private fun chapter(mangaId: Long, url: String, scanlator: String?, bookmark: Boolean, number: Float) =
    chapters.insert(mangaId, url, "Ch $number", scanlator, false, bookmark, 0, number, 0, 10, 20)

  private fun manga(id: Long, title: String) =
    driver.execute(null, "INSERT INTO mangas(_id, source, title, thumbnail_url, favorite, cover_last_modified) VALUES (?, ?, ?, ?, ?, ?)", 6) {
      bindLong(0, id); bindLong(1, 7); bindString(2, title); bindString(3, null); bindBoolean(4, true); bindLong(5, 0)
    }

  private fun read(chapterId: Long, readAt: Long) =
    driver.execute(null, "INSERT INTO history(chapter_id, readAt, readDuration) VALUES (?, ?, ?)", 3) {
      bindLong(0, chapterId); bindLong(1, readAt); bindLong(2, 5)
    }

  @Test fun insertUpdateAndSelectChapters() {
    chapter(1, "/a", "Team A", true, 1.5f)
    chapter(1, "/b", null, false, 2f)
    chapter(2, "/a", "Team A", false, 1f)
    chapters.update(null, null, "Renamed", null, true, null, 4, null, null, null, null, 1)

    val first = chapters.getChapterById(1).executeAsOne()
    assertEquals(listOf("/a", "Renamed", "Team A", true, true, 4L, 1.5f, 10L, 20L),
      listOf(first.url, first.name, first.scanlator, first.read, first.bookmark, first.last_page_read, first.chapter_number, first.date_fetch, first.date_upload))
    assertTrue(first.last_modified_at > 0)
    assertEquals(listOf(1L, 3L), chapters.getChapterByUrl("/a").executeAsList().map { it._id })
    assertEquals(3L, chapters.getChapterByUrlAndMangaId("/a", 2).executeAsOne()._id)
    assertEquals(listOf(1L), chapters.getBookmarkedChaptersByMangaId(1).executeAsList().map { it._id })
    assertEquals(listOf("Team A", null), chapters.getScanlatorsByMangaId(1).executeAsList().map { it.scanlator })

    driver.execute(null, "INSERT INTO excluded_scanlators(manga_id, scanlator) VALUES (?, ?)", 2) {
      bindLong(0, 1); bindString(1, "Team A")
    }
    assertEquals(listOf(2L), chapters.getChaptersByMangaId(1, 1) { id, _, _, _, _, _, _, _, _, _, _, _, _ -> id }.executeAsList())
    assertEquals(listOf(1L, 2L), chapters.getChaptersByMangaId(1).executeAsList().map { it._id })
  }

  @Test fun removeChaptersNotifiesChaptersAndHistory() {
    chapter(1, "/a", null, false, 1f)
    chapter(1, "/b", null, false, 2f)
    chapter(1, "/c", null, false, 3f)
    val notified = mutableSetOf<String>()
    driver.addListener("chapters", listener = Query.Listener { notified += "chapters" })
    driver.addListener("history", listener = Query.Listener { notified += "history" })

    chapters.removeChaptersWithIds(listOf(1, 3))

    assertEquals(listOf(2L), chapters.getChaptersByMangaId(1).executeAsList().map { it._id })
    assertEquals(setOf("chapters", "history"), notified)
  }

  @Test fun historyGivesLatestReadChapterPerManga() {
    manga(1, "Blue Lock")
    manga(2, "Blue Period")
    manga(3, "Red")
    chapter(1, "/1", null, false, 1f)
    chapter(1, "/2", null, false, 2f)
    chapter(2, "/3", null, false, 1f)
    chapter(3, "/4", null, false, 1f)
    read(1, 100)
    read(2, 300)
    read(3, 200)
    read(4, 400)
    val history = db.historyViewQueries

    assertEquals(listOf(2L to 300L, 3L to 200L), history.history("blue").executeAsList().map { it.chapterId to it.readAt!!.time })
    assertEquals("Blue Lock", history.history("lock").executeAsOne().title)
    assertEquals(4L, history.getLatestHistory().executeAsOne().chapterId)
  }
}
