/*
 * Picks the AdSense search terms for a page from its data layer. A non-empty "search_terms" value
 * is returned unchanged; otherwise the category id and first-level subcategory id select a fixed
 * list of Spanish keywords, and one of them is drawn at random. The keyword table is built once
 * per instance and only read afterwards. Any missing id, or any id pair not in the table, ends in
 * the shared default from AdSenseSearchTermsProvider, so the method never returns null. Because of
 * the random draw, repeated calls with the same data layer can return different terms.
 */
package com.renvivan.adplacementmanager.infrastructure.google.segmentation

/**
 * Unlike the fallback provider, this one adds a category-based keyword stage between the page's
 * own search terms and the default. The nested map is keyed by strings, so ids must match exactly:
 * "3" matches, but "03" or "3 " does not.
 */
class MilanunciosAdSenseSearchTermsProvider : AdSenseSearchTermsProvider {
    // Search terms keyed by category id, then by first-level subcategory id.
    private val keywords = mapOf(
        "40" to mapOf(
            "10" to listOf("Clases particulares", "Clases"),
            "20" to listOf("Material de Lectura", "Libros"),
            "30" to listOf("Idiomas", "Ingles", "Frances", "Aleman", "Instituto de idiomas", "Academia de idiomas"),
            "40" to listOf("Master y posgrado", "Master", "Posgrado"),
            "50" to listOf("Cursos"),
            "60" to listOf("Oposiciones"),
            "70" to listOf("Autoescuela", "Carnet", "Permiso")
        ),
        "50" to mapOf(
            "10" to listOf("Servicios para personas"),
            "20" to listOf("Servicios para el hogar", "Servicios hogar"),
            "30" to listOf("Servicios para la empresas"),
            "35" to listOf("Servicios electronica", "Reparaciones", "Servicio tecnico"),
            "40" to listOf("Servicios para motor"),
            "45" to listOf("Cursos"),
            "50" to listOf("Servicios para bicicletas", "Reparación Bicicletas"),
            "60" to listOf(
                "Servicios para perros",
                "Hospedaje para perros",
                "Pasear perros",
                "Adiestramiento perros",
                "Peluqueria canina",
                "Baño para perros",
                "Servicios Caninos"
            )
        ),
        "60" to mapOf(
            "10" to listOf("Financiación", "Financiamiento", "Financia", "Prestamos", "Creditos"),
            "20" to listOf("Mobilario", "Juego de Muebles"),
            "30" to listOf("Franquicias"),
            "40" to listOf("traspasos", "Traspaso"),
            "50" to listOf("Venta de empresas"),
            "60" to listOf("Alquiler de negocio"),
            "70" to listOf("Oportunidades de negocio"),
            "80" to listOf("Maquinaria", "Maquinas", "equipos pesados", "maquinaria pesada"),
            "90" to listOf("Productos y stocks", "Inventarios"),
            "100" to listOf("Comerciales independientes"),
            "110" to listOf("Compra venta oro", "Oro")
        ),
        "70" to mapOf(
            "1" to listOf("Ordenadores"),
            "2" to listOf("Monitores de segunda mano", "Monitor"),
            "3" to listOf("Portatiles de segunda mano", "Laptop", "Portatil"),
            "4" to listOf("Tablets", "tabletas", "ebook"),
            "5" to listOf("Impresoras"),
            "6" to listOf("Apple macintosh", "Mac", "Apple Mac"),
            "7" to listOf("PDA"),
            "8" to listOf("Componentes de segunda mano", "partes de segunda mano", "partes usadas"),
            "10" to listOf("Accesorios perofericos", "Accesorios"),
            "15" to listOf("Software"),
            "20" to listOf("Fotocopiadora"),
            "25" to listOf("Navegador GPS", "GPS", "Sistema de navegación")
        ),
        "80" to mapOf(
            "1" to listOf("Fotografia", "Camaras", "Lentes de camara"),
            "5" to listOf("Imagen"),
            "10" to listOf("Sonido"),
            "15" to listOf("Musica", "Instrumentos")
        ),
        "90" to mapOf(
            "1" to listOf("Moviles", "Celulares", "Movil", "Phone"),
            "7" to listOf("Smartwatch", "Iwatch", "Reloj Inteligente"),
            "10" to listOf("Telefono Inalambrico"),
            "15" to listOf("Fax"),
            "20" to listOf("Centralitas"),
            "25" to listOf("Contestadores automaticos"),
            "30" to listOf("Tablets", "tabletas", "Ipad")
        ),
        "100" to mapOf(
            "10" to listOf("Juegos de bar"),
            "20" to listOf("Juguetes", "Juguete", "Muñecos", "Peluches", "Puzzle", "Legos"),
            "30" to listOf("Videoconsolas", "Videogames", "xbox", "Nintendo", "Wii"),
            "40" to listOf("Otros juegos")
        ),
        "110" to mapOf(
            "10" to listOf("Gastronomia", "Cocina"),
            "20" to listOf("Mensaje de hogar"),
            "30" to listOf("Jardinería", "Cesped", "Jardin", "Herramientas de Jardin", "Paisajismo"),
            "40" to listOf("Articulos textiles", "Textil", "Tela"),
            "50" to listOf("Bricolaje", "DIY"),
            "60" to listOf("Arte y decoracion", "Decoración", "Arte"),
            "70" to listOf(
                "Electrodomesticos",
                "Lavadora",
                "Cocina",
                "Refrigerador",
                "Nevera",
                "Campana",
                "horno",
                "lavavajillas",
                "plancha",
                "licuadora"
            ),
            "80" to listOf("Iluminacion", "Luces"),
            "90" to listOf("Muebles", "MObiliario", "Juegos de hogar"),
            "100" to listOf("Antiguedades de colección", "Vintage", "Colección"),
            "110" to listOf("Ortopedia", "Muletas", "Zapatos Ortopedicos")
        ),
        "120" to mapOf(
            "2" to listOf("Moda mujer", "Moda", "Fashion", "Ropa Mujer", "Vestimenta mujer"),
            "4" to listOf("Moda hombre", "Ropa Hombre", "Camisetas", "Moda Masculina"),
            "6" to listOf(
                "Moda nino",
                "Ropa Niño",
                "Vestimenta niños",
                "disfraz niño",
                "Disfraz infantil",
                "Ropa infantil"
            ),
            "8" to listOf("Moda nina", "Ropa niña", "Disfraz infantil", "Ropa infantil", "Vestidos niña"),
            "82" to listOf(
                "Maletas",
                "Maleta de cabina",
                "Equipaje",
                "Maleta de mano",
                "Maleta mediana",
                "maleta grande",
                "Equipaje de viaje"
            ),
            "83" to listOf("Mochilas maletas infantil", "Mochilas", "Mochilas Niños", "Maleta infantil"),
            "90" to listOf("Otros moda")
        ),
        "125" to mapOf(
            "5" to listOf("Bebe nino", "Ropa bebe niño", "Vestimenta bebe"),
            "9" to listOf("Bebe nina", "Ropa Bebe niña"),
            "20" to listOf("Cunas para bebe", "Cunas", "Cama de bebe", "Camita"),
            "30" to listOf("Coches de bebe", "Silla de paseo", "Cochecito"),
            "35" to listOf("Silla infantil"),
            "40" to listOf("Juguetes para bebes", "Gimnasio para bebes"),
            "50" to listOf("tronas"),
            "60" to listOf("Baneras cambiadores"),
            "70" to listOf("Mochilas fulares portabebes"),
            "80" to listOf("Hamacas columpios"),
            "90" to listOf("Accesorios para bebe")
        ),
        "140" to mapOf(
            "40" to listOf("Coleccionismo", "Coleccionista")
        ),
        "150" to mapOf(
            "10" to listOf(
                "Deportes",
                "Deporte",
                "Entrenar",
                "Entrenamiento",
                "Ejercicio",
                "Gimnasia",
                "Sport",
                "Futbol",
                "Atletismo"
            ),
            "20" to listOf(
                "Embarcaciones",
                "Navegación",
                "Yates",
                "Barcos",
                "Navio",
                "Canoa",
                "Nave",
                "Lancha"
            )
        )
    )

