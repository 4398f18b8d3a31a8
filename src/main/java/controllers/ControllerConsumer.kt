package controllers

/** Takes the heartbeats that a controller records. */
interface ControllerConsumer
