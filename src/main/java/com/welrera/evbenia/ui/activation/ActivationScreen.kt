/*
 * Shows the activation page: an app bar whose back action pops the navigator, and a body chosen
 * from the model's current state. While the state is Loading, only a loading indicator appears.
 * Otherwise the content gets the Success state, and its activate callback passes the entered code
 * to the model.
 */
package com.welrera.evbenia.ui.activation

import evbenia.presentation.core.components.material.Scaffold
import evbenia.presentation.core.screens.LoadingScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.welrera.evbenia.R
import com.welrera.presentation.components.AppBar
import com.welrera.presentation.more.activation.ActivationScreenContent
import com.welrera.presentation.more.activation.ActivationScreenState
import com.welrera.presentation.util.Screen

class ActivationScreen : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps one model for this screen across recompositions, so the
        // model's initial load runs once rather than on every redraw.
        val model = rememberScreenModel { ActivationScreenModel(context) }
        // Each update to the model's mutable state recomposes this screen.
        val state by model.state.collectAsState()
        // The topBar lambda's argument is handed to AppBar as its scroll behavior.
        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(R.string.activation_activity_name),
                    navigateUp = navigator::pop,
                    scrollBehavior = it,
                )
            },
        ) { contentPadding ->
            when (state) {
                is ActivationScreenState.Loading -> LoadingScreen()
                // Any other state is expected to be Success
                else -> ActivationScreenContent(
                    state = state as ActivationScreenState.Success,
                    paddingValues = contentPadding,
                    onClickActivate = { model.loadActivationCode(it) },
                )
            }
        }
    }
}
