/*
 * Provides two ViewBinding delegates. fragmentViewBinding holds a binding that the fragment sets
 * and follows the fragment's current view lifecycle owner. It clears the binding after that view
 * is destroyed, and reading before a set or after the clear throws. activityViewBinding inflates
 * with the given function on first access and, by default, installs the root as the content view.
 */
package com.dalvodor.qakqak.utils

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Fragment.fragmentViewBinding(): ReadWriteProperty<Fragment, VB> =
    object : ReadWriteProperty<Fragment, VB>, LifecycleObserver {
        private var binding: VB? = null
        private var viewOwner: LifecycleOwner? = null

        init {
            // On each new view, the observer moves to the new owner, so only the latest view's
            // destroy clears the binding.
            viewLifecycleOwnerLiveData.observe(this@fragmentViewBinding) {
                viewOwner?.lifecycle?.removeObserver(this)
                it.lifecycle.addObserver(this)
                viewOwner = it
            }
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
            return binding ?: throw IllegalStateException(
                "Fragment doesn't have initialized view binding"
            )
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: VB) {
            binding = value
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() = Handler(Looper.getMainLooper()).post {
            binding = null
        }
    }

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> ComponentActivity.activityViewBinding(
    inflate: (LayoutInflater) -> VB,
    shouldSetContent: Boolean = true
) = lazy(LazyThreadSafetyMode.NONE) {
    inflate(layoutInflater).apply {
        if (shouldSetContent) setContentView(root)
    }
}
