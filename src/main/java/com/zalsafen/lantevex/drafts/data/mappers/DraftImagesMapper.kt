/*
 * Parses a JSON array of image containers and returns the url path of the first one, or an empty
 * string when the list is null or empty.
 */
package com.zalsafen.lantevex.drafts.data.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.formbuilder.entities.ImageContainer

class DraftImagesMapper {
    
    fun mapImages(images: String?): String {
        val listType = object : TypeToken<List<ImageContainer>>() {}.type
        val imageList: List<ImageContainer>? = Gson().fromJson(images, listType)
        return if (!imageList.isNullOrEmpty()) {
            imageList.first().urlPath!!
        } else {
            ""
        }
    }
}
