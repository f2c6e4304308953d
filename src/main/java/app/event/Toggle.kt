package app.event

class Toggle(private val flag: Boolean)
