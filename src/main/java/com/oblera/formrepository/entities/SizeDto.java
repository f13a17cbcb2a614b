package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A size in which an image field's images are wanted.
 */
public class SizeDto {

    @SerializedName("id")
    private String id;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public String getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
