package app.event

class RefreshEvent5
