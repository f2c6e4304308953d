package app.event

class CloseChatAudioEvent
