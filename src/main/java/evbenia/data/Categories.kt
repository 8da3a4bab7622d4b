package evbenia.data

data class Categories(
  val _id: Long,
  val sort: Long,
  val flags: Long,
  val name: String,
) {
  // Hashing and string form list the fields as _id, name, sort, flags.
  override fun hashCode(): Int {
    // Uses the same four fields as the generated equals, so equal objects always hash alike.
    var result = _id.hashCode()
    result = result * 31 + name.hashCode()
    result = result * 31 + sort.hashCode()
    result = result * 31 + flags.hashCode()
    return result
  }

  override fun toString(): String =
    "Categories(_id=$_id, name=$name, sort=$sort, flags=$flags)"
}
