/*
 * Contract for filling an error display with an Int image, a title and a subtitle.
 */
package com.zalsafen.lantevex.error

interface IErrorViewComponent {

  fun fillDataError(image: Int, title: String, subtitle: String)
}
