package com.zalsafen.lantevex.core.base.repository.datasource.cache;

public final class ConstantsCache {

	// Validez de la caché en minutos. No introducir valores nulo o negativos
	public static final long TCACHE = 10;

}
