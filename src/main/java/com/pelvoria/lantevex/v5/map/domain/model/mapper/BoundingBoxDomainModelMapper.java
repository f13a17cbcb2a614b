package com.pelvoria.lantevex.v5.map.domain.model.mapper;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class BoundingBoxDomainModelMapper {

    /**
     * A null model maps to an empty string; any other gives its four corners as "x,y" points
     * (longitude, latitude) split by ";", starting top left, the form that map(String) reads.
     */
    public String map(BoundingBoxDomainModel boundingBoxDomainModel){
        if (boundingBoxDomainModel == null) return "";
        return boundingBoxDomainModel.getLeft() + "," + boundingBoxDomainModel.getTop() + ";"
                + boundingBoxDomainModel.getRight() + "," + boundingBoxDomainModel.getTop() + ";"
                + boundingBoxDomainModel.getRight() + "," + boundingBoxDomainModel.getBottom() + ";"
                + boundingBoxDomainModel.getLeft() + "," + boundingBoxDomainModel.getBottom();
    }

    /**
     * An empty or null string yields a default model. Otherwise the string needs at least three
     * points, each written as "x,y"; fewer points or non-numeric parts throw.
     */
    public BoundingBoxDomainModel map(String boundingBoxString){
        BoundingBoxDomainModel boundingBoxDomainModel = BoundingBoxDomainModel.Companion.any();
        if(!StringUtils.isEmpty(boundingBoxString)){
            // The first and third points are opposite corners of the box.
            String[] points = boundingBoxString.split(";");
            String[] topLeft = points[0].split(",");
            String[] bottomRight = points[2].split(",");
            boundingBoxDomainModel = new BoundingBoxDomainModel(Double.parseDouble(topLeft[1]),
                    Double.parseDouble(topLeft[0]), Double.parseDouble(bottomRight[0]),
                    Double.parseDouble(bottomRight[1]));
        }
        return boundingBoxDomainModel;
    }
}
