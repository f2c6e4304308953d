package app.event

/** Download progress of one unit address book: its row and percent. */
class DownloadRateEvent(@JvmField val position: Int, @JvmField val rate: Int)
