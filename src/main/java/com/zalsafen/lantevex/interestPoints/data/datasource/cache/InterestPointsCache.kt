/*
 * Stores the user's chosen interest-point codes in a private app file and exposes the fixed
 * catalogue of points. The selection is saved as one serialized String in which each code is
 * wrapped in single quotes and the codes sit back to back. Reading reverses that encoding into an
 * array, and any failure to read falls back to a built-in default selection. The catalogue is
 * built from every InterestPointsEnums entry, not from the file.
 */
package com.zalsafen.lantevex.interestPoints.data.datasource.cache

import android.content.Context
import com.zalsafen.lantevex.interestPoints.data.model.InterestPointDataModel
import com.zalsafen.lantevex.interestPoints.data.model.InterestPointsEnums
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.StreamCorruptedException
import timber.log.Timber

class InterestPointsCache(private val context: Context) {

    /**
     * Reads the single stored object and decodes it. FileNotFoundException is caught before the
     * broader IOException, so a first run and a damaged file both end up returning the default
     * codes.
     */
    fun getInterestPointsSelected(): Array<String> =
            try {
                val cadenaPois = context.openFileInput(INTEREST_POINTS_FILE).use { inStream ->
                    ObjectInputStream(inStream).use { it.readObject().toString() }
                }
                convertPointsSelectedToArray(cadenaPois)
            } catch (e: StreamCorruptedException) {
                //File read error, return to default points
                getInitialPoints()
            } catch (e: OptionalDataException) {
                //File read error, return to default points
                getInitialPoints()
            } catch (e: FileNotFoundException) {
                //First time, return to default points
                getInitialPoints()
            } catch (e: IOException) {
                //File read error, return to default points
                getInitialPoints()
            } catch (e: ClassNotFoundException) {
                //File read error, return to default points
                getInitialPoints()
            }

    /**
     * Decodes the quoted format: "'15''11'" becomes "'15,11'", then "15,11", then splits into
     * ["15", "11"].
     */
    private fun convertPointsSelectedToArray(pointsSelectedStored: String): Array<String> =
            pointsSelectedStored
                    .replace(TWO_QUOTES, SPLIT_PREFIX)
                    .replace(QUOTES, STRING_EMPTY)
                    .split(SPLIT_PREFIX)
                    .toTypedArray()


    fun getInterestPoints(): Array<InterestPointDataModel> {

        val presi = ArrayList<InterestPointDataModel>()

        // Builds one model per enum constant, in declaration order.
        InterestPointsEnums.values()
                .forEach { presi.add(InterestPointDataModel(description = it.description, code = it.code)) }

        return presi.toTypedArray()
    }

    private fun getInitialPoints(): Array<String> =
            convertPointsSelectedToArray(DEFAULT_POINTS_SELECTED)

    fun saveInterestedPointsSelected(interestPoints: ArrayList<String>) {
        try {
            // Encodes in the reverse of convertPointsSelectedToArray: ["15", "11"] becomes
            // "'15''11'".
            val pointsSelectedForStoring = interestPoints.joinToString(TWO_QUOTES, QUOTES, QUOTES)

            // MODE_PRIVATE replaces any earlier file, so each save overwrites the previous
            // selection. Errors are logged and not rethrown to the caller.
            context.openFileOutput(INTEREST_POINTS_FILE, Context.MODE_PRIVATE).use { outStream ->
                ObjectOutputStream(outStream).use { it.writeObject(pointsSelectedForStoring) }
            }
        } catch (e: FileNotFoundException) {
            Timber.e(e, "Save interested points selected file not found error")
        } catch (e: IOException) {
            Timber.e(e, "Save interested points selected error")
        }
    }

    companion object {
        private const val INTEREST_POINTS_FILE = "preferenciasUsuarioPois.poi"
        private const val DEFAULT_POINTS_SELECTED = "'15''11''6''7''2''12'"
        private const val TWO_QUOTES = "''"
        private const val QUOTES = "'"
        private const val SPLIT_PREFIX = ","
        private const val STRING_EMPTY = ""
    }
}
