/*
 * Fixed spacing steps of 4, 8, 16 and 24 dp, shared through a single top-level instance.
 */
package evbenia.presentation.core.components.material

import androidx.compose.ui.unit.dp

class Padding {
    val small = 4.dp
    val medium = 8.dp
    val large = 16.dp
    val extraLarge = 24.dp
}

val padding = Padding()
