/*
 * Builds the VIP explanation block for a lazy list: a title row above an elevated card that holds
 * a fixed set of questions and answers. vipInfoItemContent is the LazyItemScope lambda that a list
 * item runs, and it passes vipQuestionsCardContent as the card's content, so the card body runs in
 * the card's ColumnScope. Both are stored as composable lambda values rather than functions, so
 * callers can hand them straight to item or content slots. Every question uses bodyMedium and
 * every answer labelMedium, and all spacing comes from the shared padding tokens.
 */
package com.welrera.presentation.more.activation

import evbenia.presentation.core.components.material.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welrera.evbenia.R

// Questions and answers shown inside the VIP card
internal val vipQuestionsCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(padding.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // QuestionVipItem gets each question and answer together with its own text style, and
        // these strings are literal English rather than string resources, unlike the title above
        // the card.
        QuestionVipItem(
            question = "Can i really disable ads from my application forever ?",
            questionTextStyle = MaterialTheme.typography.bodyMedium,
            answer = "Yes you can.",
            answerTextStyle = MaterialTheme.typography.labelMedium
        )
        // The order of these calls is the order shown in the card from top to bottom, since the
        // Column stacks its children from the top.
        QuestionVipItem(
            question = "How much should i pay for it ?",
            questionTextStyle = MaterialTheme.typography.bodyMedium,
            answer = "The price to get your activation code and get the access to the VIP system is 20$.",
            answerTextStyle = MaterialTheme.typography.labelMedium
        )
        QuestionVipItem(
            question = "Is it a subscription system that i need to keep paying for ?",
            questionTextStyle = MaterialTheme.typography.bodyMedium,
            answer = "No it's not a subscription system, it's a one time fee you pay, and you get access to all our current and future application as a vip free from ads.",
            answerTextStyle = MaterialTheme.typography.labelMedium
        )
        // The same two styles repeat in every entry, so changing the look of all answers means
        // editing each call.
        QuestionVipItem(
            question = "How can i pay for it then to get it ?",
            questionTextStyle = MaterialTheme.typography.bodyMedium,
            answer = "Simply join our discord server, that you can find the link for in our the about page, and run either the command /info in the server to get all the information's you need or ping one of the moderators or the admin in the server to get details answers for your questions.",
            answerTextStyle = MaterialTheme.typography.labelMedium
        )
    }
}

// List item with a title followed by the VIP questions card
internal val vipInfoItemContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.vip_questions_title),
        modifier = Modifier.padding(
            horizontal = padding.extraLarge,
            vertical = padding.medium
        ),
        style = MaterialTheme.typography.titleMedium
    )
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding.medium, vertical = padding.medium),
        shape = MaterialTheme.shapes.extraLarge,
        content = vipQuestionsCardContent)
}
