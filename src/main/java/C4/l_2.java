package C4;

import java.util.concurrent.atomic.AtomicInteger;

/** How many users the video stream has (c). */
public class l_2 {
    public final AtomicInteger c = new AtomicInteger();
}
