package com.welmenia.media.center.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.welmenia.media.center.viewmodels.viewmodel.ModifyUserInfoViewModel

/**
 * Makes the centre's view models for the screens that ask for a factory.
 */
object Injector {

    /**
     * The owner isn't used; every owner gets the same factory.
     */
    @Suppress("UNUSED_PARAMETER")
    fun provideModifyUserInfoModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Makes a ModifyUserInfoViewModel whatever class is asked for. Use this factory only
            // for that model.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ModifyUserInfoViewModel() as T
        }
}
