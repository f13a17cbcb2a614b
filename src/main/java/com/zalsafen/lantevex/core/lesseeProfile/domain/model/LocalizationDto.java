package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

/**
 * Where a lessee searches, as part of their search criteria. The profile's answer carries it and
 * the criteria keep it as they got it; nothing reads its contents.
 */
public class LocalizationDto {
}
