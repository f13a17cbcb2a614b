/*
 * Builds the home screen's fixed content and publishes it once, as a success state, when the view
 * model is created. There are two parts: a list of feature sections, each with text and a row of
 * drawable icons, and a list of footer cards that show three districts each for six Spanish
 * cities. The content comes from literals and resource ids, so nothing is fetched or recomputed
 * later. The one user action, opening the suggest flow, goes straight to the router and does not
 * touch the state.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.home.viewmodel

import com.fenlelia.lantevex.geoadvisor.router.home.GeoAdvisorHomeRouter
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardItemUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHomeSectionUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

/**
 * Only the third type argument of the base class is used here, and that state is set a single
 * time, in init.
 */
internal class GeoAdvisorHomeViewModel(
	stringProvider: StringProvider,
	private val geoAdvisorHomeRouter: GeoAdvisorHomeRouter
) : BaseViewModel<Nothing, Nothing, GeoAdvisorHomeState>() {

	/**
	 * Runs during construction, so the success state is emitted before any method of this instance
	 * can be called. Nothing in this class emits again, so changing the content means editing the
	 * two provider functions.
	 */
	init {
		emitSuccess(
			GeoAdvisorHomeState.Success(
				provideSectionsStaticContent(stringProvider),
				provideFooterStaticContent(stringProvider)
			)
		)
	}

	/**
	 * Only delegates navigation. It reads no state and leaves the emitted content as it is.
	 */
	fun openSuggest() {
		geoAdvisorHomeRouter.openSuggest()
	}

	/**
	 * Returns four sections in display order: gallery, opinions, services map and prices. Each
	 * section takes a title, a subtitle, a body text and a list of drawable ids, in that order.
	 */
	private fun provideSectionsStaticContent(
		stringProvider: StringProvider
	): List<GeoAdvisorHomeSectionUiModel> {
		val galleryServices = listOf(
			R.drawable.ic_geoadvisor_home_gallery_picture,
			R.drawable.ic_geoadvisor_home_street_view
		)
		// Holds five copies of the same full-star drawable. The size of the list sets how many
		// icons the opinions section carries, so removing an entry gives fewer stars.
		val reviewStars = listOf(
			R.drawable.ic_star_medium_full,
			R.drawable.ic_star_medium_full,
			R.drawable.ic_star_medium_full,
			R.drawable.ic_star_medium_full,
			R.drawable.ic_star_medium_full
		)
		// Has five icons, one for each service category named in this section's body text.
		val interactiveServices = listOf(
			R.drawable.ic_geoadvisor_home_transport,
			R.drawable.ic_geoadvisor_home_grocery,
			R.drawable.ic_geoadvisor_home_health,
			R.drawable.ic_geoadvisor_home_studies,
			R.drawable.ic_geoadvisor_home_properties
		)
		val housingPrices = listOf(
			R.drawable.ic_geoadvisor_home_currency,
			R.drawable.ic_geoadvisor_home_tag,
			R.drawable.ic_geoadvisor_home_statistics
		)
		// The order of this list is the order in which the sections appear. Each icon list above
		// belongs to exactly one section.
		return listOf(
			GeoAdvisorHomeSectionUiModel(
				"Galería y Street View",
				"Adéntrate en el barrio con la galería de fotos y Street View",
				"Descubre el barrio a través de fotografías de sus calles, plazas, parques, lugares de interés... También podrás recorrer sus calles mediante Street View.",
				galleryServices
			),
			GeoAdvisorHomeSectionUiModel(
				"Opiniones",
				"¿Qué opina la genta que vive en esa zona de España?",
				"Lee las opiniones de los vecinos que viven en el barrio y descubre qué es lo que más valoran de la zona, sus ventajas y sus inconvenientes.",
				reviewStars
			),
			GeoAdvisorHomeSectionUiModel(
				"Mapa de servicios interactivos",
				"Todos los servicios del barrio",
				"Podrás ver si dispone de transporte público, supermercados, hospitales, farmacias, escuelas o universidades para asegurarte de que cumple con tus expectativas.",
				interactiveServices
			),
			GeoAdvisorHomeSectionUiModel(
				"Precios de la zona",
				"Conoce el precio medio de alquiler o compra",
				"Compara los precios medios de los distritos o barrios que te interesan para tener mayor seguridad cuando tomes una decisión.",
				housingPrices
			)
		)
	}

	/**
	 * Returns six cards with three items each. Every item pairs a district shape drawable with a
	 * name and a price label. The labels are ready-made display strings of the form "sale € - rent
	 * € al mes", using dots as thousands separators, for example "533.178 € - 1566 € al mes".
	 * Nothing here parses or formats them.
	 */
	private fun provideFooterStaticContent(
		stringProvider: StringProvider
	): List<GeoAdvisorFooterCardUiModel> {
		val madridCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_madrid_centro_shape,
				"Centro",
				"533.178 € - 1566 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_madrid_chamberi_shape,
				"Chamberí",
				"742.931 € - 1777 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_madrid_salamanca_shape,
				"Barrio de Salamanca",
				"876.850 € - 2048 € al mes"
			)
		)
		val barcelonaCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_bcn_eixample_shape,
				"Eixample",
				"557.889 € - 1607 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_bcn_sant_marti_shape,
				"Sant Martí",
				"362.887 € - 1348 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_bcn_horta_guinardo_shape,
				"Horta-Guinardó",
				"253.792 € - 957 € al mes"
			)
		)
		val valenciaCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_valencia_quatre_carreres_shape,
				"Quatre Carreres",
				"190.595 € - 947 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_valencia_cuitat_vella_shape,
				"Cuitat Vella",
				"446.510 € - 1214 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_valencia_poblats_maritims_shape,
				"Poblats Marítims",
				"180.696 € - 907 € al mes"
			)
		)
		// District names can repeat across cities. "Centro" appears for Madrid, Málaga and
		// Zaragoza, so an item is set apart by its drawable and its card, not by its name.
		val malagaCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_malaga_centro_shape,
				"Centro",
				"336.024 € - 972 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_malaga_carretera_de_cadiz_shape,
				"Carretera de Cádiz",
				"247.829 € - 1052 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_malaga_este_shape,
				"Este",
				"437.137 € - 1030 € al mes"
			)
		)
		val zaragozaCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_zaragoza_centro_shape,
				"Centro",
				"292.774 € - 833 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_zaragoza_delicias_shape,
				"Delícias",
				"139.996 € - 657 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_zaragoza_casco_historico_shape,
				"Casco Histórico",
				"155.001 € - 661 € al mes"
			)
		)
		val sevillaCardItems = listOf(
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_sevilla_casco_antiguo_shape,
				"Casco Antiguo",
				"313.571 € - 1030 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_sevilla_nervion_shape,
				"Nervión",
				"352.934 € - 1006 € al mes"
			),
			GeoAdvisorFooterCardItemUiModel(
				R.drawable.geoadvisor_home_sevilla_triana_shape,
				"Triana",
				"259.440 € - 901 € al mes"
			)
		)
		// The card titles are fixed strings, and each city's item list is attached only here.
		// Adding a city takes both a new item list and a new entry in this list.
		return listOf(
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Madrid",
				madridCardItems
			),
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Barcelona",
				barcelonaCardItems
			),
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Valencia",
				valenciaCardItems
			),
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Málaga",
				malagaCardItems
			),
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Zaragoza",
				zaragozaCardItems
			),
			GeoAdvisorFooterCardUiModel(
				"Top 3 en Sevilla",
				sevillaCardItems
			)
		)
	}
}
