package app.event

class ChooseDoneEvent
