/*
 * Holds shared composable lambdas for a tabbed dialog. lambda_1 emits nothing, and lambda_2 draws
 * a filled three-dot icon labelled by string id 2131952229. The icon's vector is built on the
 * first composition that finds StubCreator._moreVert null, then stored there so later compositions
 * reuse it. Its path data match the outlined vector that AppBarSingletons caches in
 * DrawableUtils._moreVert, but the two are kept in separate caches under different names.
 */
package com.welrera.presentation.components

import androidx.compose.foundation.layout.`ColumnScope$_CC`
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import coil.util._Bitmaps
import org.acra.util.StubCreator
import org.commonmark.parser.SourceLines

object TabbedDialogSingletons {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(1403784126, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    @JvmField
    val lambda_2 = ComposableLambdaImpl(-32495026, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Build the filled MoreVert icon once and cache it
            var vector: ImageVector? = StubCreator._moreVert
            // The field is null only until the build below stores its result. A non-null cached
            // vector is drawn as is.
            if (vector == null) {
                val builder = ImageVector.Builder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val color = SolidColor(Color.Black)
                // Builds three dots of radius 2 on x = 12. The first runs from (12, 8) through
                // (14, 6), (12, 4) and (10, 6), so its centre is (12, 6). The moveTo calls start
                // the dots centred at (12, 12) and (12, 18).
                val lines: SourceLines = `ColumnScope$_CC`.m(12.0f, 8.0f)
                lines.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.close()
                lines.moveTo(12.0f, 10.0f)
                lines.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.close()
                lines.moveTo(12.0f, 16.0f)
                lines.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.close()
                // The three closed subpaths form one path with a black fill at alpha 1.
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, lines.lines, 0, color, 1.0f, 2, 1.0f)
                vector = builder.build()
                StubCreator._moreVert = vector
            }
            // The content description comes from string id 2131952229, not from the overflow text
            // used by the app bar icon.
            Icon_ww6aTOc(vector, _Bitmaps.stringResource(2131952229, composer), null, 0L, composer, 0, 12)
        }
    }, false)
}
