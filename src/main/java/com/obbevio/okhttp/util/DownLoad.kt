package com.obbevio.okhttp.util

/**
 * A download of the in-house http kit, kept on HttpFile.downLoad while it runs; nothing reads
 * more of it than the reference.
 */
class DownLoad
