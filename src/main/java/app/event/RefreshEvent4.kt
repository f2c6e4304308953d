package app.event

class RefreshEvent4
