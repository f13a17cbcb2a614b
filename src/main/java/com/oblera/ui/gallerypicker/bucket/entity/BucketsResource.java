/*
 * Holds the screen title and a pictures limit together with the bucket list. The list is stored
 * and returned as given, so a caller that changes its buckets changes this resource.
 */
package com.oblera.ui.gallerypicker.bucket.entity;

import com.oblera.ui.gallerypicker.models.Bucket;

import java.util.List;

public class BucketsResource {

    private List<Bucket> buckets;
    private String title;
    private int picturesLimit;

    public BucketsResource(String title, List<Bucket> buckets, int picturesLimit) {
        this.title = title;
        this.buckets = buckets;
        this.picturesLimit = picturesLimit;
    }

    public String getTitle() {
        return title;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public int getPicturesLimit() {
        return picturesLimit;
    }
}
