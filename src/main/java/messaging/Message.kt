package messaging

/** A message handed to listeners. */
class Message
