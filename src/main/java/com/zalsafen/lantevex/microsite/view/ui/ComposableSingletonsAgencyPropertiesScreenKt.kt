/*
 * Holds composable lambdas as object fields, each built once and reused. Four of them draw
 * nothing. Two of them build sample content with no-op callbacks: an agency header from a fully
 * filled model with its agency data expanded, and a menu card with the about-us icon. Each sample
 * has a second field that wraps it in RETheme, so that content is drawn inside the theme.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.model.AgencyHeaderUiModel

object ComposableSingletonsAgencyPropertiesScreenKt {
  /**
   * Each of these four fields holds a lambda with an empty body, so invoking it emits no UI.
   */
  @JvmField
  val lambda1443227874: @Composable () -> Unit = composableLambdaInstance(-1443227874, false) @Composable { } as @Composable () -> Unit

  @JvmField
  val lambda1174617943: @Composable () -> Unit = composableLambdaInstance(1174617943, false) @Composable { } as @Composable () -> Unit

  @JvmField
  val lambda12923768: @Composable () -> Unit = composableLambdaInstance(12923768, false) @Composable { } as @Composable () -> Unit

  @JvmField
  val lambda1314847893: @Composable () -> Unit = composableLambdaInstance(1314847893, false) @Composable { } as @Composable () -> Unit

  @JvmField
  val lambda1826877917: @Composable () -> Unit = composableLambdaInstance(1826877917, false) @Composable {
    val model =
        AgencyHeaderUiModel(name="Sample Agency",image="https://static.agency.example/images/client/0000000000000/000000.jpg?rule=web_92x48",logo="",premium="",agencyWebSite="https://www.sample-agency.example/es-es/barcelona/",agencyWebSiteText="www.sample-agency.example/es-es/barcelona/",agencyMail="contact@sample-agency.example",isProAdvertiser=true,schedule="Lunes a Viernes de 9:00 a 18:00",languages="Te atendemos en castellano e inglés",address="Calle Ejemplo 1 - 08000 - Barcelona Capital (Barcelona)",phone="900 000 000",showContactButton=true,isAgencyDataExpanded=true)
    // Every callback is an empty lambda, so tapping any action on this header does nothing.
    AgencyHeader(
		model = model,
		onShowPropertiesAction = {  },
		onAgencyWebSiteClicked = {  },
		onContactClicked = {  },
		onFindUsOnMapClicked = {  },
		onCallClicked = {  }
	)
  } as @Composable () -> Unit

  @JvmField
  val lambda1608136947: @Composable () -> Unit = composableLambdaInstance(1608136947, false) @Composable {
    // The field it references is declared earlier in this object, so that field is already set
    // when this initializer runs. If it were declared later, it would still be null at this point.
    RETheme(content = lambda1826877917)
  } as @Composable () -> Unit

  @JvmField
  val lambda1597427827: @Composable () -> Unit = composableLambdaInstance(-1597427827, false) @Composable {
	val icon = R.drawable.ic_about_us
	MenuItemCard(
          iconRes = icon,
          text="Quiénes somos",
          action =  {  }
	)
  } as @Composable () -> Unit

  @JvmField
  val lambda1816168797: @Composable () -> Unit = composableLambdaInstance(-1816168797, false) @Composable {
    // The same ordering applies here: the menu card field is declared just above, so it is
    // initialized before this wrapper reads it.
    RETheme(content = lambda1597427827)
  } as @Composable () -> Unit
}
