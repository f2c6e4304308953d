package app.event

class AllCallsRefreshEvent
