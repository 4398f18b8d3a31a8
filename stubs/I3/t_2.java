// Stand-in for Google's data transport implementation (R8-renamed): the backend and priority it sends with (a).
package I3;

public class t_2<T> implements F3.h_2<T> {
    public final TransportContext a;

    public t_2(TransportContext context) {
        a = context;
    }

    public static final class TransportContext {
        public final String backend;
        public final F3.e_2 priority;

        public TransportContext(String backend, F3.e_2 priority) {
            this.backend = backend;
            this.priority = priority;
        }

        /** The same backend at the priority. */
        public TransportContext d(F3.e_2 priority) {
            return new TransportContext(backend, priority);
        }
    }
}
