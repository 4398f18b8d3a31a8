package app.cameraplugin;

import com.google.firebase.storage.z_2;
import java.util.ArrayList;

/**
 * The camera plugin's host APIs, which the Dart side calls, and the error form of their replies.
 */
public final class PigeonSetup {
    /**
     * Never instantiated; it holds only static members and interfaces.
     */
    private PigeonSetup() {
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        // A new ArrayList, so the reply gets its own copy of the elements.
        return new ArrayList<>(z_2.o(error));
    }

    public interface CaptureRequestOptionsApi {
    }

    public interface CameraControlFutureApi {
    }

    public interface CameraControlHostApi {
    }

    public interface CameraPermissionHostApi {
    }

    public interface LiveDataHostApi {
    }

    public interface CameraStateHostApi {
    }

    public interface ExposureHostApi {
    }

    public interface SdkHostApi {
    }
}
