/*
 * Holds one sources row: its numeric id, language and name.
 */
package evbenia.data

data class Sources (
    val _id: Long,
    val lang: String,
    val name: String
)
