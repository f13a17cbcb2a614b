/*
 * Converts a MapSearchDataModel into a MapSearchDto and is written as an RxJava Func1, so
 * MapSearchRepository can pass it straight to Observable.map. Info, properties and realMedia are
 * carried over by reference. Only the clusters are rebuilt, as one new MapClusterlDto per data
 * model.
 */
package com.zalsafen.lantevex.data.maps.agent.model.mapper;

import com.zalsafen.lantevex.data.maps.agent.model.MapClusterlDto;
import com.zalsafen.lantevex.data.maps.agent.model.MapSearchDto;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.MapClusterDataModel;
import com.zalsafen.lantevex.data.maps.repository.datasource.model.MapSearchDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MapSearchDtoMapper implements Func1<MapSearchDataModel, MapSearchDto> {

    @Override
    public MapSearchDto call(MapSearchDataModel mapSearchDataModel) {
        return new MapSearchDto(mapSearchDataModel.getInfo(), mapSearchDataModel.getProperties(),
                mapClusters(mapSearchDataModel.getClusters()), mapSearchDataModel.getRealMedia());
    }

    /**
     * Keeps input order, so clusters[i] becomes result[i], and an empty list gives an empty list.
     * A null list throws NullPointerException in the loop, and inside Observable.map that reaches
     * subscribers as onError.
     */
    private List<MapClusterlDto> mapClusters(List<MapClusterDataModel> clusters) {
        List<MapClusterlDto> mapClusterlDtos = new ArrayList<>();
        for (MapClusterDataModel polygonal : clusters) {
            mapClusterlDtos.add(mapCluster(polygonal));
        }
        return mapClusterlDtos;
    }

    private MapClusterlDto mapCluster(MapClusterDataModel cluster) {
        MapClusterlDto mapClusterlDto = new MapClusterlDto();
        mapClusterlDto.setItems(cluster.getItems());
        mapClusterlDto.setName(cluster.getName());
        mapClusterlDto.setX(cluster.getX());
        mapClusterlDto.setY(cluster.getY());
        return mapClusterlDto;
    }
}
