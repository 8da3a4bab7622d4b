package evbenia.data

/**
 * Row of getScanlatorsByMangaId.
 */
data class GetScanlatorsByMangaId(
  val scanlator: String?,
)
