/*
 * Runs as a WorkManager job that reads a serialised HoustonDatafileConfig from its input data. It
 * then asks a DatafileLoader to fetch the datafile from the config's URL. The loader is given a
 * DatafileCache keyed by the config's key. The client, cache and loader are built fresh on each
 * run with SLF4J loggers, and the job returns success whether or not a config could be read.
 */
package com.fenlelia.houston.datafile

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.optimizely.ab.android.datafile_handler.DatafileCache
import com.optimizely.ab.android.datafile_handler.DatafileClient
import com.optimizely.ab.android.datafile_handler.DatafileLoader
import com.optimizely.ab.android.shared.Cache
import com.optimizely.ab.android.shared.Client
import com.optimizely.ab.android.shared.OptlyStorage
import org.slf4j.LoggerFactory

class HoustonDatafileWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        const val WORKER_ID = "HoustonDatafileWorker"
    }

    override fun doWork(): ListenableWorker.Result {
        // A missing input string makes Gson return null, so the loader step is skipped.
        val config = HoustonDatafileConfig.fromJSONString(inputData.getString("DatafileConfig"))
        val client = DatafileClient(
            /* client = */ Client(
                OptlyStorage(applicationContext),
                LoggerFactory.getLogger(OptlyStorage::class.java)
            ),
            /* logger = */ LoggerFactory.getLogger(DatafileClient::class.java)
        )

        if (config != null) {
            DatafileLoader(
                /* context = */ applicationContext,
                /* datafileClient = */ client,
                /* cache = */ DatafileCache(
                    config.key,
                    /* cache = */ Cache(applicationContext, LoggerFactory.getLogger(Cache::class.java)),
                    /* logger = */ LoggerFactory.getLogger(DatafileCache::class.java)
                ),
                /* logger = */ LoggerFactory.getLogger(DatafileLoader::class.java)
            ).getDatafile(config.url, null)
        }

        return ListenableWorker.Result.success()
    }
}
