package app.event

class FrequentRefreshEvent
