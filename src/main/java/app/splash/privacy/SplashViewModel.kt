/*
 * Splash screen view model with no members of its own; its errors go through AppViewModel's logout
 * and toast routing.
 */
package app.splash.privacy

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel

class SplashViewModel(state: SavedStateHandle) : AppViewModel(state)
