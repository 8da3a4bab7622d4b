/*
 * Six composable lambdas that each show one string resource as Text. Those with a RowScope
 * receiver fit row-scoped content slots such as button bodies; the others are plain composables.
 * lambda2 and lambda5 show the same explanation string.
 */
package com.welrera.evbenia.firebase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

val lambda1: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dialogCancel))
}

val lambda2: @Composable () -> Unit = {
    Text(stringResource(R.string.dialogExplanation))
}

val lambda3: @Composable () -> Unit = {
    Text(stringResource(R.string.dialogConfigError))
}

val lambda4: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dialogAllow))
}

val lambda5: @Composable () -> Unit = {
    Text(stringResource(R.string.dialogExplanation))
}

val lambda6: @Composable () -> Unit = {
    Text(stringResource(R.string.dialogDenied))
}
