// Stand-in for androidx.fragment's activity that hosts fragments.
package androidx.fragment.app;

public class FragmentActivity extends activity.ComponentActivity {
}
