package app.event

class RefreshEvent
