/*
 * Exposes a stored list as a no-argument function that returns that same list on each call.
 */
package org.jetbrains.letsPlot.vegalite

private class AdjustedSeriesSupplier(
    private val adjustedSeries: List<Any>
) : () -> Any {
    override fun invoke(): Any {
        return adjustedSeries
    }
}
