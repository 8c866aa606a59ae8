package com.welmenia.media.extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds a view with the binding class's static bind(View). */
inline fun <reified T : ViewBinding> bindView(view: View): T =
    T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T

/** The binding of the activity's content view, made on first use. */
inline fun <reified T : ViewBinding> Activity.viewBinding(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bindView<T>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }

/** The binding of the fragment's view, made again when the fragment's view is. */
inline fun <reified T : ViewBinding> Fragment.viewBinding(noinline bindingMethod: (View) -> T = { bindView(it) }): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val view = thisRef.requireView()
            // A binding for an earlier view of the fragment is replaced; requireView throws
            // outside the view's lifetime.
            return binding?.takeIf { it.root === view } ?: bindingMethod(view).also { binding = it }
        }
    }
