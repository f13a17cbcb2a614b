/*
 * Fills the navigation header for one of two states, signed out or signed in. The same login area
 * gets its click rewired to the login or logout callback of the given Listener. Each branch sets
 * every view that the other branch changes, so a header that is bound again switches state fully,
 * with nothing left over from before.
 */
package com.pelvoria.lantevex.v5.preferences.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.preferences.view.model.PreferencesHeaderViewModel
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import java.util.Locale

class PreferencesHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	private val userDataImage: ImageView by bindView(R.id.userDataImage)

	private val username: TextView by bindView(R.id.username)

	private val usernameHello: View by bindView(R.id.usernameHello)

	private val nameFirstChar: TextView by bindView(R.id.nameFirstChar)

	private val loginButtonArea: View by bindView(R.id.login_layout)

	private val loginImage: ImageView by bindView(R.id.login_image)

	private val loginText: TextView by bindView(R.id.login_text)

	fun bind(viewModel: PreferencesHeaderViewModel, listener: Listener) {
		when (viewModel) {
			is PreferencesHeaderViewModel.LoggedOut -> {
				// This replaces any logout handler set by an earlier signed-in bind.
				loginButtonArea.setOnClickListener { listener.onLoginPressed() }
				loginImage.setImageResource(R.drawable.icon_login_1)
				loginText.setText(R.string.menu_sign_in)
				userDataImage.setBackgroundResource(R.drawable.illustration_avatar)
				// Clears any initial left by an earlier signed-in bind.
				nameFirstChar.text = ""
				usernameHello.visibility = View.GONE
				username.visibility = View.GONE
			}
			is PreferencesHeaderViewModel.LoggedIn -> {
				val loggedUser = viewModel.user

				loginButtonArea.setOnClickListener { listener.onLogoutPressed() }
				loginImage.setImageResource(R.drawable.icon_logout_1)
				loginText.setText(R.string.menu_logout)
				// A plain background colour replaces the avatar illustration that the signed-out
				// branch sets.
				userDataImage.setBackgroundColor(getColorCompat(itemView.context, 2131100030))
				// The name must not be empty, since substring(0, 1) throws on an empty string. For
				// example, "maria" shows "M".
				nameFirstChar.text = loggedUser.name.substring(0, 1).uppercase(Locale.getDefault())
				usernameHello.visibility = View.VISIBLE
				username.visibility = View.VISIBLE
				username.text = loggedUser.name
			}
		}
	}

	/**
	 * Implemented by the host screen; bind passes it in so header clicks reach it.
	 */
	interface Listener {
		fun onLoginPressed()
		fun onLogoutPressed()
	}
}
