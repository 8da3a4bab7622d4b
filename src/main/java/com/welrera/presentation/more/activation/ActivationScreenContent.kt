/*
 * Presents the activation screen body as a lazy list of three items: a status card built from the
 * Success state, a code entry, and the prebuilt VIP section. The typed code lives only in this
 * composable's remembered state and leaves only as trimmed text through onClickActivate.
 * QuestionVipItem is the question-and-answer row that the VIP card stacks.
 */
package com.welrera.presentation.more.activation

import evbenia.presentation.core.components.material.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.welrera.evbenia.R

/**
 * The activation data with its state and last message, a field to activate a code, and the VIP
 * questions.
 */
@Composable
fun ActivationScreenContent(
    state: ActivationScreenState.Success,
    paddingValues: PaddingValues,
    onClickActivate: (String) -> Unit,
) {
    // remember keeps the typed text across recompositions but, not being rememberSaveable, loses
    // it on configuration changes. Nothing here clears it after activation.
    var code by remember { mutableStateOf("") }
    LazyColumn(contentPadding = paddingValues) {
        item {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding.medium),
            ) {
                Column(modifier = Modifier.padding(padding.large)) {
                    // Looked up once and reused as the fallback for each missing field below.
                    val unknown = stringResource(R.string.activation_unknown)
                    // The code uses orEmpty().ifEmpty, so both null and "" show the fallback. The
                    // other fields fall back only on null, so an empty user string shows blank.
                    Text(stringResource(R.string.activation_code, state.data.activationCode.orEmpty().ifEmpty { unknown }))
                    Text(stringResource(R.string.activation_user, state.data.user ?: unknown))
                    Text(stringResource(R.string.activation_device, state.data.phoneType ?: unknown))
                    Text(stringResource(R.string.activation_android_version, state.data.anrdoidVersion ?: unknown))
                    // The status line uses the larger title style, so it stands out from the
                    // detail lines above.
                    Text(
                        text = stringResource(if (state.activated) R.string.activation_activated else R.string.activation_not_activated),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // An empty error string means no message, so the error line appears only when
                    // the state carries text.
                    if (state.error.isNotEmpty()) {
                        Text(state.error, color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        }
        item {
            Column(modifier = Modifier.padding(horizontal = padding.medium)) {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text(stringResource(R.string.activation_code_hint)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Blank input such as "   " keeps the button disabled, and input such as " ab12 "
                // is sent as "ab12".
                Button(
                    onClick = { onClickActivate(code.trim()) },
                    enabled = code.isNotBlank(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = padding.medium),
                ) {
                    Text(stringResource(R.string.activation_activate))
                }
            }
        }
        // The VIP section is passed as a ready-made LazyItemScope lambda that becomes this item's
        // content.
        item(content = vipInfoItemContent)
    }
}

/**
 * Stacks the question above the answer with small vertical padding. Both text styles come from the
 * caller, so the card sets the look.
 */
@Composable
fun QuestionVipItem(
    question: String,
    questionTextStyle: TextStyle,
    answer: String,
    answerTextStyle: TextStyle,
) {
    Column(modifier = Modifier.padding(vertical = padding.small)) {
        Text(text = question, style = questionTextStyle)
        Text(text = answer, style = answerTextStyle)
    }
}
