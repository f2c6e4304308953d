package app.event

class CallLogChangedEvent
