package e;

/** An activity whose back press may first go to others, then to the activity's own. */
public class h_2 extends activity.ComponentActivity {
    /**
     * Lets other code reach the activity's own back press, bypassing any override in this class.
     */
    public static void access$onBackPressed$s1027565324(h_2 activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
