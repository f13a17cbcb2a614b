/*
 * Base fragment that inflates its view binding through the subclass's inflate method and exposes
 * it only between onCreateView and onDestroyView. During onCreate, it registers the subclass's
 * started-for-result callbacks with a navigation observer resolved from the Koin scope.
 */
package com.zalsafen.lantevex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.zalsafen.lantevex.navigation.NavigationForResultObserver

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

abstract class BindableFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    protected val binding get() = _binding!!

    /**
     * Resolved when the fragment is constructed, with this fragment passed as the parameter.
     */
    private val navigationForResultObserver:
        NavigationForResultObserver = getKoinScope().get {
            parametersOf(this@BindableFragment)
        }

    /**
     * Override to get started-for-result callbacks
     */
    protected open val resultCallbacks:
        Map<String, (ActivityResult) -> Unit> = mapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, after the subclass is fully constructed, so an overriding
        // resultCallbacks property is already initialized when it is read here.
        navigationForResultObserver.registerForResult(resultCallbacks)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflate(
            inflater = inflater,
            container = container
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): B
}
