/*
 * Runs a block on the stored value at most once per instance.
 */
package com.obritra.android.util

class OneShot<T>(private val value: T) {
    private var started = false
    fun runOnce(block: (value: T) -> Unit) {
        if (!started) {
            // The flag is set before the block runs, so a block that re-enters runOnce or throws
            // still counts as the single run.
            started = true
            block(value)
        }
    }
}
