/*
 * Reads the current log file's lines on an io thread and posts them to lines on the main thread.
 * Each load disposes of the read before it, so only the newest result lands, and onCleared stops
 * any read still running. A missing file or a failed read gives an empty list.
 */
package io.agora.avc.app.log

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.agora.logger.LogToFile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The log view's lines: those of the current log file, read off the main thread.
 */
class LogViewModel(application: Application) : AndroidViewModel(application) {

    val lines = MutableLiveData<List<String>>()

    private var loading: Disposable? = null

    fun load() {
        loading?.dispose()
        loading = Single.fromCallable { LogToFile.getLogFile()?.takeIf { it.exists() }?.readLines() ?: emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lines.value = it }, { lines.value = emptyList() })
    }

    override fun onCleared() {
        loading?.dispose()
    }
}