    /**
     * Lookups run in a fixed order: search terms, then category id, then subcategory id, then the
     * two map levels. The first lookup that fails decides the result, so a known subcategory under
     * an unknown category still gets the default.
     */
    override fun provide(dataLayer: Map<String, String?>): String {
        // An absent key and a key mapped to null are treated alike here, since Map.get returns
        // null for both.
        val adSearchTerms = dataLayer["search_terms"]
        // Only null and the empty string count as missing; a value of only spaces is non-empty and
        // is returned as is by the else branch.
        return if (adSearchTerms.isNullOrEmpty()) {
            // Each ?: return leaves the whole function at once with the default, not just this
            // branch, so the later lookups are skipped.
            val categoryId = dataLayer["category_id"] ?: return AdSenseSearchTermsProvider.DEFAULT_SEARCH_TERMS
            // Only the subcategory1_id key is read. A category with no subcategory id falls back
            // to the default even if the category is in the table.
            val subCategoryId = dataLayer["subcategory1_id"]
                ?: return AdSenseSearchTermsProvider.DEFAULT_SEARCH_TERMS
            // Categories absent from the table, for example "130", give the default.
            val terms = keywords[categoryId] ?: return AdSenseSearchTermsProvider.DEFAULT_SEARCH_TERMS
            // Example: category "40" with subcategory "80" finds the category but not the
            // subcategory, so the default is returned.
            val keywordsById = terms[subCategoryId] ?: return AdSenseSearchTermsProvider.DEFAULT_SEARCH_TERMS
            // random() draws uniformly from the list using Kotlin's default Random; for category
            // "70" and subcategory "3", the result is one of "Portatiles de segunda mano",
            // "Laptop" or "Portatil". It throws on an empty list, so every list added to the table
            // needs at least one term. The explicit return exits provide directly rather than
            // yielding the value of the if.
            return keywordsById.random()
        } else {
            // Page-supplied terms win over the table, even when a matching category pair exists.
            adSearchTerms
        }
    }
}
