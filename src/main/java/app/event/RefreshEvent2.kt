package app.event

class RefreshEvent2
