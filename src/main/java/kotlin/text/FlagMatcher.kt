package kotlin.text

/**
 * Specialized class to match the contents of the given [flags] bit field with enum masks
 */
internal class FlagMatcher(private val flags: Int) : (Enum<*>) -> Boolean {
    /**
     * Matches when the masked bits equal value. A non-FlagEnum throws ClassCastException.
     */
    override fun invoke(flag: Enum<*>): Boolean = (flag as FlagEnum).let { it.mask and this.flags == it.value }
}
