/*
 * Holds shared composable lambda instances for app bar slots. They are created once when the
 * object initializes and reused on every composition. Each one wraps its body in
 * ComposableLambdaImpl with its own integer key, and first checks the changed flags so that an
 * unchanged call can skip to the group end. The tooltip lambdas lambda_6, lambda_11 and lambda_14
 * draw a PlainTooltip whose content is a sibling text lambda, and each icon lambda is paired with
 * one of those texts through the same string id. lambda_7 draws an overflow icon from a vector
 * that is built on first use and cached in DrawableUtils._moreVert.
 */
package com.welrera.presentation.components

import androidx.compose.foundation.layout.`ColumnScope$_CC`
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.PlainTooltip_e5KulBg
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.Room
import coil.util.DrawableUtils
import coil.util._Bitmaps
import org.commonmark.parser.SourceLines

object AppBarSingletons {
    @JvmField
    val lambda_1 = ComposableLambdaImpl(224639605, { _: RowScope, composer: ComposerImpl, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    @JvmField
    val lambda_2 = ComposableLambdaImpl(-939008580, { _: RowScope, composer: ComposerImpl, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    init {
        // Created without being kept in a field
        ComposableLambdaImpl(-429631665, { _: RowScope, composer: ComposerImpl, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }, false)
    }

    @JvmField
    val lambda_4 = ComposableLambdaImpl(-446938322, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Draws the close icon, labelled by the text that _Bitmaps.stringResource returns for
            // id 2131951649.
            Icon_ww6aTOc(DrawableUtils.getClose(), _Bitmaps.stringResource(2131951649, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    @JvmField
    val lambda_5 = ComposableLambdaImpl(756189649, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Text body for the overflow tooltip. The same string resource labels the icon in
            // lambda_7, so the tooltip and the icon read alike.
            Text__4IGK_g(
                _Bitmaps.stringResource(com.amazon.aps.ads.R.string.abc_action_menu_overflow_description, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }, false)

    @JvmField
    val lambda_6 = ComposableLambdaImpl(-337530139, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The tooltip reads lambda_5 from the object's field each time it composes, so that
            // text lambda supplies the tooltip content.
            PlainTooltip_e5KulBg(null, 0L, 0L, 0.0f, 0.0f, null, lambda_5, composer, 1572864)
        }
    }, false)

    @JvmField
    val lambda_7 = ComposableLambdaImpl(-399473657, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Build the outlined MoreVert icon once and cache it
            var vector: ImageVector? = DrawableUtils._moreVert
            // Only the first composition that finds DrawableUtils._moreVert null builds the path.
            // Later calls, from any code that reads that field, reuse the stored vector.
            if (vector == null) {
                // The size and the viewport are both 24 by 24, so path coordinates map one to one
                // onto the icon.
                val builder = ImageVector.Builder("Outlined.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val color = SolidColor(Color.Black)
                // First dot: starting from (12, 8), the point given to m, the four arcs end at
                // (14, 6), (12, 4), (10, 6) and back at (12, 8). That makes a circle of radius 2
                // around (12, 6).
                val lines: SourceLines = `ColumnScope$_CC`.m(12.0f, 8.0f)
                lines.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.close()
                // Second dot, traced the same way from (12, 10) through (10, 12), (12, 14) and
                // (14, 12). It is a radius 2 circle centred at (12, 12).
                lines.moveTo(12.0f, 10.0f)
                lines.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.close()
                // Third dot repeats the pattern six units lower, centred at (12, 18). This gives
                // three evenly spaced dots on the vertical centre line.
                lines.moveTo(12.0f, 16.0f)
                lines.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                lines.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                lines.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                lines.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                lines.close()
                // All three closed subpaths go in as one path filled with the black SolidColor at
                // full alpha.
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, lines.lines, 0, color, 1.0f, 2, 1.0f)
                vector = builder.build()
                // Storing the vector here is what lets the null check above skip the build on
                // later compositions.
                DrawableUtils._moreVert = vector
            }
            // Overflow icon, labelled with the same resource text as the lambda_5 tooltip.
            Icon_ww6aTOc(
                vector,
                _Bitmaps.stringResource(com.amazon.aps.ads.R.string.abc_action_menu_overflow_description, composer),
                null, 0L, composer, 0, 12
            )
        }
    }, false)

    @JvmField
    val lambda_8 = ComposableLambdaImpl(1561951061, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    @JvmField
    val lambda_9 = ComposableLambdaImpl(108078539, { _: RowScope, composer: ComposerImpl, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)

    @JvmField
    val lambda_10 = ComposableLambdaImpl(-1933232891, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tooltip text for the search action. lambda_12 also uses string id 2131951722 as its
            // icon label.
            Text__4IGK_g(
                _Bitmaps.stringResource(2131951722, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }, false)

    @JvmField
    val lambda_11 = ComposableLambdaImpl(596805489, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tooltip wrapper whose content is lambda_10, read from its field at composition time.
            PlainTooltip_e5KulBg(null, 0L, 0L, 0.0f, 0.0f, null, lambda_10, composer, 1572864)
        }
    }, false)

    @JvmField
    val lambda_12 = ComposableLambdaImpl(-1304607473, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Search icon taken from Room.getSearch(). It is paired with the lambda_10 and
            // lambda_11 tooltip through the shared string id.
            Icon_ww6aTOc(Room.getSearch(), _Bitmaps.stringResource(2131951722, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    @JvmField
    val lambda_13 = ComposableLambdaImpl(461817926, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Text for the close tooltip in lambda_14. lambda_15 also uses id 2131951717.
            Text__4IGK_g(
                _Bitmaps.stringResource(2131951717, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }, false)

    @JvmField
    val lambda_14 = ComposableLambdaImpl(-1303110990, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PlainTooltip_e5KulBg(null, 0L, 0L, 0.0f, 0.0f, null, lambda_13, composer, 1572864)
        }
    }, false)

    @JvmField
    val lambda_15 = ComposableLambdaImpl(1090443344, { composer: ComposerImpl, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same close icon as lambda_4, but labelled by id 2131951717. This matches the
            // lambda_13 tooltip rather than lambda_4's text.
            Icon_ww6aTOc(DrawableUtils.getClose(), _Bitmaps.stringResource(2131951717, composer), null, 0L, composer, 0, 12)
        }
    }, false)
}
