/*
 * Wraps a RequestBody to report upload progress. writeTo sends the delegate's bytes through a
 * buffered CountingSink. After every write, CountingSink calls action with the bytes written so
 * far and contentLength(). That total is -1 when the delegate's length cannot be read.
 */
package com.obritra.android.util

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val action: (Long, Long) -> Unit
) : RequestBody() {

    override fun contentLength(): Long = runCatching {
        delegate.contentLength()
    }.getOrDefault(-1)

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink, action).buffer()
        delegate.writeTo(countingSink)
        // The buffer in front of CountingSink must be flushed, or the last bytes never reach sink
        // and are never reported.
        countingSink.flush()
    }

    inner class CountingSink(delegate: Sink, private val action: (Long, Long) -> Unit) :
        ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            action(bytesWritten, contentLength())
        }
    }
}
