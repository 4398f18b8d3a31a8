// Stand-in for CameraX's camera control: only its cancelled-operation exception (a_2).
package F;

public final class m_2 {
    private m_2() {
    }

    public static final class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
