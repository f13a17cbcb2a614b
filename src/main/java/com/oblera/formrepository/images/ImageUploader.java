/*
 * Contract for sending prepared image bytes for a form resource and emitting the server's image
 * description.
 */
package com.oblera.formrepository.images;

import com.oblera.formbuilder.entities.FormResource;
import com.oblera.formrepository.entities.ImageDto;

import retrofit.mime.TypedByteArray;

import rx.Observable;

public interface ImageUploader {
    Observable<ImageDto> uploadImage(FormResource formResource, TypedByteArray imageData);
}
