package cn.dradarex.aipassport.data.net

import java.io.File
import kotlin.io.readBytes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Reads the whole file into memory and wraps the bytes as a request body.
internal inline fun File.asRequestBodyCompat(mime: String): RequestBody =
    readBytes().toRequestBody(mime.toMediaType())
