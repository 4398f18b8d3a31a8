package platform

/** Describes the platform the app runs on. */
interface PlatformInfo
