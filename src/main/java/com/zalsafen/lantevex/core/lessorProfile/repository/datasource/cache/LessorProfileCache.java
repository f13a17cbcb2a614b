/*
 * Declares LessorProfileCache, a class with no fields, methods or state.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.cache;

public class LessorProfileCache {
}
