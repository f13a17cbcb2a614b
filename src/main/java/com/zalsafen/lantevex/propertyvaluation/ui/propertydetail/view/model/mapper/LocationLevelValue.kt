/*
 * Holds twelve tracking keys, a name key and an id key for each of six location levels, which the
 * detail mapper uses to build its location map.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.mapper

enum class LocationLevelValue(val trackingName: String) {
    RegionLevel1("region_level1"),
    RegionLevel1Id("region_level1_id"),
    RegionLevel2("region_level2"),
    RegionLevel2Id("region_level2_id"),
    County("county"),
    CountyId("county_id"),
    City("city"),
    CityId("city_id"),
    District("district"),
    DistrictId("district_id"),
    CityZone("city_zone"),
    CityZoneId("city_zone_id")
}
