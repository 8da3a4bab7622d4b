/*
 * Keeps two empty-state screens as shared composable lambdas, each placed inside a Surface by a
 * second lambda. lambda_2 shows lambda_1, an EmptyScreen with string id 2131952026 and no actions.
 * lambda_4 shows lambda_3, which has the same message plus one refresh action. Both Surface
 * lambdas read their content lambdas from the object's fields when they compose. Like their
 * content, they skip when the changed flags mask to 2 and the composer allows skipping.
 */
package com.welrera.presentation.components

import evbenia.presentation.core.screens.EmptyScreen
import evbenia.presentation.core.screens.EmptyScreenAction
import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import org.acra.util.StubCreator

object EmptyScreenSingletons {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(-474200377, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            EmptyScreen(2131952026, null, null, composer, 6, 6)
        }
    }, false)

    @JvmField
    val lambda_2 = ComposableLambdaImpl(1737035628, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_1, composer, 12582912, 127)
        }
    }, false)

    @JvmField
    val lambda_3 = ComposableLambdaImpl(415802722, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            EmptyScreen(
                2131952026,
                null,
                listOf(EmptyScreenAction(2131951720, StubCreator.getRefresh(), {})),
                composer,
                6,
                2
            )
        }
    }, false)

    @JvmField
    val lambda_4 = ComposableLambdaImpl(-595207993, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, lambda_3, composer, 12582912, 127)
        }
    }, false)
}
