package app.event

class CorpRefreshEvent
