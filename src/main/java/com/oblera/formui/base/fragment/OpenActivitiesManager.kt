package com.oblera.formui.base.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FormPresenter

/**
 * Opens the screen a field picks its value in (a list, a picture, a place) and hands the picked
 * value back to the form's presenter.
 */
interface OpenActivitiesManager {

    fun onOpenActivity(fragment: Fragment, field: Field)

    fun onActivityResult(presenter: FormPresenter, requestCode: Int, resultCode: Int, data: Intent?)
}
