/*
 * Implements the image repository by resizing a local image, uploading the bytes and turning the
 * server reply into an ImageContainer. getImageToUpload builds the multipart body lazily and the
 * ImageUploader sends it. The result keeps the original local path so callers can match it to the
 * image they started with. The resizer, uploader and settings are supplied once and shared by
 * every upload.
 */
package com.oblera.formrepository.images;

import com.oblera.formbuilder.entities.FormResource;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.repository.ImageRepository;
import com.oblera.formrepository.entities.ImageDto;

import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class ImagesApiClient implements ImageRepository {

    private ImageUploader uploader;
    private ImageResizer resizer;
    private ImageSettings imageSettings;

    public ImagesApiClient(ImageUploader uploader, ImageResizer resizer, ImageSettings imageSettings) {
        this.uploader = uploader;
        this.resizer = resizer;
        this.imageSettings = imageSettings;
    }

    @Override
    public Observable<ImageContainer> uploadImage(final FormResource formResource, final String imagePath) {
        return getImageToUpload(imagePath)
                .flatMap(new Func1<TypedByteArray, Observable<ImageDto>>() {
                    @Override
                    public Observable<ImageDto> call(TypedByteArray typedImage) {
                        return uploader.uploadImage(formResource, typedImage);
                    }
                })
                .map(new Func1<ImageDto, ImageContainer>() {
                    @Override
                    public ImageContainer call(ImageDto imageDto) {
                        return mapImageDtoToImageContainer(imageDto, imagePath);
                    }
                });
    }

    protected Observable<TypedByteArray> getImageToUpload(final String imagePath) {
        // defer delays the resize until subscription, so nothing is read before then. Each
        // subscription resizes again, and an exception from the resizer reaches subscribers as an
        // error.
        return Observable.defer(new Func0<Observable<byte[]>>() {
            @Override
            public Observable<byte[]> call() {
                return Observable.just(resizer.getImageResizedBytes(imagePath, imageSettings));
            }
        }).map(new Func1<byte[], TypedByteArray>() {
            @Override
            public TypedByteArray call(byte[] data) {
                return new ImagesTypedByteArray("image/*", data);
            }
        });
    }

    protected ImageContainer mapImageDtoToImageContainer(ImageDto imageDto, String localImagePath) {
        return new ImageContainer(
                imageDto.getId(),
                localImagePath,
                imageDto.getImageUrl()
        );
    }

    /**
     * Overrides the file name so the multipart part carries a fixed name instead of the default.
     */
    protected static class ImagesTypedByteArray extends TypedByteArray {
        ImagesTypedByteArray(String mimeType, byte[] bytes) {
            super(mimeType, bytes);
        }

        @Override
        public String fileName() {
            return "image.jpg";
        }
    }
}
