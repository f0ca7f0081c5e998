package servicestate

/**
 * Availability of the call-audio record service link.
 */
interface ServiceStateCallback {
    fun onAvailabilityChanged(available: Boolean)
}
