package app.event

class CallStartedEvent
