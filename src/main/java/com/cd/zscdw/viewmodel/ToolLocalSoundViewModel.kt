/*
 * Loads the device's audio files from MediaStore and publishes them to sounds as path-and-name
 * models. loading starts true in init. loadSoundsData runs its query on the IO dispatcher inside
 * viewModelScope, so the coroutine is cancelled when the view model is cleared.
 */
package com.cd.zscdw.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.walk.ToolLocalSoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolLocalSoundViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val sounds = MutableLiveData<List<ToolLocalSoundModel>>()

    init {
        loading.value = true
    }

    fun loadSoundsData(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.ARTIST
                )
                // The query has no selection or sort order, so every row of the external audio
                // collection comes back. A null cursor leaves the list empty.
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                val list: MutableList<ToolLocalSoundModel> = ArrayList()
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // getColumnIndex returns -1 for a missing column, and such rows are
                        // skipped instead of throwing.
                        val columnIndexOrThrow = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                        val nameColumn =
                            cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                        //过滤错误路径
                        if (columnIndexOrThrow >= 0) {
                            val path = cursor.getString(columnIndexOrThrow)
                            val name = cursor.getString(nameColumn)
                            list.add(ToolLocalSoundModel(path, name))
                        }
                    }
                    cursor.close()
                }
                // Uses postValue because this runs on an IO thread, where setValue would throw.
                // Observers receive an empty list when nothing was found.
                sounds.postValue(list)
            }
        }
    }
}
