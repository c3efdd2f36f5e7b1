/*
 * Declares a callback that is told of a file change, with the file given as a string.
 */
package com.proxy.inline.bridge

interface ScaleFileWatcherInterface {

    /**
     * 通知文件变化
     */
    fun fileWatcher(file: String)
}
