package app.event

class PersonInfoRefreshEvent
