/*
 * Prepares a form definition for editing an existing ad. It finds the field with id images,
 * replaces its comma-separated string value with a list of uploaded ImageContainer objects, and
 * stamps the ad id as the form's resourceId. Single forms are updated directly; for step forms,
 * the first step holding an images field is rebuilt and swapped into a copy of the step list.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer
import java.util.UUID

class EditionFormMapper {

    fun mapForm(form: Form, adId: String): Form {

        // Both branches use first, so a form with no images field throws NoSuchElementException.
        if (form is Form.Single) {
            val imagesField =
                form.fields.first { it.id == "images" }
            val images = imageContainers(imagesField.value as String?)

            val newImageField = imagesField.copy(value = images)
            // The position is found by equality with the field, so the first equal field in the
            // list is the one replaced.
            val indexOfFieldToReplace = form.fields.mapIndexed { index, field ->
                if (field == imagesField) index else null
            }.filterNotNull().first()

            val mutableFields = form.fields.toMutableList()
            mutableFields[indexOfFieldToReplace] = newImageField

             return form.copy(fields = mutableFields, resourceId = adId)
        }

        val steps = (form as Form.Steps).steps

        // first check the step that has the image field
        val stepToUpdate = steps.first { step ->
            step.fields.firstOrNull { field -> field.id == "images" } != null
        }
        val imagesField = stepToUpdate.fields.first { it.id == "images" }
        // A null value is treated as "" and gives an empty image list.
        val images = imageContainers((imagesField.value ?: "") as String)


        val newImageField = imagesField.copy(value = images)
        val indexOfFieldToReplace = stepToUpdate.fields.mapIndexed { index, field ->
            if (field == imagesField) index else null
        }.filterNotNull().first()
        val mutableFields = stepToUpdate.fields.toMutableList()
        mutableFields[indexOfFieldToReplace] = newImageField

        val newStepToUpdate = stepToUpdate.copy(fields = mutableFields)

        // get index of step to update
        val indexOfStepToUpdate = steps.mapIndexed { index, step ->
            if (step == stepToUpdate) index else null
        }.filterNotNull().first()
        val mutableSteps = steps.toMutableList()
        mutableSteps[indexOfStepToUpdate] = newStepToUpdate

        return form.copy(steps = mutableSteps, resourceId = adId)
    }

    private fun imageContainers(imagesString: String?): List<ImageContainer> {
        if (imagesString.isNullOrBlank()) {
            return emptyList()
        }

        // Each URL is kept untrimmed and gets a random UUID as its id: "a.jpg,b.jpg" gives two
        // containers.
        return imagesString.split(",").map { imageUrlPath ->
            ImageContainer(
                status = ImageContainer.Status.UPLOADED,
                id = UUID.randomUUID().toString(),
                localPath = "",
                urlPath = imageUrlPath
            )
        }
    }
}
