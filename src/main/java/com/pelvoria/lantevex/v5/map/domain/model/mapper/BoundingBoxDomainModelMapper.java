package com.pelvoria.lantevex.v5.map.domain.model.mapper;

import com.pelvoria.lantevex.v5.map.domain.model.BoundingBoxDomainModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class BoundingBoxDomainModelMapper {

    /**
     * A null model maps to an empty string.
     */
    public String map(BoundingBoxDomainModel boundingBoxDomainModel){
        return boundingBoxDomainModel != null ? boundingBoxDomainModel.toString() : "";
    }

    /**
     * An empty or null string yields a default model. Otherwise the string needs at least three
     * points, each written as "x,y"; fewer points or non-numeric parts throw.
     */
    public BoundingBoxDomainModel map(String boundingBoxString){
        BoundingBoxDomainModel boundingBoxDomainModel = new BoundingBoxDomainModel();
        if(!StringUtils.isEmpty(boundingBoxString)){
            // The first and third points are opposite corners of the box.
            String[] points = boundingBoxString.split(";");
            String[] coordinates = points[0].split(",");
            boundingBoxDomainModel.setLeft(Double.parseDouble(coordinates[0]));
            boundingBoxDomainModel.setTop(Double.parseDouble(coordinates[1]));
            coordinates = points[2].split(",");
            boundingBoxDomainModel.setRight(Double.parseDouble(coordinates[0]));
            boundingBoxDomainModel.setBottom(Double.parseDouble(coordinates[1]));
        }
        return boundingBoxDomainModel;
    }
}
