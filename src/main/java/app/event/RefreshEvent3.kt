package app.event

class RefreshEvent3
