/*
 * Returns a stored list of Long values, typed as Any, from each no-argument call.
 */
package org.jetbrains.letsPlot.vegalite

private class AdjustedTimeSeriesSupplier(
    private val adjustedTimeSeries: List<Long>
) : () -> Any {
    override fun invoke(): Any {
        return adjustedTimeSeries
    }
}
