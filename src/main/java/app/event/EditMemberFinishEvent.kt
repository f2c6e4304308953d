package app.event

class EditMemberFinishEvent
