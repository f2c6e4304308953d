package app.event

class CardBoxRefreshEvent
