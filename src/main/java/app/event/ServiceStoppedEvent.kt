package app.event

class ServiceStoppedEvent
