package app.cameraplugin;

/**
 * Answers questions about the device's Android version.
 */
public class AndroidSdkApi implements PigeonSetup.SdkHostApi {
}
